/*
 * Drives the app's start-up and account jobs under Robolectric. Each test goes from a launch or
 * start, through taps and typing, to asserts on the resulting activity, the saved settings, the
 * login state and the requests BackendStandIn recorded. Jobs and Launch do the taps, typing and
 * launches, and the private helpers here combine them into a first run, a login, a browser link
 * and the adding of a server. The tests share app statics such as SettingUtil values,
 * LoginManager's session and ReqManager's ports, so tests that need a logged-out start call
 * firstRun first.
 */
package com.obribex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.FilterManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.commons.widget.ExhibitionImageBanner;
import com.obribex.doctor.module.launcher.EBAdActivity;
import com.obribex.doctor.ui.activity.ChatForSecActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.ExhibitionActivity;
import com.obribex.doctor.ui.activity.FindPwdStep2Activity;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.doctor.ui.activity.ProfileMyDetailActivity;
import com.obribex.doctor.ui.activity.RegisterStep1Activity;
import com.obribex.doctor.ui.activity.VersionChageActivity;
import com.obribex.doctor.ui.activity.VersionChangeActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1-J8 (start-up and account), each started from the launcher as its user does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JobsStartAccountTest {

    /** A first run, logged out: clears what the earlier tests of this class left in the app's statics. */
    private static Activity firstRun() throws Exception {
        StandInSetting.save();
        // Clearing the navigated flag is what brings the intro back on this launch, as j2 asserts;
        // without it a later test would skip straight past it.
        SettingUtil.setHasNavigated(RuntimeEnvironment.getApplication(), false);
        // Logging out drops any session an earlier test left, so j3 can assert isLogin is false
        // after a wrong password.
        LoginManager.getInstance().logout();
        return Jobs.launch();
    }

    /**
     * Types the phone and password into a login screen's two inputs and taps the login button,
     * returning the activity the tap yields. The same screen can take a second try, as j3 does
     * after a refusal.
     */
    private static Activity logIn(Activity login, String phone, String password) throws Exception {
        Jobs.type(((CustomInputView) login.findViewById(R.id.name)).getInput(), phone);
        Jobs.type(((CustomInputView) login.findViewById(R.id.password)).getInput(), password);
        return Jobs.tap(login.findViewById(R.id.bt_login));
    }

    /** The intent a browser sends for a link, resolved to the activity the manifest names for it. */
    private static Intent link(String uri) {
        // ACTION_VIEW with the link's URI is the shape the manifest's filter for the app's scheme
        // is matched against.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity asks the package manager which activity takes the intent, and
        // setComponent makes the intent name it directly; if none resolves, the component is null.
        return intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes into a pooled bitmap (inBitmap), which the legacy shadows ignore
    public void j1SplashSavesTheAdSettings() throws Exception {
        Jobs.launch();
        // A non-null header record proves the launch sent the splash details request.
        assertNotNull(BackendStandIn.lastHeaders("GET /yb-api/splash/details"));
        // The md5 key and the operation JSON saved from the splash answer must carry "splash-1"
        // and a durationTime of 3.
        assertEquals("splash-1", SettingUtil.getActivityMd5KeyValue());
        assertTrue(SettingUtil.getActivityOperation(), SettingUtil.getActivityOperation().contains("\"durationTime\":3"));
        assertTrue(SettingUtil.getAdIsDownloaded()); // the ad image was fetched into the cache
        Activity ad = Jobs.launchShowingAd(); // the next start shows the cached ad, counting down, until 跳过
        assertTrue(ad.getClass().getName(), ad instanceof EBAdActivity);
        assertTrue(Jobs.shown(ad.findViewById(R.id.splash_iv)).isShown());
        // With a durationTime of 3 the countdown label reads 3, 2 or 1 before the skip word,
        // depending on how far time has run, so the pattern accepts any of the three.
        assertTrue(Jobs.texts().toString(), Jobs.texts().toString().matches(".*[123] 跳过.*"));
        // Tapping tv_return must leave the ad screen for whatever comes next.
        assertFalse(Jobs.tap(ad.findViewById(R.id.tv_return)) instanceof EBAdActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ad must be fetched and shown, as in j1SplashSavesTheAdSettings
    public void j1AdPageLoadsFilesOfTheListedSiteOnly() throws Exception {
        Jobs.launch();
        // Tapping the cached ad image opens its page in the web view activity.
        Activity page = Jobs.tap(Jobs.launchShowingAd().findViewById(R.id.splash_iv));
        assertTrue(page.getClass().getName(), page instanceof HTML5WebViewVideoActivity);
        // the version check's sync of the white list (the stand-in's version answer names no new version)
        FilterManager.getInstance().syncWhiteList(RuntimeEnvironment.getApplication(), "1");
        // Settles pending work so the synced white list is in place before requests are checked.
        Jobs.settle();
        WebView web = ReflectionHelpers.getField(page, "mWebView");
        // A null from shouldInterceptRequest lets the WebView load the file itself, so a file on
        // the ad's own host passes.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://127.0.0.1:9/ad.png"));
        // another site's counter that carries the page's address is blocked
        assertNotNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://stats.example/count.gif?page=http://127.0.0.1:9/ad.html"));
    }

    @Test
    public void j2FirstRunShowsTheIntroOnce() throws Exception {
        Activity intro = firstRun();
        assertTrue(intro.getClass().getName(), intro instanceof ExhibitionActivity);
        ExhibitionImageBanner banner = intro.findViewById(R.id.exhibition_image_banner);
        // The intro banner's pager holds five pages.
        assertEquals(5, banner.getViewPager().getAdapter().getCount());
        // Tapping the skip text must finish the intro and lead on to the login screen.
        Jobs.tap("跳过");
        assertTrue(intro.isFinishing());
        assertTrue(Jobs.top() instanceof EBLoginActivity); // each contacts tab's first load asks a visitor to log in
        assertEquals(1, Launch.STACK.stream().filter(screen -> screen.get() instanceof EBLoginActivity).count()); // one screen
        // the flag is kept: the next start goes on without the intro
        assertFalse(Jobs.launch() instanceof ExhibitionActivity);
    }

    @Test
    public void j3LogInRefusesAWrongPassword() throws Exception {
        Activity login = Jobs.tap(firstRun().findViewById(R.id.login_btn));
        // A wrong password keeps the user on the login screen and logged out; the same screen then
        // takes the right password and reaches the main screen.
        assertTrue(logIn(login, Launch.PHONE, "wrong123") instanceof EBLoginActivity);
        assertFalse(LoginManager.getInstance().isLogin());
        Activity main = logIn(login, Launch.PHONE, Launch.PASSWORD);
        assertTrue(main.getClass().getName(), main instanceof EBMainActivity);
        assertTrue(LoginManager.getInstance().isLogin());
    }

    @Test
    public void j4RegisterThenLogInWithTheNewAccount() throws Exception {
        Activity register = Jobs.tap(firstRun().findViewById(R.id.register_btn));
        assertTrue(register instanceof RegisterStep1Activity);
        // A phone number other than Launch.PHONE, so the registration creates a new account.
        String phone = "13900000011";
        Jobs.type(((CustomInputView) register.findViewById(R.id.input_telephone)).getInput(), phone);
        Jobs.type(((CustomInputView) register.findViewById(R.id.input_password)).getInput(), "newdoc123");
        Jobs.tap(((CustomInputView) register.findViewById(R.id.input_verification)).getTvCode());
        // captchaFor reads the code BackendStandIn issued for this phone when the code button was
        // tapped; it must exist before it can be typed.
        String code = BackendStandIn.captchaFor(phone);
        assertNotNull(code);
        // A wrong code is tried first: the register screen must stay on top.
        Jobs.type(((CustomInputView) register.findViewById(R.id.input_verification)).getInput(), "000000");
        assertTrue(Jobs.tap(register.findViewById(R.id.bt_login)) instanceof RegisterStep1Activity);
        // A null record for the register call shows the wrong code was refused before any request
        // went out.
        assertNull(BackendStandIn.lastHeaders("sec:UserRegisterv110"));

        Jobs.type(((CustomInputView) register.findViewById(R.id.input_verification)).getInput(), code);
        Activity detail = Jobs.tap(register.findViewById(R.id.bt_login));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.getClass().getName(), detail instanceof ProfileMyDetailActivity);
        // The new user's id is kept to compare with the id the later login yields.
        String id = LoginManager.getInstance().getUserId();
        assertNotNull(id);
        String profile = Jobs.texts().toString(); // a new doctor's: nothing the user has not given, no seeded doctor's
        // A new doctor's detail screen must show none of the seeded profile's names, title or
        // code.
        assertFalse(profile, profile.contains("刘洋") || profile.contains("林伟") || profile.contains("住院医师") || profile.contains("P1"));
        Jobs.tap("跳过");
        String header = Jobs.texts().toString(); // the main screen's header: no name yet, no patients
        assertFalse(header, header.contains("林伟") || header.contains("患者 3") || header.contains("今日"));
        Jobs.tap("待办事项");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("无数据")); // none of 林伟's sessions

        // the new account logs in through sec:Login
        LoginManager.getInstance().logout();
        // After logout the login screen is opened by its own intent rather than through the
        // launcher.
        Activity login = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), EBLoginActivity.class));
        logIn(login, phone, "newdoc123");
        // A successful login finishes the login screen, and the id must match the one registration
        // gave.
        assertTrue(login.isFinishing());
        assertEquals(id, LoginManager.getInstance().getUserId());
    }

    @Test
    public void j5RecoverThePasswordBySms() throws Exception {
        Activity login = Jobs.tap(firstRun().findViewById(R.id.login_btn));
        Activity step1 = Jobs.tap(login.findViewById(R.id.edit_pwd_forget_tv));
        Jobs.type((EditText) step1.findViewById(R.id.layout_tel_edittext), Launch.PHONE);
        // Requests an SMS code for Launch.PHONE, then types a wrong code to check that it is
        // refused.
        Jobs.tap(step1.findViewById(R.id.getvalidcode_btn));
        Jobs.type((EditText) step1.findViewById(R.id.layout_code_edittext), "000000");
        TextView sure = step1.findViewById(R.id.title_bar_right); // 确定 lies on the bar, no panel of its own, and reads on it
        assertTrue(sure.getBackground() == null && Jobs.onPanel(sure));
        // A wrong code leaves step1 on top.
        assertTrue(Jobs.tap(sure) == step1);
        Jobs.type((EditText) step1.findViewById(R.id.layout_code_edittext), BackendStandIn.captchaFor(Launch.PHONE));
        // With the issued code typed in, the same title-bar button moves on to step2.
        Activity step2 = Jobs.tap(step1.findViewById(R.id.title_bar_right));
        assertTrue(step2.getClass().getName(), step2 instanceof FindPwdStep2Activity);
        Jobs.type((EditText) step2.findViewById(R.id.layout_tel_edittext), "renew1");
        Jobs.tap(step2.findViewById(R.id.tel_edittext_right_image)); // typed text shows the clear button, which empties the field
        // Once the field is emptied, the clear button is hidden again.
        assertFalse(step2.findViewById(R.id.tel_edittext_right_image).isShown());
        // Step2 reuses the tel and code field ids for the new password and its repeat; both get
        // the same text.
        Jobs.type((EditText) step2.findViewById(R.id.layout_tel_edittext), "renew123");
        Jobs.type((EditText) step2.findViewById(R.id.layout_code_edittext), "renew123");
        Jobs.tap(step2.findViewById(R.id.bt_submit));
        // A successful submit finishes step2, and logging in with the new password then proves it
        // was stored.
        assertTrue(step2.isFinishing());
        Activity again = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), EBLoginActivity.class));
        logIn(again, Launch.PHONE, "renew123");
        assertTrue(LoginManager.getInstance().isLogin());
    }

    @Test
    public void j6LogOutClosesEveryScreen() throws Exception {
        // Jobs.start returns the main screen with a user logged in, which the later logout check
        // needs.
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity detail = Jobs.tap(main.findViewById(R.id.mine_head_layout));
        assertTrue(detail instanceof ProfileMyDetailActivity);
        Jobs.tap(detail.findViewById(R.id.exit_layout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog must leave the detail screen open.
        Jobs.tap(confirm.findViewById(R.id.cancle_tv));
        assertFalse(detail.isFinishing());
        Jobs.tap(detail.findViewById(R.id.exit_layout));
        // Confirming must send api:Logout, end the session, finish the main screen and land on a
        // login screen.
        Activity login = Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertNotNull(BackendStandIn.lastHeaders("api:Logout"));
        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(main.isFinishing());
        assertTrue(login.getClass().getName(), login instanceof EBLoginActivity);
    }

    @Test
    public void j6AFailedLogOutSaysSo() throws Exception {
        Jobs.start();
        LoginManager.getInstance().logout(); // logs in afresh, so that this stand-in issued the token that expires
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity detail = Jobs.tap(main.findViewById(R.id.mine_head_layout));
        Jobs.tap(detail.findViewById(R.id.exit_layout));
        confirmLogoutThatFails();
    }

    /** Confirms the logout as the stand-in's token expires: it is answered -10, and the user is told so and stays logged in. */
    static void confirmLogoutThatFails() throws Exception {
        System.setProperty("standin.token.ttl", "0"); // the stand-in's token expires
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // Clearing the property right after the tap keeps tokens of later tests from expiring; it
        // is reached only if the tap returns normally.
        System.clearProperty("standin.token.ttl");
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals("access token expired", ShadowToast.getTextOfLatestToast()); // the stand-in's word for it
    }

    @Test
    public void j7SwitchServerKeepsTheSecurePort() throws Exception {
        // The flag is a static and nothing here resets it, so it stays set for tests that run
        // after this one.
        ConfigManager.isDebug = true; // a debug build
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity servers = Jobs.tap("切换服务器");
        assertTrue(servers.getClass().getName(), servers instanceof VersionChangeActivity);
        // rows counts the list before any add, so it is also the adapter position the added server
        // takes.
        int rows = ((ListView) servers.findViewById(R.id.listview)).getAdapter().getCount();
        // Entries read host:port:securePort, built from BackendStandIn's two ports.
        String entry = "127.0.0.1:" + BackendStandIn.port() + ":" + BackendStandIn.securePort();
        addServer(servers, "127.0.0.1:" + BackendStandIn.port()); // no secure port: refused
        // The entry without a secure port is refused, so the count is still rows.
        assertEquals(rows, ((ListView) servers.findViewById(R.id.listview)).getAdapter().getCount());
        addServer(servers, entry);
        ListView list = servers.findViewById(R.id.listview);
        list.setSelection(rows); // scrolls to the new row
        Jobs.settle();
        // getChildAt takes an index among visible children, so the adapter position rows is offset
        // by the first visible position; for example, with rows 4 and the first visible row at 2,
        // the child index is 2.
        Jobs.tap(list.getChildAt(rows - list.getFirstVisiblePosition()).findViewById(R.id.radioButton1));
        Jobs.tap(servers.findViewById(R.id.title_bar_right));
        assertTrue(servers.isFinishing());
        // ReqManager keeps each port with its leading colon.
        assertEquals(":" + BackendStandIn.securePort(), ReqManager.baseReleaseSecPort);
        assertEquals(":" + BackendStandIn.port(), ReqManager.baseReleasePort);
    }

    @Test
    public void j7DeletingARowAboveTheChosenServerKeepsItChosen() throws Exception {
        ConfigManager.isDebug = true; // a debug build
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_me));
        Activity servers = Jobs.tap("切换服务器");
        ListView list = servers.findViewById(R.id.listview);
        int rows = list.getAdapter().getCount();
        addServer(servers, "127.0.0.1:" + BackendStandIn.port() + ":" + BackendStandIn.securePort());
        list.setSelection(rows); // scrolls to the new row
        Jobs.settle();
        Jobs.tap(list.getChildAt(rows - list.getFirstVisiblePosition()).findViewById(R.id.radioButton1));
        list.setSelection(0);
        Jobs.settle();
        // Tapping the first row asks to delete it; confirming removes it, so the count falls back
        // to rows after the add.
        Jobs.tap(list.getChildAt(0)); // the first row, above it: deleted
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(rows, list.getAdapter().getCount());
        Jobs.tap(servers.findViewById(R.id.title_bar_right));
        assertTrue(servers.isFinishing());
        // The added server stays chosen even though a row above it was removed, so both of its
        // ports are applied.
        assertEquals(":" + BackendStandIn.securePort(), ReqManager.baseReleaseSecPort);
        assertEquals(":" + BackendStandIn.port(), ReqManager.baseReleasePort);
    }

    /** J7 on the older server screen, which no route starts (opened by its intent): 确定 takes the listed server. */
    @Test
    public void j7OlderServerScreenTakesTheListedServer() throws Exception {
        Activity main = Jobs.start();
        // The older server screen is opened by its intent on top of the main screen.
        Activity servers = Jobs.open(new Intent(main, VersionChageActivity.class));
        Jobs.tap(servers.findViewById(R.id.title_bar_right));
        assertTrue(servers.isFinishing());
        assertEquals(":9900", ReqManager.baseReleasePort);
        assertEquals(":9900", ReqManager.baseReleaseSecPort);
    }

    /**
     * Opens the add dialog from add_bt, types the entry into the latest dialog's input and
     * confirms; the caller checks whether the list grew.
     */
    private static void addServer(Activity servers, String text) throws Exception {
        Jobs.tap(servers.findViewById(R.id.add_bt));
        Dialog add = ShadowDialog.getLatestDialog();
        Jobs.type((EditText) add.findViewById(R.id.input_et), text);
        Jobs.tap(add.findViewById(R.id.confirm_tv));
    }

    @Test
    public void j8LinkOpensTheAssistantChatWithItsText() throws Exception {
        Jobs.start();
        // The link's content parameter is URL-encoded UTF-8 and must arrive decoded in the message
        // field.
        Activity chat = Jobs.open(link("ybhxdoctor://yb.app/openwith?scene=doctor&action=ybSecretary&content=%E4%BD%A0%E5%A5%BD"));
        assertTrue(chat.getClass().getName(), chat instanceof ChatForSecActivity);
        assertEquals("你好", Jobs.field((EditText) chat.findViewById(R.id.edit_sendmessage)).getText().toString());
        // Opening the chat must fetch the assistant's messages; the last listed one must be its
        // greeting, which must also show as a row.
        assertNotNull(BackendStandIn.lastHeaders("GET /yb-api/secretary/msg"));
        ListView list = chat.findViewById(R.id.chat_list);
        assertTrue(list.getAdapter().getCount() > 0);
        MsgInfo last = (MsgInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertTrue(last.getBody(), last.getBody().contains("您好，我是医生助手，有问题请留言。"));
        JobsInquiryChatTest.shownRow(chat, "您好，我是医生助手，有问题请留言。");
        // a link of another action opens no chat
        Activity other = Jobs.open(link("ybhxdoctor://yb.app/openwith?scene=doctor&action=none"));
        // A link with an unknown action starts nothing, so the screen returned is still the chat.
        assertTrue(other == chat);
    }

    @Test
    public void j8WebLinkOpensOnlyTheAppsOwnPages() throws Exception {
        Activity main = Jobs.start();
        assertTrue(Jobs.open(link("ybhxdoctor://yb.app/openwith?scene=webview&url=http%3A%2F%2Fother.example%2Fpage")) == main);
        assertTrue(Jobs.open(link("ybhxdoctor://yb.app/openwith?scene=webview&url=http%3A%2F%2F127.0.0.1%2Fpage")) instanceof HTML5WebViewVideoActivity);
    }
}
