package com.obribex.doctor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.doctor.ui.activity.SystemMessagesActivity;
import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group BK: inbox, notifications, background sync (J9-J13, J68-J70), each started as its user or host starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the app's singletons outlive a test: J9 sees the unread message first
public class JobsInboxTest {

    /** J9: the session list shows the unread badge; a tapped session opens its chat, which refuses an empty text and can be left. */
    @Test
    public void j09SessionInboxOpensTheChat() throws Exception {
        Jobs.start();
        View item = item(shown("张明"));
        assertEquals(Arrays.asList("1"), Jobs.texts(reach(item.findViewById(R.id.layout_msg_badger))));

        Activity chat = Jobs.tap(item);
        assertTrue(chat.getClass().getName(), chat instanceof InquiryActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("张明"));
        JobsInquiryChatTest.shownRow(chat, "两周了，晚上有点喘。");
        Jobs.type((TextView) chat.findViewById(R.id.edit_sendmessage), "  ");
        Jobs.settle(); // the next frame lays out the 发送 that typing shows
        Jobs.tap(chat.findViewById(R.id.btn_send));
        assertEquals("你想说点啥呢？", ShadowToast.getTextOfLatestToast());

        Jobs.tap("返回");
        pass(Duration.ofSeconds(9)); // the chat's 8 s reminder delay ends after the chat was left
        assertTrue(Jobs.top() instanceof EBMainActivity);
    }

    /** J10: the ended sessions list the finished session and not the open one; a tap opens it as finished. */
    @Test
    public void j10EndedSessionsListTheFinishedOnes() throws Exception {
        Jobs.start();
        tap("已结束");
        assertNull(Jobs.find(Jobs.top().getWindow().getDecorView(), "接受")); // the list footer's buttons don't show
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("陈刚"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("张明")); // an open session is not listed

        Activity chat = tap("陈刚");
        assertTrue(chat.getClass().getName(), chat instanceof InquiryActivity);
        assertTrue(chat.getIntent().getBooleanExtra("isfinish", false));
    }

    /** J11: the index badge opens the weather with its level and forecast; a city search that finds nothing shows the empty mark; 返回 goes back. */
    @Test
    public void j11WeatherShowsTheIndexAndForecast() throws Exception {
        StandInSetting.save(); // the phone is in 上海: the Sessions tab offers to switch the city, the user declines
        phoneIn("上海市");
        Jobs.start();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView question = prompt.findViewById(R.id.tv_msg);
        assertEquals("提示", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString()); // the caller's title heads it
        assertTrue(Jobs.texts(prompt).toString(), Jobs.texts(prompt).contains(question.getText().toString())
                && question.getText().toString().endsWith("是否切换城市到上海？"));
        for (TextView word : Arrays.asList(question, (TextView) Jobs.find(prompt, "取消"), (TextView) Jobs.find(prompt, "确定"))) {
            assertTrue(word.getText().toString(), Jobs.onPanel(word));
        }
        Jobs.tap(Jobs.find(prompt, "取消"));
        Activity weather = tap("良好");
        assertTrue(weather.getClass().getName(), weather instanceof WeatherDetailActivity1);
        List<String> texts = swipeThrough(weather);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("良好", "城市排名12", "多云", "18.0℃", "2.0",
                "早晚温差大，注意添衣", "1012.0hPa", "医本指数", "11-17", "周五")));

        Activity city = Jobs.tap(weather.findViewById(R.id.tv_city));
        Jobs.type((EditText) city.findViewById(R.id.search_et), "火星");
        Jobs.settle();
        assertEquals(View.VISIBLE, city.findViewById(R.id.search_empty_iv).getVisibility());
        Jobs.tap(city.findViewById(R.id.header_left_iv));
        // 上海 picked: the weather read for its cityCode, then the home's
        city = Jobs.tap(weather.findViewById(R.id.tv_city));
        android.widget.ListView cities = city.findViewById(R.id.pinned_header_lv);
        View shanghai = Jobs.shown(Jobs.find(cities, "上海"));
        cities.performItemClick(shanghai, cities.getPositionForView(shanghai), 0);
        Jobs.settle();
        texts = swipeThrough(weather);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("上海", "城市排名30", "小雨")));

        assertTrue(Jobs.tap(weather.findViewById(R.id.iv_weather_back)) instanceof EBMainActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("轻度"));
    }

    /** J11: the city prompt that a turn of the phone leaves behind, without its words, closes on its 确定. */
    @Test
    public void j11WhenThePhoneTurnsTheCityPromptLeftBehindCloses() throws Exception {
        StandInSetting.save(); // the phone is in 杭州: the Sessions tab offers to switch the city
        phoneIn("杭州市");
        Jobs.start();
        Launch.STACK.get(Launch.STACK.size() - 1).recreate(); // the phone turns; the new screen asks again, on top
        Jobs.settle();
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        Dialog left = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((first, next) -> next).get();
        Jobs.tap(Jobs.find(left.getWindow().getDecorView(), "确定"));
        assertFalse(left.isShowing());
    }

    /** J11: a located town whose name is only part of a listed city's: its prompt's 确定 closes it and keeps the city. */
    @Test
    public void j11ConfirmingALocatedTownThatIsNoListedCityKeepsTheCity() throws Exception {
        StandInSetting.save();
        phoneIn("州市");
        Jobs.start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        Jobs.tap(Jobs.find(prompt.getWindow().getDecorView(), "确定"));
        assertFalse(prompt.isShowing());
        assertEquals("北京", SettingUtil.getCityName());
    }

    /** J12: system messages: an invitation is accepted, a transfer of an unknown session is refused, a notice has no buttons. */
    @Test
    public void j12SystemMessagesAcceptAnInvitation() throws Exception {
        Jobs.start();
        Activity messages = tap("系统消息");
        assertTrue(messages.getClass().getName(), messages instanceof SystemMessagesActivity);
        assertNull(Jobs.find(item(shown("系统通知")), "接受"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("全部已读")); // no mark-all that does nothing

        tap("患者转接");
        assertEquals("未查找到该会话，请到首页团队查看", ShadowToast.getTextOfLatestToast());

        Jobs.tap(reach(Jobs.find(item(shown("团队邀请")), "接受")));
        Jobs.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("已接受"), Jobs.texts(item(shown("团队邀请")).findViewById(R.id.bt_access)));
        assertFalse(item(shown("团队邀请")).findViewById(R.id.bt_refuse).isShown()); // an answered request offers no 拒绝
    }

    /**
     * J13: in the background, a pushed chat message is notified and the tapped notification opens its chat; a push that
     * is no message and has no title is not notified; a tapped JPush notification opens the doctor's main screen.
     */
    @Test
    public void j13PushedMessageOpensItsChat() throws Exception {
        Jobs.start();
        Launch.STACK.get(Launch.STACK.size() - 1).pause().stop(); // the user leaves the app
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "您好"));
        Jobs.settle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_TITLE, "张明")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"id\":\"104\",\"recordId\":\"s1\",\"recordType\":1,"
                        + "\"contentType\":0,\"content\":\"今晚还要吃药吗？\",\"sendDate\":1700000400000,\"messageNo\":4,"
                        + "\"messageType\":0,\"senderId\":\"20001\",\"senderName\":\"张明\",\"businessData1\":\"4\"}"));
        Jobs.settle();
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.contentIntent.send();
        Activity chat = Jobs.settle();
        assertTrue(chat.getClass().getName(), chat instanceof InquiryActivity);
        assertEquals("s1", chat.getIntent().getStringExtra("sessionId"));
        JobsInquiryChatTest.shownRow(chat, "今晚还要吃药吗？");

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        assertTrue(Jobs.settle() instanceof EBMainActivity);
    }

    /**
     * J68: the start syncs the medicine data and the bank list after the version check; a push id that JPush registers
     * is kept and sent, a registration broadcast without extras is ignored. J69: the hot-patch check that EBApplication
     * starts stops before its request, as the server's public key is not in the sources.
     */
    @Test
    public void j68StartSyncsDataAndPushId() throws Exception {
        Jobs.start();
        assertEquals("1", SettingUtil.getAssociationMedicineBaseInfoVersion());
        assertTrue(SettingUtil.getSupportedBank(), SettingUtil.getSupportedBank().contains("示例银行"));
        assertNull(BackendStandIn.lastHeaders("GET /yb-api/as/sp"));

        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        Jobs.settle();
        assertEquals("", SettingUtil.getPushToken());
        LoginManager.getInstance().logout(); // logs in afresh, so that this stand-in issued the token that expires
        Jobs.start();
        String issued = SettingUtil.getAccessToken();
        System.setProperty("standin.token.ttl", "0"); // the stand-in's tokens expire: the next request is answered -10
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-7"));
        Jobs.settle();
        System.clearProperty("standin.token.ttl");
        assertEquals("rid-7", BackendStandIn.lastHeaders("api:ModifyPushToken").get("Pushtoken"));
        assertEquals(issued, BackendStandIn.lastHeaders("api:ModifyPushToken").get("accessToken"));
        assertNotNull(BackendStandIn.lastHeaders("api:ModifyAccessToken")); // the refresh that -10 sends
        assertFalse(issued.equals(SettingUtil.getAccessToken()));
        // the app goes on with the new token
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-8"));
        Jobs.settle();
        assertEquals(SettingUtil.getAccessToken(), BackendStandIn.lastHeaders("api:ModifyPushToken").get("accessToken"));
    }

    /** J70: an error that the app files after its start is written to a log and uploaded with the stand-in's OSS token. */
    @Test
    public void j70FiledErrorIsUploaded() throws Exception {
        File oss = Files.createTempDirectory("oss").toFile();
        System.setProperty("oss.local.dir", oss.getPath()); // where the OSS stand-in keeps the uploads
        Jobs.start();
        TaskManager.getInstance(RuntimeEnvironment.getApplication()).updateErrorLog(new IllegalStateException("解析失败"), "GET /yb-api/home/doctor");
        Jobs.settle();
        // the month folder is the OSS token's expiration month (2123-01 in the stand-in's token)
        File log = new File(oss, "yibenjiankang/yblog/android/d/10001/212301/"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "ErrorLog.txt");
        assertTrue(log.getPath(), log.exists());
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("解析失败"));
    }

    /** A JPush broadcast as the JPush service sends it to the app, for the session s1. */
    private static Intent push(String action) {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{\"type\":\"IM\",\"sessionId\":\"s1\"}")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushNotice\":true}");
    }

    /** Taps the view that shows this text, or the view holding it that listens to taps, scrolling the lists to it. */
    private static Activity tap(String text) throws Exception {
        View view = shown(text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return Jobs.tap(view);
    }

    /** The view that shows this text on the top screen, after scrolling its lists down as the user does until it shows. */
    private static View shown(String text) {
        View root = Jobs.top().getWindow().getDecorView();
        View view = Jobs.find(root, text);
        for (int step = 0; view == null && step < 20; step++) {
            scroll(root);
            view = Jobs.find(root, text);
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\": " + Jobs.texts());
        }
        return view;
    }

    /** The view, after its list is dragged as far as it takes to bring the view into the window. */
    private static View reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    private static void scroll(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            view.scrollBy(0, 200);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The texts the screen shows as the user swipes its content up, half a window at a time, to its end, and then back
     * to its top.
     */
    private static List<String> swipeThrough(Activity screen) throws Exception {
        ScrollView content = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        List<String> texts = new ArrayList<>(Jobs.texts());
        for (int swipe = 0; swipe < 10 && content.canScrollVertically(1); swipe++) {
            content.smoothScrollBy(0, content.getHeight() / 2);
            Jobs.settle();
            texts.addAll(Jobs.texts());
        }
        content.smoothScrollTo(0, 0);
        Jobs.settle();
        return texts;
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

    /** The phone's last location fix is in the given city. */
    static void phoneIn(String city) {
        System.setProperty(LocationClient.CITY_PROPERTY, city);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }
}
