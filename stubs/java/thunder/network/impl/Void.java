// Replacement for the unserved thunder RPC library: result marker for calls whose data is not read.
package thunder.network.impl;

public final class Void {
    private static final Void instance = new Void();

    private Void() {
    }

    public static Void instance() {
        return instance;
    }
}
