/*
 * Saves a quick reply through the right button of EditResponseActivity's title bar and waits until
 * BackendStandIn has recorded the modify POST. It then opens QuickResponseActivity and waits until
 * its list shows the same text with an id. Both waits use StandInLoginTest.waitFor, so each is
 * bounded at about 10 s. The non-null id check tells an entry loaded from the backend apart from
 * one in the local list.
 */
package com.obribex.doctor.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.obribex.commons.entity.response.CodeEntryBean;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.R;
import com.obribex.doctor.StandInSetting;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** J18: a quick reply added on the edit screen is listed, from the backend, on the quick-reply screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
@LazyApplication(LazyLoad.ON)
public class StandInQuickReplyTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        StandInSetting.save();
    }

    @Test
    public void addedReplyIsListed() throws Exception {
        EditResponseActivity edit = Robolectric.buildActivity(EditResponseActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.response_et)).setText("明早空腹复查血常规");
        ((CustomTitleBar) edit.findViewById(R.id.common_titleBar)).getB_right().performClick();
        // The list screen is opened only after the POST is recorded, so its list request cannot
        // arrive before the new reply is stored.
        StandInLoginTest.waitFor(() -> BackendStandIn.lastHeaders("POST /yb-api/friendscircle/shortcut_reply/modify") != null);

        QuickResponseActivity list = Robolectric.buildActivity(QuickResponseActivity.class).setup().get();
        ListView replies = (ListView) list.findViewById(R.id.quick_response_lv);
        StandInLoginTest.waitFor(() -> listed(replies));
        // waitFor returns quietly when its bound runs out, so this assertion is what fails if the
        // reply never appears.
        assertTrue(listed(replies));
    }

    /** The new reply is listed with the id the backend gave it (the local fallback list has no ids). */
    private static boolean listed(ListView replies) {
        // Scans every adapter row. Items of other types are skipped instead of failing the cast.
        for (int i = 0; i < replies.getAdapter().getCount(); i++) {
            Object item = replies.getAdapter().getItem(i);
            // A match needs both the exact text and a non-null id.
            if (item instanceof CodeEntryBean && "明早空腹复查血常规".equals(((CodeEntryBean) item).value)
                    && ((CodeEntryBean) item).id != null) {
                return true;
            }
        }
        return false;
    }
}
