/*
 * Carries a conclusion's text, a voice reference with its length, and a list of image strings, all
 * in public fields.
 */
package com.obribex.doctor.ui.entity;

import java.util.ArrayList;

public class ConclusionDTO {
    public String content;
    public String voice;
    public int voiceLength;
    public ArrayList<String> images;
}
