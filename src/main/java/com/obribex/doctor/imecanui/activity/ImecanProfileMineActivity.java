/*
 * Shows the logged-in doctor's profile (avatar, name, organization, phone and a list of courses)
 * and offers logout. The profile comes from the "PARCELABLE" Intent extra when present. Otherwise
 * loadDoctorInfo fetches the doctor home data through messageApi and keeps its doctorHomeMeVO.
 * Either way, bindDoctorInfo copies the fields into the views and caches the phone and avatar URL
 * in SettingUtil. Logout first asks for confirmation, then sends a LOGOUT request. On success it
 * clears the login, closes the open activities and opens the login screen.
 */
package com.obribex.doctor.imecanui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.LinearLineWrapLayout;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.receiver.EBActivityExitReceiver;
import com.facebook.drawee.view.SimpleDraweeView;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanProfileMineActivity extends EBBaseActivity {

    /**
     * Assigned by Thunder.bind in onCreate and set back to null by the matching Thunder unbind.
     */
    @RpcService
    MessageApi            messageApi;
    @BindView(R.id.imecan_profile_avatar)
    SimpleDraweeView      imecan_profile_avatar;
    @BindView(R.id.imecan_profile_name)
    CustomProfileView     imecan_profile_name;
    @BindView(R.id.imecan_profile_organization)
    CustomProfileView     imecan_profile_organization;
    @BindView(R.id.imecan_profile_telephone)
    CustomProfileView     imecan_profile_telephone;
    @BindView(R.id.line_ll)
    LinearLineWrapLayout line_ll;


    /**
     * Filled by either load path and read by bindDoctorInfo, which dereferences it without a null
     * check.
     */
    private DoctorHomeModel.DoctorHomeMeVO doctorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imecan_profile_mine);
        // Runs before initSteps, so messageApi is already set if that setup leads to
        // loadDoctorInfo.
        Thunder.bind(this);
        initSteps();

    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
         // An absent extra gives null, which falls through to the network load. An extra of
         // another type throws ClassCastException at this cast.
         doctorInfo = (DoctorHomeModel.DoctorHomeMeVO) getIntent().getSerializableExtra("PARCELABLE");
        if (doctorInfo == null) {
            loadDoctorInfo();
        } else {
            bindDoctorInfo();
        }
    }


    private void loadDoctorInfo() {
        // Dismissed in onFailed, or once the reply is handled.
        this.showProgressDialog();
        LoginManager instance = LoginManager.getInstance();
        // Sends the cached city code, city name and stored banner version. Of the reply, only
        // doctorHomeMeVO is used.
        messageApi.getHomeDoctor(instance.getCityCode(), instance.getCityName(), SettingUtil.getBannerversion(), new RpcServiceDoctorCallbackAdapter<DoctorHomeModel>(this) {
            @Override
            public void success(DoctorHomeModel result) {
                onDoctorInfoLoaded(result);
            }

            /**
             * 当前用户信息
             * @param homeData
             */
            public void onDoctorInfoLoaded(DoctorHomeModel homeData) {
                // A null reply, or one without doctorHomeMeVO, leaves doctorInfo and the views
                // unchanged, but the dialog is still closed.
                if (homeData == null || homeData.doctorHomeMeVO == null) {
                    ImecanProfileMineActivity.this.dismissProgressDialog();
                    return;
                }
                doctorInfo = homeData.doctorHomeMeVO;

                if (doctorInfo != null) {
                    ImecanProfileMineActivity.this.bindDoctorInfo();
                }
                ImecanProfileMineActivity.this.dismissProgressDialog();

            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // The adapter's own failure handling runs first; this line only closes the dialog
                // opened in loadDoctorInfo.
                super.onFailed(errCode, errMsg);
                ImecanProfileMineActivity.this.dismissProgressDialog();
            }
        });
    }


    private void bindDoctorInfo(){
        String mobile = this.doctorInfo.mobile;
        // An empty mobile leaves both the stored phone number and the displayed one as they were.
        if (!TextUtils.isEmpty(mobile)) {
            SettingUtil.setUserTel(mobile);
            imecan_profile_telephone.setRightTVText(mobile);
        }

        String headUrl = this.doctorInfo.headUrl;
        if (!TextUtils.isEmpty(headUrl)) {  //有头像
            SettingUtil.setUserAvatar(headUrl);
            ImagePipelineConfigFactory.disPlayAvatar(imecan_profile_avatar, headUrl);
        } else {    //没头像
            // Stores an empty string rather than null, so any earlier cached avatar URL is
            // replaced.
            SettingUtil.setUserAvatar("");
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imecan_profile_avatar, R.drawable.imecan_tea_def_avatar);
        }

        // Organization and name follow the same rule as mobile: an empty value keeps the row's
        // current text.
        String organization = this.doctorInfo.hospitalName;
        if (!TextUtils.isEmpty(organization)) {
            imecan_profile_organization.setRightTVText(organization);
        }

        String name = this.doctorInfo.name;
        if (!TextUtils.isEmpty(name)) {
            imecan_profile_name.setRightTVText(name);
        }
        if (this.doctorInfo.courses != null && this.doctorInfo.courses.size() > 0) {
            line_ll.setVisibility(View.VISIBLE);
            // Removes earlier course views first, so binding a second time does not duplicate
            // them.
            line_ll.removeAllViews();
            for (int i = 0; i < this.doctorInfo.courses.size(); i++) {
                // Inflated without a parent, so the item's root layout parameters are not applied,
                // and addView gives it the container's defaults.
                View course_item = LayoutInflater.from(this).inflate(R.layout.item_imecan_profile_course, null);
                TextView course_item_course_name = (TextView) course_item.findViewById(R.id.text);
                // Concatenating with "" turns any element into text and prints "null" for a null
                // entry.
                course_item_course_name.setText("" + this.doctorInfo.courses.get(i));
                line_ll.addView(course_item);
            }
        } else {
            // With no courses, the whole row is hidden rather than left empty.
            line_ll.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.exit_btn)
    void onClick(View v) {
        // Logout starts only when the user confirms in this dialog.
        ConfirmDialog.showDialog(context, "是否确定退出该账号?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
                // finish is called right after logout() returns, whatever the request's outcome.
                finish();
            }
        });
    }

    /**
     * 退出登陆
     */
    private void logout() {
        // Local state changes only on success. A failed request leaves the user logged in locally
        // and says so.
        ReqManager.getInstance(this).sendRequest(ReqEnum.LOGOUT, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String msg) {
                // The result must be a ReqCallBack.Void; any other type throws ClassCastException
                // here.
                onLogoutSuccess((ReqCallBack.Void) result, msg);
            }

            public void onLogoutSuccess(ReqCallBack.Void result, String msg) {
                ImecanProfileMineActivity.this.showToast(msg);
                // The order is: clear the login, close the open activities, open the login screen
                // with both flags set to true, then send the contact-refresh notice.
                LoginManager.getInstance().logout();
                EBActivityExitReceiver.destoryActivities(true); //退出所有activity
                Bundle data = new Bundle();
                data.putBoolean("data", true);  //关闭push ，重新开启，设置别名
                data.putBoolean("BOOLEAN", true);  //退出登陆标志位
                ImecanProfileMineActivity.this.turnToActivity(EBLoginActivity.class, data);
                PushMsgNotifier.sendImecanContactRefreshNotice(ImecanProfileMineActivity.this.context);
            }

            @Override
            public void onReqFailed(String errMsg) {
                // Falls back to a fixed message when the server gives no error text.
                ImecanProfileMineActivity.this.showToast(TextUtils.isEmpty(errMsg) ? "退出失败" : errMsg);
            }
        });
    }

}
