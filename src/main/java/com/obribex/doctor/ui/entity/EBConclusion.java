package com.obribex.doctor.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A purpose or conclusion of an inquiry: text, a voice (address and length in seconds) and pictures.
 */
public class EBConclusion implements Serializable {
    private String word;
    private String audio;
    private int audioLen;
    private List<EBPic> picture;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioLen() {
        return audioLen;
    }

    public void setAudioLen(int audioLen) {
        this.audioLen = audioLen;
    }

    public List<EBPic> getPicture() {
        return picture;
    }

    public void setPicture(List<EBPic> picture) {
        this.picture = picture;
    }
}
