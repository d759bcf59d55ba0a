// Replacement for the unserved thunder RPC library: the raw HTTP response, delivered as is to a callback typed RpcResponse.
package thunder.network.impl;

import java.util.List;
import java.util.Map;

public class RpcResponse {
    public String statusCode;
    public Map<String, List<String>> headers;
    public String message;
    public String responseBody;
    public byte[] responseBytes;

    @Override
    public String toString() {
        return "RpcResponse{statusCode=" + statusCode + ", headers=" + headers + ", message=" + message
                + ", bytes=" + (responseBytes == null ? 0 : responseBytes.length) + "}";
    }
}
