// Replacement for the unserved thunder RPC library: one request as the generated _Rpc builders fill it.
package thunder.network.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;

public class RequestInfo {
    /** A path such as "/yb-api/user" joined to the configured host, or an absolute URL. */
    public String requestUrl;
    /** 256 GET, 512 PUT, 768 POST, 1024 DELETE. */
    public int methodType = 256;
    public boolean https;
    public long connectionTimeout = 20000;
    public long readTimeout = 20000;
    public long writeTimeout = 20000;
    public Map<String, Object> parameters;
    public Object bodyParameter;
    /** Null until an interceptor creates it. */
    public Map<String, String> heads;
    public List<RpcRequestInterceptor> rpcRequestInterceptors = new ArrayList<RpcRequestInterceptor>();
}
