/*
 * Robolectric tests that drive the doctor app's profile, wallet, bank-card, transaction-record,
 * password and mobile screens the way a finger would, through the Jobs helpers. They then check
 * what ends up visible: screen texts, toasts, dialogs and popups, the activity left on top, and
 * the requests BackendStandIn recorded or did not record. The private helpers at the top reach the
 * Profile tab and the account screen from a fresh start. They also find and click ListView rows by
 * their text, find the first EditText inside a custom input, and read the colour behind the
 * profile badge. Several tests log out first so that the next start logs in again. Two tests set
 * the system property standin.token.ttl to "0" around a single tap and clear it straight after, so
 * that only that request meets an expired token.
 */
package com.obribex.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.doctor.ui.activity.AboutActivity;
import com.obribex.doctor.ui.activity.ExhibitionActivity;
import com.obribex.doctor.ui.activity.ModifyMobileActivity;
import com.obribex.doctor.ui.activity.ProfileAddCardsActivity;
import com.obribex.doctor.ui.activity.ProfileBindCardsActivity;
import com.obribex.doctor.ui.activity.ProfileEditCardInfoActivity;
import com.obribex.doctor.ui.activity.ProfileQrActivity;
import com.obribex.doctor.ui.activity.ProfileTradRecordActivity;
import com.obribex.doctor.ui.activity.ProfileWithdrawalsActivity;
import com.obribex.doctor.ui.activity.PwdManagerActivity;
import com.obribex.doctor.ui.activity.PwdPayResetActivity;
import com.obribex.doctor.ui.activity.PwdPaySetActivity;
import com.obribex.doctor.ui.activity.PwdResetActivity;
import com.obribex.doctor.ui.activity.TeamRecordActivity;
import com.obribex.doctor.ui.activity.WithdrawSuccessActivity;
import com.obribex.standin.backend.BackendStandIn;

import com.obribex.doctor.ui.activity.EBLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J57-J64 (profile, wallet, settings), each started from the launcher as its user does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so that the Profile tab and the profile show all their rows
public class JobsProfileWalletTest {

    /**
     * Starts the app and switches to the Profile tab. The tab changes inside the main activity, so
     * that same activity is returned and callers look up profile views on it.
     */
    private static Activity profileTab() throws Exception {
        // Jobs.start is relied on to leave a logged-in main screen, since every caller reads
        // profile rows from it.
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        return main;
    }

    /**
     * Opens the account screen from the balance row of the Profile tab and returns the activity
     * that the tap brings up, which the wallet tests read their rows from.
     */
    private static Activity account() throws Exception {
        return Jobs.tap(profileTab().findViewById(R.id.account_balance_layaout));
    }

    /** The list row that shows this text. */
    private static View row(Activity screen, String text) {
        // Searches the whole window, so the text may sit anywhere in the row's item layout and not
        // only in its top view.
        View row = Jobs.find(screen.getWindow().getDecorView(), text);
        // On failure the message lists every text on screen, which shows at once whether the row
        // is missing or merely worded differently.
        assertNotNull(Jobs.texts().toString(), row);
        // Climbs until the parent is the ListView, so that the result is the list item itself, the
        // child that getPositionForView and performItemClick expect. The text must lie inside a
        // ListView, or the climb runs past the top view and fails.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the list row that shows this text, as a finger on it does. */
    private static void pick(String text) throws Exception {
        // Looks on Jobs.top() rather than a fixed activity, because each pick can open a new
        // picker screen for the next level.
        View row = row(Jobs.top(), text);
        ((ListView) row.getParent()).performItemClick(Jobs.shown(row), ((ListView) row.getParent()).getPositionForView(row), 0);
        // Settling lets the screen opened by this click start before the next pick searches
        // Jobs.top() for its row.
        Jobs.settle();
    }

    /**
     * Depth-first search in child order. It returns the view itself when it is an EditText, the
     * first EditText found below it otherwise, and null when the subtree holds none. Tests use it
     * for custom inputs whose inner field has no id of its own here.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour of the profile's badge, whose words read on it (contrast 3 or more). */
    private static int badge(Activity main) {
        TextView badge = (TextView) main.findViewById(R.id.profileView_authen_tv);
        // The badge text is the failure message, so a failing readability check names the state
        // the badge was in.
        assertTrue(badge.getText().toString(), Jobs.onPanel(badge));
        return ((BitmapDrawable) badge.getBackground()).getBitmap().getPixel(0, 0);
    }

    /**
     * Registers a new account from the first-run intro and fills in every profile field. It checks
     * that an empty profile is refused, that submitting sends PUT /yb-api/doctor/baseinfo, and
     * that the badge then changes text and colour.
     */
    @Test
    public void j57CertifyTheAccountJustRegistered() throws Exception {
        // J57 runs on the account that J4 registers (unverified, with only its phone; the first one registered in a run is 19001)
        StandInSetting.save(); // a first run, as J4's: the intro offers 注册
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage, where the hospitals are kept
        SettingUtil.setHasNavigated(RuntimeEnvironment.getApplication(), false);
        SettingUtil.setHosVersion(""); // nor the hospitals yet
        // Logging out keeps the launch from landing straight on a logged-in main screen, which
        // would skip the register button.
        LoginManager.getInstance().logout();
        Activity intro = Jobs.launch();
        assertTrue(intro.getClass().getName(), intro instanceof ExhibitionActivity);
        Activity register = Jobs.tap(intro.findViewById(R.id.register_btn));
        String phone = "13900000011";
        Jobs.type(((CustomInputView) register.findViewById(R.id.input_telephone)).getInput(), phone);
        Jobs.type(((CustomInputView) register.findViewById(R.id.input_password)).getInput(), "newdoc123");
        // Tapping the code view asks for a verification code for the phone typed above.
        // BackendStandIn.captchaFor then hands back the code it issued, so the order matters:
        // request first, read second.
        Jobs.tap(((CustomInputView) register.findViewById(R.id.input_verification)).getTvCode());
        Jobs.type(((CustomInputView) register.findViewById(R.id.input_verification)).getInput(), BackendStandIn.captchaFor(phone));
        // Two taps in a row: the login button opens a screen, and tapping its title bar's right
        // item leads on to the main activity.
        Activity main = Jobs.tap(Jobs.tap(register.findViewById(R.id.bt_login)).findViewById(R.id.title_bar_right));
        Jobs.tap(main.findViewById(R.id.tab_me));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("未认证"));
        int unverified = badge(main); // its words read on its picture
        Activity detail = Jobs.tap(main.findViewById(R.id.mine_head_layout));
        // Submitting before anything is filled in must be refused with the toast asking for the
        // name.
        Jobs.tap(detail.findViewById(R.id.title_bar_right));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast()); // a new account holds only what its user gives
        Activity name = Jobs.tap(detail.findViewById(R.id.profile_name_view));
        // The name screen's field sits inside logname_et, so firstEditText digs out the actual
        // EditText to type into.
        Jobs.type(firstEditText(name.findViewById(R.id.logname_et)), "刘洋");
        Jobs.tap(name.findViewById(R.id.title_bar_right));
        Jobs.tap(detail.findViewById(R.id.profile_hospital_view));
        // Three picks in order, province then city then hospital, each on the list screen that the
        // previous pick opened.
        pick("示例省");
        pick("示例市");
        pick("示例市第一医院");
        Jobs.tap(detail.findViewById(R.id.profile_clinic_view));
        // The clinic field opens a wheel popup; confirming it at once keeps its preselected item.
        Jobs.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wheelview_ok));
        Jobs.tap(detail.findViewById(R.id.img_code));
        Jobs.control(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_2)).performClick();
        // A blank 480x480 PNG written into the app's cache dir, so the returned Uri points at a
        // file that really exists and decodes.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the activity started by pop_2 with RESULT_OK and the PNG's file Uri, as a picker
        // returning the chosen image would.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Waits three seconds so that the image's handling can finish before the next field is
        // opened.
        Launch.wait(Duration.ofMillis(3000));
        Activity depart = Jobs.tap(detail.findViewById(R.id.profile_depart_view));
        // The parent of the "儿科" label is tapped, since the label alone need not be the clickable
        // item.
        Jobs.tap((View) Jobs.find(depart.getWindow().getDecorView(), "儿科").getParent());
        Jobs.tap(depart.findViewById(R.id.title_bar_right));
        Activity domain = Jobs.tap(detail.findViewById(R.id.profile_domain_view));
        Jobs.tap((View) Jobs.find(domain.getWindow().getDecorView(), "哮喘").getParent());
        Jobs.tap(domain.findViewById(R.id.title_bar_right));
        Activity code = Jobs.tap(detail.findViewById(R.id.profile_code_view));
        Jobs.type(firstEditText(code.findViewById(R.id.logname_et)), "P20240057");
        Jobs.tap(code.findViewById(R.id.title_bar_right));
        // With every field filled, submitting now asks for confirmation first; the request goes
        // out only after confirm_tv is tapped.
        Jobs.tap(detail.findViewById(R.id.title_bar_right));
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertNotNull(BackendStandIn.lastHeaders("PUT /yb-api/doctor/baseinfo"));
        // The positive button of the next AlertDialog leads back to main, which is looked up
        // afresh for the tab check.
        main = Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Jobs.tap(main.findViewById(R.id.tab_me));
        // Both the text "审核中" and a changed badge colour are required, so a badge that keeps its
        // old picture fails the test.
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("审核中") && badge(main) != unverified); // another colour
        Jobs.tap(main.findViewById(R.id.mine_head_layout));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("儿科"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("助手")); // submitted (identify 4): the title bar's right
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("P20240057"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("示例市第一医院"));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("哮喘")); // the domain, as a chip
    }

    /**
     * Opens the QR card from the Profile tab on a 360x640 dp screen and checks that the invite
     * code, the name and the whole QR image are all visible.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a common phone, where the 400-px QR left the name no room
    public void j58QrCardShowsTheInviteCode() throws Exception {
        Activity qr = Jobs.tap(profileTab().findViewById(R.id.mine_qrcode_view));
        assertTrue(qr instanceof ProfileQrActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("邀请码:YB10001", "林伟")));
        // Jobs.whole is asked about the QR view after Jobs.shown, so the image must be fully on
        // screen, not just partly.
        assertTrue(Jobs.whole(Jobs.shown(qr.findViewById(R.id.qr_iv)))); // the QR whole, under the name
    }

    /**
     * Opens the QR card as a team's page does, with its own code, link and name in the intent, and
     * checks that copying the link puts exactly that link on the clipboard.
     */
    @Test
    public void j58ATeamQrCardSharesItsOwnLink() throws Exception {
        // Starts the app first so that the card opened directly below runs in a logged-in app.
        Jobs.start();
        Activity qr = Jobs.open(new IntentClass().addString0("YB20001").addString1("http://share.example/qr/YB20001")
                .addString2("林伟团队").addString3(null).bindIntent(RuntimeEnvironment.getApplication(), ProfileQrActivity.class)); // as a team's page opens its card
        // Tapping the QR image opens the share dialog, the latest dialog looked up on the next
        // line.
        Jobs.tap(qr.findViewById(R.id.qr_iv));
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ly_share_copy_link));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the link passed as the intent's second string, not one built
        // from the code.
        assertEquals("http://share.example/qr/YB20001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Withdraws 100 from the 1480.50 balance. A five-digit pay password is refused without a
     * request; six digits send POST /yb-api/payment/wml and end on the success screen. The balance
     * screen then shows 1380.50.
     */
    @Test
    public void j59WithdrawRefusesAShortPayPassword() throws Exception {
        Activity account = account();
        assertTrue(Jobs.onPanel((TextView) Jobs.find(account.findViewById(R.id.account_balance_ptv), "1480.50元"))); // the balance reads on 账户余额
        Activity balance = Jobs.tap(account.findViewById(R.id.account_balance_ptv));
        Activity withdraw = Jobs.tap("提现");
        assertTrue(withdraw.getClass().getName(), withdraw instanceof ProfileWithdrawalsActivity);
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("充值")); // no unwired charge button
        // Opening the withdraw screen must have asked for the withdrawals not yet paid out.
        assertNotNull(BackendStandIn.lastHeaders("GET /yb-api/payment/withdrawals_no_arrival"));
        Jobs.type((EditText) withdraw.findViewById(R.id.balance_value_et), "."); // a lone point, the start of ".5": the screen stays
        // After a lone decimal point the withdraw screen must still be on top and must not be
        // finishing.
        assertTrue(Jobs.top() == withdraw && !withdraw.isFinishing());
        Jobs.type((EditText) withdraw.findViewById(R.id.balance_value_et), "100");
        Jobs.tap(withdraw.findViewById(R.id.submit_btn));
        // The pay dialog is a support fragment tagged "PayDialog"; its view holds the password
        // grid and the confirm button.
        View dialog = ((android.support.v4.app.FragmentActivity) withdraw).getSupportFragmentManager()
                .findFragmentByTag("PayDialog").getView();
        List<String> words = Jobs.texts(dialog);
        // Exactly one "确定" in the dialog, so the tap below cannot land on a second, inactive
        // confirm.
        assertEquals(words.toString(), 1, Collections.frequency(words, "确定")); // one pair, the one that answers
        Jobs.type(firstEditText(dialog.findViewById(R.id.password_gv)), "12345");
        // Five typed digits show as five U+25CF dots in the grid, one per digit, never the digits
        // themselves.
        assertEquals(Collections.nCopies(5, "\u25CF"), Jobs.texts(dialog.findViewById(R.id.password_gv)));
        assertTrue(Jobs.texts(dialog).toString(), Jobs.texts(dialog).containsAll(Arrays.asList("100", "622200000000****", "1280.5"))); // amount, card, balance beside the grid
        Jobs.tap(dialog.findViewById(R.id.confirm_btn));
        assertEquals("密码长度不足6位", ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.lastHeaders("POST /yb-api/payment/wml"));
        // The grid's field is typed again with all six digits; this time confirm sends the
        // request.
        Jobs.type(firstEditText(dialog.findViewById(R.id.password_gv)), "123456");
        Activity done = Jobs.tap(dialog.findViewById(R.id.confirm_btn));
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/payment/wml"));
        assertTrue(done.getClass().getName(), done instanceof WithdrawSuccessActivity);
        assertTrue(Jobs.tap("完成") == balance);
        // 1480.50 minus the 100 withdrawn gives the 1380.50 that the balance screen must show
        // after it rereads.
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("1380.50元"));
    }

    /**
     * Adds a card from the card list. An empty number is refused without the bank-card lookup,
     * while a 16-digit number leads to the holder-details screen, whose submit binds the card. The
     * card then shows by its last four digits and can be unbound.
     */
    @Test
    public void j60BindACardRefusesAnEmptyNumber() throws Exception {
        Activity cards = Jobs.tap(account().findViewById(R.id.bankcard_manage_ptv));
        assertTrue(cards instanceof ProfileBindCardsActivity);
        Activity add = Jobs.tap(cards.findViewById(R.id.title_bar_right));
        assertTrue(add.getClass().getName(), add instanceof ProfileAddCardsActivity);
        // Submitting with no number entered must not reach the QueryBankCardInfo call.
        Jobs.tap(add.findViewById(R.id.submit_btn));
        assertNull(BackendStandIn.lastHeaders("sec:QueryBankCardInfo"));
        Jobs.type(((CustomRightEditText) add.findViewById(R.id.iv_code_view)).getEditText(), "6222000000005678");
        Activity edit = Jobs.tap(add.findViewById(R.id.submit_btn));
        assertTrue(edit.getClass().getName(), edit instanceof ProfileEditCardInfoActivity);
        Jobs.type(((CustomRightEditText) edit.findViewById(R.id.doctor_name_view)).getEditText(), "林伟");
        Jobs.type(((CustomRightEditText) edit.findViewById(R.id.id_name_view)).getEditText(), "110101199001011234");
        Jobs.type((EditText) edit.findViewById(R.id.tel_edittext), "13800000001");
        Jobs.type(((CustomRightEditText) edit.findViewById(R.id.phone_code_view)).getEditText(), "123456");
        // The details screen's title bar submit is what sends CreateBindBankCard.
        Jobs.tap(edit.findViewById(R.id.title_bar_right));
        assertNotNull(BackendStandIn.lastHeaders("sec:CreateBindBankCard"));
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        // A fresh list activity, so the cards are read again and must include the one just bound.
        Activity list = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), ProfileBindCardsActivity.class));
        // The row text is "尾号" plus the number's last four digits, a tab, then the card type; for
        // 6222000000005678 that is 5678.
        View row = row(list, "尾号5678\t储蓄卡"); // the card asked, its last four digits
        List<String> shown = Jobs.texts(row);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("示例银行", "尾号5678\t储蓄卡")));
        Jobs.tap(row.findViewById(R.id.iv_delete)); // unbinds it, once confirmed
        // Unbinding asks first; the confirm dialog is a fragment tagged "OC", and its btnOk
        // carries out the unbind.
        Jobs.tap(((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("OC").getView().findViewById(R.id.btnOk));
        assertEquals("银行卡已解绑", ShadowToast.getTextOfLatestToast());
        // After the unbind the row's text must be gone from the list shown on screen.
        assertNull(Jobs.find(list.getWindow().getDecorView(), "尾号5678\t储蓄卡")); // its row is gone
    }

    /**
     * When the unbind is answered with an expired token, the wait indicator must not stay over the
     * list and the card must remain listed.
     */
    @Test
    public void j60AFailedUnbindFreesTheCardList() throws Exception {
        Jobs.start();
        LoginManager.getInstance().logout(); // logs in afresh, so that this stand-in issued the token that expires
        Activity cards = Jobs.tap(account().findViewById(R.id.bankcard_manage_ptv));
        View row = row(cards, "尾号0427\t储蓄卡");
        Jobs.tap(row.findViewById(R.id.iv_delete));
        // Set only after the confirm has opened, so that just the unbind request meets the expired
        // token; it is cleared straight after the tap so that later tests get normal tokens.
        System.setProperty("standin.token.ttl", "0"); // the stand-in's token expires: the unbind is answered -10
        Jobs.tap(((FragmentActivity) cards).getSupportFragmentManager().findFragmentByTag("OC").getView().findViewById(R.id.btnOk));
        System.clearProperty("standin.token.ttl");
        // No fragment tagged "PB" may remain, since one left over would keep blocking the list
        // after the failed request.
        assertNull(((FragmentActivity) cards).getSupportFragmentManager().findFragmentByTag("PB")); // no wait left blocking the list
        assertNotNull(Jobs.find(cards.getWindow().getDecorView(), "尾号0427\t储蓄卡")); // the card stays
    }

    /**
     * With storage mounted the card list is cached. After an unbind, reopening the list must not
     * show the card again from that cache.
     */
    @Test
    public void j60CAnUnboundCardIsGoneWhenTheListOpensAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage, where the list is cached
        Activity account = account();
        Activity cards = Jobs.tap(account.findViewById(R.id.bankcard_manage_ptv)); // the server's one card, now cached
        View row = row(cards, "尾号0427\t储蓄卡");
        Jobs.tap(row.findViewById(R.id.iv_delete));
        Jobs.tap(((FragmentActivity) cards).getSupportFragmentManager().findFragmentByTag("OC").getView().findViewById(R.id.btnOk));
        // Going back by the title bar's left item and reopening makes the list load again, from
        // the cache and from the server.
        Jobs.tap(cards.findViewById(R.id.title_bar_left));
        Activity again = Jobs.tap(account.findViewById(R.id.bankcard_manage_ptv)); // the cache still holds it, the server none
        // The cache still holds the card and the server does not, so any row shown for it came
        // from a stale cache.
        assertNull(Jobs.texts().toString(), Jobs.find(again.getWindow().getDecorView(), "尾号0427\t储蓄卡"));
    }

    /**
     * Opens the card list as a card picker (isselect true) and holds a finger on a card. The
     * picker must stay open, with the unbind popup shown over it.
     */
    @Test
    public void j60BLongPressInTheCardPickerOffersTheUnbind() throws Exception {
        Jobs.start();
        Activity cards = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), ProfileBindCardsActivity.class)
                .putExtra("isselect", true)); // as the top-up screen opens it to pick a card
        View card = Jobs.shown(Jobs.find(cards.getWindow().getDecorView(), "尾号0427\t储蓄卡"));
        ListView list = cards.findViewById(R.id.com_pull_listview);
        // The card's centre in the list's own coordinates, the frame that
        // ListView.dispatchTouchEvent reads. Both window positions are taken and subtracted; for a
        // card at (0, 300) in a list at (0, 100), 400 by 120 px, x is 200 and y is 260.
        int[] at = new int[2];
        int[] from = new int[2];
        card.getLocationInWindow(at);
        list.getLocationInWindow(from);
        float x = at[0] - from[0] + card.getWidth() / 2f;
        float y = at[1] - from[1] + card.getHeight() / 2f;
        // The down event is stamped at time 0 and the up at 1500 ms, well beyond Android's default
        // long-press timeout, so the gesture counts as a long press rather than a tap that would
        // pick the card.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)); // held down on the card
        Jobs.settle();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, x, y, 0));
        Jobs.settle();
        // A plain tap in picker mode would choose the card and close the screen; the long press
        // must leave the picker on top and not finishing.
        assertTrue(Jobs.top() == cards && !cards.isFinishing()); // the picker stays under the unbind choice
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * Lists the doctor's own transaction records and checks that loading the next page adds
     * nothing. Through the team link in the header, a separate team record screen opens that holds
     * none of the doctor's own rows.
     */
    @Test
    public void j61TransactionRecordsAreListed() throws Exception {
        Activity records = Jobs.tap(profileTab().findViewById(R.id.trade_record_layout));
        assertTrue(records instanceof ProfileTradRecordActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("在线咨询", "30.00", "门诊预约", "50.00"))); // 张明's and 王芳's
        // Snapshot of the screen's texts before the drag, compared with what is shown after the
        // next page has loaded.
        List<String> before = Jobs.texts();
        ListView list = records.findViewById(R.id.com_pull_listview);
        dragUp(list); // the next page adds nothing
        Jobs.settle();
        assertEquals(before, Jobs.texts());
        // The team link is looked up inside the list, since it lives in the list's header view.
        TextView link = (TextView) Jobs.find(list, "团队交易记录"); // 林伟's team is editable: the header links to its records
        assertTrue(Jobs.onPanel(link));
        assertTrue(Jobs.tap(link) instanceof TeamRecordActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("家庭医生月卡", "199.00", "12860.00")));
        assertFalse(Jobs.texts().contains("在线咨询")); // his own rows stay on his own list
    }

    /**
     * A pull-to-refresh answered with an expired token, followed by a load of more rows, must not
     * show any record twice.
     */
    @Test
    public void j61AFailedRefreshShowsNoRecordTwice() throws Exception {
        Jobs.start();
        LoginManager.getInstance().logout(); // logs in afresh, so that this stand-in issued the token that expires
        Activity records = Jobs.tap(profileTab().findViewById(R.id.trade_record_layout));
        ListView list = records.findViewById(R.id.com_pull_listview);
        // Set before the pull so that the refresh request is the one answered with the expired
        // token; it is cleared only after that answer has settled.
        System.setProperty("standin.token.ttl", "0"); // the stand-in's token expires: the refresh is answered -10
        // One gesture at x 100: down at y 100, moves to 200, 500 and 800, and up at 800 (the
        // negative value marks the up, and its absolute value is the position). That is a 700 px
        // pull downward.
        for (int y : new int[] {100, 200, 500, 800, -800}) { // pulled down past the header, and let go
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 100 ? MotionEvent.ACTION_DOWN : y < 0 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 100, Math.abs(y), 0));
        }
        Jobs.settle();
        System.clearProperty("standin.token.ttl");
        dragUp(list); // then load more
        Jobs.settle();
        // The record must appear exactly once after the failed refresh and the load that follows
        // it.
        assertEquals(Jobs.texts().toString(), 1, Collections.frequency(Jobs.texts(), "图文咨询")); // 张明's record once
    }

    /** A finger drags the list up by 200 px, as a user asks for the next page. */
    private static void dragUp(ListView list) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 300 : 100, 0));
        }
    }

    /**
     * Changes the login password, refuses a five-digit pay password, and sets a six-digit one. The
     * pay entry then opens the reset screen, and a new login accepts only the new password.
     */
    @Test
    public void j62PasswordsRefuseAShortPayPassword() throws Exception {
        LoginManager.getInstance().logout(); // logs in afresh, so the stand-in knows whose password changes
        Activity account = account();
        Activity pwd = Jobs.tap(account.findViewById(R.id.password_manage_ptv));
        assertTrue(pwd instanceof PwdManagerActivity);
        Activity reset = Jobs.tap(pwd.findViewById(R.id.login_pwd_view));
        assertTrue(reset instanceof PwdResetActivity);
        Jobs.type(((CustomEditText) reset.findViewById(R.id.edit_pwd_first_et)).getEditText(), "x");
        // The clear button belongs to the first password field's custom view, so it is looked up
        // inside that view.
        View clear = reset.findViewById(R.id.edit_pwd_first_et).findViewById(R.id.layout_custom_text_right_image);
        Jobs.tap(clear); // typed text shows the clear button, which empties the field
        // Once cleared, the button must be hidden again, since it shows only while the field holds
        // text.
        assertTrue(!clear.isShown());
        // The current password from Launch, then the new one typed twice in the second and third
        // fields.
        Jobs.type(((CustomEditText) reset.findViewById(R.id.edit_pwd_first_et)).getEditText(), Launch.PASSWORD);
        Jobs.type(((CustomEditText) reset.findViewById(R.id.edit_pwd_second_et)).getEditText(), "doctor456");
        Jobs.type(((CustomEditText) reset.findViewById(R.id.edit_pwd_third_et)).getEditText(), "doctor456");
        Jobs.tap(reset.findViewById(R.id.submit_btn));
        assertNotNull(BackendStandIn.lastHeaders("api:ModifyPassword"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change closes the reset screen, and the flow goes on from the password
        // manager below it.
        assertTrue(reset.isFinishing());

        Activity set = Jobs.tap(pwd.findViewById(R.id.pay_pwd_view));
        assertTrue(set.getClass().getName(), set instanceof PwdPaySetActivity);
        // Five digits in both fields: the title bar's save must refuse them without sending PUT
        // /yb-api/user/pwd_info.
        Jobs.type(((CustomEditText) set.findViewById(R.id.edit_pwd_second_et)).getEditText(), "12345");
        Jobs.type(((CustomEditText) set.findViewById(R.id.edit_pwd_third_et)).getEditText(), "12345");
        Jobs.tap(set.findViewById(R.id.title_bar_right));
        assertNull(BackendStandIn.lastHeaders("PUT /yb-api/user/pwd_info"));
        Jobs.type(((CustomEditText) set.findViewById(R.id.edit_pwd_second_et)).getEditText(), "135790");
        Jobs.type(((CustomEditText) set.findViewById(R.id.edit_pwd_third_et)).getEditText(), "135790");
        Jobs.tap(set.findViewById(R.id.title_bar_right));
        // Six matching digits are accepted; the request is sent and the set screen closes.
        assertNotNull(BackendStandIn.lastHeaders("PUT /yb-api/user/pwd_info"));
        assertTrue(set.isFinishing());
        // the check now answers that a pay password exists: the entry opens the reset screen
        Activity again = Jobs.tap(account.findViewById(R.id.password_manage_ptv));
        assertTrue(Jobs.tap(again.findViewById(R.id.pay_pwd_view)) instanceof PwdPayResetActivity);
        // the login after it: the old password is refused, the new one logs in
        LoginManager.getInstance().logout();
        Activity login = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), EBLoginActivity.class));
        Jobs.type(((CustomInputView) login.findViewById(R.id.name)).getInput(), Launch.PHONE);
        Jobs.type(((CustomInputView) login.findViewById(R.id.password)).getInput(), Launch.PASSWORD);
        Jobs.tap(login.findViewById(R.id.bt_login));
        assertTrue(!LoginManager.getInstance().isLogin());
        Jobs.type(((CustomInputView) login.findViewById(R.id.password)).getInput(), "doctor456");
        Jobs.tap(login.findViewById(R.id.bt_login));
        assertTrue(LoginManager.getInstance().isLogin());
    }

    /**
     * Binds a new mobile number. Saving without the code sent no request; with the code the number
     * changes, and a login by the new number then succeeds.
     */
    @Test
    public void j63ChangeTheBoundMobile() throws Exception {
        LoginManager.getInstance().logout(); // logs in afresh, so the stand-in knows whose mobile changes
        Activity modify = Jobs.tap(account().findViewById(R.id.telephone_manage_ptv));
        assertTrue(modify instanceof ModifyMobileActivity);
        Jobs.type((EditText) modify.findViewById(R.id.layout_tel_edittext), "13900000022");
        Jobs.tap(modify.findViewById(R.id.getvalidcode_btn));
        // A save with no code typed yet must not send ModifyMobile.
        Jobs.tap(modify.findViewById(R.id.title_bar_right));
        assertNull(BackendStandIn.lastHeaders("api:ModifyMobile"));
        Jobs.type((EditText) modify.findViewById(R.id.layout_code_edittext), BackendStandIn.captchaFor("13900000022"));
        Jobs.tap(modify.findViewById(R.id.title_bar_right));
        assertNotNull(BackendStandIn.lastHeaders("api:ModifyMobile"));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // the account's mobile changed: the new number logs in
        Activity login = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), EBLoginActivity.class));
        Jobs.type(((CustomInputView) login.findViewById(R.id.name)).getInput(), "13900000022");
        Jobs.type(((CustomInputView) login.findViewById(R.id.password)).getInput(), Launch.PASSWORD);
        Jobs.tap(login.findViewById(R.id.bt_login));
        // The login screen finishes only after a successful login, so its closing shows that the
        // new number was accepted.
        assertTrue(login.isFinishing());
    }

    /**
     * The Profile tab's version check, its rating row that starts a market intent, and its about
     * row.
     */
    @Test
    public void j64VersionRatingAndAbout() throws Exception {
        Activity main = profileTab();
        assertTrue(Jobs.texts().toString(), !Jobs.texts().contains("返回")); // a tab has nothing to go back to
        // Opening the tab must have asked the server for the latest app version.
        assertNotNull(BackendStandIn.lastHeaders("GET /yb-api/app_version/latest_version"));
        Application app = RuntimeEnvironment.getApplication();
        Jobs.control(main.findViewById(R.id.mine_praise_view)).performClick(); // opens the market, which Jobs.tap can't follow
        // The intent started by the rating row is taken from the shadow application and must use
        // the market scheme.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market", market.getData().getScheme());
        Activity about = Jobs.tap(main.findViewById(R.id.mine_aboutme_view));
        assertTrue(about.getClass().getName(), about instanceof AboutActivity);
    }
}
