/*
 * Holds a single date value as a string, unparsed.
 */
package com.obribex.commons.entity;

public class ServiceSystemDateBean {
    public String date;
}
