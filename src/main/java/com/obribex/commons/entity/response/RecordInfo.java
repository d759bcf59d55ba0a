/*
 * Holds one flag telling whether a call has ended.
 */
package com.obribex.commons.entity.response;

public class RecordInfo {
    public boolean callIsEnd;
}
