// Replacement for xUtils 2 (a modified fork; not served): holds the HTTP method names the app uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
