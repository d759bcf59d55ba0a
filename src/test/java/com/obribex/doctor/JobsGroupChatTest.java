package com.obribex.doctor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.FriendListActivity;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.doctor.ui.activity.ChatForGroupChatActivity;
import com.obribex.doctor.ui.activity.QuickResponseActivity;
import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;
import com.obribex.doctor.ui.activity.doctor.service.CallingActivity;

import com.obribex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J21-J27: group and friends-circle chat, circle settings, posts, phone and offline consultations. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JobsGroupChatTest {

    /** J21: the circle's session opens its chat; two voice medication notes are sent; the input bar's buttons work, @ lists the members, a message is sent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a common phone, where the chat shows a voice note's row whole
    public void groupChatSendsAMessage() throws Exception {
        Jobs.start();
        Activity chat = tapSession("张明：林医生好，雾化每天做几次？");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("林伟朋友圈"));
        apart(chat.findViewById(R.id.header_left_iv), chat.findViewById(R.id.top_doctor_name_tv), chat.findViewById(R.id.share_btn));
        assertEquals("聊天设置", chat.findViewById(R.id.share_btn).getContentDescription());
        Activity notes = Jobs.tap(chat.findViewById(R.id.medication_btn)); // 用药: two voice notes, 3 s and 5 s
        apart(notes.findViewById(R.id.txtTitle), notes.findViewById(R.id.right_btn));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        for (int seconds : new int[] {3, 5}) {
            Jobs.tap(notes.findViewById(R.id.tv_rec));
            Dialog recording = ShadowDialog.getLatestDialog();
            while (!(300 - seconds + "s").equals(((TextView) recording.findViewById(R.id.tv_time)).getText().toString())) {
                Launch.wait(Duration.ofMillis(50)); // she speaks until the countdown shows it
            }
            // the microphone can't run here: the recording's file gets what it would have recorded
            Files.write(Paths.get((String) ReflectionHelpers.getField(EBRecorderManager.getInstance(), "filePath")), new byte[] {1, 2, 3, 4});
            Jobs.tap(Jobs.find(recording.getWindow().getDecorView(), "完成"));
        }
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("3''", "5''"))); // both rows in the window
        assertEquals(chat, Jobs.tap(notes.findViewById(R.id.right_btn))); // 发送: back in the circle chat
        List<String> notesShown = texts(chat.findViewById(R.id.chat_list)); // the stand-in's next read: the chat catches up
        assertTrue(notesShown.toString(), notesShown.containsAll(Arrays.asList("3s", "5s")));
        List<String> notesOrder = Arrays.asList("林医生好，雾化每天做几次？", "3s", "5s");
        notesShown.retainAll(notesOrder); // oldest at the top: 张明's message, then the notes as recorded
        assertEquals(notesOrder, notesShown);
        EditText input = chat.findViewById(R.id.edit_sendmessage);
        Jobs.field(input).append("@"); // typed at the cursor
        assertTrue(Jobs.settle() instanceof FriendListActivity);
        Jobs.tap(row(Jobs.top().findViewById(R.id.recyclerView), "王芳"));
        assertTrue(input.getText().toString(), input.getText().toString().contains("王芳"));
        Jobs.type(input, "每天两次");
        Jobs.settle();
        Jobs.tap(chat.findViewById(R.id.btn_send));
        ListView messages = chat.findViewById(R.id.chat_list);
        List<String> sent = last(messages);
        assertTrue(sent.toString(), sent.contains("每天两次"));
        List<String> order = Arrays.asList("林医生好，雾化每天做几次？", "每天两次"), shown = texts(messages);
        shown.retainAll(order); // numbered in this chat, the message follows 张明's once: no gap fetched
        assertEquals(order, shown);
        Jobs.tap(chat.findViewById(R.id.btn_more));
        assertTrue(Jobs.tap(chat.findViewById(R.id.btn_quick_response)) instanceof QuickResponseActivity);
        back();
        back(); // reopened, the chat reloads its page: the sent message keeps its sender
        messages = tapSession("张明：林医生好，雾化每天做几次？").findViewById(R.id.chat_list);
        sent = last(messages);
        assertTrue(sent.toString(), sent.contains("每天两次"));
        shown = texts(messages);
        shown.retainAll(order); // the chat's page before its last message, newest first
        assertEquals(order, shown);
    }

    /** J21: a member's message that comes into the circle's open chat while it shows none yet shows there. */
    @Test
    public void arrivingMessageShowsInEmptyChat() throws Exception {
        Jobs.start();
        ListView messages = tapSession("陈文：本周病例讨论改到周五。").findViewById(R.id.chat_list);
        assertFalse(texts(messages).toString(), texts(messages).contains("本周病例讨论改到周五。")); // none stored yet
        push("g2", "{\"id\":\"401\",\"recordId\":\"g2\",\"recordType\":13,\"contentType\":0,\"content\":\"本周病例讨论改到周五。\","
                + "\"sendDate\":1700000250000,\"messageNo\":1,\"messageType\":0,\"senderId\":\"10009\",\"senderName\":\"陈文\"}");
        Jobs.settle();
        assertTrue(texts(messages).toString(), texts(messages).contains("本周病例讨论改到周五。"));
        back(); // she leaves the chat
    }

    /** J21: a member's message whose catch-up fails at first (the token has expired) shows in the circle's chat when it is tried again. */
    @Test
    public void arrivingMessageShowsAfterAFailedCatchUp() throws Exception {
        Jobs.start();
        LoginManager.getInstance().logout(); // logs in afresh, so that this stand-in issued the token that expires
        Jobs.start();
        ListView messages = tapSession("张明：林医生好，雾化每天做几次？").findViewById(R.id.chat_list);
        System.setProperty("standin.token.ttl", "0"); // the catch-up for 张明's second message is answered -10
        push("g1", "{\"id\":\"202\",\"recordId\":\"g1\",\"recordType\":13,\"contentType\":0,\"content\":\"我现在每天做一次。\","
                + "\"sendDate\":1700000400000,\"messageNo\":2,\"messageType\":0,\"senderId\":\"20001\",\"senderName\":\"张明\"}");
        Jobs.settle();
        System.clearProperty("standin.token.ttl");
        push("g1", "{\"id\":\"201\",\"recordId\":\"g1\",\"recordType\":13,\"contentType\":0,\"content\":\"林医生好，雾化每天做几次？\","
                + "\"sendDate\":1700000350000,\"messageNo\":1,\"messageType\":0,\"senderId\":\"20001\",\"senderName\":\"张明\"}");
        Launch.wait(Duration.ofSeconds(6)); // his first message's push comes later; the catch-up is tried again after 5 s
        assertTrue(texts(messages).toString(), texts(messages).contains("我现在每天做一次。"));
        back(); // she leaves the chat
    }

    /** J22: the circle's settings: members, the reminder switch, inviting a doctor; quitting another's circle. */
    @Test
    public void circleSettings() throws Exception {
        Jobs.start();
        Activity chat = tapSession("张明：林医生好，雾化每天做几次？");
        Activity settings = Jobs.tap(chat.findViewById(R.id.share_btn));
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("陈文", "张明", "王芳")));
        Switch reminders = settings.findViewById(R.id.switch_tgb);
        assertFalse(reminders.isChecked());
        Jobs.tap(reminders);
        RecyclerView doctors = settings.findViewById(R.id.doctor_recycler_view);
        Jobs.tap(doctors.getChildAt(doctors.getChildCount() - 1).findViewById(R.id.header_iv));
        Jobs.tap("邀请");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("已邀请"));
        TextView invited = (TextView) Jobs.find(Jobs.top().getWindow().getDecorView(), "已邀请");
        assertTrue(invited.getBackground().getCurrent() instanceof GradientDrawable && Jobs.onPanel(invited)); // on its button's grey
        back();
        back();
        settings = Jobs.tap(chat.findViewById(R.id.share_btn));
        assertTrue(((Switch) settings.findViewById(R.id.switch_tgb)).isChecked());
        Activity member = Jobs.tap(row(settings.findViewById(R.id.user_recycler_view), "张明").findViewById(R.id.header_iv));
        assertTrue(((Switch) member.findViewById(R.id.toggle_ban_post)).isChecked()); // muted (status 2)
        Jobs.tap(member.findViewById(R.id.toggle_ban_post));
        back();
        member = Jobs.tap(row(settings.findViewById(R.id.user_recycler_view), "张明").findViewById(R.id.header_iv));
        assertFalse(((Switch) member.findViewById(R.id.toggle_ban_post)).isChecked()); // the reread: status 1
        back();
        back();
        back();

        chat = tapSession("陈文：本周病例讨论改到周五。");
        settings = Jobs.tap(chat.findViewById(R.id.share_btn));
        Jobs.tap(settings.findViewById(R.id.retreat_group));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Jobs.tap(Jobs.find(dialog.getWindow().getDecorView(), "确定"));
        assertEquals("已退群", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        assertNull(session("陈文：本周病例讨论改到周五。"));
    }

    /** J23: the creator's latest post opens the post list; an empty post is refused, a written one is published. */
    @Test
    public void postToTheCircle() throws Exception {
        Jobs.start();
        Activity chat = tapSession("张明：林医生好，雾化每天做几次？");
        Activity posts = Jobs.tap("本周六上午门诊停诊。");
        Activity post = Jobs.tap(posts.findViewById(R.id.right_btn));
        Jobs.tap(post.findViewById(R.id.right_btn));
        assertEquals("您还没有填写内容呢", ShadowToast.getTextOfLatestToast());
        Jobs.type((EditText) post.findViewById(R.id.editText), "下周一恢复门诊。");
        Jobs.tap(post.findViewById(R.id.right_btn));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(Jobs.top().findViewById(R.id.recyclerView), "下周一恢复门诊。"));
    }

    /** J25: the phone consultation's session opens its form; the doctor sets the call time, calls, and finishes it. */
    @Test
    public void phoneConsultation() throws Exception {
        Jobs.start();
        Activity form = tapSession("电话咨询：孩子反复咳嗽，想了解用药。");
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("赵丽 女 28岁", "患者已等待：10分钟")));
        Jobs.tap("确认拨打时间");
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("取消", "选择拨打时间", "确定")));
        apart(form.findViewById(R.id.cancel_tv), form.findViewById(R.id.title_tv), form.findViewById(R.id.confirm_tv));
        apart(form.findViewById(R.id.header_layout), form.findViewById(R.id.year_wheel), form.findViewById(R.id.month_wheel),
                form.findViewById(R.id.day_wheel), form.findViewById(R.id.hour_wheel), form.findViewById(R.id.minute_wheel));
        Jobs.tap(form.findViewById(R.id.confirm_tv)); // the picker's first time: half an hour from the server's time
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("距离拨打时间:0小时30分")
                || Jobs.texts().contains("距离拨打时间:0小时29分")); // a minute may turn while she picks
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("时间已经到了，点击拨打电话吧～"));

        System.setProperty("standin.clock", String.valueOf(Duration.ofMinutes(30).toMillis())); // half an hour passes
        Activity calling;
        try { // the doctor comes back to the form at the call time
            Launch.STACK.get(Launch.STACK.size() - 1).pause().resume();
            Jobs.settle();
            assertTrue(Jobs.texts().toString(), Jobs.texts().contains("距离拨打时间:0小时0分"));
            calling = Jobs.tap("时间已经到了，点击拨打电话吧～");
        } finally {
            System.clearProperty("standin.clock");
        }
        assertTrue(calling instanceof CallingActivity);
        // the doctor comes back from the phone call: the call's record says it ended
        Launch.STACK.get(Launch.STACK.size() - 1).pause().resume();
        assertEquals(form, Jobs.settle());
        assertEquals("电话咨询已结束", ShadowToast.getTextOfLatestToast());

        Jobs.tap("确认完结");
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(form.isFinishing());
        form = tapSession("电话咨询：孩子反复咳嗽，想了解用药。");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("赵丽 女 28岁"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("确认完结"));
        assertFalse(form.findViewById(R.id.submit_btn).isShown() || form.findViewById(R.id.submit_btn_2).isShown());
    }

    /** J25: the calling screen's 关闭 closes it, back to the form. */
    @Test
    public void callingScreenCloses() throws Exception {
        Jobs.start();
        Activity form = tapSession("电话咨询：孩子反复咳嗽，想了解用药。");
        CallingActivity.startActivityForResult(form, "t1", "赵丽", null); // as the form does at the call time
        assertTrue(Jobs.settle() instanceof CallingActivity);
        assertEquals(form, Jobs.tap("关闭"));
    }

    /** J26: the offline consultation's record opens its details; a bottom price above the expected one is refused. */
    @Test
    public void offlineConsultation() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity records = Jobs.tap(main.findViewById(R.id.mine_case_view));
        Activity detail = Jobs.tap(row(list(records.getWindow().getDecorView()), "李强"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("您的会员李强向您发来了一份会诊咨询"));
        Activity apply = Jobs.tap(detail.findViewById(R.id.button_accept));
        Jobs.type(((CustomRightEditText) apply.findViewById(R.id.customprofileview_expectmoney)).getEditText(), "200");
        Jobs.type(((CustomRightEditText) apply.findViewById(R.id.customprofileview_money)).getEditText(), "300");
        Jobs.tap(apply.findViewById(R.id.title_bar_right));
        assertEquals("最低价格不能大于期望价格", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(BackendStandIn.lastHeaders("PUT /yb-api/event/offline_consultation"));
        Jobs.type(((CustomRightEditText) apply.findViewById(R.id.customprofileview_money)).getEditText(), "150");
        Jobs.tap(apply.findViewById(R.id.title_bar_right));
        assertTrue(apply.isFinishing());
        detail = Jobs.tap(row(list(Jobs.top().getWindow().getDecorView()), "李强"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("您已接受了本次会诊咨询，等待用户确认支付"));
        assertFalse(detail.findViewById(R.id.layout_button).isShown());
    }

    /** J27: my consultation records list each record, and a record opens its type's screen. */
    @Test
    public void consultationRecords() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity records = Jobs.tap(main.findViewById(R.id.mine_case_view));
        for (String name : Arrays.asList("王芳", "李强")) { // each record's status word names its state
            List<String> texts = Jobs.texts(row(list(records.getWindow().getDecorView()), name));
            assertTrue(texts.toString(), texts.contains("正在进行"));
        }
        View record = row(list(records.getWindow().getDecorView()), "正在进行");
        apart(record.findViewById(R.id.tv_content), record.findViewById(R.id.status_tv), record.findViewById(R.id.tv_time));
        assertTrue(Jobs.tap(row(list(records.getWindow().getDecorView()), "张明")) instanceof InquiryActivity);
    }

    /** The push of a circle's message, as JPush delivers it to the app. */
    private static void push(String sessionId, String message) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_TITLE, "朋友圈")
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{\"type\":\"IM\",\"sessionId\":\"" + sessionId + "\"}")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushNotice\":true}").putExtra(JPushInterface.EXTRA_MESSAGE, message));
    }

    /** Taps the tab of this bar that shows this word, where a finger lands: the tab around the word. */
    static Activity tab(View bar, String word) throws Exception {
        return Jobs.tap(Jobs.clickable(Jobs.find(bar, word)));
    }

    /** The texts of a chat's messages, oldest first, each row read where it lies whole in the window, scrolled to as the user does. */
    private static List<String> texts(ListView messages) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int next = 0; next < messages.getCount(); ) {
            messages.smoothScrollToPosition(next); // the user's swipe to the row
            Jobs.settle();
            int read = next;
            for (int child = next - messages.getFirstVisiblePosition(); child >= 0 && child < messages.getChildCount(); child++) {
                Rect seen = new Rect();
                if (!messages.getChildAt(child).getGlobalVisibleRect(seen) || seen.height() < messages.getChildAt(child).getHeight()) {
                    break;
                }
                texts.addAll(Jobs.texts(messages.getChildAt(child)));
                next++;
            }
            if (next == read) {
                throw new AssertionError("message " + next + " does not lie whole in the window");
            }
        }
        return texts;
    }

    /** The texts of a chat's last message, scrolled to as the user does. */
    private static List<String> last(ListView messages) throws Exception {
        messages.smoothScrollToPosition(messages.getCount() - 1); // the user's swipe to it
        Jobs.settle();
        return Jobs.texts(messages.getChildAt(messages.getCount() - 1 - messages.getFirstVisiblePosition()));
    }

    /** The views, each shown, none covering another. */
    static void apart(View... views) {
        for (int i = 0; i < views.length; i++) {
            for (int j = i + 1; j < views.length; j++) {
                Rect one = new Rect();
                Rect other = new Rect();
                Jobs.shown(views[i]).getGlobalVisibleRect(one);
                Jobs.shown(views[j]).getGlobalVisibleRect(other);
                assertFalse(Jobs.name(views[i]) + " covers " + Jobs.name(views[j]), Rect.intersects(one, other));
            }
        }
    }

    /** The user's back key on the top screen. */
    static void back() throws Exception {
        Jobs.top().onBackPressed();
        Jobs.settle();
    }

    /** Taps the Sessions tab's row that shows this text, scrolling the list down to it as the user does. */
    static Activity tapSession(String text) throws Exception {
        View row = session(text);
        if (row == null) {
            throw new AssertionError("no session shows " + text);
        }
        return Jobs.tap(row);
    }

    /** The Sessions tab's row that shows this text; null if none. */
    static View session(String text) throws Exception {
        return row(Jobs.top().findViewById(R.id.id_recyclerview_session_list), text);
    }

    /**
     * The list's row that shows a text holding this one, read where it lies whole in the window: from the list's top
     * down, each row brought into the window (scrolling the list, or the page around it) as the user's swipe does; null if none.
     */
    static View row(RecyclerView list, String text) throws Exception {
        list.scrollToPosition(0);
        Jobs.settle();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                list.scrollToPosition(position);
                Jobs.settle();
                holder = list.findViewHolderForAdapterPosition(position);
            }
            View row = holder.itemView;
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            for (String shown : Jobs.texts(row)) {
                if (shown.contains(text)) {
                    Jobs.settle();
                    return row;
                }
            }
        }
        return null;
    }

    /** The first list (RecyclerView) shown in this view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
