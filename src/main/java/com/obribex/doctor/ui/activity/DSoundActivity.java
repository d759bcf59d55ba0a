/*
 * Lets the user record voice clips, shows them in a list, uploads each clip's local file, then
 * submits the server paths against the session id from the launching intent. The voice input
 * dialog appends a VoiceDTO to the adapter, and the adapter observer then refreshes which buttons
 * are enabled. Pressing send either submits at once, when uploadSize already equals the list size,
 * or starts uploads whose callbacks post counts to mHandler. Once every clip in a round has
 * reported, mHandler either reports the failures or calls sendSound, which closes the activity
 * with RESULT_OK on success.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.UploadMediaListCommand;
import com.obribex.commons.entity.VoiceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.CacheStrSetTask;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.dialog.CommonDialogVoiceInput;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MediaApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.imhuayou.task.b;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class DSoundActivity extends EBBaseActivity {

    /**
     * Row holder for one clip; the field initializers run after super(itemView), so findTargetView
     * already has the row view to search.
     */
    public static class DSoundViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        CustomVoiceView customVoiceView=(CustomVoiceView) findTargetView(R.id.voice_info);
        ImageView iv_close=(ImageView) findTargetView(R.id.iv_close);

        public DSoundViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rebuilt from the adapter on every getUploadMedias call.
     */
    private List<UploadMediaListCommand.MediasBean> mUploadMedias;
    /**
     * Read from the launching intent and sent as the command's businessId.
     */
    private String sessionId;

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.right_btn)
    RadioButton mRightBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rec)
    CommonShapeTextView mTvRec;

    EBRecyclerViewAdapter<VoiceDTO, DSoundViewHolder> mEBRecyclerViewAdapter;

    @RpcService
    MediaApi mMediaApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsound);
        // Views are bound before initSteps so the bound fields are set before the init hooks below
        // use them.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        sessionId = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Send stays disabled until update sees at least one clip.
        mRightBtn.setEnabled(false);
        mRightBtn.setText("发送");
        mTxtTitle.setText("今日医声");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("正在提交");
                // uploadSize counts listed clips that already have a server path; when it covers
                // the whole list there is nothing left to upload.
                if(uploadSize == mEBRecyclerViewAdapter.getItemCount()){
                    sendSound();
                }else {
                    uploadMedia(mEBRecyclerViewAdapter.getData());
                }
            }
        });
    }

    // what 0: one upload failed, what 1: one upload succeeded
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    unUploadSize++;
                    break;
                case 1:
                    uploadSize++;
                    break;
            }
            // A round ends when every clip has reported. Example: three clips with one failure
            // give 2 + 1 == 3, so the toast reports one failure and unUploadSize resets.
            // uploadSize stays 2, so the next send re-uploads only the failed clip, and its
            // success makes 0 + 3 == 3 and calls sendSound.
            if(unUploadSize+uploadSize == mEBRecyclerViewAdapter.getItemCount()){
                if(unUploadSize>0){
                    dismissProgressDialog();
                    ToastUtil.toastShortShow(context,unUploadSize+"条语音上传失败，请重试");
                    unUploadSize = 0;
                }else {
                    sendSound();
                }
            }
        }
    };

    /**
     * Starts one asynchronous upload per clip whose needSend flag is set; results arrive in the
     * callbacks, not on return.
     */
    private void uploadMedia(ArrayList<VoiceDTO> urls){
        for(VoiceDTO item:urls){
            if (item.needSend) {
                // Cleared before the upload starts so that a repeated send while this upload is in
                // flight does not upload the clip again.
                item.needSend = false;
                new UploadFileAction<String>(context, item.locationPath, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result, String url) {
                        // The server path is stored before the success message, so sendSound later
                        // finds it when building the media list.
                        item.serverPath = result;
                        if (CacheFileUtils.isSDCardAvaiable()) {
                            new CacheStrSetTask<String>(result, item.locationPath, true).executeOnExecutor(new b(5));
                        }
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // Re-arming the flag makes the next send retry this clip alone.
                        item.needSend = true;
                        mHandler.sendEmptyMessage(0);
                    }
                }).uploadFile();
            }
        }
    }

    /**
     * Success and failure tallies kept by mHandler; the close button also lowers uploadSize when
     * an uploaded clip is removed.
     */
    int unUploadSize=0;
    int uploadSize=0;

    /**
     * Called when the upload count covers the whole list, and sends one media entry per clip with
     * its server path.
     */
    private void sendSound(){
        UploadMediaListCommand command=new UploadMediaListCommand();
        command.businessType= 5;
        command.medias=getUploadMedias();
        command.businessId = sessionId;
        mMediaApi.MediaDoctorCardUpload(command,
                new RpcServiceDoctorCallbackAdapter<Void>(context) {
                    @Override
                    public void success(Void aVoid) {
                        dismissProgressDialog();
                        // RESULT_OK tells the launching screen that the clips were submitted.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        // The base failure handling runs first; the dialog is then closed and the
                        // list kept, so send can be pressed again.
                        super.failed(errorCode, errorMessage);
                        dismissProgressDialog();
                    }
                });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mEBRecyclerViewAdapter=new EBRecyclerViewAdapter<VoiceDTO, DSoundViewHolder>(context) {
            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new DSoundViewHolder(mInflater.inflate(R.layout.item_d_sound,viewGroup,false));
            }

            @Override
            public void ebBindViewHolder(final DSoundViewHolder holder, int position) {
                VoiceDTO item=getItem(position);
                holder.customVoiceView.setData(item.voiceLength,item.locationPath);
                holder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because earlier removals shift the
                        // rows after binding.
                        int currentPosition=holder.getLayoutPosition();
                        // An already uploaded clip is taken off uploadSize so the count still
                        // matches the uploaded clips that remain.
                        if (getItem(currentPosition).serverPath != null) uploadSize--;
                        removeByIndex(currentPosition);
                        view.requestLayout();
                    }
                });
            }
        });
        // Keeps the send and record buttons in step with the list after full refreshes and
        // removals.
        mEBRecyclerViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                update();
            }
        });
    }

    /**
     * Send needs a non-empty list, and recording is allowed only below five clips, so at five the
     * record button turns off.
     */
    private void update(){
        mRightBtn.setEnabled(!mEBRecyclerViewAdapter.isEmpty());
        mTvRec.setEnabled(mEBRecyclerViewAdapter.getItemCount()<5);
    }

    @OnClick(R.id.tv_rec)
    void onRECClick(View view){
        // Recording needs external storage, so without it only a toast is shown.
        if(!CacheFileUtils.isSDCardAvaiable()){
            Utils.showToast(context,"发送语音需要sdcard支持！");
        }
        else {
            CommonDialogVoiceInput commonDialogVoiceInput = CommonDialogVoiceInput.newInstance(300);
            commonDialogVoiceInput.setVoiceInputListener(new CommonDialogVoiceInput.VoiceInputListener() {
                @Override
                public void voiceSuccess(String locationPath, int voiceLength) {
                    VoiceDTO voiceDTO=new VoiceDTO();
                    voiceDTO.locationPath=locationPath;
                    voiceDTO.voiceLength=voiceLength;
                    // The new clip has no server path yet, so it counts toward neither tally until
                    // a send uploads it.
                    mEBRecyclerViewAdapter.add(voiceDTO);
                }
            });
            commonDialogVoiceInput.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Builds a fresh list of media beans, one per clip in adapter order, copying the length and
     * server path; a clip with no serverPath gives a null originalUrl.
     */
    public List<UploadMediaListCommand.MediasBean> getUploadMedias() {
        mUploadMedias = new ArrayList<>(5);
        List<VoiceDTO> datas = mEBRecyclerViewAdapter.getData();
        for (VoiceDTO item : datas) {
            UploadMediaListCommand.MediasBean bean = new UploadMediaListCommand.MediasBean();
            bean.mediaLength = item.voiceLength;
            bean.mediaType = 2;
            bean.originalUrl = item.serverPath;
            mUploadMedias.add(bean);
        }
        return mUploadMedias;
    }

    /**
     * Puts the session id into the intent that initExtraIntentData reads back with getString, then
     * starts this screen for a result.
     */
    public static void startActivityForResult(Context context,String sessionId){
        IntentClass intentClass = new IntentClass();
        intentClass.addString(sessionId);
        intentClass.bindIntent(context,DSoundActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
