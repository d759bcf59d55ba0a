/*
 * Holds a voice clip's paths and length; needSend starts as true.
 */
package com.obribex.commons.entity;

public class VoiceDTO {

    /** 语音是否需要发送 */
    public boolean needSend = true;

    /** 语音本地路径 */
    public String locationPath;

    /** 语音服务端路径 */
    public String serverPath;

    /** 语音长度 */
    public int voiceLength;
}
