// Replacement for the unserved thunder RPC library: result of one call, delivered on the main thread.
package thunder.network;

public interface RpcServiceCallback<T> {
    void onSuccess(T data);

    /** code is the envelope's result, the HTTP status, or -7001/-7002/-7003/-7004, as text. */
    void onFailed(String code, String message);
}
