/*
 * Lets the user pick, add and delete server address entries, and applies the chosen entry as the
 * app's request endpoint. After the views and the add and copy buttons are wired, initdata loads
 * the list: the cached JSON array under cacheName if present, otherwise the built-in string array.
 * dealData then builds the adapter, preselecting the entry equal to ReqManager.currentUrl. Add and
 * delete each rebuild the data array, hand it to the adapter and save it back to the cache, which
 * keeps data, the adapter and the cache in step. The title bar's right button splits the selected
 * entry into host and ports, pushes them into ReqManager, SettingUtil and RpcClientManager, and
 * closes the screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ExportDatabaseTask;
import com.obribex.commons.widget.ServiceAddressAddDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.VersionChangeAdapter;

import java.util.ArrayList;
import java.util.List;

import thunder.network.impl.RpcClientManager;

public class VersionChangeActivity extends EBBaseActivity {

    CustomTitleBar common_titlebar;
    ListView listView;
    Button copy_bt,add_bt;
    /**
     * Index of the row preselected in the list; dealData sets it to the entry equal to
     * ReqManager.currentUrl and leaves it at 0 when none match.
     */
    int position=0;
    /**
     * Current server entries, each split on | into label, host, port and an optional secure port;
     * the array is replaced whole on load, add and delete.
     */
    String data[];
    /**
     * Cache key for the edited entry list, stored as a JSON array string; initdata reads it, and
     * add and delete write it back.
     */
    public static final String cacheName="ServerChageActivity";

    VersionChangeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordtextlistadd);
        initView();
        addEvent();
        initdata();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        listView = (ListView) findViewById(R.id.listview);
        copy_bt = (Button) findViewById(R.id.copy_bt);
        add_bt = (Button) findViewById(R.id.add_bt);
        add_bt.setVisibility(View.VISIBLE);
        add_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceAddressAddDialog dialog=new ServiceAddressAddDialog(context, new ServiceAddressAddDialog.OnConfirmAddListener() {
                    @Override
                    public void onConfirmAddListener(String text) {
                        // Input must split on : into exactly three parts, so "host:8080:8443"
                        // becomes "自定义|host|:8080|:8443", while "host:8080" or text with more
                        // colons is ignored.
                        String arr[]=text.split(":");
                        if(arr!=null&&arr.length==3){
                            String entry="自定义|"+arr[0]+"|:"+arr[1]+"|:"+arr[2];
                            // Arrays are fixed-size, so the list grows by copying into an array
                            // one slot longer and putting the new entry last.
                            String newData[]=new String[data.length+1];
                            for (int i=0;i<data.length;i++){
                                newData[i]=data[i];
                            }
                            newData[data.length]=entry;
                            data=newData;
                            adapter.setPriceList(data);
                            adapter.notifyDataSetChanged();
                            // Saving the whole array after each change keeps the cache equal to
                            // data, so the next initdata load shows the added entry.
                            TaskManager
                                    .getInstance(context)
                                    .saveCacheStr(
                                            cacheName,
                                            JSON.toJSON(data).toString());
                        }

                    }
                });
                dialog.show();

            }
        });
        copy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ExportDatabaseTask(context).execute();
            }
        });
    }

    private void addEvent() {
        // Applies the adapter's current selection and closes; this needs dealData to have run,
        // since it reads both data and adapter.
        common_titlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry "自定义|host|:8080|:8443" splits to [自定义, host, :8080, :8443]. The domain is
                // "host", the port ":8080" and the secure port ":8443" (":8080" when the entry has no
                // fourth field), passed without the colon.
                ReqManager.currentUrl=data[adapter.getSelectPosition()];
                String arr[]=ReqManager.currentUrl.split("\\|");
                ReqManager.baseReleaseUrl=arr[1];
                ReqManager.baseReleaseSecPort=arr.length>3?arr[3]:arr[2];
                ReqManager.baseReleasePort=arr[2];
                // The whole entry string is kept, not just its parts, because dealData finds the
                // selected row by comparing whole entries to ReqManager.currentUrl.
                SettingUtil.setTestUrl(ReqManager.currentUrl);
                RpcClientManager.setApiDomain(ReqManager.baseReleaseUrl);
                // RpcClientManager is given bare numbers, so the leading colon kept in the entry
                // fields is stripped here, while ReqManager keeps the colon form.
                RpcClientManager.setApiPort(ReqManager.baseReleasePort.replace(":",""));
                RpcClientManager.setSecApiPort(ReqManager.baseReleaseSecPort.replace(":",""));
                finish();
            }
        });
    }

    private void initdata() {
        common_titlebar.getEtv_title().setText("服务器切换");

        // The list is built only inside this callback, so data and adapter stay unset until it
        // runs.
        TaskManager
                .getInstance(context)
                .queryCache(cacheName,
                        new CacheStrGetTask.CacheStringListener<String>() {
                            @Override
                            public void onCacheStringFinish(String data) {

                                // Null or empty means nothing has been saved yet, so the built-in
                                // resource array is used instead.
                                if (!TextUtils.isEmpty(data)) {
                                    // Each element is read with getString, so a cached
                                    // ["a|h|:1","b|h|:2"] yields a two-element array in the same
                                    // order.
                                    JSONArray array = JSONArray.parseArray(data);
                                    String[] temp= new String[array.size()];
                                    for (int i = 0,t=temp.length;i<t;i++){
                                        temp[i]=array.getString(i);
                                    }
                                    VersionChangeActivity.this.data=temp;
                                }else {
                                    VersionChangeActivity.this.data=getResources().getStringArray(R.array.versionchage_list);
                                }
                                // Must follow the assignment above, as dealData builds the adapter
                                // from data.
                                dealData();
                            }
                        });
    }

    private void dealData() {

        // Finds the first entry equal to ReqManager.currentUrl; on no match, position keeps its
        // earlier value.
        int length=this.data.length;
        for (int i=0;i<length;i++){
            if (ReqManager.currentUrl.equals(this.data[i])){
                position=i;
                break;
            }
        }
        adapter=new VersionChangeAdapter(context,this.data,position);
        adapter.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The position parameter is the tapped row and shadows the field; deletion runs
                // only from the confirm button, and the negative button gets no listener.
                showDialog("是否删除当前配置地址", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies every entry except the tapped one, so with four entries and
                        // position 2 the result holds old indices 0, 1 and 3.
                        List<String> temp=new ArrayList<String>();
                        for (int i=0;i<data.length;i++){
                            if (i!=position){
                                temp.add(data[i]);
                            }
                        }
                        data=temp.toArray(new String[temp.size()]);
                        adapter.setPriceList(data);
                        // If the removed row was the selected one, selection moves to index 1, or to
                        // the last entry when fewer remain; a selection below it moves up one place.
                        int selected=adapter.getSelectPosition();
                        if (selected==position){
                            adapter.setSelectPosition(Math.min(1,data.length-1));
                        }else if (selected>position){
                            adapter.setSelectPosition(selected-1);
                        }
                        adapter.notifyDataSetChanged();
                        // As after an add, the shorter array is saved so the deletion survives the
                        // next load.
                        TaskManager
                                .getInstance(context)
                                .saveCacheStr(
                                        cacheName,
                                        JSON.toJSON(data).toString());
                    }
                }, null);

            }
        });
        listView.setAdapter(adapter);
    }
}
