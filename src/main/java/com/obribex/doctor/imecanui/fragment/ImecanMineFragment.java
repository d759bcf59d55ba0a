/*
 * Shows the signed-in user's profile card (avatar, name, hospital and course chips) and a menu of
 * account actions. On each resume it checks login state. When signed out, it shows a default
 * avatar and the login prompt. When signed in, it first shows any cached profile, then asks the
 * server for fresh data, redraws the card and saves the result under the same cache key. Menu taps
 * open the profile, password reset, update check, app store page or about screen. The messageApi
 * field is set by Thunder.bind and cleared by Thunder.unbind.
 */
package com.obribex.doctor.imecanui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.UpdateProxy;
import com.obribex.commons.widget.FlowLinearLineWrapLayout;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.imecanui.activity.ImecanProfileMineActivity;
import com.obribex.doctor.ui.activity.AboutActivity;
import com.obribex.doctor.ui.activity.PwdResetActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanMineFragment extends EBBaseFragment {

    /**
     * Key under which the last server result is saved as JSON and read back on the next resume.
     */
    private static final String CACHE_KEY = "imecanminefragment";

    @BindView(R.id.imecan_avatar)
    SimpleDraweeView imecan_avatar;//头像

    @BindView(R.id.imecan_login)
    TextView imecan_login;// 未登录时显示

    @BindView(R.id.imecan_name)
    TextView imecan_name;

    @BindView(R.id.imecan_department)
    TextView imecan_department;//院校  医院

    @BindView(R.id.container_flow)
    FlowLinearLineWrapLayout container_flow;//课程或专业

    @BindView(R.id.imecan_ll_message)
    LinearLayout imecan_ll_message;

    /**
     * Set by Thunder.bind and cleared by Thunder.unbind in onDestroy; fetchHomeDoctor needs it to
     * be non-null.
     */
    @RpcService
    MessageApi messageApi;

    /**
     * Kept across onCreateView calls; a reused view is detached from its old parent before it is
     * returned.
     */
    private View rootView;
    /**
     * Last profile shown, from cache or server. It is passed to the profile screen on tap and
     * stays null until one loads.
     */
    private DoctorHomeModel.DoctorHomeMeVO doctorHomeMeVO;
    private EBDoctor doctor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Thunder.bind(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_imecan_mine, container, false);
            ButterKnife.bind(this, rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Thunder.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    private void refreshLoginState() {
        // When signed out, the profile block is hidden. When signed in, visibility is left to
        // showDoctorInfo, which runs only once data is available.
        if (!LoginManager.getInstance().isLogin()) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imecan_avatar, R.drawable.imecan_tea_def_avatar);
            imecan_ll_message.setVisibility(View.GONE);
            imecan_login.setVisibility(View.VISIBLE);
        } else {
            loadFromCache();
        }
    }

    private void loadFromCache() {
        // The server fetch starts after the cache lookup returns, whether or not the cache held a
        // profile, so cached data shows first and the fresh result replaces it.
        TaskManager.getInstance(getActivity()).queryCache(CACHE_KEY, new CacheStrGetTask.CacheStringListener<DoctorHomeModel>() {
            @Override
            public void onCacheStringFinish(DoctorHomeModel resultValue) {
                handleCachedModel(resultValue);
            }

            public void handleCachedModel(DoctorHomeModel model) {
                if (model != null && model.doctorHomeMeVO != null) {
                    doctorHomeMeVO = model.doctorHomeMeVO;
                    if (doctorHomeMeVO != null) {
                        showDoctorInfo();
                    }
                }
                fetchHomeDoctor();
            }
        });
    }


    private void showDoctorInfo() {
        imecan_ll_message.setVisibility(View.VISIBLE);
        imecan_login.setVisibility(View.GONE);

        String imgUrl = doctorHomeMeVO.headUrl;
        // The avatar URL is also stored in settings, and set to an empty string there when the
        // profile has none.
        if (!TextUtils.isEmpty(imgUrl)) {
            SettingUtil.setUserAvatar(imgUrl);
            ImagePipelineConfigFactory.disPlayAvatar(imecan_avatar, imgUrl);
        } else {
            SettingUtil.setUserAvatar("");
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imecan_avatar, R.drawable.imecan_tea_def_avatar);
        }

        String hospitalName = doctorHomeMeVO.hospitalName;
        // An empty hospital or name leaves the previous text in place rather than blanking it.
        if (!TextUtils.isEmpty(hospitalName)) {
            imecan_department.setText(hospitalName);
        }

        String name = doctorHomeMeVO.name;
        if (!TextUtils.isEmpty(name)) {
            imecan_name.setText(name);
        }

        if (doctorHomeMeVO.courses != null && doctorHomeMeVO.courses.size() > 0) {
            container_flow.setVisibility(View.VISIBLE);
            container_flow.removeAllViews();   //先清空
            // Runs one step past the end to add a trailing "..." chip. For 3 courses it adds 4
            // views: indices 0 to 2 hold course text and index 3 holds "...".
            for (int i = 0; i <= doctorHomeMeVO.courses.size(); i++) {
                View infoView = LayoutInflater.from(getActivity()).inflate(R.layout.item_health_course, null);
                TextView textView = (TextView) infoView
                        .findViewById(R.id.text);
                if (i == doctorHomeMeVO.courses.size()) {
                    textView.setText("...");
                } else {
                    // Concatenating with an empty string turns each course entry into text, and a
                    // null entry prints as null.
                    textView.setText(doctorHomeMeVO.courses.get(i) + "");
                }
                container_flow.addView(infoView);
            }
        } else {
            container_flow.setVisibility(View.GONE);
        }
    }

    private void fetchHomeDoctor() {
        // Shown before the request and dismissed on both success and failure.
        showProgressDialog("加载中");
        LoginManager instance = LoginManager.getInstance();
        messageApi.getHomeDoctor(instance.getCityCode(), instance.getCityName(),
                SettingUtil.getBannerversion(), new RpcServiceDoctorCallbackAdapter<DoctorHomeModel>(getActivity()) {
                    @Override
                    public void success(DoctorHomeModel result) {
                        handleHomeModel(result);
                    }

                    public void handleHomeModel(DoctorHomeModel model) {
                        ImecanMineFragment.this.dismissProgressDialog();
                        // Only a result that has a profile part is shown and cached. A null or
                        // partial result leaves both the display and the stored cache unchanged.
                        if (model != null && model.doctorHomeMeVO != null) {
                            doctorHomeMeVO = model.doctorHomeMeVO;
                            if (doctorHomeMeVO != null) {
                                showDoctorInfo();
                            }
                            TaskManager.getInstance(ImecanMineFragment.this.context).saveCacheStr(CACHE_KEY, JSON.toJSON(model).toString());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        ImecanMineFragment.this.dismissProgressDialog();
                    }
                });
    }


    @OnClick({R.id.top_message, R.id.imecan_modify_password, R.id.imecan_check_update, R.id.imecan_encouragement, R.id.imecan_about_us})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_message://登录后个人信息
                if (checkIsLogin()) {
                    Bundle bundle = new Bundle();
                    // Extras passed to ImecanProfileMineActivity; the profile is left out when
                    // none has loaded yet.
                    bundle.putBoolean("BOOLEAN0", true);
                    if (doctorHomeMeVO != null)
                        bundle.putSerializable("PARCELABLE", doctorHomeMeVO);
                    turnToNextActivity(ImecanProfileMineActivity.class, bundle);
                }
                break;
            case R.id.imecan_modify_password:
                if (checkIsLogin()) {
                    turnToNextActivity(PwdResetActivity.class);
                }
                break;
            case R.id.imecan_check_update:
                // Release builds call UpdateProxy with mode 3 when the stored flag equals 1 and
                // with mode 2 otherwise. Debug builds use PgUpdate, which onDestroy cancels.
                if (!ConfigManager.isDebug) {
                    boolean needUpdate = SettingUtil.getVersionNeedUpdate() == 1;
                    int mode = needUpdate ? 3 : 2;
                    UpdateProxy.update(getActivity(), EBApplication.getUpdateConfig(getActivity()), mode);
                } else {
                    PgUpdate.checkUpdate(getActivity());
                }
                break;
            case R.id.imecan_encouragement://去应用商店
                openMarket();
                break;
            case R.id.imecan_about_us:
                turnToNextActivity(AboutActivity.class);
                break;
        }
    }

    private void openMarket() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The market scheme points at this app's store page. If nothing handles it,
            // startActivity throws and the exception is caught, so the tap has no visible effect.
            String uri = "market://details?id=" + getActivity().getPackageName();
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only debug builds start PgUpdate checks, so only debug builds cancel one.
        if (ConfigManager.isDebug) {
            PgUpdate.cancelUpdate(getActivity());
        }
        Thunder.unbind(this);
    }
}
