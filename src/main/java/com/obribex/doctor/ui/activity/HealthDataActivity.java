/*
 * Shows one day's recovery health data as a scrolling list. startActivity puts the service id and
 * date into the intent under the keys "STRING" and "STRING0", and onCreate reads them back, puts
 * the date in the title and asks RecoveryApi for that day's report. On success DealData replaces
 * the adapter's items with the report's daily data. A null report or a failed call shows a dialog
 * whose button closes the screen. HealthDataActivity_Thunder fills and clears the api field.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.adapter.HealthDataAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryDayReportVO;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class HealthDataActivity extends EBBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtTitle)
    TextView tv_title;
    @RpcService
    RecoveryApi api;
    HealthDataAdapter adapter;
    /**
     * Holds the last report received, and is stored even when that report is null.
     */
    UserRecoveryDayReportVO doctorRecoveryDayReportVO;
    List<BaseHealthData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthdata);
        // These extra keys must stay identical to the ones startActivity writes.
        String serviceId=getIntent().getStringExtra("STRING");
        String date=getIntent().getStringExtra("STRING0");
        tv_title.setText(date+"日");
        queryRecoveryDoctorReportDay(serviceId,date);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new HealthDataAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void queryRecoveryDoctorReportDay(String serviceId,String date){
        showProgressDialog("加载中");
        api.RecoveryDoctorReportDay(serviceId,date,new RpcServiceDoctorCallbackAdapter<UserRecoveryDayReportVO>(this.context) {
            @Override
            public void success(UserRecoveryDayReportVO doctorReportDay) {
                // Stored before the null check, so after an empty reply the field is null.
                doctorRecoveryDayReportVO=doctorReportDay;
                // Dismissed before branching, so the progress dialog closes whether or not data
                // arrived.
                dismissProgressDialog();
                if (doctorReportDay!=null){
                    DealData(doctorReportDay);
                }else {
                    // An empty reply is handled like a failure: pressing the dialog's button
                    // finishes the screen.
                    showDialog("获取数据失败", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HealthDataActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void failed(String code, String msg) {
                // The callback adapter's own failure handling runs first, then the same closing
                // dialog as for an empty reply.
                super.failed(code, msg);
                showDialog("获取数据失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HealthDataActivity.this.finish();
                    }
                });
            }
        });
    }
    private void DealData(UserRecoveryDayReportVO doctorRecoveryDayReportVO) {
        list=new ArrayList<>();
        // Clearing first makes each reply replace the rows rather than append to them: if a second
        // reply carries 3 entries, 3 rows are shown, not the old rows plus 3.
        adapter.clear();
        // Copies the daily data entries, obtained with a null argument to getList, into the fresh
        // list that is then handed to the adapter.
        list.addAll(doctorRecoveryDayReportVO.getDoctorDailyData().getList(null));
        adapter.addAll(list);
    }

    /**
     * Writes the keys that onCreate reads, then starts the screen through ActivityHelper.
     */
    public static void startActivity(Context context,String serviceId,String date){
        IntentClass intentClass=new IntentClass();
        intentClass.addString("STRING",serviceId);
        intentClass.addString("STRING0",date);
        intentClass.bindIntent(context, HealthDataActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
