/*
 * Shows a list of medicine entries that the user can pick, add or delete. Picking one finishes
 * with RESULT_OK and returns the entry's text in the "resultKey" extra. Entries are merged into
 * the single list mResponseMessages from several sources: server shortcut replies, a locally saved
 * string used when that request fails, code entries from CodeEntryApi, and entries added through
 * EditMedicineLibraryActivity. Only entries whose code equals CODE_ENTRY_CODE count as user-owned:
 * only those can be deleted by long press, and only those are joined and saved through
 * SettingUtil. The asynchronous callbacks and the list handlers all share the same list and
 * adapter fields.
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

/**
 * 药品库列表
 */
public class MedicineLibraryActivity extends EBBaseActivity{

    /**
     * Category requested from getCodeEntry. The entries it returns keep their own codes, so they
     * are not treated as user-owned unless a code happens to match CODE_ENTRY_CODE.
     */
    private static final String QUICK_RESPONSE_CATEGORY = "MedicineLibrary";

    /**
     * Marks user-owned entries. Both convert and the long-press handler select entries by this
     * exact code.
     */
    private static final String CODE_ENTRY_CODE = "-101";
    private static final String CODE_ENTRY_CATEGORY = "-201";
    /**
     * 标题
     */
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitleBar;

    /**
     * 快捷回复列表
     */
    @BindView(R.id.quick_response_lv)
    ListView mQuickResponseLv;

    private LinearLayout mFootView;
    /**
     * 快捷回复列表数据适配器
     */
    private CommonAdapter<CodeEntryBean> mResponseAdapter;
    /**
     * 快捷回复结果集
     */
    private List<CodeEntryBean> mResponseMessages = new ArrayList<>();

    /**
     * Set by MedicineLibraryActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService
    CodeEntryApi mCodeEntryApi;
    @RpcService
    FriendsCircleApi mFriendsCircleApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_response);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mCommonTitleBar.setTitle("药品库");
        Button rightButton = mCommonTitleBar.getB_right();
        rightButton.setText("添加");
        // Opens EditMedicineLibraryActivity with request code EditMedicineLibraryCode. The text
        // that comes back is handled in onActivityResult.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivityForResult(EditMedicineLibraryActivity.class,AppConstants.EditMedicineLibraryCode);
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
        super.initOthers();
        // The progress dialog is hidden in both the success and failure paths of the
        // shortcut-reply request. The code-entry request below does not touch it.
        showProgressDialog();
        // This request is sent before the adapter is created further down. Its callbacks therefore
        // check the adapter for null and append into mResponseMessages, the same list object the
        // adapter later wraps.
        mFriendsCircleApi.doGetShortcutReplyList(2, new RpcServiceCallbackAdapter<ShortcutReplyListVO>() {
            @Override
            public void success(ShortcutReplyListVO data) {
                hiddenProgressDialog();
                // Each reply becomes a user-owned entry that carries the server id. That id is
                // what later lets a long-press delete also reach the server.
                if (data!=null&&data.getShortcutReplyList()!=null&&data.getShortcutReplyList().size()>0){
                    for (int i=0;i<data.getShortcutReplyList().size();i++){
                        CodeEntryBean codeEntryBean = new CodeEntryBean();
                        codeEntryBean.value = data.getShortcutReplyList().get(i).getContent();
                        codeEntryBean.code = CODE_ENTRY_CODE;
                        codeEntryBean.category = CODE_ENTRY_CATEGORY;
                        codeEntryBean.id = data.getShortcutReplyList().get(i).getId();
                        mResponseMessages.add(codeEntryBean);
                        if (mResponseAdapter != null) {
                            mResponseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                hiddenProgressDialog();
                super.onFailed(errorCode, errorMessage);
                //加载本地的快捷回复
                String qrMedicineLibrary = SettingUtil.getQrMedicineLibrary();
                if (!TextUtils.isEmpty(qrMedicineLibrary)) {
                    for(String medicine : qrMedicineLibrary.split("&09@!")) {
                        CodeEntryBean codeEntryBean = new CodeEntryBean();
                        codeEntryBean.value = medicine;
                        codeEntryBean.code = CODE_ENTRY_CODE;
                        codeEntryBean.category = CODE_ENTRY_CATEGORY;
                        mResponseMessages.add(codeEntryBean);
                        if (mResponseAdapter != null) {
                            mResponseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // The adapter is created once over the shared list. Later appends become visible through
        // notifyDataSetChanged or setData.
        if (mResponseAdapter == null) {
            mResponseAdapter = new CommonAdapter<CodeEntryBean>(this,
                    R.layout.item_quick_response, mResponseMessages) {
                @Override
                protected void convert(ViewHolder viewHolder, CodeEntryBean codeEntryBean) {
                    viewHolder.setText(R.id.content_tv,codeEntryBean.value);
                    // The delete icon is hidden in every row; deletion happens only through a long
                    // press.
                    viewHolder.setViewVisible(R.id.delete_iv, View.GONE);
                }
            };
            mQuickResponseLv.setAdapter(mResponseAdapter);
        }else{
            mResponseAdapter.setData(mResponseMessages);
        }
        mQuickResponseLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // An out-of-range position, or an entry that is not user-owned, consumes the long
                // press without showing a dialog.
                if(mResponseMessages==null || mResponseMessages.size()<=position){
                    return true;
                }
                CodeEntryBean codeEntryBean = mResponseMessages.get(position);
                if(codeEntryBean==null || !codeEntryBean.code.equals(CODE_ENTRY_CODE)){
                    return true;
                }
                ConfirmDialog dialog = new ConfirmDialog(context, "是否删除所选药品？");

                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A server delete is sent only for entries with an id. The local list and
                        // the saved string are updated immediately either way, without waiting for
                        // the server's answer. The position was captured when the long press
                        // happened.
                        if(!TextUtils.isEmpty(mResponseMessages.get(position).id)) {
                            deleteQrMedicine(mResponseMessages.get(position));
                        }
                        mResponseMessages.remove(position);
                        // The saved string holds only user-owned values in list order, so entries
                        // from getCodeEntry never reach local storage.
                        SettingUtil.saveQrMedicineLibrary(TextUtils.join("&09@!",convert(mResponseMessages)),false);
                        mResponseAdapter.notifyDataSetChanged();
                    }
                });

                dialog.show();
                return true;
            }
        });
        mQuickResponseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps outside the current list bounds before returning the tapped entry's
                // value to the caller.
                if (mResponseMessages != null&&position>=0&&position<mResponseMessages.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("resultKey",mResponseMessages.get(position).value);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        // Appends code entries after whatever is already in the list. Their position relative to
        // the shortcut replies therefore depends on which response arrives first.
        mCodeEntryApi.getCodeEntry(QUICK_RESPONSE_CATEGORY, new RpcServiceDoctorCallbackAdapter<List<CodeEntryBean>>(context) {
            @Override
            public void success(List<CodeEntryBean> codeEntryBeens) {
                if (codeEntryBeens != null && codeEntryBeens.size() > 0) {
                    mResponseMessages.addAll(codeEntryBeens);
                    // The adapter is always non-null here because it was created synchronously
                    // above, before this request was sent.
                    mResponseAdapter.setData(mResponseMessages);
                }
            }
        });
    }

    /**
     * Sends the server delete without waiting for the result: success does nothing, and failure is
     * left to the callback adapter's default handling.
     */
    private void deleteQrMedicine(CodeEntryBean codeEntryBean) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code with RESULT_OK, data is dereferenced directly, so the editor must
        // return an intent.
        if(resultCode==RESULT_OK && requestCode==AppConstants.EditMedicineLibraryCode){
            String content = data.getStringExtra("resultKey");
            if(!TextUtils.isEmpty(content)){
                // Builds a new list with room for one more item and puts the new entry first. For
                // example, entries [A, B] plus new text C become [C, A, B]. Because the field is
                // then replaced, every handler that reads mResponseMessages afterwards sees this
                // new list.
                List<CodeEntryBean> medicineLibraryBeens = new ArrayList<>(mResponseMessages==null?1:mResponseMessages.size()+1);
                CodeEntryBean medicineLibraryBean = new CodeEntryBean();
                medicineLibraryBean.category = CODE_ENTRY_CATEGORY;
                medicineLibraryBean.code = CODE_ENTRY_CODE;
                medicineLibraryBean.value = content;
                medicineLibraryBeens.add(medicineLibraryBean);
                if(mResponseMessages!= null && mResponseMessages.size()>0) {
                    medicineLibraryBeens.addAll(mResponseMessages);
                }
                mResponseMessages = medicineLibraryBeens;
                mResponseAdapter.setData(mResponseMessages);
                // The new entry has no id, so it is saved only in local storage, and a later
                // delete of it never calls the server.
                SettingUtil.saveQrMedicineLibrary(TextUtils.join("&09@!", convert(mResponseMessages)), false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes two passes: the first counts user-owned entries to size the array, and the second
     * copies their values in order. For example, codes [CODE_ENTRY_CODE, other, CODE_ENTRY_CODE]
     * give a two-element array holding the first and third values.
     */
    private String[] convert(List<CodeEntryBean> response){
        if(response==null || response.size()==0){
            return new String[0];
        }
        int index = 0;
        for ( CodeEntryBean cb : response) {
            index = cb.code.equals(CODE_ENTRY_CODE) ? index + 1 : index;
        }
        String[] tempResp = new String[index];
        index = 0;
        for (int i = 0 ; i < response.size() ; i ++) {
            if(response.get(i).code.equals(CODE_ENTRY_CODE)) {
                tempResp[index] = response.get(i).value;
                index ++;
            }
        }
        return tempResp;
    }
}
