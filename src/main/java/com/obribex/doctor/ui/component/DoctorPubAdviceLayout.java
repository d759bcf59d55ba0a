/*
 * Lets a doctor attach pictures to an advice form in a grid, where an entry without a file path
 * acts as the add slot. Tapping the add slot opens a bottom popup with camera, gallery and cancel
 * choices that call back into the hosting DoctorPubAdviceActivity. That activity is expected to
 * hand each chosen file back through addPicFilepath. A new picture shows in the grid at once and
 * uploads in the background, with the outcome written onto the entry and the grid redrawn on the
 * UI thread. Tapping a picture removes it locally at once, then asks the server to delete it by
 * its file id.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.DoctorPubAdviceActivity;
import com.obribex.doctor.ui.adapter.PicForLocAdapter;
import com.obribex.doctor.ui.entity.EBInquiryDetail;
import com.obribex.doctor.ui.entity.EBUploadFile;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoctorPubAdviceLayout extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * Cap on the adapter's list size before the add slot stops opening the picker. The list starts
     * with one empty add-slot entry, which counts toward this size.
     */
    private static final int MAXCOUNT = 5;
    /**
     * Form id sent with every upload; setInquiryStreamFormId must be called before the first
     * picture is added, or the id parameter is null.
     */
    private String inquiryStreamFormId;
    private GridView gridView;
    private PicForLocAdapter adapter;

    /**
     * Both constructors cast the context, so this layout can only be created inside an
     * EBBaseActivity. The popup further needs a DoctorPubAdviceActivity.
     */
    private EBBaseActivity context;


    private LinearLayout tipsLayout;

    private PopupWindow popupWindow;

    public DoctorPubAdviceLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = (EBBaseActivity) context;
    }

    public DoctorPubAdviceLayout(final Context context) {
        super(context);
        this.context = (EBBaseActivity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setInquiryStreamFormId(String id) {
        this.inquiryStreamFormId = id;
    }

    private void initViews() {
        tipsLayout = (LinearLayout) findViewById(R.id.pic_tips_layout);
        // The hint row is indented by a quarter of the screen width, e.g. 270 px on a 1080 px wide
        // screen.
        tipsLayout.setPadding(DisplayUtil.getScreenWidth()/4, 0, 0, 0);
        gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);
        // The list starts with one empty EBUploadFile, which serves as the add slot because it has
        // no file path.
        List<EBUploadFile> datas = new ArrayList<>();
        adapter = new PicForLocAdapter(context,this);
        // The layout is registered both as the grid's item listener and as the adapter's own click
        // listener, so taps routed through either reach onItemClick.
        adapter.setItemClickListener(this);
        datas.add(new EBUploadFile());
        adapter.setDatas(datas);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        List<EBUploadFile> ebUploadFiles = adapter.getStrings();
        EBUploadFile ebUploadFile = ebUploadFiles.get(position);

        // An item without a file path is the "add picture" slot
        if (TextUtils.isEmpty(ebUploadFile.getFilePath())) {
            // With MAXCOUNT 5, the picker opens only while the list holds at most four entries;
            // otherwise the tap does nothing.
            if (ebUploadFiles.size() < MAXCOUNT) {
                showPopupWindow();
            }
        } else {
            deleteFile(ebUploadFile.getFileId(), position);
        }
    }

    /**
     * The entry is removed and the hint updated before the request is sent, so the grid does not
     * wait on the network. A failed delete only shows a toast, and the entry is not put back.
     */
    private <T> void deleteFile(final String fileId, final int position) {


        adapter.removeData(position);
        adapter.notifyDataSetChanged();
        // The hint row is shown while at most one entry remains, as when only the add slot is
        // left.
        if (adapter.getStrings().size() <= 1) {
            tipsLayout.setVisibility(VISIBLE);
        } else {
            tipsLayout.setVisibility(GONE);
        }


        RequestParams requestParams = new RequestParams();
        // The server takes an array of ids; one id is sent per tap.
        requestParams.addRequestParameter("ids", new String[]{fileId});
        requestParams.addRequestParameter("sence", "7");
        requestParams.addRequestParameter("type", "0");
        ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<EBInquiryDetail>() {
            @Override
            public void onReqSuccess(final EBInquiryDetail data, final String message) {

            }

            @Override
            public void onReqFailed(final String errMessage) {
                // The failure callback may arrive off the main thread, so the toast is posted
                // through runOnUiThread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "图片删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, requestParams);
    }

    /**
     * The entry is shown before the upload finishes; updatePicFilepath then fills in its server
     * data or marks it failed.
     */
    public void addPicFilepath(String filePath) {
        EBUploadFile ebUploadFile = new EBUploadFile(filePath);
        adapter.addData(ebUploadFile);

        adapter.notifyDataSetChanged();

        if (adapter.getStrings().size() <= 1) {
            tipsLayout.setVisibility(VISIBLE);
        } else {
            tipsLayout.setVisibility(GONE);
        }
        updatePicFilepath(ebUploadFile);
    }

    public void updatePicFilepath(final EBUploadFile ebUploadFile) {
        RequestParams requestParams = new RequestParams();
        // The file at the entry's local path is sent as the image body part, with the form id and
        // fixed scene and type values.
        requestParams.addBodyParameter("image", new File(ebUploadFile.getFilePath()));
        requestParams.addRequestParameter("id", inquiryStreamFormId);
        requestParams.addRequestParameter("scence", "7");
        requestParams.addRequestParameter("type", "0");

        requestParams.setUploadFileListener(new RequestParams.UploadFileListener() {
            @Override
            public void onUploadSucess(final String objectKey, final String serviceUrl) {
                // On success the returned service URL becomes both the remote path and the file
                // id, which deleteFile later sends, and status is set to 0.
                ebUploadFile.fileOSSPath = serviceUrl;
                ebUploadFile.setFileId(serviceUrl);
                ebUploadFile.status = 0;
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
            public void onReqSuccess(final String data, final String message) {

            }

            @Override
            public void onReqFailed(final String errMessage) {
                // On failure status is set to 2 and the grid redrawn; the entry stays in the list.
                ebUploadFile.status = 2;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, requestParams);
    }

    public PicForLocAdapter getAdapter() {
        return adapter;
    }

    /**
     * Any earlier popup is dismissed first, so only one is open at a time. The full-screen popup
     * is anchored at the bottom of the activity's content view.
     */
    private void showPopupWindow() {
        dismissPopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Tapping the area around the menu closes it, as does the third option.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        contentView.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                ((DoctorPubAdviceActivity) context).goTakePhoto();
            }
        });
        contentView.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                ((DoctorPubAdviceActivity) context).goChoosePics();
            }
        });
        contentView.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            View view = context.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The field is cleared even when the popup was not showing, so a later show always builds a
     * new window.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
