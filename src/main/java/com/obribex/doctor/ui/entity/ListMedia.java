/*
 * Wraps one public list of EBPic items, which is null until assigned.
 */
package com.obribex.doctor.ui.entity;

import java.util.ArrayList;

public class ListMedia {
    public ArrayList<EBPic> listMedia;
}
