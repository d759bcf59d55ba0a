/*
 * Suggested input words; the list starts empty, not null, unless reassigned.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;

public class InputWordBean {

    public ArrayList<String> associatingInputWords = new ArrayList<>();

}
