/*
 * Shows a member user's profile to the signed-in doctor and offers actions on it: opening a chat,
 * viewing the case history, gifting services and switching a posting ban on or off. onCreate binds
 * the views, wires the listeners in initViews, reads the extras in parseIntentBundle and then
 * fetches the user detail, whose callback fills the screen through initData. The field type is
 * shared by the intent extras, initData, the switch listener and setBanPost, and holds the last
 * ban state the server accepted. vipUser stays null until the detail arrives, and the chat,
 * follow-up and profile actions check it before they run.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.MemberApi;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.ShutupFriendsCircleCommand;
import com.obribex.commons.entity.user.UserDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.HealthTeacherApi;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.ui.activity.launcher.MiddlewareActivity;
import com.obribex.doctor.ui.adapter.ContactVipUserAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBDoctorQuery;
import com.obribex.doctor.ui.entity.EBDoctorServiceQuery;
import com.obribex.doctor.ui.entity.EBFollowupCreate;
import com.obribex.doctor.ui.fragment.OkCancleDialogFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.RequestParams;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import thunder.annotations.RpcService;

/**
 * 个人信息
 */
@SuppressLint("HandlerLeak")
public class ContactVipUserActivity extends EBBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Assigned by ContactVipUserActivity_Thunder.bind, which builds a MemberApi_Rpc for this
     * activity; unbind sets it back to null.
     */
    @RpcService
    MemberApi memberApi;
    @BindView(R.id.profile_head_iv)
    SimpleDraweeView headView;
    @BindView(R.id.head_name_text)
    TextView headNameView;
    @BindView(R.id.age_tv)
    TextView ageView;
    @BindView(R.id.height_tv)
    TextView heightView;
    @BindView(R.id.weight_tv)
    TextView weightView;

    ContactVipUserAdapter adapter;
    boolean canSend;
    @BindView(R.id.userinfo_background)
    SimpleDraweeView mUserinfoBackground;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tequan_txt)
    TextView tequan_txt;
    @BindView(R.id.button_zsong)
    Button button_zsong;
    @BindView(R.id.his_advice_btn)
    Button mAdviceBtn;
    @BindView(R.id.rl_case_history)
    RelativeLayout mRlCaseHistory;
    @BindView(R.id.rl_ban_post)
    RelativeLayout mRlBanPost;
    @BindView(R.id.toggle_ban_post)
    Switch mToggleBanPost;

    @BindView(R.id.service_number1)
    TextView service_number1;
    @BindView(R.id.service_number2)
    TextView service_number2;
    @BindView(R.id.service_number3)
    TextView service_number3;
    @BindView(R.id.service_number4)
    TextView service_number4;
    @BindView(R.id.service_name1)
    TextView service_name1;
    @BindView(R.id.service_name2)
    TextView service_name2;
    @BindView(R.id.service_name3)
    TextView service_name3;
    @BindView(R.id.service_name4)
    TextView service_name4;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    private String userId;
    private UserDetail vipUser;
    private Context context = this;
    @RpcService
    HealthTeacherApi mHealthTeacherApi;
    @RpcService
    FriendsCircleApi mFriendsCircleApi;
    @BindView(R.id.user_sex)
    ImageView mUserSex;
    /**
     * Holds the last ban state the server accepted: 1 when the switch is unchecked, 0 when it is
     * checked. It starts as the "type" extra, which also picks the query mode in loadDataFromNet.
     */
    private int currentType;
    int type = 0;
    /**
     * When true, read from the "imecan" extra, the screen drops the service counts and the case
     * history row.
     */
    boolean imecan = false;
    /**
     * Read from the "STRING" extra and passed as-is to the user detail query.
     */
    private String sessionId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base class's
        // onCreate runs.
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_vipuser);
        setActivityTranslucent(this);
        // Must come before initViews and parseIntentBundle, because both touch bound views, which
        // are null until binding.
        ButterKnife.bind(this);
        initViews();
        // Must run before loadDataFromNet, which needs userId, sessionId and type from the extras.
        parseIntentBundle();
        loadDataFromNet();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The id of the profile user is read from the "doctorid" extra and used by every
                // request and navigation below.
                userId = bundle.getString("doctorid");
                canSend = bundle.getBoolean("data", true);
                type = bundle.getInt("type", 0);
                // Reads from the same extras as the bundle, defaulting to false.
                imecan=intent.getBooleanExtra("imecan",false);
                sessionId = bundle.getString("STRING");
                // In this mode the case history row never gets a click listener, so onClick's
                // rl_case_history case cannot fire.
                if (imecan){
                    mAdviceBtn.setBackgroundResource(R.drawable.bg_imecan_shape_5dp);
                    mLlMessage.setVisibility(View.GONE);
                    mRlCaseHistory.setVisibility(View.GONE);
                }else {
                    mRlCaseHistory.setOnClickListener(this);
                }
            }
        }
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        mAdviceBtn.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        // The identify value decides whether button_zsong opens the gift flow or only shows a
        // toast.
        String identify = SettingUtil.getUserIdentify();
        //认证状态未知时，先查询当前医生的认证状态
        if (identify.equals("-1")) {
            showProgressDialog("查询审核状态中...");
            // Until this request answers, button_zsong has no listener, so taps on it do nothing.
            ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORME, new ReqCallBack<EBDoctorQuery>() {

                @Override
                public void onReqSuccess(EBDoctorQuery result, String tag) {
                    dismissProgressDialog();
                    // On a null result, or on failure, no listener is set on button_zsong for this
                    // screen.
                    if (result != null) {
                        EBDoctor doctorData = result.getDoctorDTO();
                        // Caching the avatar, identify and name means later screens read a known
                        // identify and take the else branch without a request.
                        SettingUtil.setUserAvatar(doctorData.getHeadUrl());
                        int userIdentify = doctorData.getIdentify();
                        SettingUtil.setUserIdentify(doctorData.getIdentify() + "");
                        String doctorName = doctorData.getName();
                        if (!TextUtils.isEmpty(doctorName)) {
                            SettingUtil.setUserName(doctorName);
                        }
                        // Identify 2 or 3 routes taps to onClick; any other value only shows a
                        // toast.
                        switch (userIdentify) {
                            case 2:
                            case 3:
                                button_zsong.setOnClickListener(ContactVipUserActivity.this);
                                break;
                            default:
                                button_zsong.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showToast("未认证医生无法赠送服务");
                                    }
                                });
                                break;
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgressDialog();
                }
            }, true);
        } else {
            if (identify.equals("2") || identify.equals("3")) { //只有认证状态为2或3时才可赠送服务
                button_zsong.setOnClickListener(this);
            } else {
                button_zsong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("未认证医生无法赠送服务");
                    }
                });
            }
        }
        ImagePipelineConfigFactory.disDefaultPlayAvatar(mUserinfoBackground, R.drawable.bg_mass_def_mine);
        headView.setOnClickListener(this);
        // The custom thumb and track drawables are applied only for the health type on API 16 and
        // up, where Switch gained these setters.
        if (isHealthType() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mToggleBanPost.setThumbDrawable(getResources().getDrawable(R.drawable.imecan_thumb));
            mToggleBanPost.setTrackDrawable(getResources().getDrawable(R.drawable.imecan_track));
        }
        // A request is sent only when the new switch state differs from type. In initData, type is
        // set before setChecked, so the callback finds them equal and sends nothing. For example,
        // status 1 gives type = 1 and setChecked(false), which reaches the unchecked branch, where
        // 1 != type is false.
        mToggleBanPost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (type != 0) {
                        // Checking the switch asks for opt type 0; unchecking asks for opt type 1.
                        setBanPost(0);
                    }
                } else {
                    if (1 != type) {
                        setBanPost(1);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void loadDataFromNet() {
        // When no one is logged in, no request is sent and the screen keeps its layout defaults.
        if (LoginManager.getInstance().isLogin()) {
            // The fourth argument is 1 when the type extra is 0 and 2 for any other value.
            memberApi.doQueryUserDetails(userId, null, sessionId,type == 0 ? 1 : 2, new RpcServiceDoctorCallbackAdapter<UserDetail>(context) {
                @Override
                public void success(UserDetail result) {
                    // Storing the result first lets initData and the click handlers use it.
                    vipUser = result;
                    initData();
                }
            });
        }
    }
    private void initData() {
        if (vipUser != null) {
            String headUrl = vipUser.headUrl;
            if (!TextUtils.isEmpty(headUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(headView, headUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(headView, R.drawable.mass_def_avatar);
            }
            headNameView.setText(String.format("%s", vipUser.name));
            String sex=vipUser.sex;
            if (!TextUtils.isEmpty(sex)){
                // Any non-empty value other than "男" shows the female icon; a null or empty value
                // leaves the icon unchanged.
                if (sex.equals("男")){
                    mUserSex.setImageResource(R.drawable.icon_male);
                }else {
                    mUserSex.setImageResource(R.drawable.icon_female);
                }
            }
            // A null or empty age, height or weight is shown as "0".
            ageView.setText(TextUtils.isEmpty(vipUser.age) ? "0" : vipUser.age);
            heightView.setText(TextUtils.isEmpty(vipUser.height) ? "0" : vipUser.height);
            weightView.setText(TextUtils.isEmpty(vipUser.weight) ? "0" : vipUser.weight);
            // The panel becomes visible whenever the list has entries, but the texts are filled
            // only when there are at least four. The first four entries are used, so one to three
            // entries leave the layout's default texts showing.
            if (vipUser.serviceNumDetailList!=null&&!vipUser.serviceNumDetailList.isEmpty()){
                mLlMessage.setVisibility(View.VISIBLE);
                if (vipUser.serviceNumDetailList.size()>=4){
                    service_number1.setText(vipUser.serviceNumDetailList.get(0).serviceNum+"");
                    service_name1.setText(vipUser.serviceNumDetailList.get(0).serviceName);
                    service_number2.setText(vipUser.serviceNumDetailList.get(1).serviceNum+"");
                    service_name2.setText(vipUser.serviceNumDetailList.get(1).serviceName);
                    service_number3.setText(vipUser.serviceNumDetailList.get(2).serviceNum+"");
                    service_name3.setText(vipUser.serviceNumDetailList.get(2).serviceName);
                    service_number4.setText(vipUser.serviceNumDetailList.get(3).serviceNum+"");
                    service_name4.setText(vipUser.serviceNumDetailList.get(3).serviceName);
                }
            }else{
                mLlMessage.setVisibility(View.GONE);
            }
            // Status 1 means unchecked and status 2 means checked. Setting type first keeps the
            // switch listener from sending a request.
            if (1 == vipUser.status) {
                type = 1;
                mToggleBanPost.setChecked(false);
            } else if (2 == vipUser.status) {
                type = 0;
                mToggleBanPost.setChecked(true);
            } else{
                // Any other status hides the ban row, and type keeps its value from the intent.
                mRlBanPost.setVisibility(View.GONE);
            }
            // User type 1 always hides the service panel, even after the branch above made it
            // visible.
            if (SettingUtil.getUserType() == 1) {
                mLlMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null for a null or empty map; otherwise returns a new TreeMap that holds the same
     * entries and iterates in ascending key order, so keys "b" and "a" come out as "a" then "b".
     */
    public Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Orders keys by String.compareTo, lexicographically by UTF-16 code unit, so "B" sorts before
     * "a"; a null key throws NullPointerException.
     */
    public class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.his_advice_btn: // 建议
                // User type 1 opens a private session through the health teacher API; every other
                // type goes through the follow-up flow.
                if (SettingUtil.getUserType() == 1) {
                    getPrivateSession();
                } else {
                    queryFollowup();
                }
                break;
            case R.id.title_bar_left: // 返回
                finish();
                break;
            case R.id.profile_head_iv: //用户详情
                // The profile user's id is passed under "param1" with code 1, and only after the
                // detail has loaded.
                if (vipUser != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", userId);
                    MiddlewareActivity.startActivity(context, 1, bundle);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_case_history://查看病例
                HealthInfoActivity.startActivity(context, userId);
                break;
            case R.id.button_zsong: // 选择赠送服务
                if(checkIsLogin()){
                    showProgressDialog("查询服务信息...");
                    ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICECATEGORY, new ReqCallBack<EBDoctorServiceQuery>() {
                        @Override
                        public void onReqSuccess(EBDoctorServiceQuery result, String tag) {
                            dismissProgressDialog();
                            if (result != null) {
                                Boolean normal=null;
                                Boolean member=null;
                                // The scan records the provide flag of service class 1 in normal
                                // and of class 2 in member, and stops as soon as both are known.
                                // If one class appears twice before the other, the later flag
                                // wins.
                                for (EBDoctorService ebDoctorService : result.getDoctorServices()) {
                                    int serviceClass=ebDoctorService.getServiceClass();
                                    if (serviceClass== 1){
                                        normal=ebDoctorService.isProvideService();
                                    }else if(serviceClass==2){
                                        member=ebDoctorService.isProvideService();
                                    }
                                    if(normal!=null&&member!=null)
                                        break;
                                }
                                // The dialog appears only when both classes were found and neither
                                // is provided. For example, normal=false and member=false opens
                                // the dialog; normal=false with member=true, or a missing class,
                                // shows the "不支持" toast.
                                if(!(normal!=null&&!normal&&member!=null&&!member)){
                                    ToastUtil.toastShortShow(context,"不支持");
                                }else{
                                    new OkCancleDialogFragment(context, "提示", "您还没开启问诊套餐和会员套餐,是否前往开启?", "前往", "取消", new OkCancleDialogFragment.OnClick() {
                                        @Override
                                        public void onOk(OkCancleDialogFragment dialogFragment) {
                                            dialogFragment.dismiss();
                                            // Dismissing first and then opening
                                            // DoctorServiceManageActivity lets the doctor turn the
                                            // service packages on.
                                            turnToNextActivity(DoctorServiceManageActivity.class);
                                        }
                                        @Override
                                        public void onCancle(OkCancleDialogFragment dialogFragment) {
                                            dialogFragment.dismiss();
                                        }
                                    }).show(getSupportFragmentManager(), "");
                                }
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            dismissProgressDialog();
                        }
                    }, true);
                }
                break;
        }
    }

    /**
     * Asks the server for a follow-up for this user. Status 1 opens the chat right away with the
     * returned form id; any other status first registers the follow-up through createFollowup.
     */
    private void queryFollowup() {
        if (vipUser != null) {
            showProgressDialog("正在发起会话......");
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("userId", userId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEFOLLOWUP, new ReqCallBack<EBFollowupCreate>() {

                @Override
                public void onReqSuccess(EBFollowupCreate result, String tag) {
                    // A null result only closes the progress dialog, and nothing opens.
                    if (result == null) {
                        dismissProgressDialog();
                        return;
                    }
                    int status = result.getStatus();
                    if (status == 1) {
                        dismissProgressDialog();
                        turnToFollowUp(result.getFollowUpStreamFormId());
                    } else {
                        // The progress dialog stays up here, and createFollowup's callbacks close
                        // it.
                        createFollowup(result.getFollowUpStreamFormId());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgressDialog();
                }
            }, requestParams);
        }
    }

    /**
     * Sends the user, the doctor, the form id, follow-up type "1" and the current time as the
     * notice time. It reads vipUser.name, so it relies on queryFollowup's null check.
     */
    private void createFollowup(String followUpStreamFormId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("userId", userId);
        requestParams.addRequestParameter("userName", vipUser.name);
        requestParams.addRequestParameter("doctorId", SettingUtil.getUserId());
        requestParams.addRequestParameter("doctorName", LoginManager.getInstance().getUserName());
        requestParams.addRequestParameter("followUpStreamFormId", followUpStreamFormId);
        requestParams.addRequestParameter("followUpType", "1");
        requestParams.addRequestParameter("noticeTime", DateUtil.getDateString(new Date()));

        ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYFOLLOWUPSET, new ReqCallBack<EBFollowupCreate>() {
            @Override
            public void onReqSuccess(EBFollowupCreate result, String tag) {
                dismissProgressDialog();
                // The record notice is sent before the null check, so it goes out even when the
                // result is null.
                PushMsgNotifier.sendRecordTypeNotice(context, MsgInfoFactory.RecordType.PULL);
                if (result == null) {
                    return;
                }
                turnToFollowUp(result.getFollowUpStreamFormId());
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, requestParams);

    }

    /**
     * Opens the follow-up chat with chatType 3, passing the follow-up form id under the "doctorid"
     * key together with the user's avatar and name.
     */
    private void turnToFollowUp(String followUpStreamFormId) {
        Bundle bundle = new Bundle();
        bundle.putString("img_url", vipUser.headUrl);
        bundle.putString("name", vipUser.name);
        bundle.putString("doctorid", followUpStreamFormId);
        bundle.putBoolean("isfinish", false);
        bundle.putInt("chatType", 3);
        turnToNextActivity(ChatForFollowupActivity.class, bundle);
    }

    private void getPrivateSession() {
        if (vipUser == null) {
            return;
        }
        showProgressDialog("正在发起会话......");
        // The doctor's id comes first, then the profile user's id.
        mHealthTeacherApi.quiryHealthTeacherSessionId(SettingUtil.getUserId(), userId, new RpcServiceDoctorCallbackAdapter<String>(this) {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                JSONObject jsonObject = null;
                try {
                    // The result must be a JSON object with a "sessionId" string. Bad JSON or a
                    // missing key throws JSONException, which is caught, so nothing opens and the
                    // dialog is already closed.
                    jsonObject = new JSONObject(result);
                    String privateSessionId = jsonObject.getString("sessionId");
                    turnToPrivateChat(privateSessionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorType, String errorMsg) {
                // The adapter's default failure handling runs first, then the dialog is closed and
                // a retry toast is shown.
                super.onFailed(errorType, errorMsg);
                dismissProgressDialog();
                ToastUtil.toastShortShow(ContactVipUserActivity.this, "请重试!");
            }
        });
    }

    /**
     * Sends the ban change and updates type only on success. On failure the switch is set back;
     * for example, optType 0 reverts it to unchecked. Because type did not change, the listener
     * sees no difference and sends no second request.
     */
    private void setBanPost(final int optType) {
        ShutupFriendsCircleCommand shutupFriendsCircleCommand = new ShutupFriendsCircleCommand();
        shutupFriendsCircleCommand.setOptType(optType);
        shutupFriendsCircleCommand.setUserId(userId);
        mFriendsCircleApi.doShutUp(shutupFriendsCircleCommand, new RpcServiceDoctorCallbackAdapter<ReqCallBack.Void>(this) {
            @Override
            public void success(ReqCallBack.Void result) {
                type = optType;
            }

            @Override
            public void onFailed(String errorType, String errorMsg) {
                super.onFailed(errorType, errorMsg);
                if (optType == 0) {
                    mToggleBanPost.setChecked(false);
                } else if (optType == 1) {
                    mToggleBanPost.setChecked(true);
                }
            }
        });
    }

    /**
     * Opens the private chat with type and chatType 33. The session id goes under both "sessionId"
     * and "doctorid", and the profile user is the sender.
     */
    private void turnToPrivateChat(String privateSessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", privateSessionId);
        bundle.putString("senderId", userId);
        bundle.putInt("type", 33);
        bundle.putBoolean("isfinish", false);
        bundle.putString("img_url", vipUser.headUrl);
        bundle.putString("name", vipUser.name);
        bundle.putString("doctorid", privateSessionId);
        bundle.putInt("chatType", 33);
        turnToNextActivity(ChatForFollowupActivity.class, bundle);
    }

    /**
     * 设置状态栏透明
     */
    public static void setActivityTranslucent(Activity activity) {
        // 5.0以上系列
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the content is laid out behind the status bar and the bar is made
            // transparent.
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // 4.4到5.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 the translucent status flag is used; below API 19 the window is
            // left unchanged.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
