/*
 * Lists the user's bound bank cards in a pull-to-refresh list. A long press offers to unbind a
 * card, and when the activity is opened with isselect true, a tapped card is returned to the
 * caller. Startup shows any cached list first, then calls refresh on the list. onRefresh fetches
 * from the network, and an OK result from ProfileAddCardsActivity also reloads. Both loads return
 * early when the user is not logged in. The adapter's card list is shared by loading, selection
 * and unbinding. List positions run one higher than adapter indices.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.PopupWindow;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.VPullListView.OnRefreshLoadingMoreListener;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.BankCardListAdapter;
import com.obribex.doctor.ui.entity.EBBankCard;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ProfileBindCardsActivity extends EBBaseActivity implements OnClickListener, OnItemClickListener, OnItemLongClickListener, OnRefreshLoadingMoreListener {

    /**
     * Request code used when opening the add-card screen.
     */
    private static final int RETURN_FINISH = 1000;
    /**
     * The cache key is the QUERYBINDCARDINFOS action name, which is the same request
     * loadDataFromNet sends.
     */
    private static final String cacheName = ReqEnum.QUERYBINDCARDINFOS.actionName;
    private CustomTitleBar titleBar;
    private VPullListView listView;
    private BankCardListAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Set from the "isselect" extra. It decides whether tapping a card returns it as the result.
     */
    private boolean isSelcet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_cards);
        // Must run before initViews, which reads isSelcet to decide whether to register the item
        // click listener.
        parseIntentBundle();
        initViews();
        loadDataFromCache();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isSelcet = bundle.getBoolean("isselect");
            }
        }
    }

    public void goTop() {
        if (listView != null) {
            listView.goTop();
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        // Double-tapping the title scrolls the list back to the top.
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {

            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnItemLongClickListener(this);
        // Item clicks are registered only in select mode, so in normal mode a tap does nothing and
        // only the long press acts.
        if (isSelcet) {
            listView.setOnItemClickListener(this);
        }
        listView.setOnRefreshListener(this);
        // Load-more is locked and onLoadMore is empty, so the list is never paged.
        listView.lockLoadMore();
        adapter = new BankCardListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // Adding a card requires a login; RETURN_FINISH identifies the add-card request.
                if (checkIsLogin()) {
                    turnToActivityForResult(ProfileAddCardsActivity.class, RETURN_FINISH);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result reloads from the network, whatever the requestCode. RETURN_FINISH is the
        // only request code started here.
        if (resultCode == RESULT_OK) {
            loadDataFromNet();
        }
    }

    private void loadDataFromNet() {
        if (!LoginManager.getInstance().isLogin()) {

            return;
        }
        RequestParams p = new RequestParams();
        // queryType is sent as "0".
        p.addRequestParameter("queryType", "0");
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYBINDCARDINFOS, new ReqCallBack<List<EBBankCard>>() {

            @Override
            public void onReqSuccess(List<EBBankCard> result, String resultMsg) {
                // The refresh indicator is stopped on both success and failure.
                listView.onRefreshComplete();
                // A null result leaves the rows already shown unchanged; an empty one clears them.
                if (result != null) {
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReqFailed(String error) {
                listView.onRefreshComplete();
            }
        }, p, true, true);
    }

    private void loadDataFromCache() {
        if (!LoginManager.getInstance().isLogin()) {


            return;
        }


        TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBBankCard>>() {

            @Override
            public void onCacheStringFinish(List<EBBankCard> result) {
                // Cached rows replace the adapter data only when the list is non-empty. refresh is
                // called either way, so a network load still follows.
                if (result != null && !result.isEmpty()) {
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                }
                listView.refresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an adapter index, e.g. list position 1 is card 0.
        showPopupWindow(position - 1);
        // Consumed, so in select mode the item click does not also return the card and close.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Uses the same one-off offset as the long press. The card is sent under "cardInfo" cast
        // to Serializable.
        intent.putExtra("cardInfo", (Serializable) adapter.getStrings().get(position - 1));
        setResult(RESULT_OK, intent);
        finish();
    }

    //解绑银行卡
    private void unBindingBank(final int position) {
        // The card is read at the index captured when the popup opened, and the same index is
        // removed on success. A failed request leaves the list untouched.
        final EBBankCard card = adapter.getStrings().get(position);
        RequestParams p = new RequestParams();
        p.addRequestParameter("bankInfoId", card.getBankInfoId());
        ReqManager.getInstance(this).sendRequest(ReqEnum.UNBINDBANKCARD, new ReqCallBack<List<EBBankCard>>() {

            @Override
            public void onReqSuccess(List<EBBankCard> result, String resultMsg) {
                showToast(resultMsg);

                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String error) {

            }
        }, p, true, true);
    }

    private void showPopupWindow(final int position) {
        // 一个自定义的布局，作为显示的内容
        dismissPopupWindow();
        int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_unbinding, null);
        // 创建并显示popWindow
        popupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable and focusable, so a touch
        // outside the popup or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // pop_1 confirms the unbind for this card, and pop_2 only closes the popup.
        contentView.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                unBindingBank(position);
            }
        });
        contentView.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);//设置显示隐藏动画
            // The popup is shown anchored to the bottom of the activity's content view, using the
            // AnimationPreview style.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the popup was not showing, so the next call always builds
        // a fresh window.
        popupWindow = null;
    }
}
