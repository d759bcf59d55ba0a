/*
 * Holds the group chat connection status and the single-chat permission flag.
 */
package com.obribex.commons.entity.response;

public class GroupChatJoinStatus {
    public int connStatus;
    public int singleShutUp;//0-无单聊权限  1-有单聊权限
}
