/*
 * Hosts two pages in a ViewPager for one inquiry session: page 0 is the health evaluation fragment
 * and page 1 the inquiry chat fragment. currentMode holds the selected page index and follows both
 * the tab buttons and swipes. switchMode then recolors the tabs, moves the indicator and toggles
 * the badge and the grouping hint. Many clicks and input actions are also forwarded to the chat
 * fragment. Overscroll glow is suppressed by reaching the pager's private edge effects through
 * reflection and collapsing them on every scroll.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.fragment.HealthEvaluateFragment;
import com.obribex.doctor.ui.widget.CustomTitleBarForInquiry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class HealthEvaluateRecordActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The mode constants double as page indexes into the pager's fragment list.
     */
    private static final int VIP = 0;
    private static final int DOCTOR = 1;
    private ViewPager viewPager;
    private HealthEvaluateFragment healthEvaluateFragment;
    private CustomTitleBarForInquiry titleBar;
    private TextView vip_btn;
    private TextView doctor_btn;
    private TextView layout_mine_badger;
    private TextView msg_type;//消息的分组显示
    private View vipView;
    private View doctorView;
    //就诊人姓名
    private String name;
    private int currentMode = VIP;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    private ChatForInquiryFragment chatForInquiryFragment;
    private String inquiryStreamFormId;
    /**
     * Request code for the end-inquiry screen started from the title bar's right button.
     */
    private static final int RETURN_FINISH = 1000;
    //是否有历史消息
    private boolean hasMsg;
    private int sessionType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews builds both pages afresh from the intent, and the chat page has no constructor to
        // be restored with, so a recreated screen does not have the old pages restored.
        super.onCreate(null);
        setContentView(R.layout.activity_health_data_manager);
        parseIntentBundle();
        // Sessions with message history open on the chat page.
        if (hasMsg) {
            currentMode = DOCTOR;
        }
        // initViews must run first, because it creates viewPager and the chat fragment that
        // initViewPager and switchMode read.
        initViews();
        initViewPager();
        switchMode();
        registerLayoutChangeListener();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        inquiryStreamFormId = bundle.getString("sessionId");
        name = bundle.getString("name");
        hasMsg = bundle.getBoolean("hasmsg", false);
        sessionType = bundle.getInt("chatType");
    }

    //获得当前fragment模式
    public int getCurrentMode() {
        return currentMode;
    }

    private void initViewPager() {
        try {
            // Any failure here, such as a missing field or a field of another type, is caught and
            // printed, leaving both edges null so onPageScrolled does nothing.
            Field mLeftEdgeField = viewPager.getClass().getDeclaredField(
                    "mLeftEdge");
            Field mRightEdgeField = viewPager.getClass().getDeclaredField(
                    "mRightEdge");
            if (mLeftEdgeField != null && mRightEdgeField != null) {
                mLeftEdgeField.setAccessible(true);
                mRightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) mLeftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) mRightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchMode() {
        int app_main_color = getResources().getColor(R.color.app_main_color);
        int secondary_color = getResources().getColor(R.color.secondary_color);
        vip_btn.setTextColor(currentMode == VIP ? app_main_color : secondary_color);
        doctor_btn.setTextColor(currentMode == DOCTOR ? app_main_color : secondary_color);
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
        if (currentMode == DOCTOR) {
            // The badge is only ever hidden here; nothing in this class shows it again.
            layout_mine_badger.setVisibility(View.GONE);
        }
        //分组信息
        if (chatForInquiryFragment.getMsgSize() == 0 && currentMode == DOCTOR) {
            msg_type.setVisibility(View.VISIBLE);
        } else {
            msg_type.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBarForInquiry) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.getEtv_title().setText(name);
        vip_btn = (TextView) findViewById(R.id.vip_btn);
        doctor_btn = (TextView) findViewById(R.id.doctor_btn);
        layout_mine_badger = (TextView) findViewById(R.id.layout_mine_badger);
        msg_type = (TextView) findViewById(R.id.msg_type);
        vipView = findViewById(R.id.vip_dev);
        doctorView = findViewById(R.id.doctor_dev);
        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);

        List<EBBaseFragment> list = new ArrayList<EBBaseFragment>();
        // The evaluation page receives the activity's full intent extras.
        healthEvaluateFragment = HealthEvaluateFragment.newInstance(getIntent().getExtras(), false);
        chatForInquiryFragment = new ChatForInquiryFragment(inquiryStreamFormId, sessionType, null);
        list.add(healthEvaluateFragment);//面诊数据
        list.add(chatForInquiryFragment);//问诊数据
        viewPager = (ViewPager) findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), list));
        // With only two pages, a limit of 1 keeps both fragments alive while switching between
        // them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        // Opens on page 0 or 1 according to currentMode, which hasMsg may already have changed.
        viewPager.setCurrentItem(currentMode);

    }

    public TextView getDoctor_btn() {
        return doctor_btn;
    }

    public TextView getLayout_mine_badger() {
        return layout_mine_badger;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only for the end-inquiry request code and only when the chat page is showing;
        // the result code is not checked.
        if (viewPager.getCurrentItem() != 0 && requestCode == RETURN_FINISH) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.doctor_btn:
                currentMode = DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.vip_btn:
                // Switching to the evaluation page hides the soft keyboard if some view has focus.
                InputMethodManager manager = ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE));
                if (((Activity) context).getCurrentFocus() != null)
                    manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                currentMode = VIP;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.title_bar_right:
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", inquiryStreamFormId);
                turnToActivityForResult(InquiryApplyEndActivity.class, bundle, RETURN_FINISH);
                break;

            default:
                break;
        }
        // Every click except the two tabs and the left title button, including the right title
        // button, is also passed to the chat fragment.
        if (id != R.id.doctor_btn && id != R.id.vip_btn && id != R.id.title_bar_left)
            chatForInquiryFragment.onClick(v);
    }

    /**
     * This method and the three after it delegate unchanged to the chat fragment.
     */
    public void setModeVoice(View view) {
        chatForInquiryFragment.setModeVoice(view);
    }

    public void setModeKeyboard(View view) {
        chatForInquiryFragment.setModeKeyboard(view);

    }

    public void editClick(View view) {
        chatForInquiryFragment.editClick(view);
    }

    public void more(View view) {
        chatForInquiryFragment.more(view);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the main screen and still lets the default key handling run.
            turnToActivity(EBMainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Finishing and zero-sizing both edges on every scroll callback keeps the overscroll glow
        // from drawing.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe updates currentMode so the tab styling follows the visible page.
        currentMode = position;
        switchMode();
    }
}
