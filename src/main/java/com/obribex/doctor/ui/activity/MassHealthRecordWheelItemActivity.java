/*
 * Shows a choice list on a wheel for one health record item, plus a text field with a value, both
 * chosen by the scence extra. initdata picks the wheel's string array from scence, fills the wheel
 * and shows its current entry. loadDataFromNet then sends a QueryUserHealth request and, on
 * success, overwrites the text with the server's string.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

/**
 *  wheel 病历夹
 */
public class MassHealthRecordWheelItemActivity extends EBBaseActivity {

    public static String ItemId="ItemId";

    CustomTitleBar common_titlebar;
    TextView text_value;
    String[] WheelViewSources;
    WheelView wheelview;

    String userId;

    private Integer scence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordwheelitem);

        initView();
        addEvent();
        initdata();
        loadDataFromNet();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        text_value=(TextView)this.findViewById(R.id.text_value);

        wheelview = (WheelView) findViewById(R.id.wheelview);
    }


    private void addEvent() {

    }

    private void initdata() {

        scence = getIntent().getExtras().getInt("scence");
        userId = getIntent().getExtras().getString("userId");
        if (scence ==null){
            finish();
        }else {

            // scence 1 to 4 each pick their own string-array resource; any other value leaves
            // WheelViewSources null.
            switch (scence){
                case 1:
                    WheelViewSources=getResources().getStringArray(R.array.MassHealthRecordWheelItem_1);
                    break;
                case 2:
                    WheelViewSources=getResources().getStringArray(R.array.MassHealthRecordWheelItem_2);
                    break;
                case 3:
                    WheelViewSources=getResources().getStringArray(R.array.MassHealthRecordWheelItem_3);
                    break;
                case 4:
                    WheelViewSources=getResources().getStringArray(R.array.MassHealthRecordWheelItem_4);
                    break;
                default:
                    break;
            }
            // With no source array there is nothing to show on the wheel, so the screen is closed
            // and the adapter is never set.
            if(WheelViewSources==null){
                finish();
                return;
            }
            wheelview.setAdapter(new ArrayWheelAdapter<String>(WheelViewSources));
            // The first text is the wheel entry at its current position, so the field is filled
            // before the server answers.
            text_value.setText(WheelViewSources[wheelview.getCurrentItem()]);//信息
        }
    }

    private void loadDataFromNet(){
        // Without a login nothing is requested and the text keeps the wheel's entry.
        if(LoginManager.getInstance().isLogin())
        {
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("scence",""+scence);
            requestParams.addRequestParameter("userId",""+userId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String value, String response) {
                    // The server's raw string replaces the wheel text; the wheel position itself
                    // does not change.
                    text_value.setText(value);//信息
                }
                @Override
                public void onReqFailed(String errorMsg) {
                }
            },requestParams);

        }
    }
}
