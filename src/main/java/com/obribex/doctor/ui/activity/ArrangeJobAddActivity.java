/*
 * Adds or edits one scheduling entry. A model passed in the intent extras under "Modle" supplies
 * the outpatient time, number of slots and price. The user changes the number or the price through
 * a bottom wheel popup, then the title bar's right button or the delete row posts the entry.
 * initView must run before initDate and addEvent, since both use the views it finds. Saving and
 * deleting send the same UPDATEDOCTORSCHEDULING request (delete with num "0"), and on success the
 * activity sets ArrangeJobQueryActivity.resultCode and finishes.
 */
package com.obribex.doctor.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.ArrangeJobAddModle;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class ArrangeJobAddActivity extends EBBaseActivity implements View.OnClickListener {

    CustomTitleBar common_titlebar;
    CustomProfileView switch_service_arrangejobaddmoney,switch_service_arrangejobaddcount;
    private PopupWindow popupWindow;
    private WheelView wheelView;
    private ArrangeJobAddModle modle;
    RelativeLayout delete_layout;
    TextView warn_tv;
    /**
     * Starts true and is cleared in initDate when the incoming price is null or 0. After a
     * successful save it decides whether the delayed-price toast is shown.
     */
    private boolean mHasHistoryPrice=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangejobadd);
        initView();
        initDate();
        addEvent();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        switch_service_arrangejobaddmoney = (CustomProfileView) findViewById(R.id.switch_service_arrangejobaddmoney);
        switch_service_arrangejobaddcount = (CustomProfileView) findViewById(R.id.switch_service_arrangejobaddcount);
        delete_layout = (RelativeLayout) findViewById(R.id.delete_layout);
        warn_tv = (TextView) findViewById(R.id.warn_tv);
    }

    private void initDate() {
        // The model is read through getExtras, so the launching intent has to carry an extras
        // bundle.
        modle=(ArrangeJobAddModle)getIntent().getExtras().get("Modle");//排班信息
        //排班原价格为0或者为null时，默认是创建价格
        if (modle==null||modle.getPrice()==null||modle.getPrice() == 0){
            mHasHistoryPrice=false;
        }
        //判断是否是添加状态，还是编辑状态
        if (modle.isArrangeJob()){//编辑状态
            common_titlebar.getB_right().setText("保存");
            common_titlebar.getEtv_title().setText("排班编辑");
            warn_tv.setVisibility(View.VISIBLE);
            delete_layout.setVisibility(View.VISIBLE);
        }else {//添加状态
            // A new entry starts at price 40 and 20 slots. These also become the wheel's starting
            // positions in selectCount.
            modle.setPrice(40f);
            modle.setNum(20);
            common_titlebar.getB_right().setText("添加");
            common_titlebar.getEtv_title().setText("添加排班");
            warn_tv.setVisibility(View.GONE);
            delete_layout.setVisibility(View.GONE);
        }
        // The price is a Float, so this label reads like "40.0元", while the count shows as a plain
        // integer.
        switch_service_arrangejobaddmoney.getRightTV().setText(modle.getPrice() + "元");
        switch_service_arrangejobaddcount.getRightTV().setText("" + modle.getNum());
    }

    private void addEvent() {
        delete_layout.setOnClickListener(this);
        common_titlebar.getB_right().setOnClickListener(this);
        switch_service_arrangejobaddcount.setOnClickListener(this);
        switch_service_arrangejobaddmoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_service_arrangejobaddcount:
                selectCount(true);
                break;
            case R.id.switch_service_arrangejobaddmoney:
                selectCount(false);
                break;
            case R.id.title_bar_right:
                // The values come from modle, which the wheel popup updates on OK, so the last
                // confirmed wheel values are what gets sent.
                showProgressDialog("正在添加...");
                RequestParams params = new RequestParams();
                Map<String, String> map = new HashMap<>();
                map.put("outpatientTime", modle.getOutpatientTime() + "");
                map.put("num", modle.getNum() + "");
                map.put("price", modle.getPrice() + "");
                // The single map is turned into JSON and wrapped in brackets, giving a one-element
                // array whose outpatientTime, num and price entries are all strings.
                params.setStringParams(String.format("[%s]", JsonUtils.objectToJson(map)));
                ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSCHEDULING, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void result, String message) {
                        dismissProgressDialog();
                        // The delayed-effect toast only appears when the entry already had a
                        // non-zero price before editing.
                        if (mHasHistoryPrice){
                            showToast("该价格将在三周之后生效，未生效之前价格保持不变！");
                        }
                        // Setting ArrangeJobQueryActivity.resultCode lets the calling screen tell
                        // that the schedule was changed.
                        setResult(ArrangeJobQueryActivity.resultCode);
                        finish();
                    }

                    @Override
                    public void onReqFailed(String message) {
                        showToast("保存失败");
                        dismissProgressDialog();
                    }
                }, params);
                break;
            case R.id.delete_layout:
                showProgressDialog("正在删除...");
                RequestParams params2 = new RequestParams();
                Map<String, String> map2 = new HashMap<>();
                map2.put("outpatientTime", modle.getOutpatientTime() + "");
                // Deletion reuses the update request with a slot count of 0, keeping the time and
                // current price.
                map2.put("num", "0");
                map2.put("price", modle.getPrice() + "");
                params2.setStringParams(String.format("[%s]", JsonUtils.objectToJson(map2)));
                ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSCHEDULING, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void result, String message) {
                        dismissProgressDialog();
                        setResult(ArrangeJobQueryActivity.resultCode);
                        finish();
                    }

                    @Override
                    public void onReqFailed(String message) {
                        showToast("删除失败");
                        dismissProgressDialog();
                    }
                }, params2);
                break;
        }
    }

    /**
     * count true edits the number of slots and false edits the price. Both use the same 1 to 9999
     * wheel, where the item index equals the value minus one.
     */
    private void selectCount(final boolean count) {
        // Any earlier popup is closed and dropped first, so only one popup and one wheelView are
        // live at a time.
        dismissPopupWindow();
         LayoutInflater inflater = LayoutInflater.from(this);
        View rootView=inflater.inflate(R.layout.popupwindow_wheel,null);

        popupWindow=new PopupWindow(rootView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets the popup respond to outside touches and the back key on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView wheelTitle = (TextView) rootView.findViewById(R.id.wheelview_title);
        // Tapping the full-screen backdrop closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();

            }
        });
        // This empty listener consumes clicks on the inner panel, so taps there do not fall
        // through to the backdrop and close it.
        rootView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        rootView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        rootView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                if (count){
                    // The value is the index plus one, so item 54 gives 55 slots. wheelView is
                    // read after dismissPopupWindow, which only clears popupWindow, so the wheel
                    // field still holds this popup's wheel.
                    modle.setNum(wheelView.getCurrentItem() + 1);
                    switch_service_arrangejobaddcount.setRightTVText((wheelView.getCurrentItem() + 1) + "");
                }else {
                    // The price passes through a string to Float, so item 39 becomes 40.0. The
                    // label is then set without the 元 suffix.
                    modle.setPrice(Float.valueOf((wheelView.getCurrentItem() + 1)+""));
                    switch_service_arrangejobaddmoney.setRightTVText((wheelView.getCurrentItem() + 1) + "");
                }
            }
        });

        wheelView = (WheelView)rootView. findViewById(R.id.popupwindows_wheelview);
        // Values run from 1 to 9999, which is why both directions convert with plus or minus one.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 9999);
        numericWheelAdapter.setTime(false);
        wheelView.setAdapter(numericWheelAdapter);
        wheelView.setVisibleItems(7);

        if (count){
            // With the default 20 slots the wheel opens on index 19.
            wheelView.setCurrentItem(modle.getNum()-1);
            wheelTitle.setText("加号人数");
        }else {
            float price = modle.getPrice();
            // The price is truncated before indexing: 40.0 opens on index 39, and 40.5 also lands
            // on 39, showing 40.
            wheelView.setCurrentItem((int) (price-1));
            wheelTitle.setText("价格");
        }

        if(!popupWindow.isShowing()){
            View showView= getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            // The popup is anchored to the activity's content view at the bottom, with the
            // AnimationPreview style.
            popupWindow.showAtLocation(showView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopupWindow(){
            // Clearing the field after dismissing means the next selectCount always builds a fresh
            // popup.
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            popupWindow = null;
    }

}
