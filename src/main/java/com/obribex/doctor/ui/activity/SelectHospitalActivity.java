/*
 * Shows a list of hospitals and returns the tapped one to the caller. initExtraIntentData reads
 * the city name from the bundle and initTopBarViews builds the list and its adapter. The cache
 * query in onCreate is made after initSteps, and its callback uses both values, filtering the
 * cached data with findCityHospitals before filling the adapter. A tap finishes with RESULT_OK and
 * the hospital in the result; the title bar's left button finishes with no result set.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.HospitalListAdapter;
import com.obribex.doctor.ui.entity.EBHospital;
import com.obribex.doctor.ui.entity.EBHospitalProvice;
import com.obribex.doctor.ui.entity.EBHospitalProvices;

import java.util.List;

/**
 * 选择医院: lists the hospitals of the city that SelectCityActivity passes as "city", read from the
 * hospital cache (QUERYHOSPITAL, written unencrypted by AppSyncManager), and answers the picked one
 * under "data".
 */
public class SelectHospitalActivity extends EBBaseActivity implements View.OnClickListener {

    private HospitalListAdapter hospitalListAdapter;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hospital);
        initSteps();
        TaskManager.getInstance(this).queryCache(ReqEnum.QUERYHOSPITAL.actionName, new CacheStrGetTask.CacheStringListener<EBHospitalProvices>() {
            @Override
            public void onCacheStringFinish(EBHospitalProvices results) {
                hospitalListAdapter.setDatas(findCityHospitals(results, cityName));
                hospitalListAdapter.notifyDataSetChanged();
            }
        }, false);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // With no bundle or no city key, cityName stays null and findCityHospitals then returns
        // null.
        cityName = mBundle != null ? mBundle.getString("city") : null;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        ((CustomTitleBar) findViewById(R.id.common_titleBar)).setTitleClick(this);
        ListView hospitalListView = (ListView) findViewById(R.id.hospital_listview);
        hospitalListAdapter = new HospitalListAdapter(this);
        hospitalListView.setAdapter(hospitalListAdapter);
        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The whole hospital object is returned, not just its name.
                bundle.putSerializable("data", hospitalListAdapter.getItem(position));
                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
    }

    /**
     * The hospitals of the first cached entry whose city equals cityName; null when there is none.
     */
    static List<EBHospital> findCityHospitals(EBHospitalProvices provinces, String cityName) {
        // A null provinces object, a null province list or a null cityName all give null, and null
        // entries in the list are skipped. For example, with entries for cities A, B and B again
        // and cityName B, the first B entry's hospitals are returned.
        if (provinces != null && provinces.getHospitalListDTO() != null && cityName != null) {
            for (EBHospitalProvice city : provinces.getHospitalListDTO()) {
                // Matching uses String.equals, so it is exact and case-sensitive.
                if (city != null && cityName.equals(city.getCity())) {
                    return city.getHospitalDTOList();
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left) {
            finish();
        }
    }
}
