package com.obribex.doctor.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.StandInSetting;
import com.obribex.doctor.module.launcher.EBAdActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that live in the screens of activity A-H: the checks made before a request, and the choice of the next
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
@LazyApplication(LazyLoad.ON)
public class Scr1RulesTest {

    @Before
    public void startLoggedIn() throws Exception {
        StandInSetting.save();
        RuntimeEnvironment.getApplication();
        LoginManager.getInstance().saveUser("1", "token", "device", "doctor");
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** An empty keyword only asks for one; a keyword is sent with QueryDoctor. */
    @Test
    public void doctorSearchSendsOnlyAKeyword() throws Exception {
        DoctorSearchAcivity search = Robolectric.buildActivity(DoctorSearchAcivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.search_et);
        keyword.setText("   ");
        search.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.lastHeaders("api:QueryDoctor"));

        keyword.setText("张");
        search.findViewById(R.id.search_btn).performClick();
        for (int i = 0; i < 100 && BackendStandIn.lastHeaders("api:QueryDoctor") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(BackendStandIn.lastHeaders("api:QueryDoctor"));
    }

    /** A phone number of the wrong form is refused before the login request. */
    @Test
    public void loginRefusesAMalformedPhone() {
        EBLoginActivity login = Robolectric.buildActivity(EBLoginActivity.class).setup().get();
        ((CustomInputView) login.findViewById(R.id.name)).getInput().setText("12345");
        ((CustomInputView) login.findViewById(R.id.password)).getInput().setText("secret");
        login.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("输入正确手机号码", shadowOf(dialog).getMessage().toString());
    }

    /** The app's own links: a web scene opens the web screen, the secretary action the assistant chat. */
    @Test
    public void dispatcherRoutesTheSchemeLinks() {
        Robolectric.buildActivity(DispatcherActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ybhxdoctor://open?scene=webview&url=http%3A%2F%2F127.0.0.1%2Fpage"))).setup();
        assertEquals(HTML5WebViewVideoActivity.class.getName(), nextStarted().getComponent().getClassName());

        Robolectric.buildActivity(DispatcherActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ybhxdoctor://open?scene=chat&action=ybSecretary&content=hello"))).setup();
        Intent chat = nextStarted();
        assertEquals(ChatForSecActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("助手", chat.getStringExtra("name"));
        assertEquals("hello", chat.getStringExtra("STRING"));
    }

    /** After the splash, a downloaded ad is shown first; without one the main screen opens. */
    @Test
    public void splashOpensTheAdOnlyWhenDownloaded() {
        SettingUtil.setHasNavigated(RuntimeEnvironment.getApplication(), true); // not the first run
        // no ad first: a splash's own fetch of the ad marks it downloaded once the image is cached
        SettingUtil.setAdIsDownloaded(false);
        Robolectric.buildActivity(EBSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(EBMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        SettingUtil.setAdIsDownloaded(true);
        Robolectric.buildActivity(EBSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(EBAdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A scanned web address opens in the browser; other text is shown; the scanner closes either way. */
    @Test
    public void captureHandsOnWhatItScanned() {
        CaptureActivity link = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        link.handleDecode(new Result("https://127.0.0.1/card", null, null, BarcodeFormat.QR_CODE), null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://127.0.0.1/card", view.getDataString());
        assertTrue(link.isFinishing());

        CaptureActivity text = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        text.handleDecode(new Result("A100", null, null, BarcodeFormat.QR_CODE), null);
        assertNull(nextStarted());
        assertEquals("A100", ShadowToast.getTextOfLatestToast());
        assertTrue(text.isFinishing());
    }
}
