// Replacement for the unserved thunder RPC library: where the client writes its request and error log.
package thunder.network;

public interface LogHandler {
    void error(String tag, String msg, Throwable e);

    void warn(String tag, String msg, Throwable e);

    void info(String tag, String msg, Throwable e);
}
