/*
 * Shows the doctor's control panel: the latest notice text with its time, and a grid of feature
 * entries that can each open another screen. At creation the notice is read from the local cache
 * and then always re-requested from the network, and both paths pass through ebNotice into
 * dealData. The grid is rebuilt on every resume from a string-array resource, dropping each entry
 * whose key is in SettingUtil's switch set, which TBControlMoreActivity edits. A grid tap parses
 * the tapped entry's numeric key to pick the target screen.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.NumberUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.NoticeGridAdapter;
import com.obribex.doctor.ui.entity.EBNotice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class TBControlActivity extends EBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView noticeTextView, noticeTimeView;
    /**
     * Cache key for the notice, equal to the QUERYDOCTORNOTICE action name; loadDataFromCache
     * reads the cached notice under it.
     */
    private static final String cacheName = ReqEnum.QUERYDOCTORNOTICE.actionName;
    private GridView gridView;
    private NoticeGridAdapter adapter;
    /**
     * Entries currently shown in the grid, in grid order; onItemClick indexes it by position, so
     * it must stay the same list that was handed to the adapter.
     */
    private List<String> strings;
    /**
     * Request code for the notice-publishing screen; onActivityResult reloads the notice only for
     * this code with RESULT_OK.
     */
    private final static int RETURN_EDIT = 1001;
    /**
     * Last notice from cache or network; dealData does nothing while it is null.
     */
    private EBNotice ebNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincontrol);
        initViews();
        // Views must exist before the load, because the cache callback calls dealData, which
        // writes to the two text views.
        loadDataFromCache();
    }

    /**
     * Runs from onResume, so entries hidden or restored in TBControlMoreActivity are reflected as
     * soon as this screen is shown again. The adapter is created once and reused.
     */
    private void resetGridView() {
        if (adapter == null) {
            adapter = new NoticeGridAdapter(this);
        }
        gridView.setAdapter(adapter);
        adapter.setDatas(getStrings());
    }

    /**
     * Builds the visible entries by filtering the resource array: an entry is skipped when its
     * part before the first "|" is in the switch set. For example, with the set {"2"}, an entry
     * "2|..." is dropped and "1|..." is kept. The result replaces this.strings and is also
     * returned.
     */
    private List<String> getStrings() {
        List<String> strings = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.notice_grid_list);
        for (String item : items) {
            strings.add(item);
        }
        Set<String> userSet = SettingUtil.getSwitchSet();
        this.strings = new ArrayList<>();
        String[] splitArr;
        for (String s : strings) {
            // The pipe is escaped because split takes a regular expression; index 0 is the entry's
            // key.
            splitArr = s.split("\\|");
            if (userSet.contains(splitArr[0])) {
                continue;
            }
            this.strings.add(s);
        }
        return this.strings;
    }


    private void initViews() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        noticeTimeView = (TextView) findViewById(R.id.notice_time_tv);
        noticeTextView = (TextView) findViewById(R.id.notice_content_tv);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(this);
        // Shows the current time until a notice arrives, so the time view is never blank.
        noticeTimeView.setText(DateUtil.getTime5(System.currentTimeMillis()));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // Opened for a result so a successful publish triggers a fresh network load in
                // onActivityResult.
                turnToActivityForResult(DoctorPubNoticeActivity.class, RETURN_EDIT);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        resetGridView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled publish leaves the shown
        // notice as it is.
        if (resultCode == RESULT_OK && requestCode == RETURN_EDIT) {
            loadDataFromNet();
        }
    }

    private void loadDataFromNet() {
        // Logged-out users get no request, and the view keeps whatever it already shows.
        if (!LoginManager.getInstance().isLogin()) return;
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORNOTICE, new ReqCallBack<EBNotice>() {
            @Override
            public void onReqSuccess(EBNotice result, String msg) {
                // A network result overwrites any cached notice shown earlier, so the fresher
                // value wins.
                ebNotice = result;
                dealData();

            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, true);
    }

    private void loadDataFromCache() {
        if (!LoginManager.getInstance().isLogin()) return;
        TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<EBNotice>() {
            @Override
            public void onCacheStringFinish(EBNotice ebCache) {
                if (ebCache != null) {
                    ebNotice = ebCache;
                    dealData();
                }
                // The network request is sent whether or not the cache held a notice, so a cache
                // hit only gives a quick first display.
                loadDataFromNet();
            }
        });
    }

    private void dealData() {
        if (ebNotice == null) return;
        String content = ebNotice.getNotice();
        // An empty or missing notice text shows the current time and the fixed "暂无公告" text instead
        // of the notice's own time.
        if (TextUtils.isEmpty(content)) {
            noticeTimeView.setText(DateUtil.getTime5(System.currentTimeMillis()));
            noticeTextView.setText("暂无公告");
        } else {

            noticeTextView.setText(content);
            noticeTimeView.setText(ebNotice.getNoticeTime());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps into this.strings, which getStrings rebuilt on the last resume, so it
        // lines up with what the grid shows.
        String entry = strings.get(position);
        String[] arr = entry.split("\\|");
        // The key before the "|" picks the screen: 0 opens the notice editor for a result, 1 to 5
        // open the matching feature screens, -1 opens TBControlMoreActivity, and any other value
        // does nothing.
        int type = NumberUtil.strToInt(arr[0]);
        switch (type) {
            case 0:
                turnToActivityForResult(DoctorPubNoticeActivity.class, RETURN_EDIT);
                break;
            case 1:
                turnToNextActivity(ArrangeJobPlusActivity.class);
                break;
            case 2:
                turnToNextActivity(FollowupSetActivity.class);
                break;
            case 3:
                turnToNextActivity(Consultation2Activity.class);
                break;
            case 4:
                turnToNextActivity(DoctorServiceManageActivity.class);
                break;
            case -1:
                turnToNextActivity(TBControlMoreActivity.class);
                break;
            case 5:
                turnToNextActivity(GratuitousDiagnosisActivity.class);
                break;
            default:
                break;
        }
    }


}
