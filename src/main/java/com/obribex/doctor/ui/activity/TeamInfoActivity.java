/*
 * Shows a doctor team either as one editable page (create or edit mode) or as two tabbed pages,
 * the team profile and its patients. The launch intent carries a team id and a mode flag, which
 * initExtraIntentData reads and which initTopBarViews and initViews branch on. In edit mode the
 * title bar's Save calls the edit fragment's saveTeam, and Back asks for confirmation when the
 * fragment reports unsaved changes. Fragments and their titles are kept in parallel lists handed
 * to FragAdapter, and the tab strip follows the ViewPager.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.FragAdapter;
import com.obribex.doctor.ui.fragment.TeamContactFragment;
import com.obribex.doctor.ui.fragment.team.TeamEditFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamInfoActivity extends EBBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitleBar;
    /**
     * 团队医生id 创建团队时为null
     */
    private String doctorTeamId;
    /**
     * True for the single-page edit mode, whether creating a new team or editing one; false for
     * the read-only tabbed view.
     */
    private boolean isCreateTeam;
    /**
     * Edit fragment used in both modes; the title bar's Save and Back handlers call into it.
     */
    TeamEditFragment teamEditFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaminfo);
        // Binding must follow setContentView so the views exist, and precede initViews, which uses
        // tabLayout and viewPager.
        ButterKnife.bind(this);
        initSteps();
        initViews();

    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The boolean is stored without a key, matching IntentClass.addBoolean(isCreateTeam) in
        // startActivityForResult; the "doctorid" key must match too.
        isCreateTeam = mIntentClass.getBoolean();
        doctorTeamId = mIntentClass.getString("doctorid");

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (isCreateTeam) {
            // An empty id means a new team, giving the "创建团队" title; otherwise the same page is
            // titled "编辑团队".
            commonTitleBar.setTitle(TextUtils.isEmpty(doctorTeamId) ? "创建团队" : "编辑团队");
            commonTitleBar.getB_right().setText("保存");
            commonTitleBar.getB_right().setVisibility(View.VISIBLE);
            commonTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // saveTeam failures are shown to the user as a dialog holding the exception
                    // message instead of leaving the activity.
                    if (teamEditFragment != null) {
                        try {
                            teamEditFragment.saveTeam();
                        } catch (Exception e) {
                            showDialog(e.getMessage());
                        }
                    }

                }
            });

            commonTitleBar.getB_left().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (teamEditFragment != null) {
                        // teamChange decides whether Back asks first: with unsaved changes the
                        // first dialog action only dismisses and the second finishes; without
                        // changes it finishes at once.
                        if (teamEditFragment.teamChange) {
                            showDialog("你还没有保存,你确定要退出吗?", "提示", "取消", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    }
                }
            });
        } else {
            // In the tabbed view no Save button is set up and the title bar's default handlers
            // stay in place.
            commonTitleBar.setTitle("团队信息");
        }

    }

    /**
     * Packs the id under "doctorid" and the mode flag unkeyed, the same order and keys that
     * initExtraIntentData reads back.
     */
    public static void startActivityForResult(Context context, String doctorTeamId, boolean isCreateTeam) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString("doctorid", doctorTeamId);
        mIntentClass.addBoolean(isCreateTeam);
        mIntentClass.bindIntent(context, TeamInfoActivity.class);
        ActivityHelper.startActivityForResult(mIntentClass);
    }

    private void initViews() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Edit mode hides the tab strip and shows one page; the view mode adds two titles and two
        // fragments in matching order, so title i labels fragment i.
        if (isCreateTeam) {
            mTitleList.add("创建团队");
            tabLayout.setVisibility(View.GONE);
            teamEditFragment = TeamEditFragment.newInstance(doctorTeamId, true);
            fragmentList.add(teamEditFragment);
        } else {
            mTitleList.add("团队档案");
            mTitleList.add("团队患者");
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);


            for (String s : mTitleList) {
                tabLayout.addTab(tabLayout.newTab().setText(s));
            }


            // The view mode reuses TeamEditFragment with the edit flag false as its first, profile
            // page.
            teamEditFragment = TeamEditFragment.newInstance(doctorTeamId, false);
            fragmentList.add(teamEditFragment);
            fragmentList.add(TeamContactFragment.newInstance(doctorTeamId));

        }


        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragmentList, mTitleList);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while swiping between
        // them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.x10));

        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * A field initializer, so the list exists before onCreate runs even though it is declared
     * last.
     */
    private List<String> mTitleList = new ArrayList<>();

}
