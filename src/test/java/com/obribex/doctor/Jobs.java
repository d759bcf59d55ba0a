package com.obribex.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.doctor.module.launcher.EBAdActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.ExhibitionActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the job tests: starts the app as its user does (launcher, splash, login with an account of the
 * backend stand-in) and taps through its routes, on the screen stack that {@link Launch} keeps. Test classes that use
 * it run with {@code @LazyApplication(LazyLoad.ON)}.
 */
public final class Jobs {

    private Jobs() {
    }

    /** From the launcher to the screen after the doctor's login (EBMainActivity). */
    public static Activity start() throws Exception {
        return start(Launch.PHONE, Launch.PASSWORD);
    }

    /** From the launcher to the screen after logging in with this account, typed into the login screen. */
    public static Activity start(String phone, String password) throws Exception {
        Activity top = launch();
        if (top instanceof ExhibitionActivity) { // a first run shows the intro: the user goes on to log in
            top = tap(top.findViewById(LoginManager.getInstance().isLogin() ? R.id.skip_btn : R.id.login_btn));
        }
        if (!LoginManager.getInstance().isLogin()) {
            if (!(top instanceof EBLoginActivity)) {
                top = open(new Intent(RuntimeEnvironment.getApplication(), EBLoginActivity.class));
            }
            type(((CustomInputView) top.findViewById(R.id.name)).getInput(), phone);
            type(((CustomInputView) top.findViewById(R.id.password)).getInput(), password);
            View login = top.findViewById(R.id.bt_login); // after a health teacher's logout the screen shows her 登录
            top = tap(login.isShown() ? login : top.findViewById(R.id.bt_login_imecan));
        }
        return top();
    }

    /** Starts the stand-in and the launcher activity, lets the splash pass; the screen then on top. */
    public static Activity launch() throws Exception {
        Activity top = launchShowingAd();
        if (top instanceof EBAdActivity) { // a start with the ad cached counts it down: the user skips it
            top = tap(top.findViewById(R.id.tv_return));
        }
        return top;
    }

    /** As {@link #launch()}, but a cached ad is left counting down on top. */
    public static Activity launchShowingAd() throws Exception {
        Launch.STACK.clear();
        StandInSetting.save();
        Application app = RuntimeEnvironment.getApplication();
        Launch.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Launch.wait(Duration.ofMillis(2100));
        return follow();
    }

    /** Starts a screen with the intent its caller or host sends. */
    public static Activity open(Intent intent) throws Exception {
        Launch.open(intent);
        return follow();
    }

    /** Taps a view as the user does, lets the answers arrive and opens the screens that the tap started. */
    public static Activity tap(View view) throws Exception {
        control(view).performClick();
        Launch.wait(Duration.ofMillis(1500));
        return follow();
    }

    /** Types into a field as the user does. */
    public static void type(TextView field, CharSequence text) {
        field(field).setText(text);
    }

    /** The control, where a finger can reach it ({@link #shown}) and it shows a word or an image; else an AssertionError. */
    public static <V extends View> V control(V view) {
        if (!tellsWhat(shown(view))) {
            throw new AssertionError(name(view) + " shows no word and no image");
        }
        return view;
    }

    /** The field, where a finger can reach it ({@link #shown}) and it has a hint or a label beside it; else an AssertionError. */
    public static <V extends TextView> V field(V field) {
        shown(field);
        if ((field.getHint() == null || field.getHint().toString().trim().isEmpty()) && !labelled(field)) {
            throw new AssertionError(name(field) + " has no hint and no label beside it");
        }
        return field;
    }

    /**
     * The view, where a finger can reach it: shown, bigger than 0 px and (part of it) inside the window; else an
     * AssertionError naming it.
     */
    public static <V extends View> V shown(V view) {
        if (view == null) {
            throw new AssertionError("no such view on " + top().getClass().getName());
        }
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(name(view) + " is " + (view.isShown() ? "" : "not shown, ") + view.getWidth() + "x"
                    + view.getHeight() + " px");
        }
        if (!view.getGlobalVisibleRect(new Rect())) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            throw new AssertionError(name(view) + " lies outside the window, at " + at[0] + "," + at[1] + " px");
        }
        return view;
    }

    /** The view's id, or its class where it has none. */
    static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }

    /** Whether a control shows a word or an image: its text (or its hint while empty) or a compound drawable, an image, or a shown child's. */
    static boolean tellsWhat(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence word = text.getText() == null || text.getText().length() == 0 ? text.getHint() : text.getText();
            if (word != null && word.toString().trim().length() > 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tellsWhat(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a field's row (its parent or the parent's parent) shows a word beside it: a label. */
    static boolean labelled(View field) {
        ViewParent parent = field.getParent();
        for (int level = 0; level < 2 && parent instanceof ViewGroup; level++, parent = parent.getParent()) {
            if (label((ViewGroup) parent, field)) {
                return true;
            }
        }
        return false;
    }

    private static boolean label(ViewGroup group, View field) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == field || !child.isShown() || child instanceof EditText) {
                continue;
            }
            if (child instanceof TextView && ((TextView) child).getText().toString().trim().length() > 0
                    || child instanceof ViewGroup && label((ViewGroup) child, field)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the shown view whose text is this, where a finger lands on it ({@link #clickable}). */
    public static Activity tap(String text) throws Exception {
        View view = find(top().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + top().getClass().getName() + ": " + texts());
        }
        return tap(clickable(view));
    }

    /** The view, or the nearest group around it that takes a tap: where a touch on the view lands. */
    static View clickable(View view) {
        View at = view;
        while (!at.isClickable() && at.getParent() instanceof View) {
            at = (View) at.getParent();
        }
        return at.isClickable() ? at : view;
    }

    /** Lets the answers of background requests and the delayed tasks arrive, then opens what they started. */
    public static Activity settle() throws Exception {
        Launch.wait(Duration.ofMillis(1500));
        return follow();
    }

    /** The screen on top. */
    public static Activity top() {
        return Launch.STACK.get(Launch.STACK.size() - 1).get();
    }

    /** The texts the top screen shows whole inside the window, where a user reads them. */
    public static List<String> texts() {
        return texts(top().getWindow().getDecorView());
    }

    /** The texts of the view and its children (a dialog's decor view, a shown row) that lie whole inside the window, with room for their letters. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && whole(view) && roomy((TextView) view)) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether the view lies whole inside the window, wide as high. */
    public static boolean whole(View view) {
        Rect seen = new Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }

    /**
     * Whether the word lies on an opaque panel of its own window (its own, a group's or the window's background, a colour
     * or a placeholder picture's, covering it) in a colour that its letters stand out from (contrast ratio at least 3), so no screen shows through.
     */
    public static boolean onPanel(TextView word) {
        Rect at = new Rect();
        word.getGlobalVisibleRect(at);
        for (View view = word; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            Drawable background = view.getBackground() == null ? null : view.getBackground().getCurrent();
            Integer color = background instanceof ColorDrawable ? Integer.valueOf(((ColorDrawable) background).getColor())
                    : background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null
                    ? Integer.valueOf(((GradientDrawable) background).getColor().getDefaultColor())
                    : background instanceof BitmapDrawable ? Integer.valueOf(((BitmapDrawable) background).getBitmap().getPixel(0, 0)) : null;
            Rect panel = new Rect();
            if (color != null && Color.alpha(color) == 255 && view.getGlobalVisibleRect(panel) && panel.contains(at)) {
                return ColorUtils.calculateContrast(word.getCurrentTextColor(), color) >= 3; // a translucent word over its panel
            }
        }
        return false;
    }

    /**
     * Whether the view leaves its text the height of its letters inside its padding (its text size, or its laid-out
     * line where Robolectric's fonts make that smaller): one squeezed to its padding shows none of it.
     */
    private static boolean roomy(TextView view) {
        Layout text = view.getLayout();
        float letters = text == null ? view.getTextSize() : Math.min(view.getTextSize(), text.getLineBottom(0) - text.getLineTop(0));
        return view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom() >= letters
                && view.getWidth() > view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
    }

    /** The shown view whose text is this, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Where the manifest starts the intent's activity singleTask: Android hands the start to its open screen, at this
     * place in the stack; -1 for another launch mode or when none is open.
     */
    private static int singleTask(Intent intent) throws Exception {
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return -1;
        }
        for (int at = Launch.STACK.size() - 1; at >= 0; at--) {
            Activity screen = Launch.STACK.get(at).get();
            if (!screen.isFinishing() && screen.getClass().getName().equals(intent.getComponent().getClassName())) {
                return at;
            }
        }
        return -1;
    }

    /** Opens the screens started since the last look and closes the finished ones; the screen then on top. */
    private static Activity follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                int at = singleTask(next);
                if (at < 0) {
                    Launch.open(next);
                } else if (at == Launch.STACK.size() - 1) { // singleTask, on top: it takes the start
                    Launch.STACK.get(at).pause().newIntent(next).resume();
                } else { // singleTask, below: the screens above it close and it takes the start
                    for (int above = at + 1; above < Launch.STACK.size(); above++) {
                        Launch.STACK.get(above).get().finish();
                    }
                    Launch.STACK.get(at).newIntent(next);
                    Launch.back();
                }
            } else if (!Launch.back()) {
                return top();
            }
        }
    }
}
