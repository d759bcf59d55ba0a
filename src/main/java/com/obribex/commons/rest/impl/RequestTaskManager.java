/*
 * Keeps pending request tasks grouped by a string key so they can be cancelled one at a time or
 * all at once. addRequestTask appends a RequestTaskRef to the key's list. removeRequestTask
 * cancels and drops the first entry with a matching URL. clear cancels every entry filed under the
 * caller's class name and then removes that key.
 */
package com.obribex.commons.rest.impl;

import android.os.AsyncTask;
import android.util.Log;

import com.obribex.commons.rest.CallerContext;
import com.obribex.commons.rest.RequestTaskRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestTaskManager {

    private static final String TAG = RequestTaskManager.class.getSimpleName();

    /**
     * Each list keeps insertion order and may hold several entries with the same URL.
     */
    private Map<String, List<RequestTaskRef>> mRequestTaskRefMap = new ConcurrentHashMap<String, List<RequestTaskRef>>();
    private static RequestTaskManager mRequestTaskManager;

    public static RequestTaskManager getInstance() {
        if (mRequestTaskManager == null) {
            synchronized (RequestTaskManager.class) {
                if (mRequestTaskManager == null) mRequestTaskManager = new RequestTaskManager();
            }
        }
        return mRequestTaskManager;
    }

    /**
     * For clear to find these tasks, key must be the fully qualified class name of the object
     * later passed to clear.
     */
    public void addRequestTask(String key, String url, AsyncTask task, CallerContext callerContext) {
        List<RequestTaskRef> list = mRequestTaskRefMap.get(key);
        if (list == null) {
            list = new ArrayList<RequestTaskRef>();
            mRequestTaskRefMap.put(key, list);
        }
        list.add(new RequestTaskRef(url, task, callerContext));
    }

    public void removeRequestTask(String key, String url) {
        List<RequestTaskRef> list = mRequestTaskRefMap.get(key);
        if (list == null) return;

        RequestTaskRef target = null;
        for (RequestTaskRef ref : list) {
            if (ref.getUrl().equals(url)) {
                target = ref;
                break;
            }
        }

        if (target != null) {
            cancelAndRemoveTask(target);
            list.remove(target);
        }
    }

    public void clear(Object obj) {
        if (obj == null) return;

        // For example, an instance of com.example.MainActivity looks up the key
        // "com.example.MainActivity".
        String key = obj.getClass().getName();
        Log.i(TAG, key + " is canceling task");
        List<RequestTaskRef> list = mRequestTaskRefMap.get(key);
        if (list == null) return;

        for (RequestTaskRef ref : list) {
            cancelAndRemoveTask(ref);
        }

        mRequestTaskRefMap.remove(key);
    }

    /**
     * Cancels the task and passes null to both setters; removing the ref from its list is left to
     * the caller.
     */
    private void cancelAndRemoveTask(RequestTaskRef ref) {
        ref.cancel();
        ref.setCallerContextWeakReference(null);
        ref.setTaskWeakReference(null);
    }
}
