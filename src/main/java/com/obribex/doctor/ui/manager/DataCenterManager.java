/*
 * Keeps one shared instance that sends a refresh signal for the follow-up list to registered
 * listeners, and hands out a shared string-keyed map for passing objects between callers.
 * Listeners are added once each and are called in the order they registered whenever
 * updateFollowUpList runs.
 */
package com.obribex.doctor.ui.manager;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("Wakelock")
public class DataCenterManager {
    private static DataCenterManager mInstance;
    private List<UpdateFollowUpListener> updateFollowUpListeners = new ArrayList<UpdateFollowUpListener>();
    /**
     * Callers get this map itself from getTempHashMap, so every caller reads and writes the same
     * entries.
     */
    private HashMap<String, Object> tempHashMap = new HashMap<String, Object>();

    /**
     * @return the tempHashMap
     */
    public HashMap<String, Object> getTempHashMap() {
        return tempHashMap;
    }

    /**
     * The instance is created lazily on the first call; the second null check inside the class
     * lock keeps two threads that both saw null from creating two instances.
     */
    public static DataCenterManager getInstance() {
        if (mInstance == null) {
            synchronized (DataCenterManager.class) {
                if (mInstance == null) {
                    mInstance = new DataCenterManager();
                }
            }
        }
        return mInstance;
    }
    //更新 随访列表
    public void updateFollowUpList() {
        if (!updateFollowUpListeners.isEmpty()) {
            Iterator<DataCenterManager.UpdateFollowUpListener> it = updateFollowUpListeners.iterator();
            while (it.hasNext()) {
                DataCenterManager.UpdateFollowUpListener l = it.next();
                l.onUpdateFollowupList();
            }
        }
    }

    public void registerReceiveMsgListener(DataCenterManager.UpdateFollowUpListener listener) {
        // contains compares with equals, so registering the same listener twice leaves one entry,
        // and that listener is notified once per update.
        if (!updateFollowUpListeners.contains(listener)) {
            this.updateFollowUpListeners.add(listener);
        }
    }

    public void unRegisterReceiveMsgListener(DataCenterManager.UpdateFollowUpListener listener) {
        if (this.updateFollowUpListeners.contains(listener)) {
            this.updateFollowUpListeners.remove(listener);
        }
    }

    public interface UpdateFollowUpListener {
        public void onUpdateFollowupList();
    }
}
