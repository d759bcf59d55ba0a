/*
 * Lets the user pick one server entry from the string-array resource versionchage_list and applies
 * it to the static fields ReqManager.baseReleaseUrl, baseReleasePort and baseReleaseSecPort. The
 * choice is also saved through SettingUtil.setTestUrl, and the screen then closes. onCreate finds
 * the views, attaches the title bar's right-button listener, and then builds the adapter. That
 * listener reads data and adapter, which initdata fills later in onCreate, so it works only
 * because a click cannot happen before onCreate returns.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBBaseActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.VersionChageAdapter;

public class VersionChageActivity extends EBBaseActivity {

    CustomTitleBar common_titlebar;
    ListView listView;
    VersionChageAdapter adapter;
    String[] data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordtextlistadd);
        initView();
        addEvent();
        initdata();
    }

    private void initView() {
        this.common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        this.listView = (ListView) findViewById(R.id.listview);
    }

    private void addEvent() {
        common_titlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected entry is "name|host|:port" or "name|host|:port|:secport". Field 0 is
                // unused here; without a fourth field the secure port is the plain one.
                String[] splitS = data[adapter.getSelectPosition()].split("\\|");
                ReqManager.baseReleaseUrl =splitS[1];
                ReqManager.baseReleaseSecPort = splitS.length > 3 ? splitS[3] : splitS[2];
                ReqManager.baseReleasePort = splitS[2];
                // The whole raw entry is saved, not the split fields, so a later read can match it
                // against the array text as a full string.
                SettingUtil.setTestUrl(data[adapter.getSelectPosition()]);
                finish();
            }
        });
    }

    private void initdata() {
        common_titlebar.getEtv_title().setText("服务器切换");
        data = getResources().getStringArray(R.array.versionchage_list);
        int len = data.length;

        // Matching needs ReqManager.currentUrl to equal an entry string exactly. When no entry
        // matches, the loop leaves 0, so the first entry is preselected.
        int useId = 0;
        for (int i = 0; i < len; i++) {
            if (ReqManager.currentUrl.equals(data[i])) {
               useId =i;
                break;
            }
        }

        adapter = new VersionChageAdapter(VersionChageActivity.this, data,useId);
        listView.setAdapter(adapter);

    }

}
