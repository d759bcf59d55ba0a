/*
 * Lets the user pick an address for a schedule, either by tapping one loaded from
 * AddressApi.getAddress or by creating one from a province, a city and typed detail text. In both
 * cases the resulting AddressBean is passed to RingBus.registerFilter under
 * SELECT_SCHEDULE_ADDRESS_RING_KEY and the activity finishes. mLocations holds the list shown by
 * LocationRVAdapter: the load result and the refresh ring replace it, and the delete ring shrinks
 * it. initOthers uses mRecyclerView, so it must run after initTopBarViews has looked up the views.
 */
package com.obribex.commons.ui.activity.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.api.AddressApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.request.address.CreateAddressReq;
import com.obribex.commons.entity.response.address.AddressBean;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.CommonActivity;
import com.obribex.commons.ui.fragment.ProvinceCityFragment;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class SelectAddressActivity extends CommonActivity implements View.OnClickListener, OnItemClickListener<AddressBean>, ProvinceCityFragment.Callback {

    private TextView mSelectTv;
    private EditText mLocationDetailEt;
    private RecyclerView mRecyclerView;
    private LocationRVAdapter mLocationRVAdapter;

    /**
     * Start as the doctor's saved province and city from SettingUtil and are replaced by
     * ProvinceCityFragment's onConfirm; both must be non-empty before an address can be created.
     */
    private String mCurrentProvince;
    private String mCurrentCity;
    /**
     * Null until a non-empty load result or a refresh ring arrives; the adapter holds the same
     * list object, so removals here appear after notifyDataSetChanged.
     */
    private List<AddressBean> mLocations;
    /**
     * Schedule groups passed in by startActivity; an address already used by one of them cannot be
     * picked.
     */
    private ArrayList<ScheduleGroup> mScheduleGroups;

    /**
     * Assigned by SelectAddressActivity_Thunder.bind and set to null by its unbind.
     */
    @RpcService
    AddressApi mAddressApi;

    /**
     * The list goes into the intent as a Serializable and is read back in initExtraIntentData.
     */
    public static void startActivity(Context context, ArrayList<ScheduleGroup> dateInfoList) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(dateInfoList);
        intentClass.bindIntent(context, SelectAddressActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select);
        // Registers this activity for the delete and refresh ring handlers below; paired with
        // unregister in onDestroy.
        RingBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Unchecked cast; onItemClick treats a null or empty list as having no conflicts.
        mScheduleGroups = (ArrayList<ScheduleGroup>) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mSelectTv = (TextView) findViewById(R.id.select_tv);
        mLocationDetailEt = (EditText) findViewById(R.id.location_et);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        TextView centerTv = (TextView) findViewById(R.id.header_center_tv);
        centerTv.setText("选择地址");

        TextView rightTv = (TextView) findViewById(R.id.header_right_tv);
        rightTv.setText("地址管理");
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);

        findViewById(R.id.header_ll).setOnClickListener(this);
        findViewById(R.id.submit_tv).setOnClickListener(this);
        findViewById(R.id.header_left_iv).setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mLocations is still null here, so the adapter starts without data until
        // doGetLocationsRequest succeeds.
        mLocationRVAdapter = new LocationRVAdapter(mLocations, this);
        mLocationRVAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mLocationRVAdapter);

        mCurrentProvince = SettingUtil.getDoctorProvinceAddress();
        mCurrentCity = SettingUtil.getDoctorCityAddress();
        doGetLocationsRequest();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_right_tv) {
            LocationManagerActivity.startActivity(context, mLocations);
        } else if (id == R.id.submit_tv) {
            doCreateScheduleAddressRequest();
        } else if (id == R.id.header_ll) {
            onSelectProvinceCityViewClick();
        } else if (id == R.id.header_left_iv) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, AddressBean bean) {
        // Beans without an id cannot be compared with schedule groups, so taps on them are
        // ignored.
        if (null == bean || TextUtils.isEmpty(bean.id)) {
            return;
        }
        if (null != mScheduleGroups && mScheduleGroups.size() > 0) {
            // Example: groups with address ids "a" and "b"; tapping a bean with id "b" shows a
            // toast and returns, so nothing is posted and the activity stays open.
            for (ScheduleGroup scheduleGroup : mScheduleGroups) {
                if (!TextUtils.isEmpty(scheduleGroup.addressId) && scheduleGroup.addressId.equals(bean.id)) {
                    ToastUtil.toastShortShow(context, "该预约地址已经有排班了，换个地址吧.");
                    return;
                }
            }
        }
        // Same key and payload type as the created-address path in doCreateScheduleAddressRequest,
        // so one listener handles both alike.
        RingBus.registerFilter("SELECT_SCHEDULE_ADDRESS_RING_KEY", bean);
        finish();
    }

    @Override
    public void onConfirm(String provinceName, String cityName) {
        mCurrentCity = cityName;
        mCurrentProvince = provinceName;
        mSelectTv.setText(String.format(Locale.getDefault(), "%s %s", mCurrentProvince, mCurrentCity));
    }

    private void doCreateScheduleAddressRequest() {
        final String detailAddress = mLocationDetailEt.getText().toString();
        // All three parts are required; if any is empty no request is made and a toast asks for
        // them.
        if (!TextUtils.isEmpty(mCurrentProvince) && !TextUtils.isEmpty(mCurrentCity) && !TextUtils.isEmpty(detailAddress)) {
            CreateAddressReq req = new CreateAddressReq();
            req.addressDetail = detailAddress;
            req.cityName = mCurrentCity;
            req.provinceName = mCurrentProvince;
            mAddressApi.createScheduleLocation(req, new RpcServiceCallbackAdapter<AddressBean>(context) {
                @Override
                public void success(AddressBean addressBean) {
                    // The server's returned bean is passed on just like a tapped list item, then
                    // the screen closes.
                    RingBus.registerFilter("SELECT_SCHEDULE_ADDRESS_RING_KEY", addressBean);
                    finish();
                }
            });
        } else {
            ToastUtil.toastShortShow(this, "请选择排班地区及详细地址.");
        }
    }

    private void onSelectProvinceCityViewClick() {
        // The picker opens preset to the current province and city and reports back through
        // onConfirm.
        ProvinceCityFragment fragment = ProvinceCityFragment.instance(mCurrentProvince, mCurrentCity);
        fragment.setCallback(this);
        fragment.show(getSupportFragmentManager(), TAG);
    }

    private void doGetLocationsRequest() {
        mAddressApi.getAddress(1, new RpcServiceCallbackAdapter<List<AddressBean>>(context) {
            @Override
            public void success(List<AddressBean> addressBeen) {
                // A null or empty result keeps the previous list rather than clearing it.
                if (null != addressBeen && addressBeen.size() > 0) {
                    mLocations = addressBeen;
                    mLocationRVAdapter.setObject(mLocations);
                }
            }
        });
    }

    @Ring(filter = "DELETE_SCHEDULE_ADDRESS_RING_KEY")
    protected void onReceiveDeleteAddressRing(AddressBean addressBean) {
        if (null != mLocations && mLocations.size() > 0) {
            // remove matches by equals, so nothing changes unless the received bean equals an
            // element of the list.
            mLocations.remove(addressBean);
            mLocationRVAdapter.notifyDataSetChanged();
        }
    }

    @Ring(filter = "REFRESH_SCHEDULE_ADDRESS_RING_KEY")
    protected void onReceiveRefreshAddressRing(LocationRingWrapper ringWrapper) {
        // Replaces the list wholesale, even when it was still null.
        mLocations = ringWrapper.mLocations;
        mLocationRVAdapter.setObject(mLocations);
        mLocationRVAdapter.notifyDataSetChanged();
    }

    private class LocationRVAdapter extends CommonRecyclerArrayAdapter<AddressBean> {
        LocationRVAdapter(List<AddressBean> locationBeen, Context ct) {
            super(locationBeen, ct);
        }

        @Override
        protected int inflaterResource(int viewType) {
            return R.layout.item_location_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder viewHolder, AddressBean bean, int position) {
            if (null != bean) {
                if (bean.isDefault) { // 默认地址使用带格式的 HTML 文本显示
                    // str_location_0 is a format string taking province, city and detail in that
                    // order, and its result is parsed as HTML.
                    viewHolder.setTextViewText(R.id.location_tv, Html.fromHtml(String.format(Locale.getDefault(),
                            getString(R.string.str_location_0), bean.provinceName, bean.cityName, bean.addressDetail)));
                } else {
                    // Other addresses show plain text, e.g. "P C D" for province P, city C and
                    // detail D.
                    viewHolder.setTextViewText(R.id.location_tv, String.format(Locale.getDefault(), "%s %s %s", bean.provinceName, bean.cityName, bean.addressDetail));
                }
            }
        }
    }
}
