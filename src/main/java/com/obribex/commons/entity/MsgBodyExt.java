package com.obribex.commons.entity;

/**
 * 一些推送，发送权限修改等，IM发送的消息，扩展Bean
 */
public class MsgBodyExt {
}
