/*
 * Subscribes to an item by type and ID; MICRO_VIDEO_TYPE is the one type value defined here.
 */
package com.obribex.commons.entity.request;

public class SubscribeReq {

    public static final int MICRO_VIDEO_TYPE = 1;

    public int subscribeType;

    public String subscribeTypeId;

    public SubscribeReq(int subscribeType,String subscribeTypeId){
        this.subscribeType = subscribeType;
        this.subscribeTypeId = subscribeTypeId;
    }

}
