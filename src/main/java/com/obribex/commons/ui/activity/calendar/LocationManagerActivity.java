/*
 * Shows the address list passed in through the intent and lets the user delete an address after a
 * confirmation dialog, switch which address is the default, or tap an address to pick it. Deletes
 * and default changes go through mAddressApi. When a call succeeds, the code sets mChanged,
 * updates the local list and adapter, and stores the current default address with SettingUtil.
 * Leaving through the header button or the back key publishes the list on RingBus, but only if
 * mChanged is set. Picking an address publishes that one bean under a separate key and closes the
 * screen. initOthers relies on mLocations and mRecyclerView, which initExtraIntentData and
 * initTopBarViews set.
 */
package com.obribex.commons.ui.activity.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.api.AddressApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.address.AddressBean;
import com.obribex.commons.ui.CommonActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class LocationManagerActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Assigned by LocationManagerActivity_Thunder.bind and cleared by its unbind, so it must stay
     * reachable from that class in this package.
     */
    @RpcService
    AddressApi mAddressApi;

    /**
     * Starts as the list from the intent and is edited in place by deletes. A successful default
     * change replaces it with the list the server returns.
     */
    private List<AddressBean> mLocations;
    private RecyclerView mRecyclerView;
    /**
     * Set by any successful delete or default change; ringCallCheck reads it to decide whether to
     * publish.
     */
    private boolean mChanged;
    private LocationRVAdapter mLocationRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_manager);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // startActivity always stores a non-null ArrayList, so a screen opened through it gets a
        // list that supports remove.
        mLocations = (List<AddressBean>) mIntentClass.getSerializable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        findViewById(R.id.header_left_iv).setOnClickListener(this);
        // Looked up here so that initOthers can attach the layout manager and the adapter.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ((TextView) findViewById(R.id.header_center_tv)).setText("地址管理");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built from mLocations, so initExtraIntentData must already have run; otherwise the
        // adapter gets null.
        mLocationRVAdapter = new LocationRVAdapter(mLocations, this);
        mRecyclerView.setAdapter(mLocationRVAdapter);
    }

    /**
     * Sends only the id. The local list, the flag and the cached default change only inside
     * success, so a failed call leaves them as they were; a null bean does nothing.
     */
    private void deleteLocation(final AddressBean location) {
        if (location != null) {
            mAddressApi.deleteLocation(location.id, new RpcServiceCallbackAdapter<String>(context) {
                @Override
                public void success(String s) {
                    mChanged = true;
                    mLocations.remove(location);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    //删除默认
                    if (location.isDefault) {
                        SettingUtil.saveDefaultAddress(null);
                    }
                }
            });
        }
    }

    /**
     * The bean's flag is set before the request, so it stays changed locally even if the call
     * fails. On success the returned list becomes the data, the first default found is cached, and
     * the method returns early. For example, [A not default, B default] caches B.
     */
    private void modifyDefaultLocation(AddressBean locationDTO, boolean isDefault) {
        if (locationDTO != null) {
            locationDTO.isDefault = isDefault;
            mAddressApi.modifyLocation(locationDTO, new RpcServiceCallbackAdapter<List<AddressBean>>(context) {
                @Override
                public void success(List<AddressBean> locations) {
                    mChanged = true;
                    mLocations = locations;
                    // The adapter has to be given the new list because mLocations now points to a
                    // different object.
                    mLocationRVAdapter.setObject(mLocations);
                    mLocationRVAdapter.notifyDataSetChanged();
                    if (locations != null) {
                        for (AddressBean location : locations) {
                            if (location.isDefault) {
                                SettingUtil.saveDefaultAddress(location);
                                return;
                            }
                        }
                    }
                    // Reached only when the returned list is null or has no default entry.
                    SettingUtil.saveDefaultAddress(null);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Both exit paths, the header button here and onBackPressed, call ringCallCheck before the
        // screen closes.
        ringCallCheck();
        finish();
    }

    // Notifies listeners of the updated address list if anything was changed here
    private void ringCallCheck() {
        if (mChanged) {
            // After a default change this is the server's list; after deletes only, it is the
            // edited intent list.
            RingBus.registerFilter("REFRESH_SCHEDULE_ADDRESS_RING_KEY", new LocationRingWrapper(mLocations));
        }
    }

    @Override
    public void onBackPressed() {
        ringCallCheck();
        super.onBackPressed();
    }

    private class LocationRVAdapter extends CommonRecyclerArrayAdapter<AddressBean> {

        LocationRVAdapter(List<AddressBean> objects, Context context) {
            super(objects, context);
        }

        @Override
        protected int inflaterResource(int type) {
            return R.layout.item_location_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder holder, AddressBean dataBean, int position) {
            // These two views are shown for every row, even when dataBean is null.
            holder.setViewVisible(R.id.check_ll, View.VISIBLE);
            holder.setViewVisible(R.id.divider_vi, View.VISIBLE);
            if (dataBean != null) {
                if (dataBean.isDefault) {
                    holder.setCheckBoxChecked(R.id.default_cb, true);
                    // The default row runs a string resource through Html.fromHtml so its text can
                    // carry markup. Other rows join the three parts with spaces, so "A", "B", "C"
                    // becomes "A B C".
                    holder.setTextViewText(R.id.location_tv, Html.fromHtml(String.format(Locale.getDefault(),
                            getString(R.string.str_location_0),
                            dataBean.provinceName,
                            dataBean.cityName,
                            dataBean.addressDetail)));
                } else {
                    holder.setCheckBoxChecked(R.id.default_cb, false);
                    holder.setTextViewText(R.id.location_tv, String.format(Locale.getDefault(), "%s %s %s",
                            dataBean.provinceName,
                            dataBean.cityName,
                            dataBean.addressDetail));
                }
                // Each bean is stored as a view tag so the click listeners read it from the
                // clicked view rather than from the row position.
                holder.setTag(R.id.delete_iv, dataBean);
                holder.setTag(R.id.default_cb, dataBean);
                holder.setTag(R.id.location_tv, dataBean);
                holder.setViewVisible(R.id.delete_iv, View.VISIBLE);
                holder.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ConfirmDialog.showDialog(LocationManagerActivity.this.context, "您确定要删除该地址吗?", new View.OnClickListener() {
                            @Override
                            public void onClick(View dialogView) {
                                // v is the delete icon captured above; its tag is this row's bean.
                                deleteLocation((AddressBean) v.getTag());
                            }
                        });
                    }
                });
                holder.setOnClickListener(R.id.default_cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        // CompoundButton toggles before calling the click listener, so isChecked
                        // is the state the user just chose.
                        modifyDefaultLocation((AddressBean) v.getTag(), checkBox.isChecked());
                    }
                });
                holder.setOnClickListener(R.id.location_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Publishes only the chosen bean and closes without calling ringCallCheck.
                        RingBus.registerFilter("SELECT_SCHEDULE_ADDRESS_RING_KEY", v.getTag());
                        finish();
                    }
                });
            }
        }
    }

    /**
     * A null list becomes an empty one. The list is copied into a new ArrayList, so the screen
     * never edits the caller's list.
     */
    public static void startActivity(Context context, List<AddressBean> locations) {
        IntentClass intentClass = new IntentClass();
        if (locations == null) {
            locations = new ArrayList<AddressBean>();
        }
        intentClass.addSerializable(new ArrayList<AddressBean>(locations));
        intentClass.bindIntent(context, LocationManagerActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
