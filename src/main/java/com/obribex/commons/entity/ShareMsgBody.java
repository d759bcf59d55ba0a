/*
 * IM message body for shared content: title, description, icon, detail URL and list id.
 */
package com.obribex.commons.entity;

public class ShareMsgBody extends MsgBodyExt {

    public String shareTitle;
    public String shareDesc;
    public String shareIcon;
    public String detailUrl;
    public String infoListId;

}
