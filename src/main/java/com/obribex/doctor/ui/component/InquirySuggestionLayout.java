/*
 * Lets a doctor compose a final inquiry conclusion from typed advice, pictures and a voice
 * recording, and then submits it. Pictures enter through a bottom popup that starts the camera or
 * an album picker; the public dealPhotoScan and dealChoosedPic take those results, process the
 * images off the main thread and pass each path to addPicFilepath, which shows it and uploads it
 * at once. A recorder popup reports back through onSaveRecord, which uploads the voice. Server
 * file ids are kept on the adapter entries and in voiceFileId, so deletes and doSubmit can refer
 * to them. doSend refuses to confirm while any picture is still without an id.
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
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.LogUtil;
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
 * Acts as its own click, grid-item and record-save listener, so one onClick switch serves every
 * button and the RecordLayout in the popup reports back through onSaveRecord and onCancleRecord.
 */
public class InquirySuggestionLayout extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener,RecordLayout.OnSaveRecordListener{
    /**
     * Holds whichever popup is open, picture source or recorder; dismissPopupWindow nulls it, so
     * at most one is tracked at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Camera output path chosen in goTakePhoto; dealPhotoScan checks it and then overwrites it
     * with the processing result, so goTakePhoto must run before each dealPhotoScan.
     */
    private String fileName;
    /**
     * Request codes for startActivityForResult; context is the activity that starts the pickers,
     * so their results arrive in that activity's onActivityResult.
     */
    public static final int RETURN_IMAGE_FROM_ALBUM=1002;
    public static final int RETURN_IMAGE_FROM_CAMERA=1001;
    /**
     * Path part of the last accepted camera picture, or null when the camera file was missing.
     */
    private String tempFileName;


    //    ************************图片**********************
    private static final int MAXCOUNT = 5;

    private GridView gridView;
    /**
     * Entries are EBUploadFile items; an entry with no file path is the add tile, and an uploaded
     * entry carries its server file id.
     */
    private PicForLocAdapter adapter;

    //    ************************文字**********************
    TextView btn_advoice, tv_length;
    private RelativeLayout inputLayout;
    private EditText advice_et;
    TextView tv_kuaijie;


    //    ************************语音**********************
    ImageView iv_voice;
    /**
     * Local path of the saved recording; delete_voice removes this file.
     */
    private String voiceFileName;
    /**
     * Server id returned by a successful voice upload; deleteVoiceFile sends it for deletion and
     * then clears it.
     */
    private String voiceFileId;
    /**
     * Recorded length as passed to onSaveRecord; reset to 0 when the recording is removed or its
     * upload fails.
     */
    private int time;
    private RelativeLayout voiceLayout;
    /**
     * Created on the first saved recording and reused as the play handler for iv_voice.
     */
    VoicePlayClickListener voicePlayClickListenerv;
    ImageView delete_voice;
    private RelativeLayout layout_yuyin;


    /**
     * Both constructors cast the given Context to EBBaseActivity, so inflating this view in any
     * other Context throws ClassCastException.
     */
    private EBBaseActivity context;

    /**
     * Must be called before pictures or voice are uploaded and before doSubmit, since each request
     * sends this id; until then the field is null.
     */
    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    private String inquiryStreamFormId;

    public InquirySuggestionLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = (EBBaseActivity)context;
    }

    public InquirySuggestionLayout(Context context){
        super(context);
        this.context = (EBBaseActivity)context;

    }


    /**
     * Child views exist only once inflation completes, so lookups happen here rather than in the
     * constructors; the view fields stay null until then.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }


    private void initViews(){
        btn_advoice = (TextView) findViewById(R.id.btn_advoice);
        btn_advoice.setOnClickListener(this);

        tv_kuaijie = (TextView) findViewById(R.id.tv_kuaijie);

        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        tv_length = (TextView) findViewById(R.id.tv_length);
        layout_yuyin = (RelativeLayout) findViewById(R.id.layout_yuyin);
        voiceLayout = (RelativeLayout) findViewById(R.id.voice_input_layout);
        advice_et = (EditText) findViewById(R.id.advice_et);
        inputLayout = (RelativeLayout) findViewById(R.id.text_input_layout);
        layout_yuyin.setOnClickListener(this);
        findViewById(R.id.delete_image).setOnClickListener(this);
        delete_voice=(ImageView)findViewById(R.id.delete_voice);
        delete_voice.setOnClickListener(this);
        gridView=(GridView)findViewById(R.id.pic_gridview);


        // The list starts with one empty EBUploadFile, the tile that opens the picture popup;
        // onItemClick tells it apart by its empty file path, and hasContent treats an adapter
        // count of 1 as no pictures.
        List<EBUploadFile> list = new ArrayList<>();
        adapter = new PicForLocAdapter(context, this);
        adapter.setItemClickListener(this);
        tv_kuaijie.setOnClickListener(this);
        list.add(new EBUploadFile());

        adapter.setDatas(list);
        gridView.setAdapter(adapter);

        advice_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The send button is enabled while the text field is non-empty or other content exists.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    btn_advoice.setEnabled(true);
                }else{
                    // hasContent reads the same text, already empty here, so only the voice layout
                    // and the picture count decide.
                    btn_advoice.setEnabled(hasContent());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }




    /**
     * Tapping an entry with no file path opens the picture popup while the list holds fewer than 5
     * entries, add tile included. Tapping a picture removes it at once without a confirmation.
     * fileOSSPath holds the server file id, or null before the upload finishes, in which case only
     * the local entry goes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<EBUploadFile> list=adapter.getStrings();
        EBUploadFile fileStr=list.get(position);
        if(TextUtils.isEmpty(fileStr.getFilePath())){
            if (list.size()<5) {
                ConfigManager.hideTheKeyboard(context,context.view);
                showPopupWindow();
            }
        }else{
            deleteFile(fileStr.fileOSSPath,position);
        }
    }
    /**
     * Removes the entry locally first. The server delete is sent only if an id exists, so pictures
     * never uploaded just disappear. A failed delete is reported.
     */
    private  <T> void deleteFile( String fileId,int position){
        adapter.removeData(position);
        adapter.notifyDataSetChanged();
        if(!TextUtils.isEmpty(fileId)) {
            RequestParams params = new RequestParams();
            // Picture deletes send sence 4 and type 0, as deleteFiles does; voice deletes in
            // deleteVoiceFile send sence 6.
            params.addRequestParameter("ids", new String[]{fileId});
            params.addRequestParameter("sence", "4");
            params.addRequestParameter("type", "0");
            ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<EBInquiryDetail>() {
                @Override
                public void onReqSuccess(EBInquiryDetail t, String msg) {

                }

                @Override
                public void onReqFailed(String errorMsg) {
                    Utils.showToast(context, "图片删除失败");
                }
            }, params);
        }

    }

    /**
     * The new entry has a local path but no fileOSSPath until its upload succeeds, which is the
     * state doSend treats as not yet uploaded.
     */
    private void addPicFilepath(String filepath){
        final EBUploadFile eBUploadFile=new EBUploadFile(filepath);
        adapter.addData( eBUploadFile);
        adapter.notifyDataSetChanged();
        btn_advoice.setEnabled(true);
        updatePicFilepath(eBUploadFile);
    }

    /**
     * Uploads one picture for the current inquiry. Its result is read in the upload listener, not
     * in onReqSuccess, which is empty: the listener fills the ids and sets status 0, a failure
     * sets status 2, and both redraw through runOnUiThread so the adapter is only touched on the
     * UI thread.
     */
    public void updatePicFilepath(final EBUploadFile eBUploadFile){
        RequestParams params=new RequestParams();
        params.addBodyParameter("image",new File(eBUploadFile.getFilePath()));
        params.addRequestParameter("id",inquiryStreamFormId);
        params.addRequestParameter("scence","4");
        params.addRequestParameter("type","0");
        params.setUploadFileListener(new RequestParams.UploadFileListener() {
            @Override
            public void onUploadSucess(String ossPath, String fileId) {
                // The file id, not the OSS path, is stored here; doSubmit and deleteFile read it
                // as the picture's id, and deleteFiles reads it through getFileId.
                eBUploadFile.fileOSSPath = fileId;
                eBUploadFile.setFileId(fileId);
                eBUploadFile.status = 0;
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
            public void onReqSuccess(String t, String filePath) {
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed entry keeps its local path and no fileOSSPath, so doSend keeps
                // reporting it until the user taps it, which removes it locally without a server
                // request.
                eBUploadFile.status = 2;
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
     * Show Record window
     */
    private void showRecordPopupWindow() {
        // Full-screen recorder popup. Touches outside the window don't close it; a tap on the
        // backdrop view does, and also releases the RecordLayout. Saving or cancelling inside
        // RecordLayout returns through onSaveRecord or onCancleRecord, and both close the popup.
        View layoutView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_record, null);
        popupWindow = new PopupWindow(layoutView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        final RecordLayout recordLayout= (RecordLayout) layoutView.findViewById(R.id.record_layout);
        recordLayout.setOnClickListener(this);
        recordLayout.setListener(InquirySuggestionLayout.this);
        layoutView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                recordLayout.realse();
            }
        });

        // The window was just created and so is not showing yet; it is anchored at the bottom of
        // the activity's content view.
        if (!popupWindow.isShowing()) {
            View parent = context.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showPopupWindow() {
        // Closes any popup still open before the field is replaced, so the old window isn't left
        // on screen untracked.
        dismissPopupWindow();
        View layoutView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(layoutView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        layoutView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // pop_1 takes a photo, pop_2 picks from the album, and pop_3 only closes the popup.
        layoutView.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        layoutView.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        layoutView.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();

            }
        });
        if (!popupWindow.isShowing()) {
            View parent = context.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Works when no popup exists or it is already closed, and always clears the field.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    public void goChoosePics(){
        try {
            Intent intent=new Intent(context, PhotoSelectorActivity.class);
            // Limits the picker to 5 minus the adapter count, which includes the add tile; with
            // one picture the count is 2, so up to 3 more can be picked.
            intent.putExtra("key_max",4-adapter.getCount()+1);
            context.startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void goTakePhoto(){
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to the EXTRA_OUTPUT file, so dealPhotoScan later
            // reads it through fileName.
            fileName=CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(fileName)));
            intent.putExtra("orientation", 0);
            context.startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the photos extra of the album result, runs each original through BitmapUtils off the
     * main thread, then adds the results in order on the main thread.
     */
    public void dealChoosedPic(final Intent intent){
        final ArrayList<com.photoselector.model.Photo> selected = (ArrayList<com.photoselector.model.Photo>) intent.getSerializableExtra("photos");
        Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                ArrayList<String> pics = new ArrayList<String>();
                for (com.photoselector.model.Photo photo : selected) {
                    pics.add(BitmapUtils.getAvatarPhotos(photo.getOriginalPath(), false));
                }
                return pics;
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);
                for (String path : result) {
                    // Stops at the first missing file: with three results where the second is
                    // missing, the first is added and uploading, a toast shows, and the third is
                    // skipped.
                    if(!CacheFileUtils.isExists(path)){
                        Utils.showToast(context, "图片不存在~");
                        break;
                    }
                    addPicFilepath(path);
                }
            }

        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Handles a camera result through the fileName set by goTakePhoto; a missing file clears
     * tempFileName and returns before any processing.
     */
    public void dealPhotoScan(){
        if(!CacheFileUtils.isExists(fileName)){
            tempFileName = null;
            Utils.showToast(context, "图片不存在~");
            return;
        }
        Task<Object, Object, String> task = new Task<Object, Object, String>() {

            @Override
            protected String doInBackground(Object... params) {
                // Runs off the main thread with the flag true, where the album path passes false.
                return BitmapUtils.getAvatarPhotos(fileName, true);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // From here fileName holds the processing result, not the camera path.
                fileName = result;
                if(TextUtils.isEmpty(fileName)){
                    Utils.showToast(context, "图片不存在~");
                }else{
                    // The two special results each select their own message, the minimum width or
                    // the allowed aspect range. Any other result is split on | and only its first
                    // part is taken as the path, so a.jpg|x gives a.jpg.
                    if (fileName.equals("-1")) {
                        Utils.showToast(context, "图片宽度不能小于480像素");
                    } else if (fileName.equals("-2")) {
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    } else {
                        String[] s = fileName.split("\\|");
                        tempFileName = s[0];
                        if(CacheFileUtils.isExists(tempFileName)){
                            addPicFilepath(tempFileName);
                        }else{
                            Utils.showToast(context, "图片不存在~");
                        }
                    }
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.layout_yuyin:
                // Recording can start only while no voice is shown, so an existing recording must
                // be deleted first. Non-empty text is cleared only after the user confirms
                // discarding it.
                if (voiceLayout.getVisibility() == View.GONE) {

                    if(!advice_et.getText().toString().equals("")){
                        context.showDialog("是否放弃当前编辑的内容", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                advice_et.setText("");
                                showRecordPopupWindow();
                            }
                        });
                    }else{
                        showRecordPopupWindow();
                    }

                }
                break;
            case R.id.btn_advoice:

                doSend();


                break;
            case R.id.delete_image:
                // INVISIBLE hides the input area but keeps its space in the layout.
                advice_et.setText("");
                inputLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.delete_voice:
                // Stops playback before the file is removed; then the local file, state and views
                // are reset and the server copy is deleted through deleteVoiceFile. Expects
                // voiceFileName to hold the path saved by onSaveRecord.
                if (voicePlayClickListenerv != null) {
                    voicePlayClickListenerv.stopPlayVoice();
                }
                File file = new File(voiceFileName);
                if (file.exists()) {
                    file.delete();
                }
                voiceFileName = null;
                time = 0;
                voiceLayout.setVisibility(GONE);
                delete_voice.setVisibility(GONE);
                advice_et.setVisibility(VISIBLE);
                deleteVoiceFile();
                break;
            case R.id.tv_kuaijie:
                // The quick-response action is left to the listener set through
                // setQuickResponseOnClick; without one the tap does nothing.
                if(mQuickResponseOnClick != null)
                    mQuickResponseOnClick.onClick(v);
                break;

        }
    }

    /**
     * A recording is kept only if its length is above 0 and its file exists; otherwise the voice
     * views are hidden and nothing is uploaded.
     */
    @Override
    public void onSaveRecord(String path, int time) {
        voiceFileName = path;
        this.time = time;
        dismissPopupWindow();
        // Built on the first recording and reused for later ones.
        if(voicePlayClickListenerv == null){
            voicePlayClickListenerv=new VoicePlayClickListener(null,iv_voice,null,context);
            iv_voice.setOnClickListener(voicePlayClickListenerv);
        }
        if(this.time > 0 && CacheFileUtils.isExists(voiceFileName)){
            // Wraps the path in a voice message with direct 1 so the shared VoicePlayClickListener
            // can play it.
            MsgInfo msg = new MsgInfo();
            VoiceMsgBody body = new VoiceMsgBody();
            body.setVoiceFilePath(voiceFileName);
            msg.setBaseMsg(body);
            msg.setDirect(1);
            voicePlayClickListenerv.setMessage(msg);
            voiceLayout.setVisibility(View.VISIBLE);
            delete_voice.setVisibility(View.VISIBLE);
            advice_et.setVisibility(GONE);
            btn_advoice.setEnabled(true);
            // Uploads at once with scence 6 and the length; voiceLength comes from the parameter,
            // the same value just stored in the field.
            RequestParams params = new RequestParams();
            params.addBodyParameter("voice", new File(voiceFileName));
            params.addRequestParameter("id",inquiryStreamFormId);
            params.addRequestParameter("voiceLength",String.valueOf(time));
            params.addRequestParameter("scence","6");
            ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADVOICE, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String fileId, String msg) {
                    // Kept so deleteVoiceFile can remove the server copy.
                    voiceFileId = fileId;
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // The reset runs on the UI thread. Hiding voiceLayout also drops the voice
                    // from hasContent; voiceFileName and the local file stay in place.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (voicePlayClickListenerv != null) {
                                voicePlayClickListenerv.stopPlayVoice();
                            }
                            InquirySuggestionLayout.this.time = 0;
                            voiceLayout.setVisibility(GONE);
                            delete_voice.setVisibility(GONE);
                            advice_et.setVisibility(VISIBLE);
                            Utils.showToast(context, "语音上传失败，请重新录制");
                        }
                    });
                }
            }, params);
        }else{
            delete_voice.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a delete only when an upload returned an id, then clears the id, so a second call does
     * nothing; no callback is passed, so the outcome isn't checked.
     */
    private void deleteVoiceFile(){
        if(!TextUtils.isEmpty(voiceFileId)) {
            RequestParams deleteVoiceFileParams = new RequestParams();
            deleteVoiceFileParams.addRequestParameter("ids", new String[]{voiceFileId});
            deleteVoiceFileParams.addRequestParameter("sence", "6");
            ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, null, deleteVoiceFileParams);
            voiceFileId = null;
        }
    }

    /**
     * Sends the typed text plus the ids of each picture whose upload finished, skipping the add
     * tile and unfinished or failed uploads. On success the server message is shown and the
     * activity finishes; on failure only the progress dialog closes, leaving everything in place
     * for another try.
     */
    public void doSubmit() {
        context.showProgressDialog("正在提交.....");
        LogUtil.e(this.getClass().getSimpleName(), "inquiryStreamFormId---->" + inquiryStreamFormId);
        RequestParams params = new RequestParams();
        params.addRequestParameter("inquiryStreamFormId", inquiryStreamFormId);
        ConclusionDTO conclusionDTO = new ConclusionDTO();
        List<EBUploadFile> filepaths=adapter.getStrings();
        int inquiryImageFileIdsCount=filepaths.size();
        conclusionDTO.images=new ArrayList();
        for(int i=0;i<inquiryImageFileIdsCount;i++){
            EBUploadFile filepath=filepaths.get(i);
            if(!TextUtils.isEmpty(filepath.fileOSSPath))
                conclusionDTO.images.add(filepath.fileOSSPath);

        }
        conclusionDTO.content = advice_et.getText().toString();
        params.addRequestParameter("conclusion",conclusionDTO);
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEINQUIRYCONCLUSION, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void t, String msg) {
                context.dismissProgressDialog();
                Utils.showToast(context,msg);
                context.finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                context.dismissProgressDialog();
            }
        },params);
    }



    /**
     * Counts as content: a visible voice recording, non-empty text, or an adapter count other than
     * 1, the count initViews starts with through its single add tile.
     */
    public boolean hasContent(){
        return voiceLayout.getVisibility() == VISIBLE || !TextUtils.isEmpty(advice_et.getText().toString()) || adapter.getCount() != 1 ;
    }

    /**
     * Removes from the server the voice and each picture that has a file id, all pictures in one
     * request; the grid and local files stay as they are.
     */
    public void deleteFiles(){
        deleteVoiceFile();
        List<EBUploadFile> filenames = adapter.getStrings();
        if(filenames != null && !filenames.isEmpty()){
            List<String> ids = new ArrayList<String>();
            for(EBUploadFile file : filenames){
                String fileId = file.getFileId();
                if(!TextUtils.isEmpty(fileId)){
                    ids.add(fileId);
                }
            }
            if(!ids.isEmpty()) {

                RequestParams requestParams = new RequestParams();
                requestParams.addRequestParameter("ids", ids);
                requestParams.addRequestParameter("sence", "4");
                requestParams.addRequestParameter("type", "0");
                ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, null, requestParams);
            }
        }
    }

    /**
     * Closes the recorder popup without touching any saved recording.
     */
    @Override
    public void onCancleRecord() {
        dismissPopupWindow();
    }

    /**
     * Appends rather than replaces and moves the cursor to the end; null or empty text is ignored.
     * The change fires the text watcher, which enables the send button.
     */
    public void setText(String text) {
        if(!TextUtils.isEmpty(text)){
            advice_et.setText(advice_et.getText() + text);
            advice_et.setSelection(advice_et.length());
        }
    }

    /**
     * Handler for the quick-response button; null until set.
     */
    private View.OnClickListener mQuickResponseOnClick;

    public void setQuickResponseOnClick(OnClickListener onClick) {
        this.mQuickResponseOnClick = onClick;
    }

    private void doSend(){

        // Any picture with a local path but no fileOSSPath blocks submission, which covers uploads
        // still running and failed ones alike; otherwise a confirmation is shown when there is
        // content, or a prompt for content when there is none.
        List<EBUploadFile> list = adapter.getStrings();
        int count=list.size();
        boolean needSend = false;
        for(int i=0;i<count;i++){
            EBUploadFile item = list.get(i);
            // Each entry is read under its own lock.
            synchronized (item) {
                if (TextUtils.isEmpty(item.fileOSSPath) && !TextUtils.isEmpty(item.getFilePath())) {
                    needSend = true;
                }
            }
        }
        if(needSend){
            context.showDialog("图片未上传完成");
        } else {
            if(hasContent()){
                try {
                    // The Builder constructor that takes a theme exists from API 11, the first
                    // level above GINGERBREAD_MR1; older devices get the default theme.
                    AlertDialog dialog = ((Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) ? new AlertDialog.Builder(context, R.style.transparentDialog)
                            : new AlertDialog.Builder(context))
                            .setTitle("温馨提醒")
                            .setMessage("请确认您要发送的最终问诊意见，点击确定将立即发送最终意见给用户。")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    doSubmit();
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialoginterface, int i) {

                                        }
                                    }).create();
                    // Overrides the builder's setCancelable(false): back dismisses the dialog, but
                    // touching outside it does not.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                context.showDialog("请填写最终问诊意见");
            }
        }
    }


}
