/*
 * Describes a share by its channel, module type, module ID and link, which are kept in private
 * fields and reached only through getters and setters.
 */
package com.obribex.commons.entity.request;

public class ShareCommand {

    private String shareChannel;//分享渠道

    private int shareType;//分享的模块类型

    private String shareTypeId;//模块ID

    private String shareUrl;//分享链接

    public String getShareChannel() {
        return shareChannel;
    }

    /**
     * Each setter stores its value as given, with no checks, so a null link stays null.
     */
    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareTypeId() {
        return shareTypeId;
    }

    public void setShareTypeId(String shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
