package com.obribex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.ui.activity.AsthmaFinalOpinionsActivity;
import com.obribex.doctor.ui.activity.ChatForFollowupActivity;
import com.obribex.doctor.ui.activity.ChatForSecActivity;
import com.obribex.doctor.ui.activity.EBImgViewActivity;
import com.obribex.doctor.ui.activity.InquiryApplyEndActivity;
import com.obribex.doctor.ui.activity.InquiryAssignActivity;
import com.obribex.doctor.ui.activity.QuickResponseActivity;
import com.obribex.doctor.ui.activity.TeamTransActivity;
import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;
import com.obribex.standin.backend.BackendStandIn;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;

import cn.jpush.android.api.JPushInterface;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs J14-J20 (inquiry chat, final opinion, end/transfer/assign, recommendations, quick replies, follow-up and
 * free-clinic chats, assistant chat), each started from the launcher against the stand-in's data.json.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp") // a phone
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsInquiryChatTest {

    /**
     * J14: a blank message is refused; a text and an album picture are sent and show with their time; a tap on the
     * sent picture opens the viewer.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the sent picture for the viewer only in native graphics
    public void j14InquiryChatSendsTextAndPicture() throws Exception {
        Activity chat = openInquiry();
        assertFalse(chat.findViewById(R.id.btn_set_mode_keyboard).isShown());
        assertTrue(rows(chat).contains("两周了，晚上有点喘。"));
        Jobs.tap(chat.findViewById(R.id.btn_set_mode_voice)); // 按住说话 held, then slid up: the hint reads on the overlay
        View speak = Jobs.control(chat.findViewById(R.id.btn_press_to_speak));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        for (float y : new float[] {1, -50}) {
            speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, y > 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 1, y, 0));
            Launch.wait(Duration.ofMillis(100));
            assertTrue(Jobs.texts().toString(), Jobs.texts().contains(y > 0 ? "手指上滑，取消发送" : "松开手指，取消发送")
                    && reads((TextView) chat.findViewById(R.id.recording_hint)));
        }
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, -50, 0)); // released there: nothing sent
        Jobs.tap(chat.findViewById(R.id.btn_set_mode_keyboard));
        type(chat, "   ");
        Jobs.tap(chat.findViewById(R.id.btn_send));
        assertEquals("你想说点啥呢？", ShadowToast.getTextOfLatestToast());

        type(chat, "请按时吸药，一周后复诊。");
        Jobs.tap(chat.findViewById(R.id.btn_send));
        MsgInfo sent = last(chat);
        assertNotNull(sent.getMessageNo());
        shownRow(chat, "请按时吸药，一周后复诊。");
        assertTrue(rows(chat).contains(DateUtil.getTime2(sent.getTime())));

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView list = dragMessages(chat, -100); // a finger drags the messages up
        Jobs.tap(chat.findViewById(R.id.btn_more)); // one tap on + then opens the panel
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("相册") && Jobs.texts().contains("拍摄"));
        Jobs.control(chat.findViewById(R.id.album_tv)).performClick(); // the picker's answer comes below
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Launch.wait(Duration.ofMillis(3000));
        MsgInfo picture = last(chat);
        assertEquals(1, (int) picture.getType());
        assertTrue(picture.getMessageNo() > sent.getMessageNo());
        Activity viewer = Jobs.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_sendPicture));
        assertTrue(viewer instanceof EBImgViewActivity); // the sent picture, full-screen
        assertNotNull(((ImageView) Jobs.shown(viewer.findViewById(R.id.img_iv))).getDrawable());
    }

    /** J14: a patient's message that comes into the open chat with fewer replies left shows that count in the chat's state. */
    @Test
    public void j14ArrivingMessageShowsRepliesLeft() throws Exception {
        Activity chat = openInquiry();
        TextView state = chat.findViewById(R.id.chat_state);
        assertEquals("剩余5次答复", Jobs.shown(state).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_TITLE, "张明")
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "{\"type\":\"IM\",\"sessionId\":\"s1\"}")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushNotice\":true}")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"id\":\"105\",\"recordId\":\"s1\",\"recordType\":1,"
                        + "\"contentType\":0,\"content\":\"今晚还要吃药吗？\",\"sendDate\":1700000400000,\"messageNo\":5,"
                        + "\"messageType\":0,\"senderId\":\"20001\",\"senderName\":\"张明\",\"businessData1\":\"4\"}"));
        Jobs.settle();
        shownRow(chat, "今晚还要吃药吗？");
        assertEquals("剩余4次答复", Jobs.shown(state).getText().toString());
    }

    /**
     * J15: an empty final opinion is refused, and so is a needed offline visit without its note; a written one is stored
     * (next form read) and the chat closes.
     */
    @Test
    public void j15FinalOpinionIsSubmitted() throws Exception {
        Activity chat = openInquiry();
        type(chat, "好的");
        Jobs.tap(chat.findViewById(R.id.btn_send));
        Activity opinion = Jobs.tap(chat.findViewById(R.id.right_btn));
        assertTrue(opinion instanceof AsthmaFinalOpinionsActivity);
        assertTrue(Jobs.texts().contains("最终问诊意见"));
        assertTrue(Jobs.texts().contains("夜间咳嗽两周，伴轻度喘息。"));
        Jobs.tap(opinion.findViewById(R.id.submit_btn));
        assertEquals("请填写问诊最终意见.", ShadowToast.getTextOfLatestToast());

        Jobs.type((EditText) opinion.findViewById(R.id.final_opinion_et), "支气管哮喘，规律吸入治疗。");
        Jobs.tap(opinion.findViewById(R.id.need_offline_inquiry_tgb));
        Jobs.tap(opinion.findViewById(R.id.submit_btn));
        assertEquals("请填写线下就诊说明", ShadowToast.getTextOfLatestToast());
        Jobs.type((EditText) opinion.findViewById(R.id.offline_addition_et), "两周后门诊复查肺功能。");
        assertTrue(Jobs.tap(opinion.findViewById(R.id.submit_btn)) instanceof EBMainActivity);
        JSONObject conclusion = readForm().getJSONObject("conclusion");
        assertEquals("支气管哮喘，规律吸入治疗。", conclusion.getString("word"));
        assertEquals("两周后门诊复查肺功能。", conclusion.getString("subsequentBackup"));
    }

    /**
     * J16: transfer to a team member, end with a reason (none chosen is refused; the next reads show it ended),
     * assign to a related doctor.
     */
    @Test
    public void j16InquiryIsTransferredEndedAndAssigned() throws Exception {
        Activity chat = openInquiry();
        Activity trans = Jobs.tap(chat.findViewById(R.id.tv_referral));
        assertTrue(trans instanceof TeamTransActivity);
        Jobs.tap(item("赵敏"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Jobs.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Jobs.settle() instanceof InquiryActivity);
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/doctor_team/transfer_inquiry"));

        Activity end = Jobs.open(new Intent(chat, InquiryApplyEndActivity.class).putExtra("sessionId", "s1"));
        Jobs.tap(end.findViewById(R.id.his_advice_btn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(BackendStandIn.lastHeaders("PUT /yb-api/inquiry"));
        Jobs.tap("问题已解答");
        assertTrue(Jobs.tap(end.findViewById(R.id.his_advice_btn)) instanceof InquiryActivity);
        JSONObject form = readForm();
        assertEquals("问题已解答", form.getString("endReason"));
        assertEquals(3, form.getIntValue("status"));

        Activity assign = Jobs.open(new Intent(chat, InquiryAssignActivity.class).putExtra("sessionId", "s1"));
        assertTrue(rows((ListView) assign.findViewById(R.id.com_pull_listview)).contains("钱宁"));
        Jobs.tap(assign.findViewById(R.id.title_bar_right));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(BackendStandIn.lastHeaders("api:CreateAssign"));

        assign.finish();
        chat.finish();
        assertTrue(Jobs.settle() instanceof EBMainActivity);
        assertTrue(!Jobs.texts().contains("医生您好，我最近夜里总是咳嗽。")); // the ended inquiry left the sessions to do
    }

    /** J17: a medicine picked in the picker fills the chat's input; a service of mine is recommended as a message. */
    @Test
    public void j17ServiceIsRecommended() throws Exception {
        Activity chat = openInquiry();
        Jobs.tap(chat.findViewById(R.id.btn_more));
        assertTrue(Jobs.tap(chat.findViewById(R.id.medication_btn)) instanceof MedicineAssociationActivity);
        View medicines = Jobs.top().findViewById(R.id.pinned_header_lv); // the list has the room
        assertTrue(Jobs.shown(medicines).getHeight() > Jobs.top().getWindow().getDecorView().getHeight() / 2);
        assertEquals(chat, Jobs.tap(row("孟鲁司特钠片")));
        assertTrue(((EditText) chat.findViewById(R.id.edit_sendmessage)).getText().toString().contains("孟鲁司特钠片"));
        Jobs.tap(chat.findViewById(R.id.promotion_service_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> offer = Jobs.texts(dialog.getWindow().getDecorView()); // the title above the services, each on its own lines
        assertEquals(offer.toString(), 0, offer.indexOf("选择服务推荐给患者"));
        assertTrue(offer.toString(), offer.contains("30.0元/次") && offer.contains("199.0元/月"));
        assertEquals(1, ((TextView) Jobs.find(dialog.getWindow().getDecorView(), "会员套餐")).getLineCount());
        Jobs.control(dialog.findViewById(R.id.cancle_tv));
        View item = (View) Jobs.find(dialog.getWindow().getDecorView(), "在线咨询").getParent();
        Jobs.tap(item.findViewById(R.id.item_layout));
        MsgInfo sent = last(chat);
        assertEquals(6, (int) sent.getType());
        assertNotNull(sent.getMessageNo());
        shownRow(chat, "在线咨询");
    }

    /** J18: a quick reply chosen in the list fills the chat's input, and is sent. */
    @Test
    public void j18QuickReplyFillsInput() throws Exception {
        Activity chat = openInquiry();
        Jobs.tap(chat.findViewById(R.id.btn_more));
        Activity quick = Jobs.tap(chat.findViewById(R.id.btn_quick_response));
        assertTrue(quick instanceof QuickResponseActivity);
        ListView list = (ListView) quick.findViewById(R.id.quick_response_lv);
        Jobs.shown(list).performItemClick(null, 0, 0);
        Launch.wait(Duration.ofMillis(500));
        shadowOf(chat).receiveResult(quick.getIntent(), shadowOf(quick).getResultCode(), shadowOf(quick).getResultIntent());
        Jobs.settle();
        assertEquals("请稍等，我看一下检查结果。", ((EditText) chat.findViewById(R.id.edit_sendmessage)).getText().toString());
        Jobs.tap(chat.findViewById(R.id.btn_send));
        shownRow(chat, "请稍等，我看一下检查结果。");
    }

    /**
     * J19: a free-clinic chat opens from the Sessions tab and 结束义诊 ends it; in a follow-up chat 发送 sends (a blank
     * message is refused) and 结束 ends the follow-up.
     */
    @Test
    public void j19FollowUpChatSendsAndEnds() throws Exception {
        Jobs.start();
        Activity clinic = Jobs.tap(row("义诊咨询"));
        assertTrue(clinic instanceof ChatForFollowupActivity);
        assertTrue(Jobs.texts().contains("赵丽 义诊"));
        assertTrue(rows(clinic).contains("医生，我早上起来总是咳嗽。"));
        Jobs.tap("结束义诊");
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(Jobs.settle() instanceof EBMainActivity);
        assertNotNull(BackendStandIn.lastHeaders("PUT /yb-api/free_clinic"));
        assertTrue(Jobs.texts().toString(), !Jobs.texts().contains("义诊咨询")); // the session read after it: ended

        Jobs.tap(Jobs.top().findViewById(R.id.tab_me));
        Jobs.tap(Jobs.top().findViewById(R.id.mine_case_view));
        String records = Jobs.texts().toString(); // the first records show at once, so the user sees that more follow
        assertTrue(records, records.contains("张明") && records.contains("王芳"));
        Activity chat = Jobs.tap(item("王芳"));
        assertTrue(chat instanceof ChatForFollowupActivity);
        assertTrue(rows(chat).contains("医生，这周没有再发作。"));
        type(chat, " ");
        Jobs.tap(chat.findViewById(R.id.btn_send));
        assertEquals("你想说点啥呢？", ShadowToast.getTextOfLatestToast());
        type(chat, "继续按时用药。");
        Jobs.tap(chat.findViewById(R.id.btn_send));
        MsgInfo sent = last(chat);
        shownRow(chat, "继续按时用药。");
        assertTrue(rows(chat).contains(DateUtil.getTime2(sent.getTime())));

        Jobs.tap("结束");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        Jobs.tap(Jobs.find(confirm.getWindow().getDecorView(), "确定"));
        assertTrue(!(Jobs.settle() instanceof ChatForFollowupActivity));
        assertNotNull(BackendStandIn.lastHeaders("PUT /yb-api/follow_up"));
        Activity ended = Jobs.tap(item("王芳")); // the follow-up read after it: status 3, no input
        assertEquals(View.GONE, ended.findViewById(R.id.input_layout).getVisibility());
        JobsGroupChatTest.back();
        JobsGroupChatTest.back(); // the open list keeps its page: 我的病例 again reads the follow-up finished
        Jobs.tap(Jobs.top().findViewById(R.id.mine_case_view));
        List<String> row = Jobs.texts(item("王芳"));
        assertTrue(row.toString(), row.contains("已完成") && !row.contains("正在进行"));
    }

    /** J19: a follow-up chat opened again shows its newest 20 replies; after one more, pulling the older 5 shows each reply once. */
    @Test
    public void j19FollowUpChatShowsEachOlderReplyOnce() throws Exception {
        Jobs.start();
        Jobs.tap(Jobs.top().findViewById(R.id.tab_me));
        Jobs.tap(Jobs.top().findViewById(R.id.mine_case_view));
        Activity chat = Jobs.tap(item("王芳"));
        List<String> sent = new ArrayList<>();
        for (int i = 1; i <= 26; i++) {
            if (i == 26) { // opened again, the chat shows its newest 20; one more reply follows
                JobsGroupChatTest.back();
                chat = Jobs.tap(item("王芳"));
            }
            sent.add("第" + i + "条回复");
            type(chat, sent.get(i - 1));
            Jobs.tap(chat.findViewById(R.id.btn_send));
        }
        ListView list = dragMessages(chat, 100); // at its top, a finger drags the messages down: older ones load
        Jobs.settle();
        List<String> replies = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof MsgInfo && ((MsgInfo) row).getBaseMsg() instanceof TextMsgBody
                    && ((TextMsgBody) ((MsgInfo) row).getBaseMsg()).getText().endsWith("条回复")) {
                replies.add(((TextMsgBody) ((MsgInfo) row).getBaseMsg()).getText());
            }
        }
        assertEquals(sent, replies);
    }

    /** A finger drags the chat's messages by dy (up when negative) from the middle of the list. */
    private static ListView dragMessages(Activity chat, float dy) {
        ListView list = Jobs.shown((ListView) chat.findViewById(R.id.chat_list));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = list.getHeight() / 2f + (action == MotionEvent.ACTION_DOWN ? 0 : dy);
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, list.getWidth() / 2f, y, 0));
        }
        return list;
    }

    /** J20: the assistant chat opens from the Sessions tab with its messages; a blank text is not sent, a text is. */
    @Test
    public void j20AssistantChatSends() throws Exception {
        Jobs.start();
        Activity chat = Jobs.tap(row("小助手"));
        assertTrue(chat instanceof ChatForSecActivity);
        assertTrue(rows(chat).contains("您好，我是医生助手，有问题请留言。"));
        MsgInfo before = last(chat);
        type(chat, "");
        assertFalse(chat.findViewById(R.id.btn_send).isShown()); // a blank text offers no 发送
        assertEquals(before, last(chat));

        type(chat, "请问怎么开通义诊？");
        Jobs.tap(chat.findViewById(R.id.btn_send));
        MsgInfo sent = last(chat);
        assertNotNull(sent.getMessageNo());
        shownRow(chat, "请问怎么开通义诊？");
        assertTrue(rows(chat).contains(DateUtil.getTime2(sent.getTime())));
    }

    /** The chat list's row that shows this text, where a finger can reach it: shown, with room, inside the window. */
    static View shownRow(Activity chat, String text) {
        ListView list = chat.findViewById(R.id.chat_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Jobs.find(list.getChildAt(i), text) != null) {
                return Jobs.shown(Jobs.find(Jobs.shown(list.getChildAt(i)), text));
            }
        }
        throw new AssertionError("the chat shows no row with " + text + ": " + Jobs.texts());
    }

    /** Whether the hint's words read (contrast >= 3) on what its overlay draws beside them: an opaque panel of its own. */
    private static boolean reads(TextView hint) {
        View overlay = (View) hint.getParent();
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        int panel = drawn.getPixel(hint.getRight() - 1, (hint.getTop() + hint.getBottom()) / 2);
        return Color.alpha(panel) == 255
                && ColorUtils.calculateContrast(ColorUtils.compositeColors(hint.getCurrentTextColor(), panel), panel) >= 3;
    }

    /** From the launcher to 张明's inquiry chat through the Sessions tab. */
    private static Activity openInquiry() throws Exception {
        Jobs.start();
        Activity chat = Jobs.tap(row("张明"));
        assertTrue(chat instanceof InquiryActivity);
        return chat;
    }

    private static void type(Activity chat, String text) throws Exception {
        Jobs.type((EditText) chat.findViewById(R.id.edit_sendmessage), text);
        Launch.wait(Duration.ofMillis(100)); // the next frame lays out the 发送 that typing shows
    }

    /** The texts the chat's rows show, as its list draws them. */
    private static List<String> rows(Activity chat) throws Exception {
        return rows((ListView) chat.findViewById(R.id.chat_list));
    }

    /** The texts the list's shown rows show while a swipe brings each row on, from the first; it ends on the last. */
    private static List<String> rows(ListView list) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            Launch.wait(Duration.ofMillis(50));
            for (int child = 0; child < list.getChildCount(); child++) {
                texts.addAll(Jobs.texts(list.getChildAt(child)));
            }
        }
        return texts;
    }

    private static MsgInfo last(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        return (MsgInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /** The inquiry form as the app reads it next (GET /yb-api/inquiry/form). */
    private static JSONObject readForm() throws Exception {
        final JSONObject[] form = new JSONObject[1];
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("inquiryStreamFormId", "s1");
        ReqManager.getInstance(Jobs.top()).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<JSONObject>() {
            @Override
            public void onReqSuccess(JSONObject detail, String message) {
                form[0] = detail;
            }

            @Override
            public void onReqFailed(String message) {
            }
        }, params);
        Jobs.settle();
        return form[0];
    }

    /** The shown item of a list on top that shows this text, scrolling the list down to it. */
    private static View item(String text) throws Exception {
        List<RecyclerView> lists = new ArrayList<>();
        recyclers(Jobs.top().getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Jobs.settle();
                for (int child = 0; child < list.getChildCount(); child++) {
                    List<String> texts = Jobs.texts(list.getChildAt(child));
                    if (texts.toString().contains(text)) {
                        return list.getChildAt(child);
                    }
                }
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    /** Drags the shown lists 200 px down, as the user's finger does. */
    private static void drag(View view) {
        if (view.isShown() && view instanceof RecyclerView) {
            view.scrollBy(0, 200);
        } else if (view.isShown() && view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(200);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drag(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void recyclers(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recyclers(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** The row that shows this text: the nearest view up from it that takes taps, its lists dragged down to it. */
    private static View row(String text) {
        View root = Jobs.top().getWindow().getDecorView();
        View view = Jobs.find(root, text);
        for (int step = 0; view == null && step < 20; step++) {
            drag(root);
            view = Jobs.find(root, text);
        }
        assertNotNull(text + " in " + Jobs.texts(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
