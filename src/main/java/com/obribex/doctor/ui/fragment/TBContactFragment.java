/*
 * Hosts three contact lists (VIP users, peer doctors and followed relations) in a ViewPager under
 * a title bar with three tab buttons. The mode constants double as page indices, so currentMode,
 * the highlighted tab and the pager item stay in step. Tab clicks set the mode and then move the
 * pager, while swipes set the mode through onPageSelected, and switchMode repaints the tabs and
 * the title bar's right button after each change. Push messages reach onReceiveMsg, which
 * refreshes or clears the child lists depending on the login state.
 */
package com.obribex.doctor.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.CaptureActivity;
import com.obribex.doctor.ui.activity.DoctorFindActivity;
import com.obribex.doctor.ui.activity.DoctorServiceManageActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.ServicePresentActivity;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBDoctorQuery;
import com.obribex.doctor.ui.entity.EBDoctorServiceQuery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "HandlerLeak"})
public class TBContactFragment extends EBBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {
    public static final String TAG = TBContactFragment.class.getSimpleName();
    private View root;
    private CustomTitleBar titleBar;
    private PopupWindow popupWindow;
    private ContactDoctorFragment doctorsFragment;
    private ContactAttentionFragment relationsFragment;
    private ContactVipFragment vipUsersFragment;
    private View vipView, doctorView, relationView;
    private TextView vip_btn, doctor_btn, relation_btn;
    // Set in onAttach from getActivity(); the cast throws ClassCastException if the host is not an
    // EBBaseActivity. The profile and service queries use it for progress dialogs, toasts and
    // request context.
    EBBaseActivity activity;
    private ViewPager viewPager;

    // These values match the order in which initViews adds the fragments to the adapter (VIP,
    // doctor, relation). That lets setCurrentItem(currentMode) and onPageSelected(position) share
    // one number.
    private static final int VIP = 0;
    private static final int DOCTOR = 1;
    private static final int RELATION = 2;
    private int currentMode = VIP;

    public static TBContactFragment newInstance() {
        TBContactFragment fragment = new TBContactFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view re-creation so the child fragments and the pager
        // survive. On a later call it is detached from its old parent, because a view can have
        // only one parent.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_contact, container, false);
            // The order matters here. The mode is reset before initViews, which opens the pager on
            // currentMode. switchMode needs the tab and indicator views that initViews finds, and
            // initViewPager reads the viewPager field that initViews assigns.
            currentMode = VIP;
            initViews();
            switchMode();
            initViewPager();
        } else {
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
        }

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for contact-type push messages so onReceiveMsg is called. onDetach removes the
        // same registration with the same type.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_CONTACT);
        activity= (EBBaseActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_CONTACT);
    }

    private void initViewPager() {
        try {
            // Reads the pager's private overscroll edge fields by reflection so onPageScrolled can
            // suppress the edge glow. Any exception, such as NoSuchFieldException when a field is
            // absent, is swallowed and leaves leftEdge and rightEdge null. onPageScrolled then
            // does nothing.
            Field leftType = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightType = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftType != null && rightType != null) {
                leftType.setAccessible(true);
                rightType.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftType.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightType.get(viewPager);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 回到顶部
     */
    public void goTop() {
        // Forwards to the child list that matches currentMode. A null child is skipped, and a mode
        // outside 0 to 2 matches no case and does nothing.
        switch (currentMode) {
            case VIP:
                if (vipUsersFragment != null) {
                    vipUsersFragment.goTop();
                }
                break;
            case DOCTOR:
                if (doctorsFragment != null) {
                    doctorsFragment.goTop();
                }
                break;
            case RELATION:
                if (relationsFragment != null) {
                    relationsFragment.goTop();
                }
                break;
        }
    }


    private void switchMode() {
        // Runs after every mode change. The selected tab's text takes top_bar_color and the other
        // two grey. Only the indicator under the current tab stays visible; the others are GONE so
        // they take no layout space.
        int normalColor = Color.parseColor("#999999");
        int selectedColor = getResources().getColor(R.color.top_bar_color);
        relation_btn.setTextColor(currentMode == RELATION ? selectedColor : normalColor);
        vip_btn.setTextColor(currentMode == VIP ? selectedColor : normalColor);
        doctor_btn.setTextColor(currentMode == DOCTOR ? selectedColor : normalColor);
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        relationView.setVisibility(currentMode == RELATION ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);

        // Each branch first clears any drawable on the right button, and only DOCTOR mode gives it
        // a label. The button is then shown only in DOCTOR mode. INVISIBLE rather than GONE keeps
        // its space, so the title does not shift between tabs.
        if (currentMode == VIP) {
            titleBar.getB_right().setCompoundDrawables(null, null, null, null);
            titleBar.getB_right().setText("");
        }else if(currentMode == DOCTOR){
            titleBar.getB_right().setCompoundDrawables(null, null, null, null);
            titleBar.getB_right().setText("添加同行");
        }else if(currentMode==RELATION){
            titleBar.getB_right().setCompoundDrawables(null, null, null, null);
            titleBar.getB_right().setText("");
        }
        titleBar.getB_right().setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.INVISIBLE);
    }

    private void initViews() {
        // The title bar's click handler is this fragment, so its right button is handled in
        // onClick under R.id.title_bar_right.
        titleBar = (CustomTitleBar) root.findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        titleBar.getEtv_title().setTextColor(getResources().getColor(R.color.white));
        titleBar.getB_right().setTextColor(getResources().getColor(R.color.white));


        //三个切换按钮
        vip_btn = (TextView) root.findViewById(R.id.vip_btn);
        doctor_btn = (TextView) root.findViewById(R.id.doctor_btn);
        relation_btn = (TextView) root.findViewById(R.id.relation_btn);

        vipView = root.findViewById(R.id.vip_dev);
        doctorView = root.findViewById(R.id.doctor_dev);
        relationView = root.findViewById(R.id.relation_dev);

        //三个切换事件
        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);
        relation_btn.setOnClickListener(this);

        // The add order fixes the page indices: 0 for VIP, 1 for doctor and 2 for relation. These
        // must stay equal to the mode constants.
        List<EBBaseFragment> fragments = new ArrayList<>();
        doctorsFragment = ContactDoctorFragment.newInstance();
        vipUsersFragment = ContactVipFragment.newInstance();
        relationsFragment = ContactAttentionFragment.newInstance();
        fragments.add(vipUsersFragment);
        fragments.add(doctorsFragment);
        fragments.add(relationsFragment);
        viewPager = (ViewPager) root.findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getChildFragmentManager(), fragments));
        // With three pages, every page is at most two away from the current one. A limit of 3
        // therefore keeps all three child fragments alive, and switching tabs never rebuilds them.
        viewPager.setOffscreenPageLimit(3);
        // Swipes are fed back into currentMode through onPageSelected.
        viewPager.setOnPageChangeListener(this);
        // On first creation currentMode is VIP here, so the pager opens on page 0.
        viewPager.setCurrentItem(currentMode);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_btn:
                // Each tab sets the mode, moves the pager and repaints. If the page changes,
                // setCurrentItem also calls onPageSelected, which sets the same mode and repaints
                // again.
                currentMode = VIP;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.doctor_btn:
                currentMode = DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            // The right title button, which switchMode shows only in DOCTOR mode. A logged-out
            // user is sent to the login screen, and the return keeps the popup from opening. VIP
            // mode has no action.
            case R.id.title_bar_right:
                if(!LoginManager.getInstance().isLogin()){
                    turnToNextActivity(EBLoginActivity.class);
                    return;
                }

                if (currentMode == VIP) {
                }else if(currentMode==DOCTOR){
                    showMorePopupWindow();
                }

                break;
            case R.id.relation_btn:
                currentMode = RELATION;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
        }
    }

    // Opens ServicePresentActivity only after checking the doctor's stored identify. A value of
    // "-1" first queries the doctor's record, caches the avatar, identify and any non-empty name,
    // then opens the screen only if the fetched identify is 2 or 3. Stored values "2" or "3" query
    // the service categories instead, and any other value shows a toast. Both requests dismiss the
    // progress dialog on success and on failure.
    private void sendPresent(){
        if(checkIsLogin()){
            String identify = SettingUtil.getUserIdentify();
            //未设置资料延迟设置
            if(identify.equals("-1")){
                activity.showProgressDialog("查询审核状态中...");
                ReqManager.getInstance(activity).sendRequest(ReqEnum.QUERYDOCTORME, new ReqCallBack<EBDoctorQuery>() {
                    @Override
                    public void onReqSuccess(EBDoctorQuery result, String disp) {
                        activity.dismissProgressDialog();
                        if(result!=null){
                            EBDoctor doctorDTO = result.getDoctorDTO();
                            SettingUtil.setUserAvatar(doctorDTO.getHeadUrl());
                            int log_identify = doctorDTO.getIdentify();
                            SettingUtil.setUserIdentify(""+doctorDTO.getIdentify());
                            String name = doctorDTO.getName();
                            if(!TextUtils.isEmpty(name)){
                                SettingUtil.setUserName(name);
                            }
                            if(log_identify==2||log_identify==3){
                                turnToNextActivity(ServicePresentActivity.class);
                            }else {
                                activity.showToast("未认证医生无法赠送服务");
                            }

                        }

                    }

                    @Override
                    public void onReqFailed(String erroMsg) {
                        activity.dismissProgressDialog();
                    }
                },true);
                return;
            }

            //已设置资料
            if(identify.equals("2")||identify.equals("3")){
                activity.showProgressDialog("查询服务信息...");
                ReqManager.getInstance(activity).sendRequest(ReqEnum.QUERYDOCTORSERVICECATEGORY, new ReqCallBack<EBDoctorServiceQuery>() {
                    @Override
                    public void onReqSuccess(EBDoctorServiceQuery result, String disp) {
                        activity.dismissProgressDialog();
                        if(result!=null){
                            List<EBDoctorService> doctorServices = result.getDoctorServices();
                            // These are Boolean rather than boolean so that null can mean the
                            // category never appeared in the list. The loop stops once both
                            // classes have been seen. Before that, a repeated class overwrites the
                            // earlier value.
                            Boolean isOpenAsk=null,isOpenVip=null;
                            for (EBDoctorService doctorService : doctorServices) {
                                int serviceClass = doctorService.getServiceClass();
                                if(serviceClass==1){
                                    //问诊套餐
                                    isOpenAsk = doctorService.isProvideService();
                                }else if(serviceClass==2){
                                    //会员套餐
                                    isOpenVip = doctorService.isProvideService();
                                }

                                if(isOpenAsk!=null&&isOpenVip!=null){
                                    break;
                                }
                            }

                            // The prompt to open services shows only when both categories are
                            // present and both are off. A missing category, or either one being
                            // on, goes straight to the gift screen. For example, class 1 off and
                            // class 2 absent leaves isOpenVip null, so the gift screen opens.
                            if(isOpenVip!=null&&!isOpenVip&&isOpenAsk!=null&&!isOpenAsk){
                                OkCancleDialogFragment okCancleDialogFragment = new OkCancleDialogFragment(activity, "提示", "您还没开启问诊套餐和会员套餐,是否前往开启?", "前往", "取消", new OkCancleDialogFragment.OnClick() {
                                    @Override
                                    public void onOk(OkCancleDialogFragment dialog) {
                                        dialog.dismiss();
                                        turnToNextActivity(DoctorServiceManageActivity.class);
                                    }

                                    @Override
                                    public void onCancle(OkCancleDialogFragment dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                okCancleDialogFragment.show(activity.getSupportFragmentManager(), "");
                                return;
                            }else {
                                turnToNextActivity(ServicePresentActivity.class);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String erroMsg) {
                        activity.dismissProgressDialog();
                    }
                },true);

                return;
            }else {
                activity.showToast("未认证医生无法赠送服务");
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll frame. Finishing both edge effects and shrinking them to zero
        // size keeps the overscroll glow from appearing at the first and last pages. If reflection
        // failed, the edges are null and the default glow stays.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        // The position maps straight to a mode constant because of the fragment order in
        // initViews.
        this.currentMode = position;
        switchMode();
    }

    private void showMorePopupWindow() {
        // Any earlier popup is closed and dropped first, so at most one is on screen.
        dismissPopupWindow();
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_more, null);
        // The window fills the screen. The root's click listener below means a tap anywhere
        // outside the two item views dismisses it.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        //必须要设置BackgroundDrawable
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });


        inflate.findViewById(R.id.pop_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                turnToNextActivity(CaptureActivity.class);
            }
        });


        inflate.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                turnToNextActivity(DoctorFindActivity.class);
            }
        });


        popupWindow.setContentView(inflate);
        // The window is always new at this point, so it is always shown. It is anchored below the
        // title bar.
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.showAsDropDown(titleBar);
        }
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the window was not showing. showMorePopupWindow therefore
        // always builds a fresh window.
        popupWindow = null;
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        boolean isLogin = LoginManager.getInstance().isLogin();
        if(msgInfo.getRecordType().equals(19)){
            //关注更新
            if(relationsFragment!=null){
                if(isLogin){
                    relationsFragment.refresh();
                    if(relationsFragment.listNullView!=null){
                        relationsFragment.listNullView.setVisibility(View.GONE);
                    }

                }else {
                    if(relationsFragment.getAdapter()!=null){
                        relationsFragment.getAdapter().clearData();
                    }
                    if(relationsFragment.listNullView!=null){
                        relationsFragment.listNullView.setVisibility(View.VISIBLE);
                    }


                }

            }
        }else {
            //同行好友
            if(doctorsFragment!=null){
                if(isLogin){
                    doctorsFragment.refresh();
                    if(doctorsFragment.listNullView!=null){
                        doctorsFragment.listNullView.setVisibility(View.GONE);
                    }

                }else {
                    if(doctorsFragment.getAdapter()!=null){
                        doctorsFragment.getAdapter().clearData();
                    }
                    if(doctorsFragment.listNullView!=null){
                        doctorsFragment.listNullView.setVisibility(View.VISIBLE);
                    }


                }

            }
            //vip更新
            if(vipUsersFragment!=null){
                if(isLogin){
                    if(vipUsersFragment.listNullView!=null){
                        vipUsersFragment.listNullView.setVisibility(View.GONE);
                    }
                    vipUsersFragment.refresh();
                }else {
                    if(vipUsersFragment.getAdapter()!=null){
                        vipUsersFragment.getAdapter().clearData();
                    }
                    if(vipUsersFragment.listNullView!=null){
                        vipUsersFragment.listNullView.setVisibility(View.VISIBLE);
                    }


                }

            }
        }
    }


}
