package com.obribex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.MassHealthRecordTable;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.ui.activity.AdjustTaskActivity;
import com.obribex.doctor.ui.activity.ChatForFollowupActivity;
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.activity.HealthDataActivity;
import com.obribex.doctor.ui.activity.HealthDataManagerActivity;
import com.obribex.doctor.ui.activity.HealthEvaluateActivity;
import com.obribex.doctor.ui.activity.HealthEvaluateNewActivity;
import com.obribex.doctor.ui.activity.HealthEvaluateRecordActivity;
import com.obribex.doctor.ui.activity.HealthInfoActivity;
import com.obribex.doctor.ui.activity.InquiryDetailNewActivity;
import com.obribex.doctor.ui.activity.MassHealthRecordActivity;
import com.obribex.doctor.ui.activity.RehabilitationProgramActivity;
import com.obribex.doctor.ui.activity.ShowUploadImageDataActivity;
import com.obribex.doctor.ui.activity.recovery.RecoveryActivity;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J28-J35: patients, their records and care plans, each started as its user starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp") // a phone: the tests scroll to the rows below the window as the user does
public class JobsPatientsTest {

    @Test
    public void j28ContactsTabListsTheDoctorsIFollow() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_mine));
        Jobs.tap(main.findViewById(R.id.doctor_btn));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("孙杰"));
        assertTrue(Jobs.texts().contains("吴琳"));
        assertTrue(Jobs.texts().contains("添加同行")); // the title bar's right button shows on this tab only
    }

    @Test
    public void j29PatientProfileShowsCountsAndCaseHistoryAndStartsAFollowUp() throws Exception {
        Activity main = Jobs.start();
        Jobs.tap(main.findViewById(R.id.tab_mine));
        Activity profile = Jobs.tap(row(main.findViewById(R.id.message_pager), "张明"));
        assertTrue(profile instanceof ContactVipUserActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(java.util.Arrays.asList("张明", "45", "岁", "172", "cm", "70", "kg", "随访", "2")));

        assertTrue(Jobs.tap(profile.findViewById(R.id.rl_case_history)) instanceof HealthInfoActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("支气管哮喘"));
        Jobs.top().finish();
        Jobs.settle();

        assertTrue(Jobs.tap(profile.findViewById(R.id.his_advice_btn)) instanceof ChatForFollowupActivity);
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/follow_up/set"));
    }

    /** Nothing reachable starts the inquiry detail whose header opens this folder: opened with the header's intent. */
    @Test
    public void j30HealthRecordFolderShowsTextAndTimedRecordsByScene() throws Exception {
        Jobs.start();
        EBVipUser user = new EBVipUser();
        user.setName("张明");
        user.setUserId("20001");
        Bundle bundle = new Bundle();
        bundle.putSerializable("EBVipUser", user);
        Activity folder = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), MassHealthRecordActivity.class).putExtras(bundle));

        Jobs.tap(folder.findViewById(R.id.masshealthrecord_history1_tabel).findViewById(R.id.tv1));
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(java.util.Arrays.asList("婚姻状况", "已婚")));
        Jobs.top().finish();
        Jobs.settle();

        Jobs.tap(folder.findViewById(R.id.masshealthrecord_signs_tabel).findViewById(R.id.tv1));
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(java.util.Arrays.asList("血压", "128", "82", "135")));
        TextView high = (TextView) Jobs.find(Jobs.top().getWindow().getDecorView(), "135"); // a high value, on its red
        int red = ((BitmapDrawable) ((View) high.getParent()).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(Color.red(red) > 2 * Math.max(Color.green(red), Color.blue(red)) && Jobs.onPanel(high));
        // The diastolic box flags readings above 85 on its blue and leaves 82 plain.
        View root = Jobs.top().getWindow().getDecorView();
        int normal = ((BitmapDrawable) ((View) Jobs.find(root, "82").getParent()).getBackground()).getBitmap().getPixel(0, 0);
        int blue = ((BitmapDrawable) ((View) Jobs.find(root, "86").getParent()).getBackground()).getBitmap().getPixel(0, 0);
        assertFalse(Color.blue(normal) > Color.red(normal) + Color.green(normal));
        assertTrue(Color.blue(blue) > Color.red(blue) + Color.green(blue));
    }

    /** A screen of another version that nothing starts: opened with its intent, its week report shows. */
    @Test
    public void j31WeeklyReportShowsWhereOpenedWithItsIntent() throws Exception {
        Jobs.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthDataManagerActivity.class)
                .putExtra("sessionId", "rp1").putExtra("name", "王芳").putExtra("senderId", "20002")
                .putExtra("chatType", 12).putExtra("isfinish", false);
        Jobs.open(intent);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(java.util.Arrays.asList("王芳", "32岁")));
        seen("11/13-11/19"); // the week's dates, below the report's header
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("11/13-11/19"));
    }

    /** J31: the week report's charts and tables show, and a day of its irritant table opens that day's report. */
    @Test
    public void j31WeekTableDayOpensThatDaysReport() throws Exception {
        Jobs.start();
        Jobs.open(new Intent(RuntimeEnvironment.getApplication(), HealthDataManagerActivity.class)
                .putExtra("sessionId", "rp1").putExtra("name", "李强").putExtra("senderId", "20003").putExtra("chatType", 12));
        seen("吸烟（根数）");
        assertTrue(Jobs.tap(seen("花粉")) instanceof HealthDataActivity); // the irritant recorded on 11-13
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(java.util.Arrays.asList("2023-11-13日", "花粉")));
    }

    /** The inquiry detail and the two report screens that nothing reachable starts, opened with their intents: a turn of the phone keeps their page. */
    @Test
    public void j31InquiryDetailAndReportsStayWhenThePhoneTurns() throws Exception {
        Jobs.start();
        Object[][] screens = {{InquiryDetailNewActivity.class, "快捷回复"}, {HealthDataManagerActivity.class, "11/13-11/19"},
                {HealthEvaluateRecordActivity.class, "11/13-11/19"}};
        for (Object[] screen : screens) {
            Jobs.open(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0])
                    .putExtra("sessionId", "s1").putExtra("name", "张明").putExtra("chatType", 1));
            Launch.STACK.get(Launch.STACK.size() - 1).recreate(); // the phone turns
            Jobs.settle();
            assertTrue(Jobs.texts().toString(), Jobs.texts().contains((String) screen[1]));
        }
    }

    @Test
    public void j32EvaluationAdjustsTasksAndTheNextAppraisalShowsIt() throws Exception {
        Jobs.start();
        Activity evaluate = Jobs.tap(session("本周康复周报待评估"));
        assertTrue(evaluate instanceof HealthEvaluateActivity);
        View bar = evaluate.findViewById(R.id.common_titleBar);
        TextView title = (TextView) Jobs.find(bar, "王芳");
        Rect name = new Rect(), right = new Rect();
        title.getGlobalVisibleRect(name);
        assertTrue(name.width() >= title.getTextSize() * title.length()); // room for its letters, each as wide as high
        for (String word : new String[] {"分配", "更多"}) { // the patient's name lies clear of the bar's right words
            Jobs.find(bar, word).getGlobalVisibleRect(right);
            assertFalse(word, Rect.intersects(name, right));
        }
        assertTrue(Jobs.onPanel((TextView) Jobs.find(evaluate.findViewById(R.id.doctor_btn), "评估"))); // the unchosen tab reads
        Jobs.tap(evaluate.findViewById(R.id.doctor_btn));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("发送评估"));

        Activity adjust = Jobs.tap(evaluate.findViewById(R.id.task_adjust_rl));
        assertTrue(adjust instanceof AdjustTaskActivity);
        Intent started = adjust.getIntent();
        RecyclerView tasks = adjust.findViewById(R.id.health_policy_recycler_view);
        View header = ((StickyRecyclerHeadersDecoration) tasks.getItemDecorationAt(0)).getHeaderView(tasks, 0);
        assertEquals("峰流速监测", ((TextView) header.findViewById(R.id.title_tv)).getText().toString()); // drawn above its row
        assertTrue(header.getHeight() > 0 && tasks.getChildAt(0).getTop() >= header.getHeight());
        Jobs.tap(((ViewGroup) Jobs.find(tasks, "每日两次").getParent()).getChildAt(0)); // the mark in that word's slot
        Jobs.tap(adjust.findViewById(R.id.submit_btn));
        shadowOf(evaluate).receiveResult(started, shadowOf(adjust).getResultCode(), shadowOf(adjust).getResultIntent());
        Jobs.settle();
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("峰流速监测:每日两次"));

        Jobs.tap("发送评估");
        assertTrue(evaluate.isFinishing());
        evaluate = Jobs.tap(finished("本周康复周报待评估")); // the session is finished: no 发送评估 again
        Jobs.tap(evaluate.findViewById(R.id.doctor_btn));
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("峰流速监测:每日两次"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("发送评估"));
    }

    @Test
    public void j32FollowUpNoteIsSentWithTheEvaluation() throws Exception {
        Jobs.start();
        Activity evaluate = Jobs.tap(session("本周康复周报待评估"));
        Jobs.tap(evaluate.findViewById(R.id.doctor_btn));
        Jobs.type((EditText) evaluate.findViewById(R.id.edit_subsequentDesc), "两周后门诊复查肺功能");
        Jobs.tap("发送评估");
        evaluate = Jobs.tap(finished("本周康复周报待评估"));
        Jobs.tap(evaluate.findViewById(R.id.doctor_btn));
        seen("两周后门诊复查肺功能"); // the finished evaluation shows the note it was sent with
    }

    @Test
    public void j33OutpatientVisitClosesWithANextVisitFromTomorrowOn() throws Exception {
        Jobs.start();
        Activity visit = Jobs.tap(session("门诊预约 11月20日 09:00"));
        assertTrue(visit instanceof HealthEvaluateNewActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("示例市第一医院门诊楼3层"));

        Jobs.tap(visit.findViewById(R.id.btn_medical_report));
        Dialog select = ShadowDialog.getLatestDialog();
        Jobs.tap(select.findViewById(R.id.btn_submit));
        assertEquals("请选择复诊时间", ShadowToast.getTextOfLatestToast());

        Jobs.tap(select.findViewById(R.id.layout_2));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Jobs.tap(sheet.findViewById(R.id.wheelview_ok)); // today: refused
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("请输入大于等于"));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_YEAR, 2);
        ((WheelView) sheet.findViewById(R.id.yearWheelview)).setCurrentItem(later.get(Calendar.YEAR) - 1990);
        ((WheelView) sheet.findViewById(R.id.monthWheelview)).setCurrentItem(later.get(Calendar.MONTH));
        ((WheelView) sheet.findViewById(R.id.dayWheelview)).setCurrentItem(later.get(Calendar.DAY_OF_MONTH) - 1);
        Jobs.tap(sheet.findViewById(R.id.wheelview_ok));

        assertTrue(Jobs.tap(select.findViewById(R.id.btn_submit)) instanceof EBMainActivity);
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/outpatient/report"));
        visit = Jobs.tap(finished("门诊预约 11月20日 09:00")); // reopened, the finished visit offers no 完成就医
        assertEquals(View.GONE, visit.findViewById(R.id.btn_medical_report).getVisibility());
    }

    @Test
    public void j34ProgrammeRefusesAnEmptyDiagnosisThenIsSubmitted() throws Exception {
        Jobs.start();
        Activity visit = Jobs.tap(session("门诊预约 11月22日 09:00"));
        Activity programme = Jobs.tap(visit.findViewById(R.id.btn_medical_report));
        assertTrue(programme instanceof RecoveryActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().containsAll(java.util.Arrays.asList("峰流速监测", "尘螨")));
        Jobs.control(programme.findViewById(R.id.next_appointment_time_rl)); // the optional next visit's row

        Jobs.tap("提交");
        assertTrue(Jobs.texts().toString() + ShadowDialog.getLatestDialog(), dialogShows("请填写诊断内容"));
        ShadowDialog.getLatestDialog().dismiss();

        Jobs.type((EditText) programme.findViewById(R.id.tv_edit), "过敏性咳嗽，控制良好");
        assertTrue(Jobs.tap("提交") instanceof EBMainActivity);
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/outpatient/report"));
        visit = Jobs.tap(finished("门诊预约 11月22日 09:00")); // reopened: no programme to submit again
        assertEquals(View.GONE, visit.findViewById(R.id.btn_medical_report).getVisibility());
    }

    /**
     * SessionManager opened an unfinished patient check-in as finished, hiding 提交; the programme's tasks came without
     * their choice, and 提交 failed on it. The task's choice is submitted and shown again in the finished programme.
     */
    @Test
    public void j34UnfinishedCheckInOffersTheProgramme() throws Exception {
        Jobs.start();
        Activity upload = Jobs.tap(session("患者已上传检查资料"));
        assertTrue(upload instanceof ShowUploadImageDataActivity);
        assertTrue(Jobs.tap("提交") instanceof RehabilitationProgramActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("患者报到"));

        pick("病情情况", "稳定");
        pick("控制情况", "未控制");
        assertTrue(Jobs.onPanel((TextView) seen("未控制"))); // the pick reads back on its row
        pick("治疗级别", "2级");
        seen("峰流速监测");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("每日一次")); // the task's present choice, not 无
        pick("峰流速监测", "每日两次");
        assertTrue(Jobs.tap("提交") instanceof EBMainActivity);
        assertTrue(Jobs.tap(finished("患者已上传检查资料")) instanceof RehabilitationProgramActivity);
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("稳定"));
        assertFalse(Jobs.texts().toString(), Jobs.texts().contains("提交"));
        seen("峰流速监测");
        assertTrue(Jobs.texts().toString(), Jobs.texts().contains("每日两次"));
    }

    /**
     * The visit offered the other-disease programme, but the form itself is an asthma one: its asthma sections show,
     * its tasks without a choice read 无, and 提交 sends it.
     */
    @Test
    public void j34ProgrammeOfTheFormsOwnTypeIsSubmitted() throws Exception {
        Jobs.start();
        Jobs.open(new IntentClass().addString("sessionId", "op9").addString("senderId", "20003").addString("name", "李强")
                .addInteger("chatType", 19).addInteger(1) // as the visit's screen starts it for report type 1
                .bindIntent(RuntimeEnvironment.getApplication(), RecoveryActivity.class));
        pick("病情情况", "稳定");
        pick("控制情况", "未控制");
        pick("治疗级别", "2级");
        View exercise = (View) seen("运动锻炼").getParent();
        assertEquals("无", ((TextView) exercise.findViewById(R.id.tv_value)).getText().toString());
        seen("症状日记");
        Activity sent = Jobs.tap("提交");
        assertTrue(Jobs.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(), sent instanceof EBMainActivity);
        assertNotNull(BackendStandIn.lastHeaders("POST /yb-api/outpatient/report"));
    }

    /** Taps the row that shows this name, then the option in the sheet it opens. */
    private static void pick(String row, String option) throws Exception {
        Jobs.tap(Jobs.clickable(seen(row)));
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
    }

    /** The view on top that shows this text, after swiping the screen's lists down until it lies whole inside the window. */
    private static View seen(String text) throws Exception {
        View root = Jobs.top().getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            View view = Jobs.find(root, text);
            Rect rect = new Rect();
            if (view != null && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight()) {
                return view;
            }
            swipe(root);
            Jobs.settle();
        }
        throw new AssertionError("nothing shows \"" + text + "\" inside the window: " + Jobs.texts());
    }

    /** Swipes up, by a third of a phone's screen, each list or scroll view under this view that has more below. */
    private static void swipe(View view) {
        if (view instanceof android.widget.AbsListView && view.canScrollVertically(1)) {
            ((android.widget.AbsListView) view).scrollListBy(250);
        } else if (view.canScrollVertically(1)) {
            view.scrollBy(0, 250);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                swipe(group.getChildAt(i));
            }
        }
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Jobs.find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The Sessions tab's row that shows this text. */
    private static View session(String text) throws Exception {
        return row(Jobs.top().findViewById(R.id.id_recyclerview_session_list), text);
    }

    /** The row of the 已结束 sessions that shows this text. */
    private static View finished(String text) throws Exception {
        scroll(Jobs.top().getWindow().getDecorView(), 0); // the list's top, where its 已结束 tab shows
        Jobs.settle();
        Activity finished = Jobs.tap("已结束");
        return row(finished.getWindow().getDecorView(), text);
    }

    /** The row (of a list or recycler view under root) that shows this text, scrolling the lists to find it. */
    private static View row(View root, String text) throws Exception {
        View view = Jobs.find(root, text);
        for (int i = 0; view == null && i < 30; i += 3) {
            scroll(root, i);
            Jobs.settle();
            view = Jobs.find(root, text);
        }
        if (view == null) {
            throw new AssertionError("no row shows \"" + text + "\": " + Jobs.texts());
        }
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        return view;
    }

    private static void scroll(View view, int position) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(position);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scroll(group.getChildAt(i), position);
            }
        }
    }
}
