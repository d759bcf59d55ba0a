/*
 * Collects a doctor's final consultation opinion as typed text, a grid of picked or photographed
 * images, and one voice recording, and sends it to the server. New images come from a bottom popup
 * that starts the camera or an album picker. dealPhotoScan and dealChoosedPic handle what those
 * activities return, resize it on a background task, add it to the grid adapter and upload it at
 * once, storing the returned server path on the adapter entry. A recording popup reports back
 * through onSaveRecord, which shows a playable voice row and uploads the audio. dosend refuses to
 * send while an image has no server path or nothing has been entered, then asks for confirmation
 * before doSubmit posts the text and image paths and closes the host activity.
 */
package com.obribex.doctor.ui.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.Utils;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.PicForLocAdapter;
import com.obribex.doctor.ui.entity.ConclusionDTO;
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.obribex.doctor.ui.entity.EBUploadFile;
import com.obribex.doctor.ui.listener.VoicePlayClickListener;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click, grid-item and recording listener, so every callback below lands in one
 * place and shares this view's fields.
 */
public class AdviceForDoctorLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, RecordLayout.OnSaveRecordListener {
    private static final int MAXCOUNT = 5;
    /**
     * Sent as the scene value with image uploads and deletions and with voice uploads; voice
     * deletion sends "6" instead.
     */
    private static final String scence = "8";
    /**
     * Form id sent as "id" with uploads and as "consultationId" on submit; dosend does nothing
     * while it is null, so setInquiryStreamFormId must run before the send button is used.
     */
    private String inquiryStreamFormId;
    private GridView gridView;
    private PicForLocAdapter adapter;
    private RelativeLayout voiceLayout;
    ImageView delete_voice;
    ImageView iv_voice;
    private EBBaseActivity context;
    private PopupWindow popupWindow;
    public static final int RETURN_IMAGE_FROM_ALBUM = 1002;// 相册选图回传值
    public static final int RETURN_IMAGE_FROM_CAMERA = 1001;// 拍照回传值
    /**
     * Holds the camera's target path between goTakePhoto and dealPhotoScan, then is overwritten
     * with the processing result.
     */
    private String fileName;// 拍照照片路径
    private String tempFileName;
    private RelativeLayout layout_yuyin;
    /**
     * Server id from a successful voice upload; deleteVoiceFile sends it for deletion and then
     * clears it.
     */
    private String voiceFileId;
    private String voiceFileName;
    /**
     * Length reported by the recorder; a recording is only kept when this is above zero.
     */
    private int time;
    /**
     * Created on the first saved recording and reused afterwards, so later recordings only swap
     * its message.
     */
    VoicePlayClickListener voicePlayClickListenerv;
    TextView btn_advoice;
    TextView tv_kuaijie;
    /**
     * Supplied by the host through setQuickResponseClickListener; tapping tv_kuaijie is forwarded
     * to it.
     */
    private View.OnClickListener mQuickResponseOnClick;
    TextView tv_length;
    private EditText advice_et;
    private RelativeLayout inputLayout;

    public AdviceForDoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast means this view can only be built with an EBBaseActivity context; any other
        // context throws ClassCastException here.
        this.context = (EBBaseActivity) context;
    }

    public AdviceForDoctorLayout(Context context) {
        super(context);
        // Same cast as the attribute constructor; the activity is needed later for dialogs,
        // runOnUiThread and startActivityForResult.
        this.context =(EBBaseActivity) context;
    }

    public void setInquiryStreamFormId(String id) {
        inquiryStreamFormId = id;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation is finished, so all lookups and listeners are set
        // up here rather than in the constructors.
        initViews();
    }

    private void initViews() {
        btn_advoice = (TextView) findViewById(R.id.btn_advoice);
        btn_advoice.setOnClickListener(this);
        tv_kuaijie = (TextView) findViewById(R.id.tv_kuaijie);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        tv_length=(TextView)findViewById(R.id.tv_length);
        layout_yuyin = (RelativeLayout) findViewById(R.id.layout_yuyin);
        voiceLayout = (RelativeLayout) findViewById(R.id.voice_input_layout);
        advice_et=(EditText)findViewById(R.id.advice_et);
        inputLayout=(RelativeLayout)findViewById(R.id.text_input_layout);
        layout_yuyin.setOnClickListener(this);
        findViewById(R.id.delete_image).setOnClickListener(this);
        delete_voice = (ImageView) findViewById(R.id.delete_voice);
        delete_voice.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.pic_gridview);
        // The grid starts with one entry that has no file path; onItemClick treats such an entry
        // as the add-picture slot.
        List<EBUploadFile> list = new ArrayList<>();
        adapter = new PicForLocAdapter(context, this);
        adapter.setItemClickListener(this);
        tv_kuaijie.setOnClickListener(this);
        list.add(new EBUploadFile());
        adapter.setDatas(list);
        gridView.setAdapter(adapter);
       // Keeps the send button in step with the text box as the doctor types.
       advice_et.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The send button is enabled while the text box is non-empty or other content exists.
               if(!TextUtils.isEmpty(s)){
                   btn_advoice.setEnabled(true);
               }else {
                   // An empty box still leaves sending enabled when a voice row is visible or
                   // images were added, as hasContent reports.
                   btn_advoice.setEnabled(hasContent());
               }
           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An entry without a file path opens the picker only while the list has fewer than five
        // entries, so the seed entry plus four images stops further adds; tapping an entry that
        // has a path removes it.
        List<EBUploadFile> files = adapter.getStrings();
        EBUploadFile file = files.get(position);
        if (TextUtils.isEmpty(file.getFilePath())) {
            if (files.size() < 5)
                showPopupWindow();
        } else {
            deleteFile(file.fileOSSPath, position);
        }
    }

    /**
     * The entry leaves the grid first, whatever the server says; a delete request follows only
     * when the image already has a server path, and a failed request just shows a toast without
     * restoring the entry.
     */
    private <T> void deleteFile(String fileOSSPath, int position) {
        adapter.removeData(position);
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(fileOSSPath)) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("ids", new String[]{fileOSSPath});
            params.addRequestParameter("sence", scence);
            params.addRequestParameter("type", "0");
            ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<EBInquiryDetail>() {
                @Override
                public void onReqSuccess(EBInquiryDetail streamListResponse, String resultMessage) {

                }

                @Override
                public void onReqFailed(String errorMessage) {
                    Utils.showToast(context, "图片删除失败");
                }
            }, params);
        }
    }


    /**
     * Each added image enables sending and starts its own upload immediately, so several uploads
     * can be in flight at once.
     */
    private void addPicFilepath(String filePath) {
        EBUploadFile file = new EBUploadFile(filePath);
        adapter.addData(file);
        adapter.notifyDataSetChanged();
        btn_advoice.setEnabled(true);
        updatePicFilepath(file);
    }


    /**
     * Uploads the image as a multipart body; the upload listener records the result on the same
     * entry object the grid shows, and each redraw is posted through runOnUiThread so the adapter
     * is notified on the main thread.
     */
    public void updatePicFilepath(final EBUploadFile file) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("image", new File(file.getFilePath()));
        params.addRequestParameter("id", inquiryStreamFormId);
        params.addRequestParameter("scence", scence);
        params.addRequestParameter("type", "0");
        params.setUploadFileListener(new RequestParams.UploadFileListener() {
            @Override
            public void onUploadSucess(String url, String path) {
                // fileOSSPath is what dosend checks and doSubmit sends, while the file id is what
                // deleteFiles collects, so both are set from the same path.
                file.fileOSSPath = path;
                file.setFileId(path);
                file.status = 0;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADIMAGE, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String s, String resultMessage) {

            }

            @Override
            public void onReqFailed(String errorMessage) {
                // A failed upload marks status 2 but leaves fileOSSPath empty, so dosend keeps
                // refusing to send until that image is removed.
                file.status = 2;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, params);
    }

    /**
     * Opens the full-screen recorder; touches outside do not close it, but a tap on its background
     * dismisses it and releases the recorder.
     */
    private void showRecordPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_record, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        RecordLayout recordLayout = (RecordLayout) view.findViewById(R.id.record_layout);
        recordLayout.setOnClickListener(this);
        recordLayout.setListener(this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // Releasing after dismissal stops the recorder when the doctor leaves without
                // saving or cancelling.
                recordLayout.realse();
            }
        });
        if (!popupWindow.isShowing()) {
            View parentViewRoot = context.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parentViewRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Any earlier popup is closed first; pop_1 starts the camera, pop_2 opens the album, and pop_3
     * or the background only close the popup.
     */
    private void showPopupWindow() {
        dismissPopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        view.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        view.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            View parentViewRoot = context.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parentViewRoot, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * The field is nulled even when nothing is showing, so every show call builds a new window.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * 从相册选择图片
     */
    public void goChoosePics() {
        try {
            Intent mIntent = new Intent(context, PhotoSelectorActivity.class);
            // 设置最多可选张数
            mIntent.putExtra("key_max", 4 - adapter.getCount() + 1);
            context.startActivityForResult(mIntent, RETURN_IMAGE_FROM_ALBUM);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去拍照
     */
    public void goTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
            intent.putExtra("orientation", 0);
            context.startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理选择的图片
     */
    public void dealChoosedPic(final Intent data) {
        // Handles the album result: the "photos" extra is converted path by path in the
        // background, then added on the UI thread in order.
        final ArrayList<com.photoselector.model.Photo> selected = (ArrayList<com.photoselector.model.Photo>) data.getSerializableExtra("photos");
        Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                ArrayList<String> list = new ArrayList<>();
                for (com.photoselector.model.Photo photo : selected) {
                    list.add(BitmapUtils.getAvatarPhotos(photo.getOriginalPath(), false));
                }
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<String> imagePaths) {
                super.onPostExecute(imagePaths);
                for (String filename : imagePaths) {
                    // Adding stops at the first missing file with a toast; images before it stay
                    // in the grid and keep uploading.
                    if (CacheFileUtils.isExists(filename)) {
                        addPicFilepath(filename);
                    } else {
                        Utils.showToast(context, "图片不存在~");
                        break;
                    }
                }
            }
        };
        // Runs on the shared TaskManager executor at UI_TOP priority so the resize work starts
        // ahead of lower-priority tasks.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 拍照完成后处理
     */
    public void dealPhotoScan() {
        // Handles the camera result; when no file was written, nothing is processed and only a
        // toast is shown.
        if (CacheFileUtils.isExists(fileName)) {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    // Unlike the album path, this call passes true, and its result is either an
                    // error code or a path string.
                    return BitmapUtils.getAvatarPhotos(fileName, true);
                }

                @Override
                protected void onPostExecute(String filename) {
                    super.onPostExecute(filename);
                    fileName = filename;
                    // An empty result shows the missing-image toast, "-1" the minimum-width
                    // message (480 pixels) and "-2" the aspect-ratio message; anything else is
                    // treated as a path.
                    if (TextUtils.isEmpty(fileName)) {
                        Utils.showToast(context, "图片不存在~");
                        return;
                    } else {
                        if (fileName.equals("-1")) {
                            Utils.showToast(context, "图片宽度不能小于480像素");
                        } else if (fileName.equals("-2")) {
                            Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                        } else {
                            // split takes a regex, so the pipe is escaped; only the first segment
                            // is used, so "a.jpg|x" yields "a.jpg".
                            String[] s = fileName.split("\\|");
                            tempFileName = s[0];
                            if (CacheFileUtils.isExists(tempFileName)) {
                                addPicFilepath(tempFileName);
                            }
                        }
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        } else {
            tempFileName = null;
            Utils.showToast(context, "图片不存在~");
        }
    }


    @Override
    public void onClick(View v) {
        // One dispatcher for the send button, voice row, delete buttons and quick-response label,
        // told apart by view id.
        switch (v.getId()) {
            case R.id.btn_advoice://发送
                dosend();
                break;
            case R.id.layout_yuyin://语音
                // Recording is offered only while the voice row is hidden; once a recording is
                // shown, further taps do nothing until it is deleted.
                switch (voiceLayout.getVisibility()) {
                    case View.GONE://语音为隐藏状态 ，可以录制语音
                        // A recording replaces the text box, so typed text needs confirmation, is
                        // cleared, and only then is the recorder opened.
                        if(!advice_et.getText().toString().equals("")) {
                            context.showDialog("是否放弃当前编辑的内容", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    advice_et.setText("");
                                    showRecordPopupWindow();
                                }
                            });
                        }else {
                            showRecordPopupWindow();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.delete_voice://删除语音
                // Playback is stopped before the local file is deleted.
                if (voicePlayClickListenerv != null) {
                    voicePlayClickListenerv.stopPlayVoice();
                }
                File file = new File(voiceFileName);
                if (file.exists()) {
                    file.delete();
                }
                voiceFileName = null;
                time = 0;
                // Restores the text box in place of the voice row; deleteVoiceFile then removes
                // the server copy if its upload had finished.
                voiceLayout.setVisibility(GONE);
                delete_voice.setVisibility(GONE);
                advice_et.setVisibility(VISIBLE);
                deleteVoiceFile();
                break;
            case R.id.delete_image:
                advice_et.setText("");
                // INVISIBLE keeps the text area's space in the layout while hiding it.
                inputLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_kuaijie:
                if (mQuickResponseOnClick != null) {
                    mQuickResponseOnClick.onClick(v);
                }
                break;
        }
    }

    @Override
    public void onSaveRecord(String voiceFileName, int time) {
        this.voiceFileName = voiceFileName;
        this.time = time;
        dismissPopupWindow();
        if (voicePlayClickListenerv == null) {
            voicePlayClickListenerv = new VoicePlayClickListener(null, iv_voice, null, context);
            iv_voice.setOnClickListener(voicePlayClickListenerv);
        }
        // Only a positive length with an existing file is kept; it is wrapped in a MsgInfo with a
        // VoiceMsgBody so the shared player can play it, then the voice row replaces the text box.
        if (this.time > 0 && CacheFileUtils.isExists(this.voiceFileName)) {//转化为msg
            MsgInfo info = new MsgInfo();
            VoiceMsgBody body = new VoiceMsgBody();
            body.setVoiceFilePath(this.voiceFileName);
            info.setBaseMsg(body);
            info.setDirect(1);
            voicePlayClickListenerv.setMessage(info);
            voiceLayout.setVisibility(VISIBLE);
            delete_voice.setVisibility(VISIBLE);
            advice_et.setVisibility(GONE);
            btn_advoice.setEnabled(true);
            //存为服务器文件
            RequestParams params =new RequestParams();
            params.addBodyParameter("voice", new File(voiceFileName));
            params.addRequestParameter("id", inquiryStreamFormId);
            // The length is sent as a string next to the audio file and the form id.
            params.addRequestParameter("voiceLength",String.valueOf(time));
            params.addRequestParameter("scence",String.valueOf(scence));
            ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADVOICE, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String fileId, String resultMessage) {
                    // Stores the id that deleteVoiceFile later needs to remove the server copy.
                    voiceFileId = fileId;
                }

                @Override
                public void onReqFailed(String errorMessage) {
                    // A failed upload resets the length and swaps the text box back in; the local
                    // file name stays set.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (voicePlayClickListenerv != null) {
                                voicePlayClickListenerv.stopPlayVoice();
                            }
                            AdviceForDoctorLayout.this.time = 0;
                            voiceLayout.setVisibility(GONE);
                            delete_voice.setVisibility(GONE);
                            advice_et.setVisibility(VISIBLE);
                            Utils.showToast(context, "语音上传失败，请重新录制");
                        }
                    });
                }
            },params);
        } else {
            // An empty or missing recording leaves the voice views hidden and the text box as it
            // was.
            delete_voice.setVisibility(GONE);
            voiceLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onCancleRecord() {
        // Cancelling only closes the popup; no recording fields change.
        dismissPopupWindow();
    }

    /**
     * Sends the delete without a callback and clears the id at once, so a second call sends
     * nothing.
     */
    private void deleteVoiceFile() {
        if (!TextUtils.isEmpty(voiceFileId)) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("ids", new String[]{voiceFileId});
            params.addRequestParameter("sence", "6");
            ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, null, params);
            voiceFileId = null;
        }
    }

    /**
     * Shows a progress dialog, posts a conclusion made of the box's text and every image that has
     * a server path, and finishes the host activity on success.
     */
    public void doSubmit() {
        context.showProgressDialog("正在提交咨询意见.....");
        RequestParams params = new RequestParams();
        params.addRequestParameter("consultationId", inquiryStreamFormId);
        ConclusionDTO dto = new ConclusionDTO();
        List<EBUploadFile> files = adapter.getStrings();
        int len = files.size();
        dto.images = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            EBUploadFile file = files.get(i);
            // The seed entry and images whose upload failed have no server path, so they are left
            // out of the list.
            if (!TextUtils.isEmpty(file.fileOSSPath)) {
                dto.images.add(file.fileOSSPath);
            }
        }
        dto.content = advice_et.getText().toString();
        params.addRequestParameter("conclusion", dto);
        ReqManager.getInstance(context).sendRequest(ReqEnum.postConsultationFormConclusion, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void aVoid, String resultMessage) {
                context.dismissProgressDialog();
                context.finish();
            }

            @Override
            public void onReqFailed(String errorMessage) {
                // On failure only the progress dialog goes away, so the doctor stays on the screen
                // with the input intact.
                context.dismissProgressDialog();
            }
        }, params);
    }
    /**
     * Removes server copies of the recording and of every image with a file id in one request;
     * with three entries where two uploaded, two ids are sent.
     */
    public void deleteFiles(){
        deleteVoiceFile();
        List<EBUploadFile> files = adapter.getStrings();
        if(files==null||files.isEmpty()){
            return;
        }
        List<String> fileids=new ArrayList<>();
        for(EBUploadFile file:files){
            String fileid=file.getFileId();
            if(!TextUtils.isEmpty(fileid)){
                fileids.add(fileid);
            }
        }
        if(fileids.isEmpty()){
            return;
        }
        RequestParams params = new RequestParams();
        params.addRequestParameter("ids", fileids);
        params.addRequestParameter("sence","8");
        params.addRequestParameter("type","0");
        ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, null, params);
    }

    public boolean hasContent(){
       // A visible voice row, non-empty text, or any adapter count other than the single seed
       // entry counts as content.
       return voiceLayout.getVisibility()==VISIBLE||!TextUtils.isEmpty(advice_et.getText().toString())||adapter.getCount()!=1;
    }

    public void setQuickResponseClickListener(View.OnClickListener l) {
        this.mQuickResponseOnClick = l;
    }

    public String getInPutTextStr() {
        return advice_et.getText().toString();
    }

    /**
     * Appends to the current text instead of replacing it and moves the cursor to the end; an
     * empty or null argument changes nothing.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            advice_et.setText(advice_et.getText() + text);
            advice_et.setSelection(advice_et.length());
        }
    }

    /**
     * 确认后发送到服务器
     */
    private void dosend() {
        // Without a form id the tap is ignored silently.
        if (inquiryStreamFormId == null) {
            return;
        }
        List<EBUploadFile> list = adapter.getStrings();
        int size = list.size();
        boolean justTrueUrl = false;
        for (int i = 0; i < size; i++) {
            EBUploadFile path = list.get(i);
            // Each entry's paths are read while holding that entry's monitor.
            synchronized (path) {
                // A local path without a server path means the upload is still running or has
                // failed, and either case blocks sending.
                if (TextUtils.isEmpty(path.fileOSSPath) && !TextUtils.isEmpty(path.getFilePath())) {
                    justTrueUrl = true;
                    break;
                }
            }
        }
        if (justTrueUrl) {
            context.showDialog("图片未上传完成");
            return;
        }
        if (!hasContent()) {
            context.showDialog("请填写最终问诊意见");
            return;
        }

        try {
            // The themed Builder constructor needs API 11, so older versions fall back to the
            // plain builder with the same title, message and buttons.
            AlertDialog dialog = (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) ?
                    new AlertDialog.Builder(context, R.style.transparentDialog).setTitle("温馨提醒")
                            .setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给咨询医生。")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    doSubmit();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create() :
                    new AlertDialog.Builder(context).setTitle("温馨提醒")
                            .setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给咨询医生。")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    doSubmit();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
            // These calls override the builder's non-cancelable setting: the back key closes the
            // dialog, while outside touches do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
