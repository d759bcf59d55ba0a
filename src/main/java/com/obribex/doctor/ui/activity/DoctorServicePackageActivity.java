/*
 * Shows one service package with its detail list and a switch to turn it on or off, then sends the
 * service to the server. The EBDoctorService arrives as the "service" extra and its serviceClass
 * picks the title and the details to load. After the views are set up, a request fetches the
 * detail entries for that class and fills the RecyclerView. The switch writes provideService into
 * the service and shows or hides the list, and submit posts the whole service, returning RESULT_OK
 * on success.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.CustomSwitchView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorPackageListAdapter;
import com.obribex.doctor.ui.entity.EBServiceDetail;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 开通服务包
 */
public class DoctorServicePackageActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;

    private CustomSwitchView switchView;

    private RecyclerView recyclerview;

    /**
     * Read from the "service" extra; if it stays null, no details are loaded and the switch
     * changes nothing.
     */
    private EBDoctorService doctorService;

    /**
     * Stays "" for classes other than 1, 2 and 5, leaving the title bar blank.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_packageservice);
        parseIntentBundle();
        initViews();
        // Runs after initViews because its callback sets the adapter on recyclerview.
        queryDoctorServiceDetail();

    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                doctorService = (EBDoctorService) bundle.getSerializable("service");
            }
        }
    }

    private void initViews() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        switchView = (CustomSwitchView) findViewById(R.id.switch_view);
        // The list is hidden only while the service is off.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (doctorService != null) {
                    doctorService.setProvideService(isChecked);
                    if (doctorService.isProvideService()) {
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            }
        });

        if (doctorService != null) {
            int serviceClass = doctorService.getServiceClass();
            if (serviceClass == 2) {
                title = "会员服务";
            } else if (serviceClass == 1) {
                title = "问诊套餐";
            } else if (serviceClass == 5) {
                title = "加号设置";
            }
            titleBar.getEtv_title().setText(title);
            // The list's visibility is set only in the listener above, so at start it follows the
            // layout unless this call triggers the listener.
            switchView.setChecked(doctorService.isProvideService());
        }
    }

    private void queryDoctorServiceDetail() {
        if (doctorService != null) {
            RequestParams params = new RequestParams();
            Map<String, Object> map = new HashMap<>();
            // The server takes a list of classes; one is sent, giving a body such as
            // {"serviceClass":[2]}.
            List<Integer> list = new ArrayList<>();
            list.add(doctorService.getServiceClass());
            map.put("serviceClass", list);
            params.setStringParams(JsonUtils.objectToJson(map));
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORSERVICEDETAIL, new ReqCallBack<List<EBServiceDetail>>() {
                @Override
                public void onReqSuccess(List<EBServiceDetail> detailList, String message) {
                    // A null or empty result sets no adapter, so the list stays blank.
                    if (detailList != null && !detailList.isEmpty()) {
                        // A new adapter is built on every successful response with the returned
                        // list.
                        recyclerview.setAdapter(new DoctorPackageListAdapter(DoctorServicePackageActivity.this, detailList));
                    }
                }

                // Failures are ignored; the list stays blank and no message is shown.
                @Override
                public void onReqFailed(String errMsg) {
                }
            }, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Title bar clicks arrive here through setTitleClick(this); left closes without saving,
        // right submits.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
        }
    }

    private void submit() {
        showProgressDialog("正在提交.....");
        RequestParams params = new RequestParams();
        // Same body shape as the other service screens: the single service inside a
        // "doctorServices" array.
        params.setStringParams("{\"doctorServices\":[" + JsonUtils.objectToJson(doctorService) + "]}");
        ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {

            @Override
            public void onReqSuccess(ReqCallBack.Void aVoid, String message) {
                showToast(message);
                dismissProgressDialog();
                Intent resultIntent = new Intent();
                // An empty result intent only signals success to the caller.
                setResult(RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onReqFailed(String errMsg) {
                // On failure only the progress dialog closes; the switch state stays for another
                // try.
                dismissProgressDialog();
            }
        }, params);
    }
}
