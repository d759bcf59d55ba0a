/*
 * Robolectric tests of the doctor's service settings: online consult prices, the offline schedule
 * week and its editor, and the friends-circle package with its discount wheel. They also cover
 * family-doctor packages, category prices reached through a patient's profile, plus-number slots,
 * the free clinic and follow-up dates. Each test drives the screens through Jobs taps and typing,
 * then checks the latest dialog's texts, toasts, toggle states, screen texts and the requests
 * BackendStandIn recorded. The helpers at the end reach the service-category screen through a
 * patient, submit a family-doctor price, look up views by text and climb to their clickable row,
 * and find a support DialogFragment on an activity.
 */
package com.obribex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.common.bean.response.DoctorScheduleBean;
import com.obribex.doctor.module.service.activity.ServiceTurnOnActivity;
import com.obribex.doctor.ui.activity.ArrangeJobAddActivity;
import com.obribex.doctor.ui.activity.ArrangeJobQueryActivity;
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.activity.DoctorServiceManageActivity;
import com.obribex.doctor.ui.activity.DoctorServiceOpenAdviceActivity;
import com.obribex.doctor.ui.activity.DoctorServiceOpenOfflineActivity;
import com.obribex.doctor.ui.activity.FollowupSetActivity;
import com.obribex.doctor.ui.activity.FollowupSetDateActivity;
import com.obribex.doctor.ui.activity.GratuitousDiagnosisActivity;
import com.obribex.doctor.ui.activity.ServiceFriendTurnOnActivity;
import com.obribex.doctor.ui.activity.doctor.service.HomeDoctorServiceActivity;
import com.obribex.doctor.ui.activity.doctor.service.HomeDoctorServiceSettingActivity;
import com.obribex.doctor.ui.activity.schedule.DoctorScheduleActivity;
import com.obribex.doctor.ui.activity.schedule.EditScheduleActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J41-J48: services, prices and schedules, from the launcher (J47, J48 from their intents). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so that the day's slots show under the week strip
public class JobsServicesTest {

    /**
     * A price of 5 is refused by a dialog naming the 10-yuan minimum; 45 is saved, and the home
     * row shows it when the user goes back.
     */
    @Test
    public void j41OnlineConsultRefusesAPriceUnderTheMinimumAndSavesAnother() throws Exception {
        Activity main = Jobs.start();
        Activity turnOn = Jobs.tap(main.findViewById(R.id.online_rl));
        assertTrue(turnOn instanceof ServiceTurnOnActivity);
        View edit = turnOn.findViewById(R.id.edit_price_tv);
        EditText price = (EditText) turnOn.findViewById(R.id.price_et);
        // The edit control works in two taps: the first opens the price field for typing, and the
        // second submits what was typed.
        Jobs.tap(edit);
        Jobs.type(price, "5");
        Jobs.tap(edit);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("对不起, 在线咨询不能低于10元"));
        // The refusal dialog is dismissed by hand so that the next tap reaches the screen under
        // it.
        ShadowDialog.getLatestDialog().dismiss();
        Jobs.tap(edit);
        Jobs.type(price, "45");
        Jobs.tap(edit);
        // The header's back icon returns to main, which then shows the saved price as "45元/次".
        main = Jobs.tap(turnOn.findViewById(R.id.header_left_iv));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("45元/次"));
    }

    /** The service's own page sends an open service's price under its minimum: the refusal shows. */
    @Test
    public void j41ServicePagePriceUnderTheMinimumIsRefused() throws Exception {
        // The price comes from the service's web page through its JavaScript bridge instead of the
        // native field, and a price under the minimum must still bring up the refusal dialog.
        Activity main = Jobs.start();
        // An open online consult with price 30 and a minimum of 10, the bean that the turn-on
        // screen is started with.
        DoctorScheduleBean online = new DoctorScheduleBean(); // an open online consult, at least 10 yuan
        online.servicePackageName = "在线咨询";
        online.serviceDescUrl = "http://127.0.0.1/service.html";
        online.provideService = true;
        online.price = 30;
        online.allowMinPrice = 10d;
        com.obribex.doctor.ui.activity.ServiceTurnOnActivity.startActivity(main, online);
        Activity page = Jobs.settle();
        // The screen's private WebView field is read by reflection and the object registered as
        // "appBridge" is fetched from it, the same object the page's script calls.
        Object bridge = shadowOf((WebView) ReflectionHelpers.getField(page, "mHTML5WebView")).getJavascriptInterface("appBridge");
        // The bridge method runs on a thread of its own, as WebView calls a JavaScript interface
        // off the main thread. Any UI work it does must be posted back, which is what the refusal
        // dialog checks.
        Thread web = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "orderServerAmountOfConsulting",
                ReflectionHelpers.ClassParameter.from(String.class, "5"))); // the page calls the bridge on a thread of its own
        web.start();
        // Joining waits until the bridge call has returned and posted its work, so the settle that
        // follows runs that work on the main looper.
        web.join();
        Jobs.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("对不起, 在线咨询不能低于10元"));
    }

    /** The phone is in 深圳, the doctor switches to it: its home comes without services, and a service row then opens nothing. */
    @Test
    public void j41ServiceRowOpensNothingWhenTheHomeComesWithoutServices() throws Exception {
        // The saved settings and a phone placed in 深圳市 make the start ask about switching city;
        // confirming it yields a home with no services.
        StandInSetting.save();
        JobsInboxTest.phoneIn("深圳市");
        Activity main = Jobs.start();
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The tap must leave main on top, meaning the service row opened no screen.
        assertTrue(Jobs.tap(main.findViewById(R.id.online_rl)) == main);
    }

    /**
     * Walks the offline schedule. Copying last week is refused while this week has slots; an empty
     * day opens an empty editor; an empty next week takes the copy. A booked slot cannot be
     * chosen, and a second address gets a slot of its own. The week lists that slot under the
     * address name, and deleting the added slot removes it.
     */
    @Test
    public void j42ADayOfTheWeekOpensItsSlotsAndAnAddedSlotShowsInTheWeek() throws Exception {
        Activity main = Jobs.start();
        Activity turnOn = Jobs.tap(main.findViewById(R.id.offline_rl));
        TextView plan = turnOn.findViewById(R.id.header_right_tv); // 排班 reads on its green
        assertTrue(Jobs.onPanel(plan));
        Activity schedule = Jobs.tap(plan);
        assertTrue(schedule instanceof DoctorScheduleActivity);
        // this week has slots: copying last week is refused
        Jobs.tap(schedule.findViewById(R.id.header_right_tv));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("本周您设置过排班，不能复制上一周的排班了。"));
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView days = (RecyclerView) schedule.findViewById(R.id.date_recycler_view);
        // Children of the day strip are days in order: child 1 is the 21st, child 0 the 20th's
        // place and child 2 the 22nd, as the checks below show.
        Jobs.tap(days.getChildAt(1)); // the 21st, no slots: its editor opens empty
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("11月21日"));
        Activity empty = Jobs.tap(schedule.findViewById(R.id.submit_btn));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("00:00-01:00"));
        Jobs.tap(empty.findViewById(R.id.header_left_iv));
        // Moving to the next week makes the same header item copy last week's slots into the empty
        // week, and its first day then shows 01:00-02:00.
        Jobs.tap(schedule.findViewById(R.id.next_week_tv)); // the next week, empty: last week's slots are copied into it
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("11月28日"));
        Jobs.tap(schedule.findViewById(R.id.header_right_tv));
        Jobs.tap(days.getChildAt(0));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("11月27日") && Jobs.texts().contains("01:00-02:00"));
        Jobs.tap(schedule.findViewById(R.id.pre_week_tv));
        Jobs.tap(days.getChildAt(2));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("11月22日"));
        // The day's editor, opened by submit_btn, must list the existing slot 00:00-01:00.
        Activity editor = Jobs.tap(schedule.findViewById(R.id.submit_btn));
        assertTrue(editor instanceof EditScheduleActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("00:00-01:00"));

        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recycler_view);
        // Row 1 of the editor is the day's first address; its add-time control opens the slot
        // dialog.
        Jobs.tap(rows.getChildAt(1).findViewById(R.id.tv_add_time));
        Dialog slots = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) slots.findViewById(R.id.selected_schedule_recycleview);
        View slot = list.getChildAt(0); // its words lie on the dialog's own panel, not on the editor's
        assertTrue(Jobs.onPanel((TextView) slots.findViewById(R.id.schedule_finish))
                && Jobs.onPanel((TextView) slot.findViewById(R.id.select_cb)) && Jobs.onPanel((TextView) slot.findViewById(R.id.tv_time)));
        // Slot rows run hourly from 00:00, so child 0 is the booked 00:00-01:00 and must be
        // refused with a toast, while child 2 is 02:00-03:00.
        Jobs.tap(slot.findViewById(R.id.select_cb)); // booked: refused
        assertEquals("已经有患者购买了您这个时间段的优质就医！", ShadowToast.getTextOfLatestToast());
        Jobs.tap(list.getChildAt(2).findViewById(R.id.select_cb));
        Jobs.tap(slots.findViewById(R.id.schedule_finish));
        // a second address, chosen in its new row (the row's 地点 hints it), takes a slot: the week lists it under its name
        Jobs.tap("添加排班地点");
        // The address row just added is the last child of the editor's list.
        View added = rows.getChildAt(rows.getChildCount() - 1);
        Jobs.tap(Jobs.field((TextView) added.findViewById(R.id.location_tv)));
        // The address is chosen by its full text; the row then shows it with the 地点 prefix.
        Jobs.tap("示例省 示例市 示例社区卫生服务中心");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("地点：示例省 示例市 示例社区卫生服务中心"));
        Jobs.tap(added.findViewById(R.id.tv_add_time));
        slots = ShadowDialog.getLatestDialog();
        // Child 3 of the new dialog is 03:00-04:00, the slot given to the second address.
        Jobs.tap(((RecyclerView) slots.findViewById(R.id.selected_schedule_recycleview)).getChildAt(3).findViewById(R.id.select_cb));
        Jobs.tap(slots.findViewById(R.id.schedule_finish));
        Jobs.tap(editor.findViewById(R.id.submit_btn));

        // Looked up again after the editor closes, since the week screen may have rebuilt its day
        // strip.
        days = (RecyclerView) schedule.findViewById(R.id.date_recycler_view);
        Jobs.tap(days.getChildAt(2));
        List<String> texts = Jobs.texts();
        assertTrue(texts.toString(), texts.contains("11月22日") && texts.contains("00:00-01:00") && texts.contains("02:00-03:00"));
        // The booked slot keeps its 已约 mark after the save, and nothing in the day reads 已停诊.
        assertTrue(texts.toString(), texts.contains("已约") && !texts.contains("已停诊")); // kept booked, open
        // Deleting by its 删除 button and confirming removes the added 02:00-03:00 slot, and the
        // reread leaves it out.
        Jobs.tap("删除"); // the added slot, deleted: the reread leaves it out
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("02:00-03:00"));
        RecyclerView week = (RecyclerView) schedule.findViewById(R.id.schedule_recycler_view);
        // Scrolls to the last item so that the second address's rows are laid out and their texts
        // can be read.
        week.smoothScrollToPosition(week.getAdapter().getItemCount() - 1); // the user swipes to the day's last rows
        Jobs.settle();
        texts = Jobs.texts();
        // The address name must come directly before its slot in the screen's text order, which is
        // how the slot shows grouped under that name.
        assertTrue(texts.toString(), texts.contains("示例社区卫生服务中心")
                && texts.indexOf("03:00-04:00") == texts.indexOf("示例社区卫生服务中心") + 1); // its slot, under its name
        Jobs.tap(schedule.findViewById(R.id.submit_btn)); // its editor names the address too
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("地点：示例社区卫生服务中心"));
    }

    /**
     * After the day's only, booked slot is stopped, its editor must still show the address the
     * slot belonged to.
     */
    @Test
    public void j42ADayWhoseOnlySlotIsDeletedOpensItsEditorWithItsAddress() throws Exception {
        Activity main = Jobs.start();
        Activity turnOn = Jobs.tap(main.findViewById(R.id.offline_rl));
        Activity schedule = Jobs.tap(turnOn.findViewById(R.id.header_right_tv));
        RecyclerView days = (RecyclerView) schedule.findViewById(R.id.date_recycler_view);
        Jobs.tap(days.getChildAt(2)); // the 22nd: one booked slot
        // "临时有事" is chosen as the reason, and the confirm that follows removes the slot from the
        // day.
        Jobs.tap("临时有事");
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("00:00-01:00"));
        Activity editor = Jobs.tap(schedule.findViewById(R.id.submit_btn)); // its address is left with no slot
        assertTrue(editor instanceof EditScheduleActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("地点：示例市第一医院门诊楼3层"));
    }

    /**
     * The friends-circle package refuses a price of 5 and saves a discount picked on the wheel
     * along with a new consult price. Afterwards, the family-doctor group still holds exactly two
     * packages once a price is submitted there.
     */
    @Test
    public void j43FriendsCirclePackageRefusesALowPriceAndKeepsANewDiscount() throws Exception {
        Activity main = Jobs.start();
        View list = main.findViewById(R.id.id_recyclerview_session_list);
        Activity friends = Jobs.tap(list.findViewById(R.id.friends_circle_rl));
        assertTrue(friends instanceof ServiceFriendTurnOnActivity);
        // The package opens with its stored 9.0折 discount.
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("9.0折"));
        View edit = friends.findViewById(R.id.edit_price_tv);
        Jobs.tap(edit);
        Jobs.type((EditText) friends.findViewById(R.id.price_et), "5");
        Jobs.tap(edit);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("对不起, 朋友圈服务不能低于10元"));
        ShadowDialog.getLatestDialog().dismiss();

        // The discount picker is laid over the activity's own window, so its views are looked up
        // on the decor view.
        Jobs.tap(friends.findViewById(R.id.rl_discount));
        View wheel = friends.getWindow().getDecorView(); // the picker lays itself over the screen
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(Arrays.asList("取消", "请选择折扣", "确定")));
        JobsGroupChatTest.apart(wheel.findViewById(R.id.discount_cancel_tv), wheel.findViewById(R.id.discount_title_tv),
                wheel.findViewById(R.id.discount_confirm_tv));
        JobsGroupChatTest.apart(wheel.findViewById(R.id.discount_header_layout), wheel.findViewById(R.id.discount_column0),
                wheel.findViewById(R.id.discount_column1));
        // the panel hides the screen's words under it
        assertEquals(PixelFormat.OPAQUE, Jobs.shown(wheel.findViewById(R.id.discount_content_layout)).getBackground().getOpacity());
        ((WheelView) wheel.findViewById(R.id.discount_column0)).setCurrentItem(8);
        ((WheelView) wheel.findViewById(R.id.discount_column1)).setCurrentItem(5);
        Jobs.tap(wheel.findViewById(R.id.discount_confirm_tv));
        // The second price field belongs to the circle's 图文咨询 (serviceClass 23); it uses the same
        // two-tap edit as the first.
        Jobs.tap(friends.findViewById(R.id.edit_price_tv1)); // the circle's 图文咨询 (serviceClass 23): a new price
        Jobs.type((EditText) friends.findViewById(R.id.price_et1), "25");
        Jobs.tap(friends.findViewById(R.id.edit_price_tv1));
        main = Jobs.tap(friends.findViewById(R.id.header_left_iv));
        friends = Jobs.tap(main.findViewById(R.id.id_recyclerview_session_list).findViewById(R.id.friends_circle_rl));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("8.5折"));
        // Reopening reads the package back, and the second price field must hold the 25 typed
        // before.
        assertEquals("25", Jobs.shown((EditText) friends.findViewById(R.id.price_et1)).getText().toString());
        // the discount write left no row in the family-doctor group: its reread shows its two packages
        main = Jobs.tap(friends.findViewById(R.id.header_left_iv));
        // The group's list is read from the setting screen's activity, and submitFirstPrice's save
        // makes that list reread.
        RecyclerView packages = (RecyclerView) Jobs.tap(main.findViewById(R.id.home_doctor_rl)).findViewById(R.id.health_policy_recycler_view);
        submitFirstPrice(Jobs.tap(packages.getChildAt(1)));
        // Two packages, so the discount write added no extra row to the family-doctor group.
        assertEquals(2, packages.getAdapter().getItemCount());
    }

    /**
     * Switching on the friends-circle call service with a price of 5 is refused and the toggle
     * stays off; at 15 the toggle turns on.
     */
    @Test
    public void j43FriendsCircleCallServiceSwitchedOnUnderItsMinimumStaysOff() throws Exception {
        Activity main = Jobs.start();
        Activity friends = Jobs.tap(main.findViewById(R.id.id_recyclerview_session_list).findViewById(R.id.friends_circle_rl));
        ToggleButton call = (ToggleButton) friends.findViewById(R.id.switch_toggle2); // 朋友圈电话咨询: closed, at least 10 yuan
        Jobs.type((EditText) friends.findViewById(R.id.price_et2), "5");
        // The toggle lies below the visible part of the screen, so it is scrolled into view before
        // it is tapped.
        call.requestRectangleOnScreen(new Rect(0, 0, call.getWidth(), call.getHeight()), true); // the user scrolls down to it
        Jobs.settle();
        Jobs.tap(call);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("对不起, 朋友圈电话咨询不能低于10元"));
        ShadowDialog.getLatestDialog().dismiss();
        // The refusal must leave the toggle unchecked, not switched on behind the dialog.
        assertFalse(call.isChecked());
        Jobs.type((EditText) friends.findViewById(R.id.price_et2), "15");
        Jobs.tap(call);
        assertTrue(call.isChecked());
    }

    /**
     * The discount wheel opens on the stored discount, and then on whatever was last confirmed.
     */
    @Test
    public void j43FriendsCircleDiscountPickerOpensAtTheDiscountLastPicked() throws Exception {
        Activity main = Jobs.start();
        Activity friends = Jobs.tap(main.findViewById(R.id.id_recyclerview_session_list).findViewById(R.id.friends_circle_rl));
        Jobs.tap(friends.findViewById(R.id.rl_discount));
        View wheel = friends.getWindow().getDecorView();
        // Items 9 and 0 are the stored 9.0折: column 0 holds the whole digit and column 1 the
        // tenth.
        assertEquals(9, ((WheelView) wheel.findViewById(R.id.discount_column0)).getCurrentItem()); // the stored 9.0折
        assertEquals(0, ((WheelView) wheel.findViewById(R.id.discount_column1)).getCurrentItem());
        ((WheelView) wheel.findViewById(R.id.discount_column0)).setCurrentItem(5);
        ((WheelView) wheel.findViewById(R.id.discount_column1)).setCurrentItem(7);
        Jobs.tap(wheel.findViewById(R.id.discount_confirm_tv));
        // Items 5 and 7 confirmed give 5.7折.
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("5.7折"));
        Jobs.tap(friends.findViewById(R.id.rl_discount));
        wheel = friends.getWindow().getDecorView();
        assertEquals(5, ((WheelView) wheel.findViewById(R.id.discount_column0)).getCurrentItem());
        assertEquals(7, ((WheelView) wheel.findViewById(R.id.discount_column1)).getCurrentItem());
    }

    /**
     * Under a German locale the discount picked as 8 and 5 must still be saved and read back as
     * 8.5折, with a decimal point rather than the locale's comma.
     */
    @Test
    @Config(qualifiers = "+de-rDE") // a phone set to German, whose numbers use a decimal comma
    public void j43FriendsCircleDiscountIsSavedOnAPhoneWithADecimalComma() throws Exception {
        Activity main = Jobs.start();
        Activity friends = Jobs.tap(main.findViewById(R.id.id_recyclerview_session_list).findViewById(R.id.friends_circle_rl));
        Jobs.tap(friends.findViewById(R.id.rl_discount));
        View wheel = friends.getWindow().getDecorView();
        ((WheelView) wheel.findViewById(R.id.discount_column0)).setCurrentItem(8);
        ((WheelView) wheel.findViewById(R.id.discount_column1)).setCurrentItem(5);
        Jobs.tap(wheel.findViewById(R.id.discount_confirm_tv));
        main = Jobs.tap(friends.findViewById(R.id.header_left_iv));
        Jobs.tap(main.findViewById(R.id.id_recyclerview_session_list).findViewById(R.id.friends_circle_rl));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("8.5折"));
    }

    /**
     * A family-doctor package's submit button starts disabled and sends nothing when tapped. Once
     * a price is chosen, submitting shows ￥1999, and the group holds its two packages.
     */
    @Test
    public void j44FamilyDoctorPackageOpensOnlyWithAChosenPrice() throws Exception {
        Activity main = Jobs.start();
        Activity group = Jobs.tap(main.findViewById(R.id.home_doctor_rl));
        assertTrue(group instanceof HomeDoctorServiceActivity);
        RecyclerView rows = (RecyclerView) group.findViewById(R.id.health_policy_recycler_view);
        Activity setting = Jobs.tap(rows.getChildAt(1));
        assertTrue(setting instanceof HomeDoctorServiceSettingActivity);
        View submit = setting.findViewById(R.id.submit_btn);
        assertFalse(submit.isEnabled());
        Jobs.tap(submit); // no price chosen: nothing is sent
        Jobs.settle();
        assertNull(BackendStandIn.lastHeaders("PUT /yb-api/doctor_service/open_info"));

        submitFirstPrice(setting);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("￥1999"));
        assertEquals(2, rows.getAdapter().getItemCount()); // the reread holds the group's two packages only
    }

    /**
     * A price picked and then tapped off again leaves no price chosen, so submit must send no
     * open_info request.
     */
    @Test
    public void j44FamilyDoctorPriceTurnedOffAgainIsNotSubmitted() throws Exception {
        Activity main = Jobs.start();
        RecyclerView rows = (RecyclerView) Jobs.tap(main.findViewById(R.id.home_doctor_rl)).findViewById(R.id.health_policy_recycler_view);
        Activity setting = Jobs.tap(rows.getChildAt(0)); // the open 家庭医生月卡 at 199
        RecyclerView prices = (RecyclerView) setting.findViewById(R.id.recycler_view);
        // The same price button tapped twice: the first tap selects 299, and the second clears the
        // choice.
        Jobs.tap(prices.getChildAt(1).findViewById(R.id.price_btn)); // the user picks 299, then turns it off again
        Jobs.tap(prices.getChildAt(1).findViewById(R.id.price_btn));
        Jobs.tap(setting.findViewById(R.id.submit_btn));
        assertNull(BackendStandIn.lastHeaders("PUT /yb-api/doctor_service/open_info"));
    }

    /**
     * Turns the online consult off and on again from the category screen. A lone decimal point and
     * an empty price are refused with two different toasts, and 40 is kept. The online consult's
     * own screen then saves the setting with its confirmation toast.
     */
    @Test
    public void j45CategoryPricesOfferedFromAPatientRefuseAnEmptyPriceAndKeepANewOne() throws Exception {
        Activity manage = serviceManage();
        // JobsGroupChatTest.apart is given the price text and its toggle, the pair that shares
        // this row.
        JobsGroupChatTest.apart(manage.findViewById(R.id.inquiry_price_tv), manage.findViewById(R.id.inquiry_tgb));
        Jobs.tap(manage.findViewById(R.id.inquiry_rl)); // on: turns off
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("30.0 元/次"));
        Jobs.tap(manage.findViewById(R.id.inquiry_rl)); // off: asks the price
        Dialog price = ShadowDialog.getLatestDialog();
        EditText input = (EditText) price.findViewById(R.id.input_et);
        // A lone point holds no number; it gets the service-price toast, and the toggle must stay
        // off.
        Jobs.type(input, "."); // no number: refused, the service stays off
        Jobs.tap(price.findViewById(R.id.confirm_tv));
        assertEquals("请输入服务价格", ShadowToast.getTextOfLatestToast());
        assertFalse(((ToggleButton) manage.findViewById(R.id.inquiry_tgb)).isChecked());
        Jobs.tap(manage.findViewById(R.id.inquiry_rl));
        price = ShadowDialog.getLatestDialog();
        input = (EditText) price.findViewById(R.id.input_et);
        // An empty field gets a different toast from the lone point, so the two checks cannot
        // stand in for each other.
        Jobs.type(input, "");
        Jobs.tap(price.findViewById(R.id.confirm_tv));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        Jobs.type(input, "40");
        Jobs.tap(price.findViewById(R.id.confirm_tv));

        // The left title bar item goes back to the patient's profile, whose 赠送 and 前往 open the
        // category screen afresh.
        manage = Jobs.tap(manage.findViewById(R.id.title_bar_left));
        Jobs.tap(manage.findViewById(R.id.button_zsong));
        manage = Jobs.tap(find(dialogFragment(manage).getDialog().getWindow().getDecorView(), "前往"));
        assertTrue(manage instanceof DoctorServiceManageActivity);
        // The freshly opened screen must show the 40 just kept, formatted as "40.0 元/次".
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("40.0 元/次"));
        // the category's own screen: 提交 keeps the price, and the answer's words show
        Activity advice = Jobs.tap(row(find(manage.getWindow().getDecorView(), "在线咨询")));
        Jobs.tap(advice.findViewById(R.id.title_bar_right));
        assertEquals("服务设置已保存", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the online consult turned off, its own screen shows no price, and 提交 must still save
     * with the confirmation toast.
     */
    @Test
    public void j45OnlineConsultTurnedOffIsSavedOnItsOwnScreen() throws Exception {
        Activity manage = serviceManage();
        Jobs.tap(manage.findViewById(R.id.inquiry_rl)); // on: turns off
        Activity advice = Jobs.tap(row(find(manage.getWindow().getDecorView(), "在线咨询")));
        Jobs.tap(advice.findViewById(R.id.title_bar_right)); // off, no price shown: 提交
        assertEquals("服务设置已保存", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opened with no service in its intent, the online consult screen must not close when 提交 is
     * tapped.
     */
    @Test
    public void j45OnlineConsultScreenOpenedWithoutAServiceStaysOpenOnSubmit() throws Exception {
        Jobs.launch();
        Activity advice = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), DoctorServiceOpenAdviceActivity.class));
        Jobs.tap(advice.findViewById(R.id.title_bar_right)); // 提交, with no service to send
        assertFalse(advice.isFinishing());
    }

    /**
     * An offline service of class 4, handed in switched off, must show its price as "协商" once it
     * is switched on.
     */
    @Test
    public void j45OfflineServiceSwitchedOnShowsItsPrice() throws Exception {
        Jobs.launch();
        EBDoctorService service = new EBDoctorService(); // an offline service (class 4), off, as its row hands it on
        service.setServiceClass(4);
        service.setServicePackageName("线下会诊");
        Activity offline = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), DoctorServiceOpenOfflineActivity.class)
                .putExtra("service", service));
        Jobs.tap(offline.findViewById(R.id.switch_toggle));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("协商"));
    }

    /**
     * The plus-number week shows the count already set. A slot added on Tuesday keeps its count of
     * 20 when the count wheel is cancelled, and the reread week shows 20.
     */
    @Test
    public void j46PlusNumberWeekShowsItsSlotsAndAddsOne() throws Exception {
        Activity manage = serviceManage();
        Activity week = Jobs.tap(manage.findViewById(R.id.plus_rl));
        assertTrue(week instanceof ArrangeJobQueryActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("您已设置 10 个加号"));
        Jobs.tap(week.findViewById(R.id.tuesday));
        ViewGroup pager = week.findViewById(R.id.arrangejobadd_pager);
        View page = pager.getChildAt(0);
        // Starts from child 0 and moves on only while the current page has no visible rect on
        // screen, so the first visible page is used; if none is visible, the loop ends on the last
        // child.
        for (int i = 1; i < pager.getChildCount() && !page.getGlobalVisibleRect(new Rect()); i++) {
            page = pager.getChildAt(i); // the day's page the pager turned to
        }
        Activity add = Jobs.tap(Jobs.find(page, "添加"));
        assertTrue(add instanceof ArrangeJobAddActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("40.0元"));
        // The count opens a wheel in a popup window, which is read from the shadow application's
        // latest popup.
        Jobs.tap(add.findViewById(R.id.switch_service_arrangejobaddcount)); // the count's wheel: 取消 keeps the count
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Jobs.texts(sheet).toString(), Jobs.texts(sheet).containsAll(Arrays.asList("取消", "加号人数", "确定")));
        JobsGroupChatTest.apart(sheet.findViewById(R.id.wheelview_cancel), sheet.findViewById(R.id.wheelview_title),
                sheet.findViewById(R.id.wheelview_ok));
        assertEquals(PixelFormat.OPAQUE, Jobs.shown(sheet.findViewById(R.id.layout_relative)).getBackground().getOpacity());
        ((WheelView) sheet.findViewById(R.id.popupwindows_wheelview)).setCurrentItem(4);
        Jobs.tap(sheet.findViewById(R.id.wheelview_cancel));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("20"));
        Jobs.tap(add.findViewById(R.id.title_bar_right));
        assertTrue(add.isFinishing());
        Jobs.settle();
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("您已设置 20 个加号")); // the week reread shows it
    }

    /**
     * The free clinic refuses to save without a patient count. With a count of 5 and next year's
     * date it saves, and reopening the screen shows both.
     */
    @Test
    public void j47FreeClinicRefusesNoPatientCountAndSavesCountAndTime() throws Exception {
        Jobs.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GratuitousDiagnosisActivity.class);
        Activity clinic = Jobs.open(intent);
        Jobs.tap(clinic.findViewById(R.id.switch_toggle));
        Jobs.tap(clinic.findViewById(R.id.btn_save));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请设置人数"));
        ShadowDialog.getLatestDialog().dismiss();

        Jobs.tap(clinic.findViewById(R.id.layout_num));
        android.app.AlertDialog count = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The count dialog's custom view is the EditText itself, so the shadow's view is cast and
        // typed into directly.
        Jobs.type((EditText) shadowOf(count).getView(), "5");
        Jobs.tap(count.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        Jobs.tap(clinic.findViewById(R.id.layout_time));
        // The date sheet is a support DialogFragment on the clinic screen; its view holds the year
        // wheel and the ok button.
        View sheet = dialogFragment(clinic).getView();
        WheelView year = (WheelView) sheet.findViewById(R.id.yearWheelview);
        year.setCurrentItem(year.getCurrentItem() + 1);
        Jobs.tap(sheet.findViewById(R.id.wheelview_ok));
        String time = null;
        // Keeps the last screen text that starts with next year followed by a hyphen; with a
        // current year of Y the prefix is Y+1 and "-". Null means no such date was shown.
        for (String text : Jobs.texts()) {
            time = text.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-") ? text : time; // next year's time
        }
        assertTrue(Jobs.texts().toString(), time != null);
        Jobs.tap(clinic.findViewById(R.id.btn_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Reopening with the same intent makes the screen read its saved count and time back.
        Jobs.open(intent);
        List<String> texts = Jobs.texts();
        assertTrue(texts.toString(), texts.contains("5人") && texts.contains(time));
    }

    /**
     * A follow-up date equal to today is refused with a toast; the same month and day a year on is
     * saved, and the list shows the reminder for it.
     */
    @Test
    public void j48VipFollowUpDateRefusesTodayAndSavesALaterDay() throws Exception {
        Jobs.launch();
        Activity list = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), FollowupSetActivity.class));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("请设置专访日期"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        Activity date = Jobs.tap(rows.getChildAt(0));
        assertTrue(date instanceof FollowupSetDateActivity);
        Calendar today = Calendar.getInstance();
        WheelView year = (WheelView) date.findViewById(R.id.yearWheelview);
        // Year item 0 is this year; the month wheel is zero-based like Calendar.MONTH, and the day
        // wheel is one behind DAY_OF_MONTH. Together they set today's date.
        year.setCurrentItem(0);
        ((WheelView) date.findViewById(R.id.monthWheelview)).setCurrentItem(today.get(Calendar.MONTH));
        ((WheelView) date.findViewById(R.id.dayWheelview)).setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        Jobs.tap(date.findViewById(R.id.title_bar_right));
        assertEquals("设置随访日期必须大于今日", ShadowToast.getTextOfLatestToast());
        // Only the year moves on by one, so the date saved is today's month and day next year.
        year.setCurrentItem(1);
        Jobs.tap(date.findViewById(R.id.title_bar_right));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1); // today's month and day, a year on
        // Locale.US keeps the digits Western; %tY, %tm and %td give a four-digit year and
        // two-digit month and day, the form the reminder uses.
        String remind = String.format(Locale.US, "您在%tY-%<tm-%<td设置了一次随访", next);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains(remind));
    }

    /** Only the day of the year was compared: a follow-up early next year showed red as overdue. */
    @Test
    public void j48FollowUpEarlyNextYearIsNotShownOverdue() throws Exception {
        Jobs.launch();
        Activity list = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), FollowupSetActivity.class));
        Activity date = Jobs.tap(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0));
        ((WheelView) date.findViewById(R.id.yearWheelview)).setCurrentItem(1);
        ((WheelView) date.findViewById(R.id.monthWheelview)).setCurrentItem(0);
        ((WheelView) date.findViewById(R.id.dayWheelview)).setCurrentItem(0);
        Jobs.tap(date.findViewById(R.id.title_bar_right));
        // Next year, followed by -01-01, which is month item 0 and day item 0 as two digits each.
        String remind = String.format(Locale.US, "您在%d-01-01设置了一次随访", Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains(remind));
    }

    /** From the launcher: a patient's profile, 赠送, 前往: the service categories. */
    private static Activity serviceManage() throws Exception {
        // From main, the tab_mine tab is shown, and its message pager holds the patient whose row
        // is tapped.
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_mine));
        Jobs.settle();
        // The patient's row is the nearest clickable parent of the name text.
        Activity patient = Jobs.tap(row(find(main.findViewById(R.id.message_pager), "张明")));
        assertTrue(patient instanceof ContactVipUserActivity);
        Jobs.tap(patient.findViewById(R.id.button_zsong));
        // 赠送 opens a DialogFragment; its 前往 leads to the service categories, and the screen it
        // opens is returned.
        Activity manage = Jobs.tap(find(dialogFragment(patient).getDialog().getWindow().getDecorView(), "前往"));
        assertTrue(manage instanceof DoctorServiceManageActivity);
        return manage;
    }

    /** Chooses the first price of a family-doctor package and submits it: the group screen rereads its packages. */
    private static void submitFirstPrice(Activity setting) throws Exception {
        // Price rows are children of the recycler in order; child 0's button is chosen, and submit
        // saves it.
        RecyclerView prices = (RecyclerView) setting.findViewById(R.id.recycler_view);
        Jobs.tap(prices.getChildAt(0).findViewById(R.id.price_btn));
        Jobs.tap(setting.findViewById(R.id.submit_btn));
    }

    /**
     * Jobs.find with an assertion: when the text is missing, the message lists every text on
     * screen.
     */
    private static View find(View root, String text) {
        View view = Jobs.find(root, text);
        assertTrue("no view shows " + text + ": " + Jobs.texts(), view != null);
        return view;
    }

    /** The row (the nearest clickable parent) of a shown text. */
    private static View row(View view) {
        // Climbs until a view with a click listener is reached; the start view is returned when it
        // has one itself. A text with no clickable ancestor makes the climb run past the top view
        // and fail.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<String> dialogTexts() {
        // Texts of the latest dialog's whole window, which checks that need the refusal wording
        // use.
        return Jobs.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static DialogFragment dialogFragment(Activity activity) {
        // The first DialogFragment the activity's support fragment manager holds, in getFragments
        // order.
        return (DialogFragment) fragment(activity, DialogFragment.class);
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        // Returns the first fragment, in the manager's order, that is an instance of the type,
        // subclasses included; when none is, an AssertionError names the type and the activity.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }
}
