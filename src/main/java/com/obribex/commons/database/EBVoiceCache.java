package com.obribex.commons.database;

/**
 * Entity mapped to table "VoiceCache" (see EBVoiceCacheDao): a voice file downloaded to the local
 * cache, found by the MD5 of its URL; currentTime is when it was last stored or used.
 */
public class EBVoiceCache {

    private Long id;
    private String voiceMd5;
    private String voicePath;
    private Long currentTime;

    public EBVoiceCache() {
    }

    public EBVoiceCache(Long id) {
        this.id = id;
    }

    public EBVoiceCache(Long id, String voiceMd5, String voicePath, Long currentTime) {
        this.id = id;
        this.voiceMd5 = voiceMd5;
        this.voicePath = voicePath;
        this.currentTime = currentTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVoiceMd5() {
        return voiceMd5;
    }

    public void setVoiceMd5(String voiceMd5) {
        this.voiceMd5 = voiceMd5;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }
}
