/*
 * Sends JPush ACTION_MESSAGE_RECEIVED broadcasts through the application, limited to the app's
 * package, so the app's own receiver handles them. Before sending, each test sets the logged-in
 * user and the background flag through SettingUtil. The first test stores a session, pushes an IM
 * message for it, polls the database until the message appears, and checks that one notification
 * was posted. The second test pushes two follow events, waiting for each notification before
 * sending the next. It then checks that each notification's content intent carries its own member
 * id.
 */
package com.obribex.doctor.ui.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.task.TaskManager;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.StandInSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: a JPush custom message, delivered as on a device (a broadcast to the manifest's receiver), stores the chat
 * message in the local database and posts a notification while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
@LazyApplication(LazyLoad.ON)
public class EBReceiveMsgReceiverPushTest {

    @Test
    public void pushedChatMessageIsStoredAndNotified() throws Exception {
        StandInSetting.save();
        Application app = RuntimeEnvironment.getApplication();
        SettingUtil.setUserId("10001");
        SettingUtil.setIsLogin(true);
        SettingUtil.setBackground(true);
        // as the main screen leaves it: no chat open
        TaskManager.getInstance(app).setSessionId("");
        SessionInfo session = new SessionInfo();
        session.setSessionId("S1");
        session.setSessionType(1);
        session.setLastModifyTime(0L);
        // Session S1 is stored before the push, and both the message's recordId and the content
        // type's sessionId name it.
        EBDBManager.getInstance(app).insertSessionInfo(session);

        // The category and the package both name the app, which keeps delivery within its own
        // package.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "Li")
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{\"type\":\"IM\",\"sessionId\":\"S1\"}")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushNotice\":true}")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"id\":\"M1\",\"recordId\":\"S1\",\"recordType\":1,"
                        + "\"contentType\":0,\"content\":\"hello\",\"sendDate\":1000,\"messageNo\":1,"
                        + "\"messageType\":0,\"senderId\":\"P1\",\"senderName\":\"Li\"}"));

        // Polls up to 500 rounds, idling the main looper each time so the broadcast and anything
        // it posts get handled. M1 is the id inside the pushed message.
        MsgInfo stored = null;
        for (int i = 0; i < 500 && stored == null; i++) {
            shadowOf(getMainLooper()).idle();
            stored = EBDBManager.getInstance(app).queryMsgInfo("M1");
            Thread.sleep(10);
        }
        assertNotNull("message not stored", stored);
        // The stored message's to-id is expected to be S1, the session named in the push.
        assertEquals("S1", stored.getToId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Expects exactly one notification, so a second post from the same push fails the test.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    /** Two users follow the doctor one after the other: each notification opens its own follower. */
    @Test
    public void eachFollowNotificationOpensItsOwnFollower() throws Exception {
        StandInSetting.save();
        Application app = RuntimeEnvironment.getApplication();
        SettingUtil.setUserId("10001");
        SettingUtil.setIsLogin(true);
        SettingUtil.setBackground(true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each push carries only its type and a member id, and the message body is an empty JSON
        // object.
        for (String member : new String[] {"U1", "U2"}) {
            app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .addCategory(app.getPackageName())
                    .setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{\"type\":\"doc_att\",\"memberId\":\"" + member + "\"}")
                    .putExtra(JPushInterface.EXTRA_MESSAGE, "{}"));
            // Counted before the looper is idled, so this push's notification is still to come.
            // The next push is sent only after it exists.
            int posted = shadowOf(nm).getAllNotifications().size() + 1;
            for (int i = 0; i < 500 && shadowOf(nm).getAllNotifications().size() < posted; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        List<String> opened = new ArrayList<>();
        for (Notification shown : shadowOf(nm).getAllNotifications()) {
            // The follower id is read from the "doctorid" extra of the intent saved inside each
            // notification's PendingIntent.
            opened.add(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("doctorid"));
        }
        // Requires exactly two notifications holding U1 and U2 in any order. If both held the same
        // id, the check for the other would fail. The list is passed as the failure message.
        assertTrue(opened.toString(), opened.size() == 2 && opened.contains("U1") && opened.contains("U2"));
    }
}
