// Replacement for the unserved thunder RPC library: runs before a request is sent (false aborts it) and after its response.
package thunder.network;

import thunder.network.impl.RequestInfo;

public interface RpcRequestInterceptor {
    boolean onPreExecute(RequestInfo requestInfo);

    void onPostExecute();
}
