/*
 * Hosts a two-page screen for a session. Page 0 is HealthDataManagerFragment and page 1 is
 * ChatForInquiryFragment, and two header buttons select between them. currentMode holds the page
 * index (VIP = 0, DOCTOR = 1). Both button clicks and swipes keep it in step, and switchMode then
 * recolours the buttons and shows the matching underline. Intent extras choose the starting page,
 * the title and which chat fragment variant is built. Clicks this screen does not handle itself go
 * on to the chat fragment, and the pager's edge glow is suppressed through its private edge
 * effects.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.fragment.HealthDataManagerFragment;
import com.obribex.doctor.ui.widget.CustomTitleBarForInquiry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述  : 健康数据
 */
@SuppressLint("HandlerLeak")
public class HealthDataManagerActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private static final int RETURN_FINISH = 1000;
    /**
     * Request code for the transfer screen opened from the right title button; a RESULT_OK reply
     * with this code hides that button.
     */
    private static final int ZHUANJIE = 1111;
    /**
     * The mode values double as ViewPager page indices, so they must follow the order of
     * fragmentList in initViews.
     */
    private static final int VIP = 0;
    private static final int DOCTOR = 1;

    /**
     * 当前模式
     **/
    private int currentMode = VIP;

    /**
     * 标题栏
     **/
    private CustomTitleBarForInquiry titleBar;

    /**
     * TextView--按钮--VIP专家
     **/
    private TextView vip_btn;

    /**
     * TextView--按钮--常规
     **/
    private TextView doctor_btn;

    /**
     * 常规--消息未读数标识view
     **/
    private TextView layout_mine_badger;

    /**
     * @see #vip_btn
     **/
    private View vipView;

    /**
     * @see #doctor_btn
     **/
    private View doctorView;

    /**
     * 显示内容视图容器
     **/
    private ViewPager viewPager;

    /**
     * 预览&填写 fragment
     **/
    private HealthDataManagerFragment healthDataManagerFragment;

    /**
     * 聊天 fragment
     **/
    private ChatForInquiryFragment chatForInquiryFragment;

    /**
     * Session id from the "sessionId" extra; it goes to the chat fragment and to the transfer
     * screen.
     */
    private String inquiryStreamFormId;
    private String name;
    /**
     * These are read by reflection in initViewPager and stay null if that fails, which turns off
     * the work in onPageScrolled.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    /**
     * Comes from the "chatType" extra and is 0 when absent. It picks the chat fragment variant and
     * is passed to the transfer screen.
     */
    private int sessionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews builds both pages afresh from the intent and wires them to each other and to
        // this screen, so a recreated screen does not have the old pages restored.
        super.onCreate(null);
        setContentView(R.layout.activity_health_data_manager);
        parseIntentBundle();
        // A true "hasmsg" extra opens the chat page instead of the default page 0.
        if (hasMsg) {
            currentMode = DOCTOR;
        }
        // Order matters: initViews assigns viewPager and the buttons, and initViewPager and
        // switchMode then use them.
        initViews();
        initViewPager();
        switchMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
    }

    /**
     * parseIntentBundle sets this before onCreate checks it; it is false when the extra is
     * missing.
     */
    private boolean hasMsg;

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                inquiryStreamFormId = bundle.getString("sessionId");
                name = bundle.getString("name");
                hasMsg = bundle.getBoolean("hasmsg", false);
                sessionType = bundle.getInt("chatType");
            }
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    private void initViewPager() {
        try {
            // Reaches the pager's private edge-glow fields. Any exception, for example a missing
            // field, is swallowed and both edges stay null.
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
        }
    }

    private void switchMode() {
        int off = Color.parseColor("#282828");
        int on = Color.parseColor("#39bfad");
        // Only the button for currentMode gets the on colour. For example, currentMode 1 colours
        // doctor_btn, shows doctorView and hides vipView.
        vip_btn.setTextColor(currentMode == VIP ? on : off);
        doctor_btn.setTextColor(currentMode == DOCTOR ? on : off);
        //底部view显示
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
        //切换到常规时隐藏红点
        if (currentMode == DOCTOR) {
            // This class only ever hides the badge; other code can reach it through
            // getLayout_mine_badger.
            layout_mine_badger.setVisibility(View.GONE);
        }
    }

    /**
     * Whatever type is passed, this hides the right title button, which is the one that opens the
     * transfer screen.
     */
    public void chageStateForTEAM_HELP(int type) {
        titleBar.getB_right().setVisibility(View.GONE);
    }


    private void initViews() {
        titleBar = (CustomTitleBarForInquiry) this.findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.getEtv_title().setText(name);

        vip_btn = (TextView) this.findViewById(R.id.vip_btn);
        doctor_btn = (TextView) this.findViewById(R.id.doctor_btn);
        layout_mine_badger = (TextView) this.findViewById(R.id.layout_mine_badger);
        vipView = findViewById(R.id.vip_dev);
        doctorView = findViewById(R.id.doctor_dev);
        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);
        List<EBBaseFragment> fragmentList = new ArrayList<>();
        // Session types 12, 14 and 16 build the chat fragment with 7; every other type, including
        // the default 0, uses 1.
        if (sessionType != 14 && sessionType != 12 && sessionType != 16)
        {
            chatForInquiryFragment = new ChatForInquiryFragment(1, inquiryStreamFormId, this);
        } else {
            chatForInquiryFragment = new ChatForInquiryFragment(7, inquiryStreamFormId, this);
        }

        // The chat fragment is passed into the data fragment, so it has to be created first.
        healthDataManagerFragment =
                HealthDataManagerFragment.newInstance(this, getIntent().getExtras(), chatForInquiryFragment);
        fragmentList.add(healthDataManagerFragment);
        fragmentList.add(chatForInquiryFragment);
        viewPager = (ViewPager) this.findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), fragmentList));
        // With two pages, a limit of 1 keeps both fragments alive while the other one is showing.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        // currentMode is already settled here (0, or 1 when hasmsg was set), so the pager opens on
        // that page.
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
        // Only a successful reply from the transfer screen hides the transfer button.
        if (requestCode == ZHUANJIE && resultCode == RESULT_OK) {
            chageStateForTEAM_HELP(5);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // ========== 标题 ========== 左侧点击返回
            case R.id.title_bar_left:
                onKeycodeBack();
                break;
            // ========== 标题 ========== 右侧点击转介
            case R.id.title_bar_right:
                // Opens the transfer screen with the "teamid" extra, the session id and the
                // session type; its result comes back to onActivityResult under ZHUANJIE. The same
                // click is also forwarded to the chat fragment below.
                TeamTransActivity.startActivityForResult(context, getIntent().getStringExtra("teamid"), inquiryStreamFormId, sessionType, ZHUANJIE);
                break;
            // ========== VIP__专家 ==========
            case R.id.vip_btn:
                // Hides the soft keyboard of whichever view holds focus before switching to page
                // 0.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                View focus = ((Activity) context).getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                currentMode = VIP;
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // sets the same mode; the switchMode call here covers the case where that page was
                // already showing.
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            // ========== 常规__聊天 ==========
            case R.id.doctor_btn:
                currentMode = DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
        }

        // Every id except the two mode buttons and the back button goes to the chat fragment,
        // including title_bar_right.
        if (view.getId() != R.id.doctor_btn && view.getId() != R.id.vip_btn && view.getId() != R.id.title_bar_left) {
            chatForInquiryFragment.onClick(view);
        }
    }

    /**
     * This method and the three after it pass the clicked view straight to the chat fragment.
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

    private void onKeycodeBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes the screen and is consumed, so the base class never
        // receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeycodeBack();
            return true;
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
        // Runs on every scroll step; finishing both edge effects and shrinking them to 0x0 keeps
        // the overscroll glow from being drawn at either end.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentMode in step with swipes: position 0 maps to VIP and 1 to DOCTOR.
        currentMode = position;
        switchMode();
    }


}
