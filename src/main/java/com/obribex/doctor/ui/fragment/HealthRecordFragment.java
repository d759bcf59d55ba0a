/*
 * Shows a user's basic health archive: avatar, name, sex, age, height and weight, plus optional
 * sections for clinic visits and asthma data. onCreate takes the user id from the arguments;
 * onCreateView binds the views and the UserGrowthApi, then requests the archive, and the success
 * callback fills the views through initView. Both sections are built from TextViews added in code,
 * and each is shown only when its data is present. Tapping the medical history entry opens
 * AsthmaTendencyActivity for the same user, and onDestroyView detaches the RPC binding.
 */
package com.obribex.doctor.ui.fragment;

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

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.api.UserGrowthApi;
import com.obribex.doctor.ui.activity.asthma.AsthmaTendencyActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.UserBasicArchivesVO;
import com.facebook.drawee.view.SimpleDraweeView;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthRecordFragment extends EBBaseFragment {
    @RpcService
    UserGrowthApi userGrowthApi;

    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.height_tv)
    TextView heightTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.layout_user_immunity)
    LinearLayout layoutUserImmunity;
    @BindView(R.id.layout_immunity)
    LinearLayout layoutImmunity;


    @BindView(R.id.layout_asthma_info)
    LinearLayout layoutAsthmaInfo;
    @BindView(R.id.layout_asthma)
    LinearLayout layoutAsthma;


    private String userId;

    public static HealthRecordFragment newInstance(String userId) {
        HealthRecordFragment fragment = new HealthRecordFragment();
        Bundle args = new Bundle();
        args.putString("STRING", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() is used without a check, so this fragment has to be created through
        // newInstance.
        userId = getArguments().getString("STRING");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_record, container, false);
        bind = ButterKnife.bind(this, view);
        // The API must be bound before getGrowthApi, which calls it at once.
        Thunder.bind(this);
        getGrowthApi();
        return view;
    }

    private void getGrowthApi() {
        // Only success is overridden, so failures go to the adapter's own failed method and leave
        // the views unset.
        userGrowthApi.getBasicArchives(userId, new RpcServiceDoctorCallbackAdapter<UserBasicArchivesVO>(context) {
            @Override
            public void success(UserBasicArchivesVO userBasicArchivesVO) {
                initView(userBasicArchivesVO);
            }
        });
    }


    /**
     * Starts AsthmaTendencyActivity with this fragment's userId.
     */
    @OnClick(R.id.tv_medical_history)
    void onMedicalHistory(View view) {
        AsthmaTendencyActivity.startActivity(context,userId);
    }

    private void initView(UserBasicArchivesVO userBasicArchivesVO) {
        ImagePipelineConfigFactory.disPlayAvatar(imgAvatar, userBasicArchivesVO.headUrl);
        tvName.setText(userBasicArchivesVO.realName);
        tvSex.setText(userBasicArchivesVO.sex);
        // For age 3 and ageMonth 4 this reads "3岁4月"; height and weight get their cm and kg
        // suffixes the same way.
        ageTv.setText(userBasicArchivesVO.age + "岁" + userBasicArchivesVO.ageMonth + "月");
        heightTv.setText(userBasicArchivesVO.height + "cm");
        weightTv.setText(userBasicArchivesVO.weight + "kg");

        // totalTimes only decides whether the section shows; the lines below use the four separate
        // counts.
        if (userBasicArchivesVO.userImmunityInfo != null && userBasicArchivesVO.userImmunityInfo.totalTimes > 0) {
            layoutImmunity.setVisibility(View.VISIBLE);
            // Sums only the counts that got their own line: 2 bronchitis/pneumonia visits and 3
            // cold/fever visits give two lines and then a total line of 5.
            int sumTimes = 0;
            if (userBasicArchivesVO.userImmunityInfo.bronchitisPneumoniaTimes > 0) {
                // Each added line is a 13sp TextView in the textPrimary colour.
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                sumTimes += userBasicArchivesVO.userImmunityInfo.bronchitisPneumoniaTimes;
                textView.setText("由于支气管炎、肺炎就医" + userBasicArchivesVO.userImmunityInfo.bronchitisPneumoniaTimes + "次");
                layoutUserImmunity.addView(textView);
            }
            if (userBasicArchivesVO.userImmunityInfo.coldFeverSnotTimes > 0) {
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                sumTimes += userBasicArchivesVO.userImmunityInfo.coldFeverSnotTimes;
                textView.setText("由于感冒、发热、流鼻涕就医" + userBasicArchivesVO.userImmunityInfo.coldFeverSnotTimes + "次");
                layoutUserImmunity.addView(textView);
            }
            if (userBasicArchivesVO.userImmunityInfo.enesisDiarrheaTimes > 0) {
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                sumTimes += userBasicArchivesVO.userImmunityInfo.enesisDiarrheaTimes;
                textView.setText("由于呕吐、腹泻就医" + userBasicArchivesVO.userImmunityInfo.enesisDiarrheaTimes + "次");
                layoutUserImmunity.addView(textView);
            }
            if (userBasicArchivesVO.userImmunityInfo.otherReasonTimes > 0) {
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                sumTimes += userBasicArchivesVO.userImmunityInfo.otherReasonTimes;
                textView.setText("其它原因" + userBasicArchivesVO.userImmunityInfo.otherReasonTimes + "次");
                layoutUserImmunity.addView(textView);
            }
            // If totalTimes is positive but all four counts are zero, the section is visible with
            // no lines in it.
            if (sumTimes > 0) {
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                textView.setText("共就医" + sumTimes + "次");
                layoutUserImmunity.addView(textView);
            }
        } else {
            layoutImmunity.setVisibility(View.GONE);
        }
        // Unlike the visit section, this one shows whenever userAsthmaInfo exists, even if neither
        // line below gets added.
        if (userBasicArchivesVO.userAsthmaInfo != null) {
            layoutAsthma.setVisibility(View.VISIBLE);
            // The ACT line needs a latestActDate that is neither null nor empty, and prints
            // examMark followed by that date.
            if (!TextUtils.isEmpty(userBasicArchivesVO.userAsthmaInfo.latestActDate)) {
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                textView.setText("ACT评测："+userBasicArchivesVO.userAsthmaInfo.examMark+"分 / " + userBasicArchivesVO.userAsthmaInfo.latestActDate);
                layoutAsthmaInfo.addView(textView);
            }
            // The symptom line is added only for a positive count.
            if (userBasicArchivesVO.userAsthmaInfo.symptomTimes > 0) {
                TextView textView = new TextView(context);
                textView.setTextColor(getResources().getColor(R.color.textPrimary));
                textView.setTextSize(13);
                textView.setText("症状：" + userBasicArchivesVO.userAsthmaInfo.symptomTimes + "次");
                layoutAsthmaInfo.addView(textView);
            }
        }else {
            layoutAsthma.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the RPC API when the view goes, matching the Thunder.bind in onCreateView.
        Thunder.unbind(this);
    }

}
