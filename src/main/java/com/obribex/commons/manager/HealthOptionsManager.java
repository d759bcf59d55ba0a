package com.obribex.commons.manager;

import com.obribex.commons.entity.HealthRecordOptionInfo;

/**
 * Holds the health record options (diseases, allergies, habits, ...) last fetched from the server.
 */
public class HealthOptionsManager {

    private static HealthOptionsManager instance;

    private HealthRecordOptionInfo options;

    /**
     * Hears the end of a fetch of the options.
     */
    public interface SyncSuccessListener {
        void onSuccess(HealthRecordOptionInfo info);

        void failed();
    }

    private HealthOptionsManager() {
    }

    public static synchronized HealthOptionsManager getInstance() {
        if (instance == null) {
            instance = new HealthOptionsManager();
        }
        return instance;
    }

    public synchronized void refreshOptions(HealthRecordOptionInfo info) {
        options = info;
    }
}
