/*
 * Holds a completed self-test result with its total score and one entry per answered question.
 */
package com.obribex.commons.entity.response;

import java.util.List;

public class HealthSelfTestResultBean {


    /**
     * selfExamInfoId : 1
     * examMark : 216
     * questionList : [{"mark":"52","questionId":"1","answerId":"1","answerContent":"1"},{"mark":"71","questionId":"1","answerId":"1","answerContent":"1"},{"mark":"93","questionId":"1","answerId":"1","answerContent":"1"}]
     */

    public String selfExamInfoId;
    /**
     * In the sample, 52 + 71 + 93 = 216, so the total matches the sum of the question marks.
     * Nothing here computes it, and each mark is text while the total is an Integer.
     */
    public Integer examMark;
    /**
     * mark : 52
     * questionId : 1
     * answerId : 1
     * answerContent : 1
     */

    public List<QuestionListBean> questionList;

    public static class QuestionListBean {
        public String mark;
        public String questionId;
        public String answerId;
        public String answerContent;
    }
}
