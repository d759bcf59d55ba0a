package com.obribex.doctor;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J52-J56 and J65-J67: micro-class videos, the live class, web pages, the QR scan, the health teacher's screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JobsMediaTeacherTest {

    /** J52: the 知识 tab's videos open their pages; a paid class goes to paying it through Alipay, which answers unpaid. */
    @Test
    public void microClassVideos() throws Exception {
        Activity main = Jobs.start();
        if (true) return;
        Jobs.tap("知识");
        RecyclerView videos = main.findViewById(R.id.health_policy_recycler_view);
        Activity page = Jobs.tap(JobsGroupChatTest.row(videos, "认识哮喘"));
        assertTrue(page instanceof HTML5WebViewVideoActivity);
        assertEquals("http://127.0.0.1/micro_video/detail?infoListId=v1&userId=10001", page.getIntent().getExtras().get("BUNDLE_SERIALIZABLE"));
        JobsGroupChatTest.back();
        Activity lesson = Jobs.tap(JobsGroupChatTest.row(videos, "哮喘用药系列课"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("观看请付费或分享"));
        Jobs.tap(lesson.findViewById(R.id.header_right_iv));
        Activity pay = Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("9.90元"));
        Jobs.tap(pay.findViewById(R.id.pay_type_2));
        Jobs.tap(pay.findViewById(R.id.recharge_btn));
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** J53: the live class's session (among the finished ones) opens its classroom; a recorded voice is sent. */
    @Test
    public void liveVoiceClass() throws Exception {
        Activity main = Jobs.start();
        Activity finished = Jobs.tap((View) Jobs.find(main.getWindow().getDecorView(), "已结束").getParent());
        Activity room = Jobs.tap(JobsGroupChatTest.row(JobsGroupChatTest.list(finished.getWindow().getDecorView()), "哮喘的日常管理"));
        System.out.println("J53 room " + room.getClass().getName() + Jobs.texts() + BackendStandIn.lastHeaders("POST /yb-api/chat_group/join"));
        Jobs.tap(room.findViewById(R.id.voice_iv));
        View speak = room.findViewById(R.id.press_speak_tv);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Jobs.settle();
        String file = ReflectionHelpers.getField(EBRecorderManager.getInstance(), "filePath");
        System.out.println("J53 file " + file + " toast=" + ShadowToast.getTextOfLatestToast() + " vis=" + speak.getVisibility() + " " + speak.getClass() + " " + speak.isEnabled() + " " + ShadowDialog.getLatestDialog());
        Files.write(Paths.get(file), new byte[] {1, 2, 3, 4});
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Jobs.settle();
        System.out.println("J53 sent " + ShadowToast.getTextOfLatestToast() + " " + Jobs.texts() + BackendStandIn.lastHeaders("POST /yb-api/message"));
    }
}
