/*
 * Shows a province list beside a city list, filled from a JSON string resource that parses into a
 * list of groups, where each group holds one province's cities and its first entry supplies the
 * province name. The "provice" extra preselects a province by exact name match. The province index
 * is kept in currentPos and the parsed groups in ebProvinces. onCreate must read the intent first,
 * then find the views, then load the data, because setData needs both list views. Tapping a city
 * opens SelectHospitalActivity for a result with the city name; a hospital returned with RESULT_OK
 * is passed back as this activity's own result under "data", and the activity finishes.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.CityListAdapter;
import com.obribex.doctor.ui.adapter.ProvinceListAdapter;
import com.obribex.doctor.ui.entity.EBHospital;
import com.obribex.doctor.ui.entity.EBProvince;
import com.obribex.doctor.ui.entity.ProvinceDataBean;

import java.util.List;

/**
 * 选择市
 */

public class SelectCityActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Request code for the hospital picker, so onActivityResult reacts only to that reply.
     */
    private static final int RETURN_EDIT_HOSPITAL = 1006;
    private CustomTitleBar titleBar;
    private ListView provinceListView;
    private ProvinceListAdapter provinceListAdapter;
    private ListView cityListView;
    private CityListAdapter cityListAdapter;
    /**
     * Compared with equals against the province name of each group's first entry; null or empty
     * skips preselection.
     */
    private String provinceName; // 预选 省份名称  默认选中
    /**
     * The outer index is the province row; each inner list is the city list shown for that row.
     */
    private List<List<EBProvince>> ebProvinces; //数据
    /**
     * -1 means no match was found; setData treats any value of 0 or below as row 0.
     */
    private int currentPos = -1;  //当前省 位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Must run before loadHospitalFromCache, which reads provinceName to choose the
        // preselected row.
        parseIntentBundle();
        // Must run before loading, because setData attaches adapters to the list views found here.
        initViews();
        loadHospitalFromCache();
    }

    /**
     * A missing intent or missing extras leave provinceName null, so the first province is shown.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                provinceName = extras.getString("provice");
            }
        }
    }

    /**
     * Reads the data from a string resource; a parse failure is printed and leaves ebProvinces
     * null, so no adapters are set and both lists stay empty.
     */
    private void loadHospitalFromCache() {
        try {
            ProvinceDataBean bean = JSONObject.parseObject(getStringValue(), ProvinceDataBean.class);
            if (bean != null) {
                ebProvinces = bean.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ebProvinces != null && !ebProvinces.isEmpty()) {
            if (!TextUtils.isEmpty(provinceName)) {  //存在预设数据
                // Linear scan where the first matching group wins and empty groups are skipped;
                // for example, a name matching group 3 sets currentPos to 3.
                for (int i = 0; i < ebProvinces.size(); i++) {
                    List<EBProvince> list = ebProvinces.get(i);
                    if (list != null && !list.isEmpty()) {
                        EBProvince province = list.get(0);
                        if (province.getProviceName().equals(provinceName)) {  //匹配移位
                            currentPos = i;
                            break;
                        }
                    }
                }
            }
            // Runs whether or not a match was found.
            setData();  // 不存在.则采用默认数据.默认选中第一
        }
    }

    @NonNull
    private String getStringValue() {
        return getString(R.string.citydata);
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        provinceListView = (ListView) findViewById(R.id.provice_listview);
        // setOverScrollMode exists only from API level 9, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            provinceListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped province and swaps the shared city adapter's list for that
                // province's group.
                provinceListAdapter.setCurrentPos(position);
                provinceListAdapter.notifyDataSetChanged();
                List<EBProvince> ebProvinceList = ebProvinces.get(position);
                cityListAdapter.setDatas(ebProvinceList);
                cityListAdapter.notifyDataSetChanged();
            }
        });

        cityListView = (ListView) findViewById(R.id.city_listview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            cityListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen city's name goes to the hospital picker as "city"; its reply comes
                // back through onActivityResult.
                EBProvince ebProvince = cityListAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("city", ebProvince.getCityName());
                SelectCityActivity.this.turnToActivityForResult(SelectHospitalActivity.class, bundle, RETURN_EDIT_HOSPITAL);
            }
        });

    }

    /**
     * The province adapter is always built; the city adapter only when there is at least one
     * group.
     */
    private void setData() {
        provinceListAdapter = new ProvinceListAdapter(this);
        provinceListAdapter.setDatas(ebProvinces);
        provinceListAdapter.setProvice(true);
        provinceListView.setAdapter(provinceListAdapter);

        if (ebProvinces != null && !ebProvinces.isEmpty()) {

            provinceListAdapter.setCurrentPos(0);
            cityListAdapter = new CityListAdapter(this);
            // For example, currentPos -1 shows group 0, and currentPos 3 shows group 3.
            cityListAdapter.setDatas(ebProvinces.get(currentPos <= 0 ? 0 : currentPos));
            // Keeps the highlighted province in step with the city list just chosen.
            provinceListAdapter.setCurrentPos(currentPos > 0 ? currentPos : 0);
            cityListView.setAdapter(cityListAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left button is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, and this screen stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == RETURN_EDIT_HOSPITAL) {
            // The hospital is copied into a new intent under the same "data" key, so the caller
            // receives it as if it had picked it here.
            EBHospital ebHospital = (EBHospital) data.getExtras().getSerializable("data");
            if (ebHospital != null) {
                Intent intent = new Intent();
                Bundle booleanBundle = new Bundle();
                booleanBundle.putSerializable("data", ebHospital);
                intent.putExtras(booleanBundle);
                SelectCityActivity.this.setResult(Activity.RESULT_OK, intent);
                SelectCityActivity.this.finish();
            }
        }
    }
}
