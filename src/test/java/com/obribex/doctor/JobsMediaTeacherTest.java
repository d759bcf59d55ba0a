package com.obribex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sun.net.httpserver.HttpServer;

import com.obribex.activities.VideoPlayActivity;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.doctor.imecanui.activity.IMecanMainActivity;
import com.obribex.doctor.imecanui.activity.ImecanProfileMineActivity;
import com.obribex.doctor.ui.activity.CaptureActivity;
import com.obribex.doctor.ui.activity.DoctorDetailActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J52-J56 and J65-J67: micro-class videos, the live class, web pages, the QR scan, the health teacher's screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the app's singletons outlive a test: the health teacher logs in first, and out
public class JobsMediaTeacherTest {

    /** J52: the 知识 tab's videos open their pages; a paid class goes to paying it through Alipay, which answers unpaid. */
    @Test
    public void microClassVideos() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_know_rl));
        RecyclerView videos = main.findViewById(R.id.health_policy_recycler_view);
        Activity page = Jobs.tap(JobsGroupChatTest.row(videos, "认识哮喘"));
        assertTrue(page instanceof HTML5WebViewVideoActivity);
        assertEquals("http://127.0.0.1/micro_video/detail?infoListId=v1&userId=10001", page.getIntent().getExtras().get("BUNDLE_SERIALIZABLE"));
        JobsGroupChatTest.back();
        Activity lesson = Jobs.tap(JobsGroupChatTest.row(videos, "哮喘用药系列课"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("观看请付费或分享"));
        assertTrue(((TextView) Jobs.control(lesson.findViewById(R.id.submit_btn))).getText().toString().startsWith("观看需要分享或付费"));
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
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("120+人参与"));
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/chat_group/join"));
        // the input row lies under the list: 语音 beside the field, which shows its hint
        JobsGroupChatTest.apart(room.findViewById(R.id.recycler_view), room.findViewById(R.id.voice_iv), Jobs.field((EditText) room.findViewById(R.id.input_et)));
        Jobs.tap(room.findViewById(R.id.voice_iv));
        View speak = Jobs.control(room.findViewById(R.id.press_speak_tv)); // pressed and held
        JobsGroupChatTest.apart(room.findViewById(R.id.recycler_view), room.findViewById(R.id.voice_iv), speak);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Jobs.settle();
        TextView hint = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recording_hint_tv);
        assertTrue(hint.getText().toString(), "手指上滑，取消发送".equals(hint.getText().toString()) && Jobs.onPanel(hint));
        // the microphone can't run here: the recording's file gets what it would have recorded
        Files.write(Paths.get((String) ReflectionHelpers.getField(EBRecorderManager.getInstance(), "filePath")), new byte[] {1, 2, 3, 4});
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Jobs.settle();
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("2\""));
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/message"));
        View bubble = (View) Jobs.find(room.findViewById(R.id.recycler_view), "2\"").getParent(); // the sent voice's
        assertTrue(Jobs.onPanel((TextView) bubble.findViewById(R.id.voice_time_tv)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // what the file would hold
        Jobs.tap(bubble);
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(EBMediaPlayerManager.getInstance(), "mediaPlayer")).isPlaying());
        bubble = (View) Jobs.find(room.findViewById(R.id.recycler_view), "2\"").getParent(); // as the list redrew it
        Drawable playing = ((ImageView) bubble.findViewById(R.id.voice_iv)).getDrawable();
        assertTrue(playing instanceof AnimationDrawable && ((AnimationDrawable) playing).isRunning()); // its icon moves
    }

    /** J54: a page the app opens calls its bridge: a self-test result is posted, a doctor id opens the doctor's page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a common phone, where the doctor's page shows its review and 查看更多评论
    public void webPageBridge() throws Exception {
        Activity main = Jobs.start();
        Jobs.open(new Intent(main, HTML5WebViewVideoActivity.class));
        assertEquals("资讯URL地址不正确", ShadowToast.getTextOfLatestToast());
        JobsGroupChatTest.back();
        Jobs.tap(main.findViewById(R.id.tab_know_rl));
        Activity page = Jobs.tap(JobsGroupChatTest.row((RecyclerView) main.findViewById(R.id.health_policy_recycler_view), "认识哮喘"));
        JobsGroupChatTest.apart(page.findViewById(R.id.header_left_iv), page.findViewById(R.id.header_center_tv));
        assertEquals("分享", ((TextView) page.findViewById(R.id.header_right_tv)).getText().toString()); // shown with a share
        Object bridge = shadowOf((WebView) ReflectionHelpers.getField(page, "mWebView")).getJavascriptInterface("appBridge");
        ReflectionHelpers.callInstanceMethod(bridge, "receiveJSDiseaseSelfTestResult",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"selfExamInfoId\": \"t1\", \"examMark\": 80}"));
        Jobs.settle();
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/disease_self_test/user"));
        ReflectionHelpers.callInstanceMethod(bridge, "receiveJSDoctorId", ReflectionHelpers.ClassParameter.from(String.class, "10003"));
        Activity doctor = Jobs.settle();
        assertTrue(doctor instanceof DoctorDetailActivity);
        assertEquals("10003", doctor.getIntent().getStringExtra("doctorid"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("高远", "示例市中心医院"))); // the doctor's name
        String review = "高医生讲得很细，孩子的哮喘控制住了。"; // his review reads on the page, and 查看更多评论 opens both
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList(review, "立即咨询(50.0元/次)")));
        assertTrue(Jobs.onPanel((TextView) Jobs.find(doctor.getWindow().getDecorView(), review)));
        View list = doctor.findViewById(R.id.comment_list);
        ((View) list.getParent().getParent()).scrollTo(0, list.getBottom()); // the user scrolls down to the list's end
        Jobs.tap("查看更多评论");
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList(review, "咳嗽一个月，按医嘱用药后好多了。")));
    }

    /** J56: the Profile tab's scan opens the camera screen; a scanned text is shown. */
    @Test
    public void scanQrCode() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        View scan = main.findViewById(R.id.scan_layaout);
        ((View) scan.getParent().getParent()).scrollTo(0, scan.getTop()); // the user scrolls the profile down to it
        Activity capture = Jobs.tap(scan);
        assertTrue(capture instanceof CaptureActivity);
        ((CaptureActivity) capture).handleDecode(new Result("YB10001", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals("YB10001", ShadowToast.getTextOfLatestToast());
    }

    /** A chat's video whose server sends it without a length (chunked) is saved whole before it plays. */
    @Test
    public void videoSentWithoutALength() throws Exception {
        byte[] video = "the video's bytes".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0); // no Content-Length: chunked transfer
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        try {
            Activity main = Jobs.start();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video/v9.mp4";
            VideoPlayActivity.startActivity(main, url, CacheFileUtils.getVideoCacheRootPath()); // as a chat's video does
            assertTrue(Jobs.settle() instanceof VideoPlayActivity);
            assertArrayEquals(video, Files.readAllBytes(Paths.get(CacheFileUtils.getVideoCacheRootPath(), "v9.mp4")));
        } finally {
            server.stop(0);
        }
    }

    /** A chat's video whose download breaks off (the network drops) says so, and its part is not played as the video. */
    @Test
    public void videoWhoseDownloadBreaksOff() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("the video's first bytes".getBytes("UTF-8"));
            exchange.getResponseBody().flush();
            throw new IOException("the network drops"); // the connection closes before the rest
        });
        server.start();
        try {
            Activity main = Jobs.start();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video/v10.mp4";
            VideoPlayActivity.startActivity(main, url, CacheFileUtils.getVideoCacheRootPath()); // as a chat's video does
            Activity player = Jobs.settle();
            assertNull(shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
            assertEquals("网络异常，请检查网络连接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            server.stop(0);
        }
    }

    /** A chat's video file that the player can't decode says so, in place of starting it again at each error. */
    @Test
    public void videoThePlayerCannotDecode() throws Exception {
        Activity main = Jobs.start();
        Path file = Files.createDirectories(Paths.get(CacheFileUtils.getVideoCacheRootPath())).resolve("v11.mp4");
        Files.write(file, "no video".getBytes("UTF-8"));
        VideoPlayActivity.startActivity(main, file.toString(), CacheFileUtils.getVideoCacheRootPath()); // as a chat's own video does
        VideoView video = Jobs.settle().findViewById(R.id.video_view);
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED); // the player's report
        assertEquals("未找到有效视频地址", ShadowToast.getTextOfLatestToast());
        assertFalse(video.isPlaying());
    }

    /** J67: a logout that fails (her token expired) says so; she stays logged in, until her logout that works. */
    @Test
    public void healthTeacherAFailedLogoutSaysSo() throws Exception {
        Activity main = Jobs.start("13800000002", "teacher123"); // logged out by the test before: this stand-in issues her token
        assertTrue(main instanceof IMecanMainActivity);
        JobsGroupChatTest.tab(main.findViewById(R.id.tab_layout), "我的");
        Activity profile = Jobs.tap(main.findViewById(R.id.top_message));
        Jobs.tap(profile.findViewById(R.id.exit_btn));
        JobsStartAccountTest.confirmLogoutThatFails();
        LoginManager.getInstance().logout(); // the tests after it start logged out, as after her logout that works
    }

    /**
     * J65-J67: a health teacher's login opens the workstation, her circle's chat and her system messages; the address
     * book tells students from teachers; logout.
     */
    @Test
    public void healthTeacher() throws Exception {
        Activity main = Jobs.start("13800000002", "teacher123");
        assertTrue(main instanceof IMecanMainActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("工作站", "吴晓：周老师，今天的饮食记录已上传。")));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("张明：林医生好，雾化每天做几次？")); // the doctor's, not hers
        View tabs = main.findViewById(R.id.tab_layout);
        Jobs.shown(Jobs.find(tabs, "工作站")); // its word shows beside the unread badge
        Jobs.tap("吴晓：周老师，今天的饮食记录已上传。"); // her circle's chat holds its messages
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("周敏朋友圈", "吴晓", "周老师，今天的饮食记录已上传。")));
        JobsGroupChatTest.back();
        Jobs.tap("系统消息"); // hers, not the doctor's
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("营养学课程本周五开课"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("王医生邀请您加入哮喘关爱团队"));
        JobsGroupChatTest.back();
        JobsGroupChatTest.tab(tabs, "通讯录");
        JobsGroupChatTest.apart(Jobs.control(main.findViewById(R.id.tab_student)), Jobs.control(main.findViewById(R.id.tab_teacher)));
        List<String> students = Jobs.texts(); // the students' page is shown
        assertTrue(students.toString(), students.containsAll(Arrays.asList("吴晓", "郑好")) && !students.contains("冯老师"));
        Jobs.tap("吴晓"); // the student's record: age, height and weight, each with its unit
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("吴晓", "20", "岁", "162", "cm", "50", "kg")));
        JobsGroupChatTest.back();
        Jobs.tap(main.findViewById(R.id.tab_teacher));
        List<String> teachers = Jobs.texts();
        assertTrue(teachers.toString(), teachers.contains("冯老师") && !teachers.contains("吴晓"));
        JobsGroupChatTest.tab(tabs, "我的");
        Activity profile = Jobs.tap(main.findViewById(R.id.top_message));
        assertTrue(profile instanceof ImecanProfileMineActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("周敏", "13800000002")));
        Jobs.tap(profile.findViewById(R.id.exit_btn));
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertNotNull(BackendStandIn.lastHeaders("api:Logout"));
        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(Jobs.top() instanceof EBLoginActivity);
    }
}
