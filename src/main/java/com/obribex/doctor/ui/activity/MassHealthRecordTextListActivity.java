/*
 * Lists the entries of one history section of a patient's record, allergies, past illnesses or
 * past surgery, selected by the scence extra. onCreate attaches an empty ArrayAdapter to the
 * ListView, reads scence and userId to set the title, then sends one QueryUserHealth request. The
 * returned JSON is parsed, the field for the scence is taken, split into entries and appended to
 * the adapter.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.MassHealthRecordAllergicHistoryModle;
import com.lidroid.xutils.http.RequestParams;

/**
 列表 病历夹
 */
public class MassHealthRecordTextListActivity extends EBBaseActivity {

    public static String ItemId="ItemId";

    CustomTitleBar common_titlebar;

    /**
     * Indexed by scence minus 5, so scence 5, 6 and 7 select allergy, disease and surgery history.
     */
    String[] title=new String[]{"过敏史","疾病史","手术史"};

    private Integer scence;

    String userId;

    ListView listView;

    ArrayAdapter<String> adpter;

    String[] data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordtextlist);

        initView();
        addEvent();
        initdata();
        loadDataFromNet();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);

        listView =(ListView) findViewById(R.id.listview);
        // Each row inflates item_masshealthrecordtextlist and puts its string into the txt view.
        adpter= new ArrayAdapter<String>(this,R.layout.item_masshealthrecordtextlist,R.id.txt);
        listView.setAdapter(adpter);

    }


    private void addEvent() {

    }

    private void initdata() {
        scence = getIntent().getExtras().getInt("scence");
        userId = getIntent().getExtras().getString("userId");
        if (scence ==null){
            finish();
        }else {

            if(scence<=7&&scence>=5){
                common_titlebar.getEtv_title().setText(title[scence - 5]);
            }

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
                    // Parsed before the scence is checked, so the response is treated as JSON for
                    // every scence.
                    MassHealthRecordAllergicHistoryModle massHealthRecordAllergicHistoryModle=JSON.parseObject(value,MassHealthRecordAllergicHistoryModle.class);

                    // For any other scence, value keeps the raw response text, and that text is split
                    // into rows.
                    if (scence == 5){
                        value = massHealthRecordAllergicHistoryModle.getAllergicHistory();
                    }else if (scence == 6){
                        value = massHealthRecordAllergicHistoryModle.getPastMedicalHistory();
                    }else if (scence == 7){
                        value = massHealthRecordAllergicHistoryModle.getPastSurgical();
                    }

                    // Null or blank text adds nothing, leaving the list empty.
                    if((value==null)|| (value.trim().equals(""))){
                    }else {
                        // 各条记录以 "\n-\n" 分隔
                        data=value.split("\n-\n");
                        // addAll appends to whatever the adapter already holds; the request runs
                        // once per onCreate, so the list starts empty.
                        adpter.addAll(data);
                        adpter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onReqFailed(String errorMsg)
                {
                }
            },requestParams);

        }
    }

}
