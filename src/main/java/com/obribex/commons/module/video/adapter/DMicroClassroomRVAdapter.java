/*
 * Micro classroom message adapter that keeps all the parent's behaviour and swaps two backgrounds:
 * the one behind the current user's own text messages and the one behind speaking-enabled notices.
 */
package com.obribex.commons.module.video.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.R;

public class DMicroClassroomRVAdapter extends MicroClassroomRVAdapter{
    public DMicroClassroomRVAdapter(Context context, String mCurrentUserId, View.OnClickListener onClickListener) {
        super(context, mCurrentUserId, onClickListener);
    }

    @Override
    protected int mySpeakingBackgroundResource() {
        return R.drawable.bg_dcotor_send_text_view;
    }

    @Override
    protected int speakingEnableBackgroundResource() {
        return R.drawable.green_solid_corner_normal_drawable;
    }
}
