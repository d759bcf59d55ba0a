/*
 * Reads a string cached under the MD5 of cacheName, AES-decrypts it when isDecrypt is set, and
 * parses it into the listener's generic type at UI_TOP priority. The background step stores the
 * parsed model in finalResult and returns the raw string. onPostExecute ignores that string and
 * passes finalResult to the listener, so the listener receives the model rather than the text, and
 * that step relies on the background step having run first.
 */
package com.obribex.commons.task;

import com.obribex.commons.api.rpc.RpcKnowApi;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallbackUtils;
import com.obribex.commons.protocol.ReqHelper;
import com.obribex.commons.protocol.TypeInfo;
import com.obribex.commons.util.EncryptAesUtils;
import com.obribex.commons.util.MD5Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import thunder.annotations.RpcService;

/**
 * 获得本地缓存的String的task
 * 请注意，返回的是解析好的Model
 */
public class CacheStrGetTask<T> extends Task<Object, Object, String> {


    private String            cacheName;
    private CacheStringListener<T> stringCacheListener;
    /**
     * Parsed model shared between the two steps; it stays null when the read returns null and
     * parsing is skipped.
     */
    T finalResult;
    boolean isDecrypt = true;
    @RpcService
    RpcKnowApi mRpcKnowApi;

    /**
     * 缓存数据，解析数据
     *
     * @param cacheName            缓存的文件名
     * @param stringCacheListener  监听器
     * @param isDecrypt            是否要解密
     */
    public CacheStrGetTask(String cacheName,
                             CacheStringListener<T> stringCacheListener, boolean isDecrypt) {
        this.cacheName = cacheName;
        this.stringCacheListener = stringCacheListener;
        setPriority(TaskPriority.UI_TOP);
        this.isDecrypt = isDecrypt;
    }

    @Override
    protected String doInBackground(Object... params) {
        String cacheStr = "";
        // 如果SDcard可用
        if (CacheFileUtils.isSDCardAvaiable()) {
            // The path is built from the MD5 of cacheName, the same way CacheStrSetTask builds it
            // when writing, so both tasks must be given the same cacheName to refer to one file.
            cacheStr = CacheFileUtils.readLocalCacheStr(CacheFileUtils
                .getCacheStrPath(MD5Utils.md5(cacheName)));
        }

        // The target type comes from the generic parameter of the listener's concrete class, so
        // stringCacheListener must be non-null here even though onPostExecute checks it for null.
        TypeInfo typeInfo = ReqCallbackUtils.getCallbackGenericType(stringCacheListener.getClass());

        if (cacheStr != null) {
            // This must match how CacheStrSetTask wrote the entry: decrypt only data saved with
            // isEncrypt true, using the same key string.
            if (isDecrypt) {
                finalResult = ReqHelper.parseHttpResult(typeInfo, EncryptAesUtils.decrypt("@cache_key_placeholder", cacheStr));
            } else {
                finalResult = ReqHelper.parseHttpResult(typeInfo, cacheStr);
            }
        }

        return cacheStr;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (stringCacheListener != null) {
            stringCacheListener.onCacheStringFinish(finalResult);
        }
    }

    public interface CacheStringListener<T> {
        void onCacheStringFinish(T results);
    }
}
