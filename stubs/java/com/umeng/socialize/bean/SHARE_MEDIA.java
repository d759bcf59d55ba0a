package com.umeng.socialize.bean;

/**
 * A stand-in for Umeng's SHARE_MEDIA: the share platforms the app offers.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
