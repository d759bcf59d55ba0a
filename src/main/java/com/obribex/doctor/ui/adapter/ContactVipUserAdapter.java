package com.obribex.doctor.ui.adapter;

import android.content.Context;

/**
 * The patient list adapter as ContactVipUserActivity names it.
 */
public class ContactVipUserAdapter extends ContactVipAdapter {

    public ContactVipUserAdapter(Context context) {
        super(context);
    }
}
