package com.obribex.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.ExhibitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start here, not a test (`mvn -B -q test -Dtest=Launch`; the plain `mvn -B test` leaves it out).
 * It does the host's part and no more: starts the backend stand-in, saves the server entry that points the app at it,
 * starts the activity that the manifest names as MAIN/LAUNCHER (Android then starts EBApplication), lets the splash
 * delay pass (on a first run it taps the intro's 登录), and prints each screen the app opens with the texts it shows. Where a screen asks for the doctor's
 * login, it types the stand-in's account into the login screen, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launch {

    static final String PHONE = "13800000001";
    static final String PASSWORD = "doctor123";

    @Test
    public void start() throws Exception {
        StandInSetting.save();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        wait(Duration.ofMillis(2100));
        while (true) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                boolean login = EBLoginActivity.class.getName().equals(next.getComponent().getClassName());
                if (login && LoginManager.getInstance().isLogin()) {
                    continue;
                }
                Activity screen = open(next);
                if (login) {
                    logIn(screen);
                } else if (screen instanceof ExhibitionActivity) {
                    System.out.println("   (a first run: tapping 登录)");
                    Jobs.control(screen.findViewById(R.id.login_btn)).performClick();
                }
            } else if (!back()) {
                break;
            }
        }
    }

    /** The screens that are open, the top one last, as Android's back stack holds them. */
    static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();

    /** Starts the activity an intent names, lets its requests come back and prints what it shows. */
    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!STACK.isEmpty()) {
            STACK.get(STACK.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STACK.add(controller);
        wait(Duration.ofMillis(1500));
        print(controller.get());
        return controller.get();
    }

    /** Closes the finished screens on top and shows the one below again; false when none finished. */
    static boolean back() throws InterruptedException {
        boolean closed = false;
        while (!STACK.isEmpty() && STACK.get(STACK.size() - 1).get().isFinishing()) {
            Activity done = STACK.remove(STACK.size() - 1).pause().stop().destroy().get();
            closed = true;
            if (!STACK.isEmpty()) {
                result(STACK.get(STACK.size() - 1).get(), done);
            }
        }
        if (!closed || STACK.isEmpty()) {
            return false;
        }
        ActivityController<? extends Activity> top = STACK.get(STACK.size() - 1);
        top.restart().start().resume();
        wait(Duration.ofMillis(1500));
        print(top.get());
        return true;
    }

    /** Hands a closed screen's result to the screen below, where that one started it for a result, as Android does. */
    static void result(Activity caller, Activity done) {
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // the screen below started it without asking for a result
        }
    }

    /** Types the stand-in's doctor account into the login screen and taps the login button. */
    static void logIn(Activity login) throws InterruptedException {
        Jobs.type(((CustomInputView) login.findViewById(R.id.name)).getInput(), PHONE);
        Jobs.type(((CustomInputView) login.findViewById(R.id.password)).getInput(), PASSWORD);
        System.out.println("   (logging in as " + PHONE + ")");
        Jobs.control(login.findViewById(R.id.bt_login)).performClick();
        wait(Duration.ofMillis(2000));
    }

    /**
     * Runs the main looper for a while, so that delayed tasks and the answers of background requests arrive. The clock
     * steps in frames of 16 ms with a bounded number of tasks each, so that views which keep posting themselves (a
     * pull-to-refresh list's scroll checker) don't hold the looper; the top screen is drawn after each six frames.
     */
    static void wait(Duration duration) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + duration.toMillis();
        do {
            for (int frame = 0; frame < 6; frame++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                for (int task = 0; task < 200 && !main.isIdle(); task++) {
                    main.runOneTask();
                }
            }
            draw();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** Draws the top screen once, as a device does each frame: views that scroll on (a pager's page turn) step there. */
    static void draw() {
        if (STACK.isEmpty()) {
            return;
        }
        View decor = STACK.get(STACK.size() - 1).get().getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
