// Replacement for xUtils 2 (a modified fork; not served): a part of a multipart body (RequestParams file params).
package com.lidroid.xutils.http.client.multipart.content;

public interface ContentBody {
}
