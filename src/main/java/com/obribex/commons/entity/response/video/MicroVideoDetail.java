/*
 * Serializable detail record for one video item. It holds playback, clip and poster URLs, share
 * settings with a free-share limit, price and subscription state, and clip start and end seconds.
 * It also links the related doctor and a list of question-and-answer entries, each held in the
 * nested FaqsBean.
 */
package com.obribex.commons.entity.response.video;

import java.io.Serializable;
import java.util.ArrayList;

public class MicroVideoDetail implements Serializable {

    public String infoListId;
    public boolean canFreeShare;
    public boolean canWatch;
    public String title;
    public String series;
    public String shareTitle;
    public String shareDetailUrl;
    public String shareMediaUrl;
    public String mediaUrl;
    public String videoUrl;
    public String clipVideoUrl;
    public int maxFreeShareCount;
    public float price;
    public boolean subscribe;
    public RelativeDoctorDetail relativeDoctor;
    public ArrayList<FaqsBean> faqs;
    public String videoPosterUrl;
    public int startSeconds;
    public int endSeconds;
    public String seriesIconUrl;
    public String shareSummary;
    public int readNum;
    public int status;
    public String summary;

    /**
     * One question-and-answer entry under a video: who asked, the question text and the answer
     * text.
     */
    public static class FaqsBean implements Serializable {
        public String quizzer;
        public String question;
        public String answer;
    }

}
