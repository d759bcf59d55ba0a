/*
 * Carries one public infoListId, which is set through the constructor.
 */
package com.obribex.commons.module.video.bean;

public class CreateMicroClassroomOrderReq {

    public String infoListId;


    public CreateMicroClassroomOrderReq(String infoListId) {
        this.infoListId = infoListId;
    }
}
