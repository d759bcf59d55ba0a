package com.obribex.doctor.imecanui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.UpdateProxy;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.R;
import com.obribex.doctor.imecanui.fragment.ImecanAddressBookFragment;
import com.obribex.doctor.imecanui.fragment.ImecanMineFragment;
import com.obribex.doctor.imecanui.fragment.ImecanWorkStationFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.widget.JazzyViewPager;

import thunder.Thunder;

/**
 * 主界面
 */
public class IMecanMainActivity extends EBBaseActivity implements EBPushMsgMananger.ReceiveMsgListener {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.imecan_viewpager)
    JazzyViewPager mImecanViewpager;


    private MainPagerAdapter pagerAdapter;


    private           ImecanWorkStationFragment  workStationFragment;//工作站fragment
    private           ImecanAddressBookFragment  addressBookFragment;//通讯录fragment
    private           ImecanMineFragment         mineFragment;//我的fragment

    private int unreadCount;
    private TextView unreadBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs. The status bar is handled by setTransparentStatusBar
        // below.
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imecan_main);
        setTransparentStatusBar(this);
        // Must follow setContentView so the bound views exist; setupViewPager uses both of them.
        ButterKnife.bind(this);
        Thunder.bind(this);
        LoginManager.getInstance().setStart(true);
        LoginManager.getInstance().setFirstStart(true);

        RingBus.register(this);

        if (ConfigManager.isDebug) {
            PgUpdate.checkUpdate(this);
        } else {
            // Getting 1 from getVersionNeedUpdate passes 3 to UpdateProxy; any other value passes
            // 2.
            int isForceUpdate = SettingUtil.getVersionNeedUpdate() == 1 ? 3 : 2;
            UpdateProxy.update(this, EBApplication.getCurrentProcessName(this), isForceUpdate);
        }
        //app版本更新
        AppSyncManager.getInstance(this).checkAppUpdate(this, false);

        setPushAlias("EZB_IMECAN_J_PUSH_DEBUG_ALIAS");

        sendBroadcast(new Intent("FINISH_FILTER"));
        // Built before setupViewPager because the adapter's getItem returns these fields. If it
        // ran first, getItem would return null.
        workStationFragment = new ImecanWorkStationFragment();
        addressBookFragment = new ImecanAddressBookFragment();
        mineFragment = new ImecanMineFragment();
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mImecanViewpager.setAdapter(pagerAdapter);
        mImecanViewpager.setPagingEnabled(false);
        mTabLayout.setupWithViewPager(mImecanViewpager);
        // A limit of 3 with only 3 pages keeps every page alive, so switching tabs never rebuilds
        // a page.
        mImecanViewpager.setOffscreenPageLimit(3);
        // Must come after setupWithViewPager, which creates the three tabs from the adapter.
        // Before that, getTabAt returns null.
        setupTabs();

        mImecanViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 注册推送别名
     *
     * @param alias
     */
    private void setPushAlias(String alias) {


    }

    @Override
    protected void onResume() {
        // Registered here and removed in onPause, so messages are received only while this screen
        // is in the foreground.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        // unreadBadge is assigned in createTabView(0) during onCreate, so it is set by the time
        // onResume runs.
        if (!LoginManager.getInstance().isLogin()) {
            unreadBadge.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    private void setupTabs() {
        mTabLayout.getTabAt(0).setCustomView(createTabView(0)).select();
        mTabLayout.getTabAt(1).setCustomView(createTabView(1));
        mTabLayout.getTabAt(2).setCustomView(createTabView(2));
    }

    /**
     * Inflated with a null parent, so layout params on the root of item_main_tab are not applied.
     * Only tab 0 supplies the unread badge view.
     */
    private View createTabView(int index) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tab_title);
        ImageView tabImg = (ImageView) v.findViewById(R.id.tab_img);

        switch (index) {
            case 0:
                tvTitle.setText("工作站");
                tabImg.setImageResource(R.drawable.imecan_selector_workstation);
                tvTitle.setSelected(true);
                unreadBadge = (TextView) v.findViewById(R.id.layout_mine_badger);
                break;
            case 1:
                tvTitle.setText("通讯录");
                tabImg.setImageResource(R.drawable.imecan_selector_address_book);
                break;
            case 2:
                tabImg.setImageResource(R.drawable.imecan_selector_mine);
                tvTitle.setText("我的");
                break;
        }
        return v;
    }


    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
    }


    /**
     * Replaces the count rather than adding to it: a value of 5 shows "5" whatever was shown
     * before.
     */
    public void setUnreadCount(int count) {
        unreadCount = 0;
        addUnreadCount(count);
    }

    /**
     * When logged out, the badge is hidden and the count is left unchanged. Otherwise 1 to 99 show
     * the number, 100 or more show "99+", and 0 or less hide the badge.
     */
    public void addUnreadCount(int count) {
        if (!LoginManager.getInstance().isLogin()) {
            unreadBadge.setVisibility(View.GONE);
            return;
        }
        unreadCount = unreadCount + count;
        if (unreadCount > 0 && unreadCount <= 99) {
            unreadBadge.setText(unreadCount + "");
            unreadBadge.setVisibility(View.VISIBLE);
        } else if (unreadCount > 99) {
            unreadBadge.setText("99+");
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Single-top plus clear-top reuses a running instance, finishes the activities above it and
     * delivers the intent to onNewIntent.
     */
    public static void launch(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSingleTopFlag();
        intentClass.addClearTopFlag();
        intentClass.bindIntent(context, IMecanMainActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * API 21 and up lays content under a transparent status bar. API 19 to 20 uses a translucent
     * status bar instead. Below 19 nothing changes.
     */
    public static void setTransparentStatusBar(Activity activity) {
        // For >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // For >= 19 ... < 21
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 适配器
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fragments built in onCreate rather than new ones. Any position outside 0 to
         * 2 falls back to the work station page.
         */
        @Override
        public Fragment getItem(int position) {
            EBBaseFragment f;

            switch (position) {
                case 0:
                    f = workStationFragment;
                    break;
                case 1:
                    f = addressBookFragment;
                    break;
                case 2:
                    f = mineFragment;
                    break;
                default:
                    f = workStationFragment;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Must match the three tabs that setupTabs configures.
            return 3;
        }
    }

    /**
     * The null check covers calls made before the views are bound.
     */
    public void setCurrentTab(int action2) {
        if (mImecanViewpager != null) {
            mImecanViewpager.setCurrentItem(action2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest launch intent instead of the one that first created
        // this activity.
        setIntent(intent);
    }


    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms goes to the home screen. Otherwise a toast is
            // shown and the window restarts. Returning true means back never finishes this
            // activity.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                navigateHome();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回到桌面
     */
    protected void navigateHome() {
        // Starts the home screen, which moves this task to the background without finishing the
        // activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }


}
