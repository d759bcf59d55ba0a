/*
 * Runs an inquiry screen as a two-page ViewPager: page 0 holds the inquiry detail fragment and
 * page 1 the chat fragment, with two tab buttons and underline views showing which page is
 * current. currentMode is the shared state. Tab clicks set it and move the pager, swipes set it
 * through onPageSelected, and switchMode repaints the tabs from it. The chat fragment receives
 * this activity, and the detail fragment receives the chat fragment. Clicks other than the tabs
 * and back are also forwarded to the chat fragment, and the transfer screen's result updates the
 * title bar's right button.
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
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.fragment.InquiryDetailFragment;
import com.obribex.doctor.ui.widget.CustomTitleBarForInquiry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 问诊详情
 */
@SuppressLint("HandlerLeak")
public class InquiryDetailNewActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * VIP and DOCTOR double as pager indexes: 0 selects the detail page and 1 the chat page,
     * because initViews adds the fragments in that order.
     */
    private static final int VIP = 0;
    private static final int DOCTOR = 1;
    /**
     * Request code whose result closes this screen whatever the result code is.
     */
    private static final int RETURN_FINISH = 1000;
    /**
     * Starts on the detail page; onCreate moves it to the chat page when the "hasmsg" extra is
     * true.
     */
    private int currentMode = VIP;
    private boolean hasMsg;
    /**
     * Taken from the ViewPager's private fields by initViewPager; both stay null if that fails,
     * and onPageScrolled then does nothing.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    private ChatForInquiryFragment chatForInquiryFragment;
    private InquiryDetailFragment inquiryDetailFragment;
    private String name;
    private TextView doctor_btn;
    private TextView vip_btn;
    private TextView layout_mine_badger;
    private ViewPager viewPager;
    private String inquiryStreamFormId;
    private CustomTitleBarForInquiry titleBar;
    private int sessionType;
    private View vipView;
    private View doctorView;
    /**
     * Request code for the transfer screen opened from the right title button; an OK result for it
     * switches the button to its in-progress state.
     */
    private static final int ZHUANJIE = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews builds both pages afresh from the intent and wires them to each other and to
        // this screen, so a recreated screen does not have the old pages restored.
        super.onCreate(null);
        setContentView(R.layout.activity_inquiry_detail_new);
        // This must run before currentMode is chosen and before initViews, which passes the
        // session id, chat type and name on to the fragments and the title.
        parseIntentBundle();
        if (hasMsg) {
            currentMode = DOCTOR;
        }
        initViews();
        initViewPager();
        // Runs after initViews because it paints the views found there.
        switchMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
    }

    /**
     * Missing extras leave the id and name null, hasMsg false and sessionType 0, because getInt
     * defaults to 0.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                inquiryStreamFormId = extras.getString("sessionId");
                name = extras.getString("name");
                hasMsg = extras.getBoolean("hasmsg", false);
                sessionType = extras.getInt("chatType");
            }
        }
    }

    public int getCurrentMode(){
        return currentMode;
    }

    /**
     * Must run after initViews has assigned viewPager. getDeclaredField throws rather than
     * returning null when a field is absent, so a failure lands in the catch and leaves both edges
     * null.
     */
    private void initViewPager() {
        try {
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

    /**
     * Colors the selected tab with the accent and shows only its underline. For example,
     * currentMode 1 highlights doctor_btn and shows doctorView.
     */
    private void switchMode() {
        int nor = Color.parseColor("#282828"), press = Color.parseColor("#39bfad");
        vip_btn.setTextColor(currentMode == VIP ? press : nor);
        doctor_btn.setTextColor(currentMode == DOCTOR ? press : nor);
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
        // Entering the chat page hides the badge; switching back to the detail page does not show
        // it again here.
        if (currentMode == 1) {
            layout_mine_badger.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBarForInquiry) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.getEtv_title().setText(name);
        vip_btn = (TextView) findViewById(R.id.vip_btn);
        doctor_btn = (TextView) findViewById(R.id.doctor_btn);
        layout_mine_badger = (TextView) findViewById(R.id.layout_mine_badger);
        vipView = findViewById(R.id.vip_dev);
        doctorView = findViewById(R.id.doctor_dev);
        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);
        List<EBBaseFragment> fragments = new ArrayList<EBBaseFragment>();
        // The chat fragment is built first because the detail fragment takes it as a constructor
        // argument.
        chatForInquiryFragment = new ChatForInquiryFragment(inquiryStreamFormId, sessionType, this);
        inquiryDetailFragment = new InquiryDetailFragment(inquiryStreamFormId, sessionType, chatForInquiryFragment);
        fragments.add(inquiryDetailFragment);
        fragments.add(chatForInquiryFragment);
        viewPager = (ViewPager) findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 1 keeps both fragments alive while the other page is
        // showing.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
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
        // A result is forwarded to the detail fragment only while page 0 is showing; results that
        // arrive while the chat page is current are not passed to it here.
        if (viewPager.getCurrentItem() == 0)
            inquiryDetailFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZHUANJIE && resultCode == RESULT_OK) {
            setStatus(5);
        }else if (requestCode == RETURN_FINISH) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                onKeycodeBack();
                break;
            case R.id.title_bar_right:
                // The team id comes straight from the launching intent's "teamid" extra. ZHUANJIE
                // brings the result back to onActivityResult.
                TeamTransActivity.startActivityForResult(context, getIntent().getStringExtra("teamid"),
                        inquiryStreamFormId, sessionType , ZHUANJIE);
                break;
            case R.id.vip_btn:
                // Hides the soft keyboard, which may be open from typing in the chat, before
                // moving to the detail page.
                InputMethodManager manager =  ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
                View focus = ((Activity)context).getCurrentFocus();
                if (focus != null) {
                    manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                currentMode = VIP;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.doctor_btn:
                currentMode = DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            default:
                break;
        }
        // Every click other than the two tabs and the left title button also reaches the chat
        // fragment, so the right title button both opens the transfer screen and is passed on.
        if (v.getId() != R.id.doctor_btn && v.getId() != R.id.vip_btn && v.getId() != R.id.title_bar_left) {
            chatForInquiryFragment.onClick(v);
        }
    }

    /**
     * Status 4 shows an enabled "转接" button, status 5 shows a disabled "转接中" button, and any other
     * value hides the button.
     */
    public void setStatus(int status) {
        if (status == 4) {
            titleBar.getB_right().setEnabled(true);
            titleBar.getB_right().setVisibility(View.VISIBLE);
            titleBar.getB_right().setText("转接");
        } else if (status == 5) {
            titleBar.getB_right().setVisibility(View.VISIBLE);
            titleBar.getB_right().setText("转接中");
            titleBar.getB_right().setEnabled(false);
        } else {
            titleBar.getB_right().setVisibility(View.GONE);
        }
    }

    /**
     * Statuses 1, 3, 4 and 5 hide the right button; any other status shows it as "申请结束". Every
     * case hides the assign view. The button's enabled state is left as it was, so a button
     * disabled by setStatus(5) stays disabled.
     */
    public void setStatus(EBInquiryDetail data) {
        switch (data.getStatus()) {
            case 3:
            case 4:
                titleBar.getB_right().setVisibility(View.GONE);
                titleBar.getTitle_bar_assign().setVisibility(View.GONE);
                break;
            default:
                if (1 == data.getStatus() || 5 == data.getStatus()) {
                    titleBar.getB_right().setVisibility(View.GONE);
                } else {
                    titleBar.getB_right().setText("申请结束");
                    titleBar.getB_right().setVisibility(View.VISIBLE);
                }
                titleBar.getTitle_bar_assign().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This method and the three below pass the view straight to the chat fragment's method of the
     * same name.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the left title button and the hardware back key finish the screen without setting a
     * result.
     */
    private void onKeycodeBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeycodeBack();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * On every scroll callback, stops the edge glow and shrinks it to zero size, which suppresses
     * the overscroll glow at the first and last page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0 or 1, the same values as VIP and DOCTOR, so swipes and tab clicks end in
        // the same repaint.
        currentMode = position;
        switchMode();
    }
}
