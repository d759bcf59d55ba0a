/*
 * Shows a rehabilitation service's introduction, price and flow image, with a button that lets a
 * doctor switch the service on or off, either for themselves or for a doctor team. The launch
 * arguments (team id, an optional status override and the editable flag) are read in
 * initExtraIntentData, and then initOthers loads the service info. The loaded bean is kept in
 * mRehabilitationServiceBean, and every toggle path reads its status. A personal toggle sends a
 * PUT and reloads the page, a team edit calls modifyDoctorTeam, and a team being created only
 * posts the new status on RingBus; both team paths then finish the activity.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.RehabilitationServiceInfoCommand;
import com.obribex.commons.entity.response.RehabilitationServiceBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.CreateDoctorTeamCommand;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import thunder.annotations.RpcService;

public class AsthmaManagerServiceActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.desc_detail_iv)
    SimpleDraweeView mDescDetailIv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;

    /**
     * Set only by a successful load. While it is null, the submit button does nothing and the
     * service notes link does not open.
     */
    private RehabilitationServiceBean mRehabilitationServiceBean;

    /**
     * Status override from the launcher, where -1 keeps the server's status. With a team id, any
     * other value also selects the team-creation path in doModifyRehabilitationServiceRequest.
     */
    private int mState;

    /**
     * When false, the submit button is disabled after every load, whatever the status.
     */
    private boolean mEditable;

    /**
     * Null for the personal service. It is passed as the key for the info query, and a non-null
     * value selects the team toggle paths.
     */
    private String mDoctorTeamId;


    /**
     * Filled by AsthmaManagerServiceActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    DoctorApi mDoctorApi;

    @RpcService
    DoctorTeamApi mDoctorTeamApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initSteps, because the header, button and text fields are
        // looked up from it.
        setContentView(R.layout.activity_asthma_manager_service_layout);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("康复计划");
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These values come from the slots filled by the four-argument startActivity.
        mState = mIntentClass.getInteger();
        mEditable = mIntentClass.getBoolean();
        mDoctorTeamId = mIntentClass.getString();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The first load shows a progress dialog. The reload after a personal toggle passes false
        // so it runs silently.
        doGetRehabilitationServiceManagerRequest(true);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }


    /**
     * Only a non-null result changes the screen. A null result leaves the views as they were, and
     * mRehabilitationServiceBean keeps its previous value.
     */
    private void doGetRehabilitationServiceManagerRequest(boolean showProgress) {
        if (showProgress) showProgressDialog("正在查询");
        mDoctorApi.doGetDoctorRehabilitationServiceInfo(mDoctorTeamId, new RpcServiceDoctorCallbackAdapter<RehabilitationServiceBean>(context) {
            @Override
            public void success(RehabilitationServiceBean result) {
                dismissProgressDialog();
                if (result != null) {
                    mRehabilitationServiceBean = result;
                    setTextViewText(mDescTv, result.serviceIntroduce);
                    // %.0f rounds half up and drops the decimals, so a price of 99.5 shows as 100
                    // and 99.4 shows as 99.
                    mPriceTv.setText(String.format(Locale.getDefault(), "%.0f", result.price));

                    if (!TextUtils.isEmpty(result.serviceFlowUrl)) {
                        ImagePipelineConfigFactory.fetchImage(result.serviceFlowUrl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {
                            @Override
                            public void success(Uri uri, Bitmap bitmap) {
                                // The aspect ratio is width over height. A 1080x2160 bitmap gives
                                // 0.5, so the view is laid out twice as tall as it is wide.
                                mDescDetailIv.setAspectRatio(bitmap.getWidth() / (float) bitmap.getHeight());
                                mDescDetailIv.setImageBitmap(bitmap);
                            }

                            // On failure or cancel the image view simply stays empty; the text and
                            // price are already set by this point.
                            @Override
                            public void onFailure(Uri uri, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Uri uri) {

                            }
                        });
                    }

                    // The override is written into the stored bean itself. Both the button styling
                    // below and the later toggle methods therefore work from the launcher's state
                    // rather than the server's.
                    if (mDoctorTeamId != null && mState != -1) {
                        result.status = mState;
                    }

                    String operateText = null;
                    // A status other than 0, 1 or 2 leaves operateText null, so the button keeps
                    // whatever text it already had.
                    switch (result.status) {
                        case 0:
                            //未开启
                            operateText = "开启服务";
                            mSubmitBtn.setSelected(true);
                            mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                            break;
                        case 1:
                            //开启
                            operateText = "已开启, 可点击关闭";
                            mSubmitBtn.setSelected(true);
                            mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                            break;
                        case 2:
                            //审核中
                            operateText = "审核中";
                            mSubmitBtn.setSelected(true);
                            mSubmitBtn.setClickable(false);
                            mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                            break;
                    }
                    if (!TextUtils.isEmpty(operateText)) {
                        mSubmitBtn.setText(operateText);
                    }

                    // This runs after the switch, so read-only mode overrides all of the status
                    // styling above.
                    if (!mEditable) {
                        mSubmitBtn.setEnabled(false);
                        mSubmitBtn.setSelected(false);
                        mSubmitBtn.setClickable(false);
                        mSubmitBtn.setBackgroundResource(R.drawable.selector_invalid_strok_white_solid_round_corner);
                    }

                }
            }

            @Override
            public void failed(String errCode, String message) {
                // super.failed keeps the adapter's default error handling, and the progress dialog
                // is then closed.
                super.failed(errCode, message);
                dismissProgressDialog();
            }
        });
    }


    @OnClick({R.id.submit_btn, R.id.service_notes_tv})
    protected void viewOnClickHandler(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                doModifyRehabilitationServiceRequest();
                break;
            case R.id.service_notes_tv:
                // The terms page opens only once a loaded bean carries a non-empty serviceTermUrl.
                if (mRehabilitationServiceBean != null && !TextUtils.isEmpty(mRehabilitationServiceBean.serviceTermUrl)) {
                    HTML5WebViewVideoActivity.startActivity(context, mRehabilitationServiceBean.serviceTermUrl);
                }
                break;

        }
    }


    private void doModifyRehabilitationServiceRequest() {
        // The branch taken is fixed at launch, because mDoctorTeamId and mState are assigned only
        // in initExtraIntentData.
        if (mRehabilitationServiceBean != null) {
            if (mDoctorTeamId != null) {
                //团队配置
                if (mState != -1) {
                    //创建团队流程
                    modifyTeamRehabilitationStatusCaseCreate();
                } else {
                    //直接修改团队
                    modifyTeamRehabilitationStatusCaseEdit();
                }

            } else {
                //个人配置
                modifyDoctorRehabilitationStatus();

            }
        }
    }

    private void modifyTeamRehabilitationStatusCaseCreate() {
        int status;
        // Nothing is sent to the server here. Statuses 0 and 1 swap, and any other status passes
        // through unchanged. For example, a bean status of 0 posts 1 on RECOVERY_PACKAGE_FILTER,
        // and then the activity closes.
        if (mRehabilitationServiceBean.status == 1) {
            status = 0;
        } else if (mRehabilitationServiceBean.status == 0) {
            status = 1;
        } else {
            status = mRehabilitationServiceBean.status;
        }
        RingBus.registerFilter("RECOVERY_PACKAGE_FILTER", status);
        finish();
    }

    private void modifyTeamRehabilitationStatusCaseEdit() {
        CreateDoctorTeamCommand command = new CreateDoctorTeamCommand();
        command.doctorTeamId = mDoctorTeamId;
        // applicationType uses the same 0/1 swap, with any other value passed through unchanged.
        if (mRehabilitationServiceBean.status == 1) {
            command.applicationType = 0;
        } else if (mRehabilitationServiceBean.status == 0) {
            command.applicationType = 1;
        } else {
            command.applicationType = mRehabilitationServiceBean.status;
        }

        mDoctorTeamApi.modifyDoctorTeam(command, new RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO>(context) {
            @Override
            public void success(DoctorTeamDetailVO result) {
                // The status posted is the server's rehabilitationStatus from the returned team,
                // not the requested value. Because there is no failed override, a failure leaves
                // the activity open with only the adapter's default handling.
                RingBus.registerFilter("RECOVERY_PACKAGE_FILTER", result.rehabilitationStatus);
                finish();
            }
        });
    }

    private void modifyDoctorRehabilitationStatus() {
        int status = mRehabilitationServiceBean.status;
        // A status such as 2 survives the swap unchanged, fails the 0/1 check below and sends no
        // request.
        if (status == 1) {
            status = 0;
        } else if (status == 0) {
            status = 1;
        }

        if (status == 1 || status == 0) {
            showProgressDialog("正在修改");
            RehabilitationServiceInfoCommand command = new RehabilitationServiceInfoCommand(status);
            mDoctorApi.doPutDoctorRehabilitationServiceInfo(command, new RpcServiceDoctorCallbackAdapter<String>(context) {
                @Override
                public void success(String result) {
                    dismissProgressDialog();
                    // Reloading silently makes the button text and styling follow the new server
                    // status.
                    doGetRehabilitationServiceManagerRequest(false);
                }

                @Override
                public void failed(String errCode, String message) {
                    super.failed(errCode, message);
                    dismissProgressDialog();
                }
            });
        }
    }


    public static void startActivity(Context context, boolean editable) {
        // Personal service: there is no team id, which also sets the state to -1.
        startActivity(context, null, editable);

    }


    public static void startActivity(Context context, String doctorTeamId, boolean editable) {
        // A team with state -1 keeps the server status and takes the direct modifyDoctorTeam path.
        startActivity(context, doctorTeamId, -1, editable);
    }

    /**
     * @param state 覆盖显示的服务状态，-1 表示不覆盖
     */
    public static void startActivity(Context context, String doctorTeamId, int state, boolean editable) {
        // The string, integer and boolean added here are read back by initExtraIntentData.
        IntentClass ic = new IntentClass();
        ic.addString(doctorTeamId);
        ic.addInteger(state);
        ic.addBoolean(editable);
        ic.bindIntent(context, AsthmaManagerServiceActivity.class);
        ActivityHelper.startActivity(ic);
    }


}
