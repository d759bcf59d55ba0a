package com.obribex.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start here, not a test (`mvn -B -q test -Dtest=Launch`; the plain `mvn -B test` leaves it out).
 * It does the host's part and no more: starts the backend stand-in, saves the server entry that points the app at it,
 * starts the activity that the manifest names as MAIN/LAUNCHER (Android then starts EBApplication), lets the splash
 * delay pass, and prints each screen the app opens with the texts it shows. Where a screen asks for the doctor's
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
        Activity screen = open(launcher);
        wait(Duration.ofMillis(2100));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            screen = open(next);
        }
    }

    /** Starts the activity an intent names, lets its requests come back and prints what it shows. */
    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        wait(Duration.ofMillis(1500));
        print(activity);
        return activity;
    }

    /** Runs the main looper for a while, so that delayed tasks and the answers of background requests arrive. */
    static void wait(Duration duration) throws InterruptedException {
        long end = System.currentTimeMillis() + duration.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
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
