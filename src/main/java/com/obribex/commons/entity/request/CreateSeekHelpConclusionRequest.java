/*
 * Records whether medical help should be sought and the conclusion for an inquiry.
 */
package com.obribex.commons.entity.request;

public class CreateSeekHelpConclusionRequest {

    public String inquiryStreamFormId;
    /**  建议就医  1.建议就医  0.不需要就医 */
    public String seekHelp;

    public String conclusion;

    public String subsequentBackup;
}
