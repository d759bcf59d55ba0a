/*
 * Two-pane picker for a doctor's disease labels. The left list shows departments with a count of
 * picked labels, and the right list shows the labels of the department chosen on the left. Up to
 * five labels can be picked across all departments. Data comes first from a local cache and then
 * from the server; each passes through setData, which rebuilds the picks from the "domain" extra
 * and refreshes both adapters. Both adapters read departmentLabels, currentDomainTypePos and
 * chosenDomains, and the title bar's right button returns chosenDomains to the caller.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.ArrayList;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 选取医生擅长领域（疾病）的界面
 * 左侧列表显示科室类目；
 * 右侧列表显示当前科室下的疾病列表
 */
public class SelectDomainNewActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Set by SelectDomainNewActivity_Thunder's bind; loadHospitalFromNet needs it to be non-null.
     */
    @RpcService
    DbDataApi mDbDataApi;
    private static final String CACHE_KEY = "SelectDomainNewActivity";
    private DomainTypesListAdapter domainTypesListAdapter;
    private DomainItemsListAdapter domainItemsListAdapter;
    /**
     * Index into departmentLabels of the department whose labels the right list shows; reset to 0
     * when new data is shorter.
     */
    private int currentDomainTypePos = 0;
    /**
     * Labels passed in as the "domain" extra; setData turns them into the initial picks.
     */
    private String[] mExtraDomains;
    public ArrayList<String> chosenDomains = new ArrayList<>();//临时保存已选疾病列表
    public ArrayList<DbDoctorLabelsVO.DoctorLabelsVO> departmentLabels = new ArrayList<>();//网络数据或者本地数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_domain_new);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mExtraDomains = getIntent() != null ? getIntent().getStringArrayExtra("domain") : null;
    }

    @Override
    protected void initTopBarViews() {
        CustomTitleBar mCustomTitleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        if (mCustomTitleBar != null) {
            mCustomTitleBar.setTitleClick(this);
        }
        // Tapping a department row sets currentDomainTypePos and redraws both lists; tapping the
        // row already selected does nothing.
        ListView lv_left = (ListView) findViewById(R.id.provice_listview);
        if (lv_left != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                lv_left.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            domainTypesListAdapter = new DomainTypesListAdapter();
            lv_left.setAdapter(domainTypesListAdapter);
            lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (currentDomainTypePos != position) {
                        currentDomainTypePos = position;
                        domainTypesListAdapter.notifyDataSetChanged();
                        // Relies on the right list's adapter, which is created just below.
                        domainItemsListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        ListView lv_right = (ListView) findViewById(R.id.city_listview);
        if (lv_right != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                lv_right.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            domainItemsListAdapter = new DomainItemsListAdapter();
            lv_right.setAdapter(domainItemsListAdapter);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadDomainFromCache();

    }

    private void loadDomainFromCache() {
        // The dialog is dismissed on a cache hit or in the network callback.
        showProgressDialog("正在加载数据.....");
        TaskManager.getInstance(this).queryCache(CACHE_KEY, new CacheStrGetTask.CacheStringListener<DbDoctorLabelsVO>() {
            @Override
            public void onCacheStringFinish(DbDoctorLabelsVO result) {
                if (result != null) {
                    dismissProgressDialog();
                    departmentLabels = result.departmentLabels;
                    setData();
                    // Even after a cache hit the server is asked again, passing the stored
                    // version; on a miss the version is null.
                    loadHospitalFromNet(SettingUtil.getDomainVersion());
                } else {
                    loadHospitalFromNet(null);
                }
            }
        });
    }

    private void setData() {
        // Picks are rebuilt only when there are both passed labels and departments; otherwise the
        // lists are just redrawn.
        if (mExtraDomains != null && mExtraDomains.length > 0 && departmentLabels != null && departmentLabels.size() > 0) {
            for (DbDoctorLabelsVO.DoctorLabelsVO labelsVO : departmentLabels) {
                labelsVO.selectCount = 0;
            }           //每次进入此选择界面，科室列表中科室右侧的已经选择的标签数清空，然后按照已经传入的已选项目重新赋值
            // chosenDomains is cleared and refilled from the extras on every call, so after the
            // network refresh the picks again match the extras.
            chosenDomains.clear();
            // Each passed label is counted against the first department whose labels contain its
            // trimmed text, and is added once; labels found in no department are dropped. For
            // example, if "Asthma" and "Flu" are passed and both sit under one department, that
            // department's count becomes 2 and there are two picks.
            for (String domainStr : mExtraDomains) {
                for (DbDoctorLabelsVO.DoctorLabelsVO doctorLabelsVO : departmentLabels) {
                    if (doctorLabelsVO.labels != null && doctorLabelsVO.labels.size() > 0 && doctorLabelsVO.labels.contains(domainStr.trim())) {
                        doctorLabelsVO.selectCount++;
                        chosenDomains.add(domainStr);
                        break;
                    }
                }
            }
        }
        // Both adapters must exist by the time data arrives.
        domainTypesListAdapter.notifyDataSetChanged();
        domainItemsListAdapter.notifyDataSetChanged();
    }

    /**
     * 向后台请求科室疾病标签
     *
     * @param cachedDomainVersion 缓存的疾病标签对应的版本号，无缓存时为null
     */
    private void loadHospitalFromNet(String cachedDomainVersion) {
        mDbDataApi.getDoctorLabels(cachedDomainVersion, new RpcServiceDoctorCallbackAdapter<DbDoctorLabelsVO>(context) {
            @Override
            public void success(DbDoctorLabelsVO result) {
                SelectDomainNewActivity.this.dismissProgressDialog();
                // A result without department labels leaves the shown data, version and cache
                // unchanged.
                if (result.departmentLabels != null && result.departmentLabels.size() > 0) {
                    departmentLabels = result.departmentLabels;
                    // Keeps the selected department in range; for example, position 7 with only 5
                    // departments falls back to 0.
                    if (currentDomainTypePos >= departmentLabels.size()) {
                        currentDomainTypePos = 0;
                    }
                    setData();
                    // The version and JSON are stored only after a non-empty result; the JSON goes
                    // under the same CACHE_KEY that loadDomainFromCache queries.
                    SettingUtil.setDomainVersion(result.version);
                    TaskManager.getInstance(SelectDomainNewActivity.this.context)
                            .saveCacheStr(CACHE_KEY, JSON.toJSON(result).toString());
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                SelectDomainNewActivity.this.dismissProgressDialog();
                // The dialog is dismissed before the base callback handles the failure.
                super.onFailed(errCode, errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button closes without setting a result.
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // Submitting needs at least one pick; the picks go back as a new list under
                // "domain" with RESULT_OK.
                if (chosenDomains.size() == 0) {
                    showToast("您还有没有选择疾病");
                    return;
                }
                Intent intent = new Intent();
                ArrayList<String> list = new ArrayList<String>();
                for (String domain : chosenDomains) {
                    list.add(domain);
                }
                intent.putStringArrayListExtra("domain", list);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 科室列表
     */
    private class DomainTypesListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per department; departmentLabels starts empty, so the list stays blank until
            // data arrives.
            return departmentLabels.size();
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DbDoctorLabelsVO.DoctorLabelsVO item = departmentLabels.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_domaintype, null);
                holder.tvDomainTypeName = (TextView) convertView.findViewById(R.id.category_name);
                holder.layout_msg_badger = (TextView) convertView.findViewById(R.id.layout_msg_badger);
                holder.category_right_iv = (ImageView) convertView.findViewById(R.id.category_right_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvDomainTypeName.setText(item.department);
            // The row at currentDomainTypePos has a white background and shows its arrow; other
            // rows use the divider color and hide the arrow while keeping its space.
            if (currentDomainTypePos == position) {
                convertView.setBackgroundResource(R.color.white);
                holder.category_right_iv.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundResource(R.color.divider_bg_color);
                holder.category_right_iv.setVisibility(View.INVISIBLE);
            }
            // The badge shows the department's selectCount and is removed from the layout when the
            // count is zero.
            if (item.selectCount > 0) {
                holder.layout_msg_badger.setVisibility(View.VISIBLE);
                holder.layout_msg_badger.setText(String.format(Locale.getDefault(), "%d", item.selectCount));
            } else {
                holder.layout_msg_badger.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvDomainTypeName;
            TextView layout_msg_badger;
            ImageView category_right_iv;
        }
    }

    /**
     * 疾病列表
     */
    private class DomainItemsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no departments the right list is empty; otherwise the current department's
            // labels must be non-null.
            return departmentLabels.size() == 0 ? 0 : departmentLabels.get(currentDomainTypePos).labels.size();
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // doctorLabelsVO is captured when the row is bound, so a tap changes the count of the
            // department that was shown then.
            final DbDoctorLabelsVO.DoctorLabelsVO doctorLabelsVO = departmentLabels.get(currentDomainTypePos);
            final String item = doctorLabelsVO.labels.get(position);
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_domainitem, null);
                holder.domainItemLl = (LinearLayout) convertView.findViewById(R.id.item_domainitem_layout);
                holder.domainItemNameTv = (TextView) convertView.findViewById(R.id.category_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.domainItemNameTv.setText(item);
            // A row is highlighted when its trimmed text is among the picks.
            boolean isChecked = chosenDomains != null && chosenDomains.size() > 0 && chosenDomains.contains(item.trim());
            holder.domainItemNameTv.setTextColor(getResources().getColor(
                    isChecked ? R.color.top_bar_color : R.color.textSecondary));
            // A new listener is set on each bind, so a recycled row acts on its current label.
            holder.domainItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chosenDomains != null) {
                        // The row's trimmed text decides whether the label is removed; an added
                        // label uses the text as stored.
                        String domainItem = holder.domainItemNameTv.getText().toString().trim();
                        if (chosenDomains.contains(domainItem)) {
                            chosenDomains.remove(domainItem);
                            doctorLabelsVO.selectCount--;
                        } else {
                            // Adding is refused at five picks, but removing is always allowed. For
                            // example, with five picks, tapping a sixth label only shows the
                            // toast, while tapping a picked one drops the picks to four and lowers
                            // that department's badge.
                            if (chosenDomains.size() >= 5) {
                                showToast("您已经选择5项疾病了");
                                return;
                            }
                            chosenDomains.add(item);
                            doctorLabelsVO.selectCount++;
                        }
                        // Both lists redraw so the highlight and the left badge stay in step.
                        domainTypesListAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            LinearLayout domainItemLl;
            TextView domainItemNameTv;
        }
    }
}
