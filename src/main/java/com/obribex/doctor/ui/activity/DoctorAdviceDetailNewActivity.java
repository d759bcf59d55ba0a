/*
 * Shows one inquiry as two swipeable pages, an advice detail page and a chat page, switched by
 * swiping or by two tab buttons under the title bar. Intent extras give the session id, the name
 * shown in the title and the reply flag, and a set hasmsg flag opens straight on the chat page.
 * currentMode holds the shown page index. onPageSelected, onClick and switchMode keep it in step
 * with the tab colours, the tab underlines and the badge. Title bar clicks and activity results
 * are routed to the fragments, and the pager's overscroll glow is cleared while it scrolls.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.fragment.ChatForInquiryFragment;
import com.obribex.doctor.ui.fragment.DoctorAdviceDetailFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DoctorAdviceDetailNewActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    private String inquiryStreamFormId;
    private ViewPager viewPager;
    private View vipView;
    private View doctorView;
    private TextView vip_btn;
    private TextView doctor_btn;
    private DoctorAdviceDetailFragment inquiryDetailFragment;
    private ChatForInquiryFragment chatForInquiryFragment;
    private String name;
    private boolean isReply;
    private boolean hasMsg;
    /**
     * Mode values equal page indices in the pager's list, detail page first and chat page second,
     * so a page position is stored as the mode directly and the mode is passed straight to
     * setCurrentItem.
     */
    private final static int VIP = 0;
    private final static int DOCTOR = 1;
    private int currentMode = VIP;
    private TextView layout_mine_badger;
    public CustomTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews builds both pages afresh from the intent and wires them to each other and to
        // this screen, so a recreated screen does not have the old pages restored.
        super.onCreate(null);
        setContentView(R.layout.activity_advice_doctor);
        // The extras must be read before initViews builds the title and fragments from them, and
        // currentMode must be set before initViews passes it to setCurrentItem. initViewPager and
        // switchMode use views that initViews looks up.
        parseIntentBundle();
        if (hasMsg) {
            currentMode = DOCTOR;
        }
        initViews();
        initViewPager();
        switchMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }

    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                inquiryStreamFormId = bundle.getString("sessionId");
                name = bundle.getString("name");
                isReply = bundle.getBoolean("is_reply");
                hasMsg = bundle.getBoolean("hasmsg", false);
            }
        }
    }

    // Grabs the ViewPager's private edge effects so the overscroll glow can be suppressed
    private void initViewPager() {
        try {
            // getDeclaredField looks only at the exact runtime class, so a missing field, a pager
            // subclass or another field type throws. The exception is swallowed and both edges
            // stay null, which turns off the glow clearing in onPageScrolled.
            Field leftEdgeField = viewPager.getClass().getDeclaredField(
                    "mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField(
                    "mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public TextView getLayout_mine_badger() {
        return layout_mine_badger;
    }

    /**
     * Colours the selected tab and shows only its underline; the badge is only hidden here, on
     * entering DOCTOR mode. Running it twice for the same mode gives the same result, so calls
     * from both onClick and onPageSelected do no harm.
     */
    private void switchMode() {
        int tempNormalColor = getResources().getColor(R.color.control_color);
        int tempSelectedColor = getResources().getColor(R.color.top_bar_color);
        vip_btn.setTextColor(currentMode == VIP ? tempSelectedColor : tempNormalColor);
        doctor_btn.setTextColor(currentMode == DOCTOR ? tempSelectedColor : tempNormalColor);
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
        if (currentMode == DOCTOR) {
            layout_mine_badger.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        layout_mine_badger = (TextView) findViewById(R.id.layout_mine_badger);
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.getEtv_title().setText(name + "医生");
        // the send button: the detail fragment shows it while the opinion can be sent
        titleBar.getB_right().setText("提交");
        titleBar.getB_right().setVisibility(View.GONE);
        vip_btn = (TextView) findViewById(R.id.vip_btn);
        doctor_btn = (TextView) findViewById(R.id.doctor_btn);
        vipView = findViewById(R.id.vip_dev);
        doctorView = findViewById(R.id.doctor_dev);
        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);
        List<EBBaseFragment> tempFragmentList = new ArrayList<>();
        // The detail fragment is handed the chat fragment, so the chat fragment is built first;
        // adding them in this order makes page 0 the detail page and page 1 the chat page.
        chatForInquiryFragment = new ChatForInquiryFragment(2, this);
        inquiryDetailFragment = new DoctorAdviceDetailFragment(inquiryStreamFormId, isReply, chatForInquiryFragment);
        tempFragmentList.add(inquiryDetailFragment);
        tempFragmentList.add(chatForInquiryFragment);
        viewPager = (ViewPager) findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), tempFragmentList));
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs rebuilds
        // neither page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the detail fragment only while page 0 is shown; on the chat page they go
        // only to the superclass.
        if (viewPager.getCurrentItem() == 0)
            inquiryDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doctor_btn:
                currentMode = DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.vip_btn:
                // Before moving to the detail page, hides the soft keyboard for whichever view
                // holds focus.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = ((Activity) context).getCurrentFocus();
                if (focusView != null)
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                currentMode = VIP;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                inquiryDetailFragment.onClick(v);
                break;
            default:
                break;
        }
        // Every other id, title_bar_right and unknown ids included, also goes to the chat
        // fragment, so a right-button click reaches both fragments.
        if (v.getId() != R.id.doctor_btn && v.getId() != R.id.vip_btn && v.getId() != R.id.title_bar_left)
            chatForInquiryFragment.onClick(v);
    }

    /**
     * These forward unchanged to the chat fragment.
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
        // On back, the main screen is opened and the detail fragment's files are deleted before
        // super handles the key; other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            turnToActivity(EBMainActivity.class);
            inquiryDetailFragment.deleteFiles();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll step ends any running edge animation and shrinks both edges to zero size, so
        // no glow is drawn. When reflection failed, both are null and nothing happens.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Position is 0 or 1, the same values as the modes, so a swipe and a tab tap leave the
        // same state.
        currentMode = position;
        switchMode();
    }
}
