/*
 * Shows the banks the app supports and returns the tapped one to the caller. The list comes from a
 * JSON string cached by SettingUtil. When that string is empty, cannot be parsed or yields no
 * entries, the list is requested with SUPPORTEDBANKSREQUEST, shown, and the raw response is
 * cached. Both paths end in doSupportedBanksResultHandler, which sets up the list and a click
 * handler. That handler puts the chosen SupportedBanks under "SelectedBank", sets RESULT_OK and
 * finishes.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.Response.SupportedBanks;

import java.io.Serializable;
import java.util.List;

public class SelectBankActivity extends EBBaseActivity {


    /**
     * Filled in by SelectBankActivity_ViewBinding.
     */
    @BindView(R.id.top_bar)
    CustomTitleBar mTopBar;
    @BindView(R.id.bank_lv)
    ListView mBankLv;

    private CommonAdapter<SupportedBanks> mSupportedBanksCommonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
    }

    @Override
    protected View getBackView() {
        return mTopBar.getB_left();
    }

    /**
     * Any parse exception also falls back to the network request, so a corrupt cache does not
     * leave the screen empty.
     */
    @Override
    protected void initOthers() {
        String supportedBankJson = SettingUtil.getSupportedBank();
        if (TextUtils.isEmpty(supportedBankJson)) {
            doGetSupportedBanks();
        } else {
            try {
                List<SupportedBanks> supportedBanks = JsonUtils.jsonToList(supportedBankJson, SupportedBanks.class);
                if (supportedBanks != null && supportedBanks.size() > 0) {
                    doSupportedBanksResultHandler(supportedBanks);
                } else {
                    doGetSupportedBanks();
                }
            } catch (Exception e) {
                doGetSupportedBanks();
                e.printStackTrace();
            }
        }

    }

    /**
     * An empty response leaves the list unchanged and caches nothing, and a failed request only
     * closes the dialog.
     */
    private void doGetSupportedBanks() {
        showProgressDialog("正在加载");
        ReqManager.getInstance(this).sendRequest(ReqEnum.SUPPORTEDBANKSREQUEST, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String response, String msg) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    List<SupportedBanks> supportedBanks = JsonUtils.jsonToList(response, SupportedBanks.class);
                    doSupportedBanksResultHandler(supportedBanks);
                    // The cache is written after the list is shown, so the next visit reads the
                    // list from SettingUtil instead of the network.
                    SettingUtil.saveSuuportedBank(response);
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The adapter is created only on the first non-null list. The click handler checks positions
     * against the list passed to this call. A null list with an existing adapter empties it.
     */
    private void doSupportedBanksResultHandler(final List<SupportedBanks> supportedBanks) {
        if (supportedBanks != null) {
            if (mSupportedBanksCommonAdapter == null) {
                mSupportedBanksCommonAdapter = new CommonAdapter<SupportedBanks>(SelectBankActivity.this, R.layout.item_bank_layout, supportedBanks) {
                    @Override
                    protected void convert(ViewHolder holder, SupportedBanks supportedBank) {
                        holder.setText(R.id.bank_name_tv, supportedBank.bankName);
                        // The icon URL is the bank_icon_url string resource formatted with the
                        // bank's code.
                        holder.setImageNormalUrl(R.id.bank_icon_iv, String.format(getResources().getString(R.string.bank_icon_url), supportedBank.bankCode));
                    }
                };
            }
            mBankLv.setAdapter(mSupportedBanksCommonAdapter);
            mBankLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (position >= 0 && position < supportedBanks.size()) {
                        Intent intent = new Intent();
                        // The cast requires SupportedBanks to be Serializable; otherwise it throws
                        // ClassCastException.
                        intent.putExtra("SelectedBank", (Serializable) supportedBanks.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        } else if (mSupportedBanksCommonAdapter != null) {
            mSupportedBanksCommonAdapter.setData(null);
        }
    }
}
