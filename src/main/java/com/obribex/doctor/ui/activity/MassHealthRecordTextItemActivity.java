/*
 * Shows one text value of a patient's health record, such as marital status or smoking history,
 * chosen by the scence extra. onCreate finds the views, reads scence and userId and sets the
 * title, then sends one QueryUserHealth request whose result is written into text_value.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.MassHealthRecordDrinkModle;
import com.obribex.doctor.ui.entity.MassHealthRecordSmokeModle;
import com.lidroid.xutils.http.RequestParams;

/**
 文本项 病历夹
 */
public class MassHealthRecordTextItemActivity extends EBBaseActivity {

    CustomTitleBar common_titlebar;
    TextView text_value;

    /**
     * Indexed by scence minus 1, so scence 1 to 4 map to these titles; for example scence 3 gives
     * "吸烟史".
     */
    String[] title=new String[]{"婚姻状况","职业","吸烟史","饮酒史"};

    String userId;

    private Integer scence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordtextitem);

        initView();
        addEvent();
        initdata();
        loadDataFromNet();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        text_value=(TextView)this.findViewById(R.id.text_value);

    }


    private void addEvent() {



    }

    private void initdata() {

        scence = getIntent().getExtras().getInt("scence");
        userId = getIntent().getExtras().getString("userId");
        if (scence ==null){
            finish();
        }else {

            if(scence>=1&&scence<=4){
                common_titlebar.getEtv_title().setText(title[scence-1]);
            }

            // Cleared first so the field stays blank if the user is not logged in or the request
            // fails.
            text_value.setText("");//信息
        }

    }

    private void loadDataFromNet(){
        if(LoginManager.getInstance().isLogin())
        {
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("scence",""+scence);
            requestParams.addRequestParameter("userId",""+userId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String value, String response)
                {
                    // For scence 3 and 4 the value arrives as JSON and only its status field is
                    // shown; for any other scence the raw string is displayed as received.
                    if (scence == 3){
                        value = JSON.parseObject(value,MassHealthRecordSmokeModle.class).getSmokingStatus();
                    }else if (scence == 4){
                        value = JSON.parseObject(value,MassHealthRecordDrinkModle.class).getDrinkingStatus();
                    }
                    text_value.setText(value);//信息
                }
                @Override
                public void onReqFailed(String errorMsg)
                {
                }
            },requestParams);

        }
    }
}
