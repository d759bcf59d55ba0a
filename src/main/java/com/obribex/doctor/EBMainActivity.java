package com.obribex.doctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.oblaria.ring.RingBus;
import com.obribex.commons.api.SystemDateApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.module.video.fragment.MicroVideoListFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.imecanui.activity.IMecanMainActivity;
import com.obribex.doctor.ui.adapter.FragAdapter;
import com.obribex.doctor.ui.fragment.ProfileMyFragment;
import com.obribex.doctor.ui.fragment.SessionFragment;
import com.obribex.doctor.ui.fragment.TBContactFragment;
import com.obribex.doctor.ui.widget.JazzyViewPager;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class EBMainActivity extends EBBaseActivity implements EBPushMsgMananger.ReceiveMsgListener, SessionFragment.IFragmentListener {

    private ImageView tabIndexIcon;
    private ImageView tabContactIcon;
    private ImageView tabMeIcon;
    private TextView tabIndexText;
    private TextView tabContactText;
    private TextView tabMeText;
    @BindView(R.id.tab_know_iv)
    ImageView mTabKnowIv;
    @BindView(R.id.tab_know_tv)
    TextView mTabKnowTv;
    private int currentTab = 0;
    private int unreadCount;
    private long lastTabClickTime = 0;


    private JazzyViewPager viewPager;

    FragmentManager fragmentManager;
    private TextView mineBadger;


    SessionFragment sessionFragment;
    ProfileMyFragment profileFragment;
    TBContactFragment contactFragment;
    @RpcService
    SystemDateApi systemDateApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LoginManager.getInstance().setStart(true);
        LoginManager.getInstance().setFirstStart(true);
        initViewPager();
        RingBus.register(this);

        initTabViews();
        AppSyncManager.getInstance(this).checkAppUpdate(this, false);
        setPushAlias("EZB_DOCTOR_J_PUSH_DEBUG_ALIAS");
        sendBroadcast(new Intent("FINISH_FILTER"));
        setSystemBarTintManager(R.color.item_doctor_detail_header_layout_bg_color, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            final String date = data.getStringExtra("Date");

            if (null != date) {
                Log.i(TAG, "onActivityResult:" + date);
            }

        }
    }

    private void initViewPager() {
        viewPager = (JazzyViewPager) findViewById(R.id.viewpager);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(6);

        List<Fragment> fragments = new ArrayList<Fragment>();

        sessionFragment = SessionFragment.newInstance();
        profileFragment = new ProfileMyFragment();
        contactFragment =TBContactFragment.newInstance();

        fragments.add(sessionFragment);
        fragments.add(MicroVideoListFragment.getInstance(false,null,null));
        fragments.add(contactFragment);
        fragments.add(profileFragment);

        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        for (int i = 0; i < fragments.size(); i++) {
            viewPager.setObjectForPosition(fragments.get(i), i);
        }

        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 初始化主屏Tab
     *
     */
    private void initTabViews() {
        fragmentManager = getSupportFragmentManager();

        tabIndexIcon = (ImageView) findViewById(R.id.tab_index_icon);
        tabContactIcon = (ImageView) findViewById(R.id.tab_contact_icon);
        tabMeIcon = (ImageView) findViewById(R.id.tab_me_icon);

        tabIndexText = (TextView) findViewById(R.id.tab_index_text);
        tabContactText = (TextView) findViewById(R.id.tab_contact_text);
        tabMeText = (TextView) findViewById(R.id.tab_me_text);
        mineBadger = (TextView) findViewById(R.id.layout_mine_badger);
    }

    @Override
    protected void onResume() {
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        if (!LoginManager.getInstance().isLogin()) {
            mineBadger.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    private void selectPage(int index) {
        if (currentTab == index) {
            return;
        }
        if(sessionFragment!=null)
        {
            sessionFragment.showScheduleTip(false);
        }
        currentTab = index;
        tabIndexIcon.setImageResource(R.drawable.tab_station_unpress);
        tabContactIcon.setImageResource(R.drawable.tab_mine_unpress);
        tabMeIcon.setImageResource(R.drawable.tab_me_unpress);
        mTabKnowIv.setImageResource(R.drawable.tab_know_unpress);

        int unpressTxtColor = Color.parseColor("#999999");
        int pressTxtColor = getResources().getColor(R.color.top_bar_color);
        tabIndexText.setTextColor(unpressTxtColor);
        tabContactText.setTextColor(unpressTxtColor);
        tabMeText.setTextColor(unpressTxtColor);
        mTabKnowTv.setTextColor(unpressTxtColor);
        switch (currentTab) {
            case 0:
                setSystemBarTintManager(R.color.item_doctor_detail_header_layout_bg_color, false);
                tabIndexText.setTextColor(pressTxtColor);
                tabIndexIcon.setImageResource(R.drawable.tab_station_press);
                viewPager.setCurrentItem(0, false);
                break;
            case 1:
                setSystemBarTintManager(R.color.textPrimary, false);
                mTabKnowTv.setTextColor(pressTxtColor);
                mTabKnowIv.setImageResource(R.drawable.tab_konw_press);
                viewPager.setCurrentItem(1, false);
                break;
            case 2:
                setSystemBarTintManager(R.color.textPrimary, false);
                tabContactText.setTextColor(pressTxtColor);
                tabContactIcon.setImageResource(R.drawable.tab_mine_press);
                viewPager.setCurrentItem(2, false);
                break;
            case 3:
                setSystemBarTintManager(R.color.textPrimary, false);
                tabMeText.setTextColor(pressTxtColor);
                tabMeIcon.setImageResource(R.drawable.tab_me_press);
                viewPager.setCurrentItem(3, false);
                break;
            default:

                break;
        }
    }

    public void selectTab(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tab_index:
                long currentClickTime = System.currentTimeMillis();
                if ((currentClickTime - lastTabClickTime) < 1080L) {
                    Log.i(TAG, "Double click event.");
                    sendBroadcast(new Intent("SCROLL_TO_FIRST_UNREAD_ITEM"));
                }
                lastTabClickTime = currentClickTime;
                selectPage(0);
                break;
            case R.id.tab_me:
                selectPage(3);
                break;
            case R.id.tab_know_rl:
                selectPage(1);
                break;
            case R.id.tab_mine:
                selectPage(2);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                goToHomeScreen();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    protected void goToHomeScreen() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private long lastBackPressTime;

    public void refreshUnreadCount(int count) {
        unreadCount = 0;
        addUnreadCount(count);
    }

    public void addUnreadCount(int count) {
        if (!LoginManager.getInstance().isLogin()) {
            mineBadger.setVisibility(View.GONE);
        } else {
            unreadCount += count;
            if (unreadCount > 0) {
                mineBadger.setText("" + unreadCount);
                mineBadger.setVisibility(View.VISIBLE);
            } else {
                mineBadger.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {

    }

    private void setPushAlias(String flavor) {
    }

    public static void startMainActivity(final Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSingleTopFlag();
        intentClass.addClearTopFlag();
        if (isHealthType()) {
            intentClass.bindIntent(context, IMecanMainActivity.class);
        } else {
            intentClass.bindIntent(context, EBMainActivity.class);
        }
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    public void updateSwitchState(int type) {
        selectPage(type);
    }

    public static void noop() {
    }
}
