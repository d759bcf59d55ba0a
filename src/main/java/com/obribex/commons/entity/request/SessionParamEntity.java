package com.obribex.commons.entity.request;

import java.io.Serializable;

/**
 * sessionStatus is a boxed Integer, so besides the listed codes 1 to 5 it may also be null.
 */
public class SessionParamEntity implements Serializable {

    /** 患者头像路径 */
    public String senderHeaderUrl;

    /** 患者昵称 */
    public String senderName;

    public String sessionId;

    /**
     * 会话当前状态：
     1：会话初始化中
     2：延迟加入(新创建一个子会话，并发起相应。处理详见后文的会话管理一节)
     3：正式加入
     4：会话已关闭(客户没接通情况下会发生)
     5.：会话现在正在进行中(延迟加入时收到的状态), 临时
     */
    public Integer sessionStatus;

    /** 会话发起人 */
    public String senderId;
}
