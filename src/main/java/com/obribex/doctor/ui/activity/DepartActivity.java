/*
 * Department picker that shows departments in a three-column grid and returns the one tapped. A
 * department list cached under CACHE_KEY is loaded first. Then the network is asked for the list,
 * sending the stored version when the cache had data and null when it did not. A non-empty reply
 * replaces the grid and is saved together with its version; an empty reply leaves what is shown.
 * The title bar's right button returns the selection as "keyWord", and its left button closes the
 * screen.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import thunder.annotations.RpcService;

/**
 * api 查询所有科室
 * <p>
 * 如果缓存无：
 * 网络设置版本号为空
 * 如果缓存有：
 * 网络设置版本号为sp中保存的版本号
 * <p>
 * 1）网络返回为空，不处理
 * 2）网络返回不为空，获取网络返回的版本号
 * 3）存储数据+存储版本号
 */
public class DepartActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Key used both to read the cached department JSON and to write the refreshed one.
     */
    private static final String CACHE_KEY = "DepartActivity";

    @BindView(R.id.common_titlebar)
    CustomTitleBar commonTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    EBRecyclerViewAdapter<String, ItemViewHolder> adapter;

    @RpcService
    DbDataApi mDbDataApi;

    /**
     * Empty means nothing chosen, which the confirm button rejects; it is seeded from the incoming
     * "keyWord" so a previous choice shows as selected.
     */
    private String selectedItem = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_depart);
        ButterKnife.bind(this);
        initSteps();
        // Runs after initSteps because the cache callback writes into adapter, which is created in
        // initOthers.
        loadDepartFromCache();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        if (getIntent() != null) {
            String selectData = getIntent().getStringExtra("keyWord");
            if (selectData != null) {
                selectedItem = selectData;
            }
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        commonTitlebar.setTitleClick(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new EBRecyclerViewAdapter<String, ItemViewHolder>(context, false, false, false) {
            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(mInflater.inflate(R.layout.item_depart, parent, false));
            }

            @Override
            public void ebBindViewHolder(ItemViewHolder holder, int position) {
                final String item = getItem(position);
                holder.tvName.setText(item);
                // Marks the row selected by exact string match with selectedItem.
                holder.tvName.setSelected(item.equals(selectedItem));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the item already selected does nothing; otherwise the whole list
                        // is redrawn so the old highlight clears and the new one shows.
                        if (!selectedItem.equals(item)) {
                            selectedItem = item;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadDepartFromCache() {
        // On a cache hit the dialog is closed at once; on a miss it stays until the network call
        // finishes or fails.
        showProgressDialog("正在加载数据.....");
        TaskManager.getInstance(this).queryCache(CACHE_KEY,
                new CacheStrGetTask.CacheStringListener<DbDoctorLabelsVO.DbDoctorDepartmentsVO>() {
                    @Override
                    public void onCacheStringFinish(DbDoctorLabelsVO.DbDoctorDepartmentsVO vo) {
                        if (vo != null) {
                            dismissProgressDialog();
                            adapter.addAll(vo.departments);
                            // Sends the stored version so the server can tell whether the cached
                            // list is current; the cached items stay visible meanwhile.
                            loadHospitalFromNet(SettingUtil.getDepartmentsVersion());
                        } else {
                            // With no cache, a null version asks for the full list.
                            loadHospitalFromNet(null);
                        }
                    }
                }
        );
    }

    private void loadHospitalFromNet(String version) {
        mDbDataApi.getDoctorDepartments(version, new RpcServiceDoctorCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO>(context) {
            @Override
            public void success(DbDoctorLabelsVO.DbDoctorDepartmentsVO vo) {
                dismissProgressDialog();
                // An empty or missing list keeps the grid, the stored version and the cache as
                // they are, even when there is no cache.
                if (vo.departments != null && vo.departments.size() > 0) {
                    // Replaces rather than appends, so cached items shown earlier are not
                    // duplicated.
                    adapter.clearAndAddAll(vo.departments);

                    SettingUtil.setDepartmentsVersion(vo.version);

                    // Saves the whole reply as JSON under the same key loadDepartFromCache reads,
                    // so the next visit starts from this list.
                    TaskManager.getInstance(context).saveCacheStr(CACHE_KEY, JSON.toJSON(vo).toString());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                dismissProgressDialog();
                super.onFailed(code, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // Confirm is refused while selectedItem is empty, so a result always carries a
                // department name.
                if (TextUtils.isEmpty(selectedItem)) {
                    showToast("您还有没有选择科室");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("keyWord", selectedItem);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    class ItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
