/*
 * Opens two screens from the main screen on a screen set to 1080 by 1920 by the qualifiers and
 * checks the shared title bar's positions after layout. The height checks read the bar and the
 * body against fractions of that 1920 height.
 */
package com.obribex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.ui.activity.DoctorServiceManageActivity;
import com.obribex.doctor.ui.activity.PwdResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The shared title bar is one row (back left, title centred, right button right, line under it) and leaves the
 * screen's body its height; a right button whose code saves says so.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w1080dp-h1920dp")
public class SharedLayoutsTest {

    @Test
    public void titleBarIsOneRowAndTheBodyShows() throws Exception {
        Activity main = Jobs.start();
        Activity screen = Jobs.open(new Intent(main, DoctorServiceManageActivity.class));
        CustomTitleBar bar = (CustomTitleBar) screen.findViewById(R.id.common_titleBar);
        View back = bar.getB_left();
        View title = bar.getEtv_title();
        View right = bar.getB_right();
        // Back and right buttons share a top, so they sit in one row, and the title must fit
        // between them without overlap.
        assertEquals(back.getTop(), right.getTop());
        assertTrue(back.getRight() <= title.getLeft() && title.getRight() <= right.getLeft());
        assertTrue(bar.getV_line().getTop() >= back.getBottom() && bar.getV_line().getHeight() > 0);
        // 1920 / 4 is 480 and 1920 / 2 is 960: the bar must stay under 480 and the pull-to-refresh
        // body must be taller than 960.
        assertTrue(bar.getHeight() < 1920 / 4);
        assertTrue(screen.findViewById(R.id.ptrFrameLayout).getHeight() > 1920 / 2);

        Activity reset = Jobs.open(new Intent(main, PwdResetActivity.class));
        CustomTitleBar submitBar = (CustomTitleBar) reset.findViewById(R.id.edit_pwd_titlebar);
        // The password reset screen's right button must read 提交, its submit text.
        assertEquals("提交", submitBar.getB_right().getText().toString());
    }
}
