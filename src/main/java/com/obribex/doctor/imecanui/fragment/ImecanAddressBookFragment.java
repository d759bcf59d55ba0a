/*
 * Shows a two-page contacts screen, one page per contact list, switched either by swiping the
 * ViewPager or by tapping one of two tab headers. Both paths end in selectTab, which marks exactly
 * one header selected from currentTab, so the pager position and the header highlight stay in
 * step. The root view is inflated once and kept when the view is recreated. The pager's edge-glow
 * objects are read by reflection so each scroll can clear them. While attached, the fragment
 * listens for contact push messages and either reloads both lists or empties them, depending on
 * login state.
 */
package com.obribex.doctor.imecanui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;

public class ImecanAddressBookFragment extends EBBaseFragment implements ViewPager.OnPageChangeListener, EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Tab ids stored in currentTab; page 0 maps to TAB_STUDENT and page 1 to TAB_TEACHER, in both
     * click and onPageSelected.
     */
    private static final int TAB_STUDENT = 1;
    private static final int TAB_TEACHER = 2;
    /**
     * Kept across onCreateView calls so the pager, adapter and child pages are built only once per
     * fragment instance.
     */
    private View rootView;
    @BindView(R.id.view_statusbar)
    View mViewStatusBar;
    @BindView(R.id.imecan_contacts_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_student)
    LinearLayout mTabStudent;
    @BindView(R.id.tab_teacher)
    LinearLayout mTabTeacher;
    private ContactsPagerAdapter pagerAdapter;
    /**
     * Pages in adapter order: index 0 is the student list and index 1 the teacher list. getItem
     * and getCount read this list directly, so it must be filled before the adapter is set.
     */
    private List<EBBaseFragment> fragments;

    private int currentTab = TAB_STUDENT;
    /**
     * Also reassigned by instantiateItem, so these point at the page instances the pager actually
     * holds, which onReceiveMsg refreshes.
     */
    private ImecanStudentContactsFragment studentFragment;
    private ImecanTeacherContactsFragment teacherFragment;
    /**
     * Read by reflection in setupEdgeEffects; they stay null if the fields cannot be read, and
     * then onPageScrolled does nothing.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with Thunder.unbind in onDestroy.
        Thunder.bind(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_imecan_address_book, container, false);
            // Binding must come before the two setup calls, because both use mViewPager and
            // selectTab uses the tab views.
            ButterKnife.bind(this, rootView);
            setupEdgeEffects();
            setupViewPager();
        } else {
            // A reused root view may still be attached. Detaching it lets it be returned again,
            // leaving the other children of that parent in place.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and removed in onDestroy, so messages can arrive before the pages exist;
        // onReceiveMsg checks each page and its helper for null.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this,EBPushMsgMananger.RECEIVETYPE_IMECAN_CONTACT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, resizing the placeholder at the top of the layout to the height
        // returned by getStatusBarHeight.
        adjustStatusBarHeight();
    }


    private void setupEdgeEffects() {
        try {
            // getDeclaredField looks only at the exact runtime class, so a missing field throws
            // and is caught below, leaving both edges null.
            Field leftEdgeField = mViewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = mViewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(mViewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(mViewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Added outside the try so page changes still update the headers when reflection fails.
        mViewPager.addOnPageChangeListener(this);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        studentFragment = ImecanStudentContactsFragment.getInstance();
        teacherFragment = ImecanTeacherContactsFragment.getInstance();
        fragments.add(studentFragment);
        fragments.add(teacherFragment);
        // The adapter reads the fragments list, so it is created only after the list is filled.
        pagerAdapter = new ContactsPagerAdapter(getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // currentTab still holds its initial TAB_STUDENT here, so the student header starts
        // selected to match page 0.
        selectTab();
    }


    /**
     * Sets currentTab and the highlight first. setCurrentItem then calls onPageSelected only if
     * the page actually changes, and that recomputes the same tab.
     */
    @OnClick({R.id.tab_student, R.id.tab_teacher})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tab_student:
                currentTab = TAB_STUDENT;
                selectTab();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_teacher:
                currentTab = TAB_TEACHER;
                selectTab();
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // suppress the overscroll glow at both ends of the pager
        if (leftEdge != null && rightEdge != null) {
            // finish stops any glow in progress, and a zero size leaves nothing to draw. This
            // repeats on every scroll callback because the pager can start the effect again at any
            // overscroll.
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the teacher page; with two pages that can only be
        // position 1.
        if (position == 0) {
            currentTab = TAB_STUDENT;
        } else {
            currentTab = TAB_TEACHER;
        }

        selectTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Exactly one header ends up selected for either value of currentTab.
     */
    private void selectTab() {
        mTabStudent.setSelected(currentTab == TAB_STUDENT ? true : false);
        mTabTeacher.setSelected(currentTab == TAB_TEACHER ? true : false);
    }

    class ContactsPagerAdapter extends FragmentPagerAdapter {

        public ContactsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the page fragment already held by the manager for this position when
            // one exists, which can be a different instance from the one in fragments; the fields
            // are pointed at that instance.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ImecanStudentContactsFragment) {
                studentFragment = (ImecanStudentContactsFragment) item;
            } else if (item instanceof ImecanTeacherContactsFragment) {
                teacherFragment = (ImecanTeacherContactsFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void adjustStatusBarHeight(){
        // The cast assumes the placeholder sits in a LinearLayout. The params are set back after
        // changing the height so the new height takes effect.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        linearParams.height=getStatusBarHeight(getActivity());
        mViewStatusBar.setLayoutParams(linearParams);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // When logged in, each list reloads through its helper. When logged out, each list
        // receives an empty result, clearing what was shown. A page whose helper does not exist
        // yet is skipped.
        if (LoginManager.getInstance().isLogin()){
            if(studentFragment!=null&&studentFragment.mContactsMVCHelper!=null){
                studentFragment.mContactsMVCHelper.refresh();
            }
            if(teacherFragment!=null&&teacherFragment.mContactsMVCHelper!=null){
                teacherFragment.mContactsMVCHelper.refresh();
            }
        }else{
            if(studentFragment!=null&&studentFragment.mContactsMVCHelper!=null){
                studentFragment.mContactsMVCHelper.resultRefresh(new ArrayList(0),null);
            }
            if(teacherFragment!=null&&teacherFragment.mContactsMVCHelper!=null){
                teacherFragment.mContactsMVCHelper.resultRefresh(new ArrayList(0),null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same receive type as the registration in onAttach.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this,EBPushMsgMananger.RECEIVETYPE_IMECAN_CONTACT);
        Thunder.unbind(this);
    }
}
