/*
 * Shows a list of service entries passed in with the launching intent, inflating one row per entry
 * into layoutTeamservice under a title also passed in. startActivity stores the list and then the
 * title in an IntentClass, and initExtraIntentData reads them back without keys before onCreate
 * uses them, so it must run before the title is set and the loop starts. The title bar's right
 * button opens ConfirmWithCloseDialog.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.DoctorAsthmaServiceInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ConfirmWithCloseDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import java.util.ArrayList;

public class TeamServiceInfoActivity extends   EBBaseActivity {

    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitlebar;
    /**
     * Read from the intent's serializable extra; onCreate loops over it with no null check, so a
     * caller must always pass a list, even an empty one.
     */
    ArrayList<DoctorAsthmaServiceInfo.InfoBean.DetailInfoBean>  infoBeans;
    @BindView(R.id.layout_teamservice)
    LinearLayout   layoutTeamservice;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamserviceinfo);
        initExtraIntentData();
        commonTitlebar.setTitle(title);
        commonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmWithCloseDialog.show(context,true,null);
            }
        });
        for (DoctorAsthmaServiceInfo.InfoBean.DetailInfoBean infoBean:infoBeans){
           View view=LayoutInflater.from(context).inflate(R.layout.item_asthma_service_layout,null);

           // Each field is filled only when present; a missing one leaves the row's text as the
           // layout defines it. Name and description are parsed as HTML.
           if (!TextUtils.isEmpty(infoBean.serviceName)){
               TextView serviceNameView=(TextView) view.findViewById(R.id.service_name_tv);
               serviceNameView.setText(Html.fromHtml(infoBean.serviceName));
           }

            if (infoBean.discountServicePrice!=null){
                TextView servicePricView=(TextView) view.findViewById(R.id.service_price_tv);
                // "%.0f" drops the decimals with half-up rounding, so 99.4 shows as "￥99" and
                // 199.5 as "￥200"; the value must be a floating-point type or format throws.
                servicePricView.setText(String.format("￥%.0f",infoBean.discountServicePrice));
            }

            if (!TextUtils.isEmpty(infoBean.serviceDescription)){
                TextView serviceSummoryView=(TextView) view.findViewById(R.id.service_summary_tv);
                serviceSummoryView.setText(Html.fromHtml(infoBean.serviceDescription));
            }

            layoutTeamservice.addView(view);
        }
    }


@Override
protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keyless reads that pair with the unkeyed adds in startActivity; the cast is unchecked,
        // so a wrong list type only fails when an element is used.
        infoBeans= (ArrayList<DoctorAsthmaServiceInfo.InfoBean.DetailInfoBean>) mIntentClass.getSerializable();
        title=mIntentClass.getString();
        }


        /**
         * Packs the list and title for initExtraIntentData and starts the screen through
         * ActivityHelper.
         */
        public static void  startActivity(Context context,String title, ArrayList<DoctorAsthmaServiceInfo.InfoBean.DetailInfoBean>  infobeans){
                IntentClass intentClass=new IntentClass();
                intentClass.addSerializable(infobeans);
                intentClass.addString(title);
                intentClass.bindIntent(context, TeamServiceInfoActivity.class);
                ActivityHelper.startActivity(intentClass);
                }
}
