package com.obribex.doctor.ui.widget;

import android.content.Context;

/**
 * The list divider of commons, under the name DossierActivity uses.
 */
public class DividerDecoration extends com.obribex.commons.widget.swiperefershview.DividerDecoration {

    public DividerDecoration(Context context) {
        super(context);
    }
}
