/*
 * Checks that the commons layouts inflate and that RippleRelativeLayout handles drawing and touch.
 * The first test resolves each layout name at runtime and inflates it under the app theme into a
 * throwaway parent. It collects every failure so that one report lists them all. The second test
 * measures and lays out a ripple row, presses it, and checks through Robolectric's canvas shadow
 * that a circle is drawn. The third test puts a text view in a ripple row inside a real activity,
 * taps the text, and checks that only the text view's listener fires.
 */
package com.obribex.commons.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obribex.commons.R;
import com.obribex.commons.widget.flow.RippleRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The layouts the commons screens, dialogs and adapters inflate build with the view classes their
 * code casts them to, and the ripple layout shows its ripple and leaves a tap on a child to the child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonsLayoutsUiTest {

    /**
     * Names are resolved by getIdentifier at runtime, so a renamed or removed layout fails on its
     * id check below rather than at compile time.
     */
    private static final String[] LAYOUTS = {
            "activity_calendar_layout", "activity_camera2", "activity_friend_list", "activity_h5_layout",
            "activity_lesson_video", "activity_location_manager", "activity_location_select",
            "activity_medicine_associations", "activity_micro_class_chat", "activity_palette_layout",
            "activity_schedule_add", "activity_video_list_layout", "activity_video_play",
            "carddetail_dialog_lag_layout", "confirm_dialog_layout", "confirm_dialog_with_close_layout",
            "custom_edittext", "custom_edittext1", "custom_inquiryview", "custom_medicineview",
            "custom_mineview", "custom_mineview_bottom", "custom_payview", "custom_profileview",
            "custom_screen", "custom_switchview", "custom_textview", "custom_tradrecordview",
            "custom_voiceview", "dialog_common_vertical_button", "dialog_common_voice_input",
            "dialog_cotent_share", "dialog_custom_layout", "dialog_layout_commondetail",
            "dialog_layout_submit_process", "dialog_ok", "dialog_property_layout",
            "dialog_share_warning_layout", "dialog_video_loading", "dialog_voice_recording_layout",
            "edit_dialog_layout", "empty_layout_v2", "fragment_chat_room_doc_layout",
            "fragment_chat_room_layout", "fragment_lesson_intro_layout", "fragment_lesson_layout",
            "fragment_schedule_time_layout", "fragment_video_list", "item_association_medicine_layout",
            "item_asthma_recovery_layout", "item_asthma_tendency_header", "item_asthma_tendency_normal",
            "item_calendar_task_layout", "item_common_dialog_vertical_button", "item_confirm_layout",
            "item_doctor_intro_layout_new", "item_horizontal_recycler_view_layout", "item_lesson_info_layout",
            "item_location_layout", "item_my_doctor_layout", "item_my_team_layout",
            "item_palette_color_picker_layout", "item_patient_video_layout", "item_promotion_header_layout",
            "item_promotion_normal_layout", "item_putin", "item_receive_textview_layout",
            "item_receive_voice_layout", "item_recently_used_medicine_layout", "item_refresh_layout",
            "item_schedule_layout", "item_send_textview_layout", "item_send_voice_layout",
            "item_simple_recycler_view", "item_speaking_status_layout", "item_video_layout",
            "layout_calendar_scheduler", "layout_image_item", "layout_lesson_guide", "layout_title_bar",
            "list_cell_dialog", "list_nodata", "popupwindow_wheel2", "popwindow_list_layout",
            "progress_dialog_layout", "recyclerview_net_error", "remain_dialog_layout",
            "schedule_count_wheel_layout", "search_city_item", "select_city_item", "video_loading_progress",
            "view_pulllist_footer", "view_pulllist_header",
    };

    @Test
    public void everyLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco's native loader looks for the app's library folder, which the test app has not set
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        // Fresco is set up once, after the library folder is set, and before any layout is
        // inflated.
        Fresco.initialize(app);
        // The themed wrapper lets theme attributes in the layouts resolve against AppTheme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String name : LAYOUTS) {
            // getIdentifier returns 0 when no layout has that name, and the assertion message then
            // names the missing layout.
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            assertNotEquals(name, 0, id);
            try {
                // Attaching to a throwaway FrameLayout makes the inflater build layout params for
                // the root. Catching RuntimeException keeps one bad layout from hiding the others.
                inflater.inflate(id, new FrameLayout(app), true);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        // Comparing with an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void rippleLayoutPaintsItsRippleWhereTouched() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout screen = new FrameLayout(app);
        // With exact 200 by 100 specs and layout at the origin, the row has real bounds before it
        // is touched.
        RippleRelativeLayout row = new RippleRelativeLayout(app); // no background drawable
        screen.addView(row, new FrameLayout.LayoutParams(200, 100));
        screen.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 200, 100);
        // The press lands at (50, 50) inside the row and is dispatched to the row directly, with
        // no ACTION_UP after it.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)); // a finger on the row
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        screen.draw(canvas);
        // The shadow canvas records draw calls, so a circle drawn during screen.draw shows the
        // ripple was painted at the press.
        assertTrue(shadowOf(canvas).hasDrawnCircle());
    }

    @Test
    public void tapOnAWordInsideARippleLayoutClicksOnlyTheWord() {
        // setup takes the activity through its start, giving it a window to which the row can be
        // attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RippleRelativeLayout row = new RippleRelativeLayout(activity);
        TextView word = new TextView(activity);
        word.setText("确定");
        // The word fills the top-left 100 by 50 of the 200 by 100 row, so the tap at (20, 20)
        // lands on it.
        row.addView(word, new RelativeLayout.LayoutParams(100, 50));
        activity.setContentView(row, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        final List<View> clicked = new ArrayList<>();
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        };
        // One listener on both views, so the clicked list shows which view took the click.
        row.setOnClickListener(click);
        word.setOnClickListener(click);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger taps the word
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, 20, 0));
        }
        // The looper is idled because the click from ACTION_UP can be posted to the main looper
        // rather than run at once.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry, the word, so the row's own listener did not fire for the tap.
        assertEquals(Arrays.<View>asList(word), clicked);
    }
}
