/*
 * Adds voice duration, a local file path and two playback flags to the message body, through plain
 * getters and setters.
 */
package com.obribex.commons.entity;

public class VoiceMsgBody extends MsgBodyExt{
    private float time;//语音时间
    private String voiceFilePath;//语音本地路径
    private boolean isPlay;//是否已经播放
    private boolean isPlaying;//是否在播放

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }



    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Sets only the played flag; the playing flag is kept apart and left unchanged here.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
