package com.obribex.doctor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group BK: inbox, notifications, background sync (J9-J13, J68-J70), each started as its user or host starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JobsInboxTest {

    /** J9: the session list shows the unread badge; a tapped session opens its chat, which refuses an empty text and can be left. */
    @Test
    public void sessionInboxOpensTheChat() throws Exception {
        Jobs.start();
        View item = item(Jobs.find(Jobs.top().getWindow().getDecorView(), "张明"));
        assertEquals("1", ((TextView) item.findViewById(R.id.layout_msg_badger)).getText().toString());

        Activity chat = Jobs.tap(item);
        assertTrue(chat.getClass().getName(), chat instanceof InquiryActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("张明"));
        ((TextView) chat.findViewById(R.id.edit_sendmessage)).setText("  ");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("你想说点啥呢？", ShadowToast.getTextOfLatestToast());

        chat.onBackPressed();
        Jobs.settle();
        pass(Duration.ofSeconds(9)); // the chat's 8 s reminder delay ends after the chat was left
        assertTrue(Jobs.top() instanceof EBMainActivity);
    }

    /** The list item (a child of the RecyclerView) that holds this view. */
    private static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Lets this much time pass on the main looper, in frames, as Launch does. */
    private static void pass(Duration duration) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < duration.toMillis(); t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int task = 0; task < 200 && !main.isIdle(); task++) {
                main.runOneTask();
            }
        }
    }
}
