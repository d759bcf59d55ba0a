package com.obribex.commons.manager;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records one voice message at a time (AMR narrow band) into the file given to start.
 */
public class EBRecorderManager {

    private static EBRecorderManager instance;

    private MediaRecorder recorder;
    private String filePath;
    private boolean valid;

    private EBRecorderManager() {
    }

    public static synchronized EBRecorderManager getInstance() {
        if (instance == null) {
            instance = new EBRecorderManager();
        }
        return instance;
    }

    /**
     * Starts recording into the file. A recorder that cannot start throws (IllegalStateException)
     * and is released.
     */
    public void start(String path) {
        stop();
        valid = false;
        filePath = path;
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            throw new IllegalStateException("recorder did not start", e);
        }
    }

    /**
     * Ends the recording, if one runs. It is valid when it stopped cleanly and its file has data.
     */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            File file = new File(filePath);
            valid = file.exists() && file.length() > 0;
        } catch (RuntimeException e) {
            valid = false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Whether the last recording stopped with a usable file.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * The peak amplitude since the last call (0 when nothing records).
     */
    public int getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
