// Replacement for the unserved thunder RPC library: what the generated <Class>_Thunder binders implement.
package thunder;

public interface RpcBind<T> {
    void bind(T target);

    void unbind(T target);
}
