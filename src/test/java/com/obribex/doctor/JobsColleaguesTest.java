package com.obribex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.widget.custom.CustomEditText;

import com.obribex.doctor.ui.activity.CommentActivity;
import com.obribex.doctor.ui.activity.DoctorPaySubmitActivity;
import com.obribex.doctor.ui.activity.PayDetailsActivity;
import com.obribex.doctor.ui.activity.ProfileChargeSubmitActivity;
import com.obribex.doctor.ui.activity.PwdPaySetActivity;
import com.obribex.doctor.ui.activity.recommend.RecommendDetailActivity;
import com.obribex.standin.backend.BackendStandIn;
import com.photoselector.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dalbetix.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group EG: colleagues, referrals, paid consults and card payments (J36-J40), from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone, so that the chat's 更多 panel shows its two rows
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JobsColleaguesTest {

    private static final String PAY_PASSWORD = "135790";

    /** J36: a colleague's question from the records list, answered through the title bar's confirm. */
    @Test
    public void answersAColleaguesQuestion() throws Exception {
        Activity records = caseRecords();
        Activity advice = tapRow(records.getWindow().getDecorView(), "高远向我发起的咨询");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("患者哮喘控制良好三个月，吸入激素可否减量？"));

        assertEquals(Jobs.texts().toString(), 1, Collections.frequency(Jobs.texts(), "提交")); // one title bar, its send button
        Jobs.tap("提交");
        assertTrue(shown(ShadowAlertDialog.getLatestAlertDialog()).contains("请填写最终问诊意见"));

        Jobs.type((EditText) advice.findViewById(R.id.advice_et), "可逐步减量，一月后复查肺功能。");
        Jobs.tap("提交");
        Jobs.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(advice.isFinishing());
        // the next detail read shows the conclusion, no longer open to edit
        tapRow(records.getWindow().getDecorView(), "高远向我发起的咨询");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("可逐步减量，一月后复查肺功能。"));
        assertNull(Jobs.top().findViewById(R.id.advice_et));
    }

    /** J36: a picture added to the answer is uploaded; leaving the question unanswered asks the server to delete it. */
    @Test
    public void leavingAnAnswerDeletesItsUploadedPicture() throws Exception {
        Activity records = caseRecords();
        Activity advice = tapRow(records.getWindow().getDecorView(), "高远向我发起的咨询");
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Jobs.tap("添加"); // the pictures' empty slot
        Jobs.control(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_2))
                .performClick(); // 相册; the picker's answer comes below
        Intent pick = shadowOf(advice).getNextStartedActivity();
        shadowOf(advice).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("photos", new ArrayList<>(Collections.singletonList(new Photo(jpg.getPath())))));
        Jobs.settle(); // shown in the grid and uploaded
        assertNull(BackendStandIn.lastHeaders("POST /yb-api/file/batch?delete"));
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) { // the phone's back key
            advice.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        Jobs.settle();
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/file/batch?delete"));
    }

    /** J36: a colleague's question stays open to answer when the phone turns and Android builds the screen again. */
    @Test
    public void aColleaguesQuestionStaysWhenThePhoneTurns() throws Exception {
        Activity records = caseRecords();
        tapRow(records.getWindow().getDecorView(), "高远向我发起的咨询");
        Launch.STACK.get(Launch.STACK.size() - 1).recreate(); // the phone turns
        Jobs.settle();
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("患者哮喘控制良好三个月，吸入激素可否减量？"));
        Jobs.tap("提交");
        assertTrue(shown(ShadowAlertDialog.getLatestAlertDialog()).contains("请填写最终问诊意见"));
    }

    /** J37: find doctors, a doctor's page that shows the follow the detail gives, and unfollowing from it. */
    @Test
    public void findsADoctorAndUnfollows() throws Exception {
        Activity main = Jobs.start();
        Activity page = doctorPage(main);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("立即咨询(50.0元/次)"));
        // his title and hospital, which the page draws in white, read on the header's panel
        assertTrue(Jobs.onPanel((TextView) page.findViewById(R.id.clinicLevel)) && Jobs.onPanel((TextView) page.findViewById(R.id.hospitalName)));
        // his reviews under 用户评价（2）, all of them behind 查看更多评论 at the list's end
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("用户评价（2）", "高医生讲得很细，孩子的哮喘控制住了。")));
        RecyclerView reviews = page.findViewById(R.id.listView);
        reviews.scrollToPosition(reviews.getAdapter().getItemCount() - 1); // the user swipes to the end
        Jobs.settle();
        for (int i = 0; i < reviews.getChildCount(); i++) { // its rows pass beneath the title row and the header
            assertFalse(showsThrough(reviews.getChildAt(i), page.findViewById(R.id.title)));
            assertFalse(showsThrough(reviews.getChildAt(i), page.findViewById(R.id.header_bg)));
        }
        Activity more = Jobs.tap("查看更多评论");
        assertTrue(more instanceof CommentActivity && Jobs.texts().contains("咳嗽一个月，按医嘱用药后好多了。"));
        more.finish();
        Jobs.settle();
        View follow = page.findViewById(R.id.bt_guanzhu);
        assertTrue(follow.isSelected());
        Object followed = follow.getBackground().getCurrent(); // what the button draws while followed

        Jobs.tap("关注"); // a finger on the word lands on its row, which the code listens to
        Jobs.settle();
        assertFalse(follow.isSelected());
        assertTrue(followed != follow.getBackground().getCurrent()); // unfollowed, it draws another colour
        assertNotNull(BackendStandIn.lastHeaders("DELETE /yb-api/attention"));
        assertNull(BackendStandIn.lastHeaders("POST /yb-api/attention"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        page.finish();
        Jobs.settle();
        page = tapRow(Jobs.top().getWindow().getDecorView(), "擅长:哮喘、慢性咳嗽");
        assertFalse(page.findViewById(R.id.bt_guanzhu).isSelected());
        // back to Contacts → 医生: the followed 孙杰's 更多 opens his page, followed
        Jobs.tap("返回");
        Jobs.top().finish();
        Jobs.settle();
        page = Jobs.tap(tapRow(main.getWindow().getDecorView(), "孙杰").findViewById(R.id.profile_more_view));
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("孙杰", "示例市人民医院", "立即咨询(60.0元/次)")));
        assertTrue(page.findViewById(R.id.bt_guanzhu).isSelected());
        Jobs.tap("分享");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Jobs.onPanel((TextView) Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信")));
        page.finish();
        Jobs.settle(); // his card's 取消关注
        assertSame(main, Jobs.tap("取消关注"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    /** J37: on a phone with no app that plays videos, the 视频 of a doctor's page says so. */
    @Test
    public void doctorsVideoWithoutAPlayer() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_mine));
        Jobs.tap(main.findViewById(R.id.doctor_btn));
        Activity page = Jobs.tap(tapRow(main.getWindow().getDecorView(), "孙杰").findViewById(R.id.profile_more_view));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // nothing on this phone opens a video
        assertSame(page, Jobs.tap("视频"));
        assertEquals("未找到可播放视频的应用", ShadowToast.getTextOfLatestToast());
    }

    /** J38: a paid question to a followed colleague: an empty purpose is refused, a purpose makes the order of his price. */
    @Test
    public void asksAColleagueAPaidQuestion() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_mine));
        Jobs.tap(main.findViewById(R.id.doctor_btn));
        Activity page = Jobs.tap(tapRow(main.getWindow().getDecorView(), "孙杰").findViewById(R.id.profile_more_view));
        Activity ask = Jobs.tap(page.findViewById(R.id.submit_btn));

        View publish = ask.findViewById(R.id.title_bar_right);
        Jobs.tap(publish);
        assertTrue(shown(ShadowAlertDialog.getLatestAlertDialog()).contains("请输咨询目的"));
        Jobs.type((EditText) ask.findViewById(R.id.notice_et), "慢阻肺患者何时复查肺功能？");
        Activity pay = Jobs.tap(publish);
        assertTrue(pay instanceof DoctorPaySubmitActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("60.00元")); // his price, 60.0元/次

        // no pay password yet: paying opens 设置支付密码 first, then the balance pays with it
        setPayPassword(Jobs.tap(pay.findViewById(R.id.recharge_btn)));
        Jobs.tap(pay.findViewById(R.id.recharge_btn));
        View dialog = payDialog(pay, R.id.pwdView); // what he pays, beside the grid of his six digits
        assertEquals(Collections.nCopies(6, "\u25CF"), Jobs.texts(dialog.findViewById(R.id.pwdView)));
        assertTrue(Jobs.texts(dialog).toString(), Jobs.texts(dialog).containsAll(Arrays.asList("60.00元", "1280.50元", "*伟")));
        Activity details = Jobs.tap(dialog.findViewById(R.id.btnPlay));
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/payment/balance_payment"));
        assertTrue(details.getClass().getName(), details instanceof PayDetailsActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("返回"));
        // the balance read after it shows the 60 yuan paid
        Activity home = Jobs.tap(details.findViewById(R.id.btn_ok));
        Jobs.tap(home.findViewById(R.id.tab_me));
        Jobs.tap(Jobs.top().findViewById(R.id.account_balance_layaout));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("1420.50元"));
    }

    /** J39: a top-up by bank card: under 0.1 yuan is refused; a deposit order goes on to the card payment. */
    @Test
    public void topsUpByCard() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity account = Jobs.tap(Jobs.top().findViewById(R.id.account_balance_layaout));
        Activity charge = Jobs.tap(account.findViewById(R.id.account_recharge_ptv));
        Jobs.type((EditText) charge.findViewById(R.id.recharge_value_et), "0.05");
        Jobs.tap(charge.findViewById(R.id.recharge_btn));
        assertTrue(shown(ShadowAlertDialog.getLatestAlertDialog()).contains("请输入大于0.1元以上的金额"));
        assertNull(BackendStandIn.lastHeaders("POST /yb-api/payment/deposit_booking"));

        Jobs.type((EditText) charge.findViewById(R.id.recharge_value_et), "100");
        Activity submit = Jobs.tap(charge.findViewById(R.id.recharge_btn));
        assertTrue(submit instanceof ProfileChargeSubmitActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("金额", "100.0元", "确认支付"))); // words true for an order too
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("充值"));
        // no pay password yet: paying opens 设置支付密码 first; then a password without a card is refused
        setPayPassword(Jobs.tap(submit.findViewById(R.id.recharge_btn)));
        Jobs.tap(submit.findViewById(R.id.recharge_btn));
        View dialog = payDialog(submit, R.id.password_gv);
        List<String> words = Jobs.texts(dialog);
        assertEquals(words.toString(), 1, Collections.frequency(words, "确定")); // one pair, the one that answers
        assertTrue(words.toString(), words.contains("100.00元")); // the amount, beside the grid
        assertEquals(Collections.nCopies(6, "\u25CF"), Jobs.texts(dialog.findViewById(R.id.password_gv)));
        Jobs.tap(dialog.findViewById(R.id.confirm_btn));
        assertEquals("请选择银行卡.", ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.lastHeaders("POST /yb-api/payment/bank_card_payment"));
        Jobs.tap(dialog.findViewById(R.id.cancel_btn));

        Activity cards = Jobs.tap(submit.findViewById(R.id.iv_card_view));
        ListView cardList = cards.findViewById(R.id.com_pull_listview);
        cardList.performItemClick(Jobs.shown(cardList.getChildAt(1)), 1, 0);
        Jobs.settle();
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("示例银行 6222****0427"));
        Jobs.tap(submit.findViewById(R.id.recharge_btn));
        dialog = payDialog(submit, R.id.password_gv);
        assertTrue(Jobs.texts(dialog).toString(), Jobs.texts(dialog).containsAll(Arrays.asList("100.00元", "（尾号0427）")));
        Jobs.tap(dialog.findViewById(R.id.confirm_btn));
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/payment/bank_card_payment"));
        assertEquals("交易成功", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
        // the balance read after it holds the 100 yuan topped up
        Jobs.tap(account.findViewById(R.id.account_balance_ptv));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("1580.50元"));
    }

    /** J40: a friend doctor's referral from the sessions list, accepted with a doctor, a date and an address. */
    @Test
    public void answersAReferral() throws Exception {
        Activity main = Jobs.start();
        Activity detail = tapRow(session(main, "高远医生请您为患者刘洋推荐医生。"), "高远医生请您为患者刘洋推荐医生。");
        assertTrue(detail instanceof RecommendDetailActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("刘洋"));

        Activity edit = Jobs.tap(detail.findViewById(R.id.bt_recommend));
        View submit = edit.findViewById(R.id.tv_submit);
        Jobs.tap(submit);
        assertEquals("请填写推荐医生的姓名", ShadowToast.getTextOfLatestToast());

        Jobs.type((EditText) edit.findViewById(R.id.id_requireDoctor), "高远");
        Jobs.type((EditText) edit.findViewById(R.id.id_AppointmentDate), "2023-11-28");
        Jobs.type((EditText) edit.findViewById(R.id.id_appointmentAddress), "示例市中心医院门诊楼2层");
        Jobs.tap(submit);
        assertTrue(ShadowToast.showedToast("订单交易成功，患者端会收到提醒和推送"));
        assertTrue(edit.isFinishing());
        // the referral now opens as answered, with what was sent (on the main screen the answer opened)
        tapRow(session(Jobs.top(), "高远医生请您为患者刘洋推荐医生。"), "高远医生请您为患者刘洋推荐医生。");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("示例市中心医院门诊楼2层"));
    }

    /** The doctor picker of a chat's 推荐医生: recommended colleagues and a colleague found by phone arrive typed. */
    @Test
    public void picksAColleagueInAChat() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity records = Jobs.tap(main.findViewById(R.id.mine_case_view));
        Activity chat = tapRow(records.getWindow().getDecorView(), "张明发起的在线咨询.");
        Jobs.tap(chat.findViewById(R.id.btn_more));
        Activity picker = Jobs.tap(chat.findViewById(R.id.promotion_doctor_tv));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("吴刚"));

        EditText phone = picker.findViewById(R.id.search_et);
        Jobs.type(phone, Launch.PHONE);
        Jobs.settle();
        assertEquals("不能推荐自己", ShadowToast.getTextOfLatestToast());
        Jobs.type(phone, "13800000004");
        Jobs.settle();
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("陈静"));
    }

    /** Whether the row shares pixels with the view drawn over it, which paints no opaque colour: the row shows through. */
    private static boolean showsThrough(View row, View over) {
        Rect at = new Rect(), panel = new Rect();
        Drawable paint = over.getBackground();
        return row.getGlobalVisibleRect(at) && over.getGlobalVisibleRect(panel) && Rect.intersects(at, panel)
                && !(paint instanceof ColorDrawable && Color.alpha(((ColorDrawable) paint).getColor()) == 255);
    }

    /** From the launcher to 我的病例, scrolled to its last rows. */
    private static Activity caseRecords() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity records = Jobs.tap(main.findViewById(R.id.mine_case_view));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Jobs.settle();
        return records;
    }

    /** From the launcher to a colleague's page: contacts, 医生, 添加同行, 找医生, the doctor's row. */
    private static Activity doctorPage(Activity main) throws Exception {
        Jobs.tap(main.findViewById(R.id.tab_mine));
        Jobs.tap(main.findViewById(R.id.doctor_btn));
        Jobs.tap("添加同行");
        Jobs.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_1));
        return tapRow(Jobs.top().getWindow().getDecorView(), "擅长:哮喘、慢性咳嗽");
    }

    /** Sets the pay password on the 设置支付密码 screen the pay flow opened, which then closes. */
    private static void setPayPassword(Activity set) throws Exception {
        assertTrue(set.getClass().getName(), set instanceof PwdPaySetActivity);
        Jobs.type(((CustomEditText) set.findViewById(R.id.edit_pwd_second_et)).getEditText(), PAY_PASSWORD);
        Jobs.type(((CustomEditText) set.findViewById(R.id.edit_pwd_third_et)).getEditText(), PAY_PASSWORD);
        Jobs.tap(set.findViewById(R.id.title_bar_right));
        assertTrue(set.isFinishing());
    }

    /** The pay dialog shown on this screen, with the pay password typed into its password grid. */
    private static View payDialog(Activity screen, int grid) {
        View dialog = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("").getView();
        ViewGroup cells = dialog.findViewById(grid);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildAt(i) instanceof EditText) {
                Jobs.type((EditText) cells.getChildAt(i), PAY_PASSWORD);
            }
        }
        return dialog;
    }

    /** The sessions list of the main screen, scrolled until a session shows this text. */
    private static View session(Activity main, String text) throws Exception {
        RecyclerView sessions = main.findViewById(R.id.id_recyclerview_session_list);
        for (int i = 1; Jobs.find(sessions, text) == null && i < sessions.getAdapter().getItemCount(); i++) {
            sessions.scrollToPosition(i);
            Jobs.settle();
        }
        return sessions;
    }

    /** Taps the row (the nearest clickable view) that shows this text inside root. */
    private static Activity tapRow(View root, String text) throws Exception {
        View view = Jobs.find(root, text);
        assertNotNull(text + " is not shown: " + Jobs.texts(), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return Jobs.tap(view);
    }

    /** The texts a dialog shows. */
    private static List<String> shown(Dialog dialog) {
        return Jobs.texts(dialog.getWindow().getDecorView());
    }
}
