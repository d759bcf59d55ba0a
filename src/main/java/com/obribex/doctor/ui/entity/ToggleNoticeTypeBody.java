/*
 * Pairs a chat group id with a public enabled flag that defaults to false.
 */
package com.obribex.doctor.ui.entity;

public class ToggleNoticeTypeBody {
    public boolean enabled;
    public String chatGroupId;
}
