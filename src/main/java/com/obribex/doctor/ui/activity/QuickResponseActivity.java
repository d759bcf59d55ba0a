/*
 * Shows a list of quick reply phrases and returns the tapped phrase to the calling screen in the
 * "resultKey" extra. The list merges two sources: entries from the code-entry service for the
 * FastResponse category, and the user's shortcut replies from the friends-circle service. If the
 * shortcut reply request fails, the list falls back to a delimited string cached locally. Entries
 * tagged with CODE_ENTRY_CODE are the user's own. Only those can be deleted with a long press, and
 * only their values are written back to the cache after a delete, or after an add returned from
 * EditResponseActivity.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.obribex.commons.api.CodeEntryApi;
import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ModifyShortcutReplyCommand;
import com.obribex.commons.entity.ShortcutReplyListVO;
import com.obribex.commons.entity.response.CodeEntryBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.base.AppConstants;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class QuickResponseActivity extends EBBaseActivity {
    /**
     * Category sent to the code-entry service; its results are appended to the same list as the
     * user's replies.
     */
    private static final String QUICK_RESPONSE_CATEGORY = "FastResponse";
    /**
     * Code given to every entry built here from a user reply; convert and the long-press handler
     * test for it to decide what is saved and what can be deleted.
     */
    private static final String CODE_ENTRY_CODE = "-100";
    private static final String CODE_ENTRY_CATEGORY = "-200";

    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitleBar;
    @BindView(R.id.quick_response_lv)
    ListView mQuickResponseLv;

    // 服务
    @RpcService
    CodeEntryApi mCodeEntryApi;
    @RpcService
    FriendsCircleApi mFriendsCircleApi;
    /**
     * 响应消息列表
     */
    private List<CodeEntryBean> mResponseMessages = new ArrayList<>();
    /**
     * Built once in initQuickResponseLv; both network callbacks refresh it after changing
     * mResponseMessages.
     */
    private CommonAdapter<CodeEntryBean> mResponseAdapter;
    private LinearLayout mFootView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quick_response);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        Button rightBtn = mCommonTitleBar.getB_right();
        rightBtn.setText("添加");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phrase added there comes back through onActivityResult under this same
                // request code.
                turnToActivityForResult(EditResponseActivity.class, AppConstants.EditRequestCode);
            }
        });
        mCommonTitleBar.getB_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initOthers() {
        // Order matters: this request's success handler uses mResponseAdapter, which
        // initQuickResponseLv creates right after the request is started.
        doGetCodeEntryRequest(QUICK_RESPONSE_CATEGORY);
        initQuickResponseLv();
    }

    private void initQuickResponseLv() {
        // Hidden again in both the success and the failure callback.
        showProgressDialog();
        mFriendsCircleApi.doGetShortcutReplyList(1, new RpcServiceCallbackAdapter<ShortcutReplyListVO>() {

            @Override
            public void success(ShortcutReplyListVO data) {
                hiddenProgressDialog();
                if (data != null && data.getShortcutReplyList() != null && data.getShortcutReplyList().size() > 0) {
                    for (int i = 0; i < data.getShortcutReplyList().size(); i++) {
                        // Each server reply becomes a deletable entry that keeps its server id, so
                        // deleting it can also remove it remotely.
                        CodeEntryBean bean = new CodeEntryBean();
                        bean.value = data.getShortcutReplyList().get(i).getContent();
                        bean.code = CODE_ENTRY_CODE;
                        bean.category = CODE_ENTRY_CATEGORY;
                        bean.id = data.getShortcutReplyList().get(i).getId();
                        mResponseMessages.add(bean);
                        // The adapter is created synchronously further down; this check covers a
                        // callback that arrives before then.
                        if (mResponseAdapter != null) {
                            mResponseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
                hiddenProgressDialog();
                // Falls back to the phrases last saved by this screen, stored as one string joined
                // with the same separator used when saving.
                String loadStr = SettingUtil.getQuickResponse();
                //本地获取默认短语数据
                if (!TextUtils.isEmpty(loadStr)) {
                    // For example, "A&09@!B" splits into "A" and "B", giving two entries.
                    String[] valArr = loadStr.split("&09@!");
                    for (String val : valArr) {
                        CodeEntryBean bean = new CodeEntryBean();
                        // These entries get no id here, so deleting one updates only the local
                        // cache.
                        bean.value = val;
                        bean.code = CODE_ENTRY_CODE;
                        bean.category = CODE_ENTRY_CATEGORY;
                        mResponseMessages.add(bean);
                        if (mResponseAdapter != null) {
                            mResponseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        if (null == mResponseAdapter) {
            mResponseAdapter = new CommonAdapter<CodeEntryBean>(this, R.layout.item_quick_response, mResponseMessages) {
                @Override
                protected void convert(ViewHolder viewHolder, CodeEntryBean item) {
                    viewHolder.setText(R.id.content_tv, item.value);
                    // The per-row delete icon stays hidden; deletion goes through the long-press
                    // dialog instead.
                    viewHolder.setViewVisible(R.id.delete_iv, View.GONE);
                }
            };
            mQuickResponseLv.setAdapter(mResponseAdapter);
        } else {
            mResponseAdapter.setData(mResponseMessages);
        }

        // 长按删除相应消息
        mQuickResponseLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions outside the list are consumed without doing anything.
                if (null == mResponseMessages || mResponseMessages.size() <= position) return true;
                CodeEntryBean codeEntryBean = mResponseMessages.get(position);
                // Entries from the code-entry service that lack CODE_ENTRY_CODE ignore the long
                // press.
                if (codeEntryBean != null && codeEntryBean.code.equals(CODE_ENTRY_CODE)) {
                    ConfirmDialog deleteDialog = new ConfirmDialog(context, "是否删除所选快捷短语？");
                    deleteDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 删除服务器关于这条记录的消息
                            if (!TextUtils.isEmpty(mResponseMessages.get(position).id)) {
                                deleteQrResponse(mResponseMessages.get(position));
                            }
                            // 更新缓存
                            mResponseMessages.remove(position);
                            SettingUtil.saveQuickResponse(TextUtils.join("&09@!", convert(mResponseMessages)), false);
                            mResponseAdapter.notifyDataSetChanged();
                        }
                    });
                    deleteDialog.show();
                }

                // Returning true consumes the long press, so the click listener does not also
                // return this phrase.
                return true;
            }
        });

        mQuickResponseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mResponseMessages != null && position >= 0 && position < mResponseMessages.size()) {
                    Intent intent = new Intent();
                    // The chosen text goes back under the same "resultKey" that
                    // EditResponseActivity uses for its result.
                    intent.putExtra("resultKey", mResponseMessages.get(position).value);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 删除快捷回复
     */
    private void deleteQrResponse(CodeEntryBean codeEntryBean) {
        // Sends the delete without waiting for it. Success is ignored, and the caller has already
        // removed the entry locally.
        ModifyShortcutReplyCommand command = new ModifyShortcutReplyCommand();
        command.setId(codeEntryBean.id);
        mFriendsCircleApi.doDeleteShortcutReply(command, new RpcServiceCallbackAdapter<ReqCallBack.Void>() {
            @Override
            public void success(ReqCallBack.Void data) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 将CodeEntryBean 转换成String列表
     */
    private String[] convert(List<CodeEntryBean> list) {
        // Counts matching entries first so the array can be sized exactly, then fills it in list
        // order. For example, [A(CODE_ENTRY_CODE), B(other code), C(CODE_ENTRY_CODE)] gives {"A",
        // "C"}.
        if (list == null || list.size() == 0) return new String[0];
        int size = 0;
        for (CodeEntryBean item : list) {
            if (item.code.equals(CODE_ENTRY_CODE)) {
                size++;
            }
        }

        String[] resList = new String[size];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).code.equals(CODE_ENTRY_CODE)) {
                resList[index++] = list.get(i).value;
            }
        }
        return resList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or any other non-OK result, changes nothing.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case AppConstants.EditRequestCode:
                // 添加新的响应
                String newResponse = data.getStringExtra("resultKey");
                if (TextUtils.isEmpty(newResponse)) return;
                // The new phrase is put first, ahead of the existing entries. For example, [X, Y]
                // plus "Z" becomes [Z, X, Y].
                List<CodeEntryBean> tempList = new ArrayList<CodeEntryBean>(mResponseMessages == null ? 1 : mResponseMessages.size() + 1);
                CodeEntryBean bean = new CodeEntryBean();
                bean.category = CODE_ENTRY_CATEGORY;
                bean.code = CODE_ENTRY_CODE;
                bean.value = newResponse;
                tempList.add(bean);
                if (mResponseMessages != null && mResponseMessages.size() > 0) {
                    tempList.addAll(mResponseMessages);
                }
                mResponseMessages = tempList;

                // setData is needed because mResponseMessages now refers to a new list object.
                mResponseAdapter.setData(mResponseMessages);
                // The cache keeps only CODE_ENTRY_CODE values, in list order, so the newest phrase
                // is saved first.
                SettingUtil.saveQuickResponse(TextUtils.join("&09@!", convert(mResponseMessages)), false);
                break;
        }
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doGetCodeEntryRequest(String category) {
        mCodeEntryApi.getCodeEntry(category, new RpcServiceDoctorCallbackAdapter<List<CodeEntryBean>>(context) {
            @Override
            public void success(List<CodeEntryBean> data) {
                if (data != null && data.size() > 0) {
                    // Service entries are added after any replies already loaded.
                    mResponseMessages.addAll(data);
                    mResponseAdapter.setData(mResponseMessages);
                }
            }
        });
    }
}
