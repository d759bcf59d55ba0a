/*
 * Single-image viewer. The base class supplies the image URL to onLoadingPicture, which fetches
 * the bitmap at screen size and hands it to the target. Tapping the photo or the area around it
 * closes the screen, and so does the back key. When the intent flag "BOOLEAN0" is true, a long
 * press opens an action sheet that re-fetches the stored URL and saves the bitmap to the gallery.
 * The progressDialog field is shared by the show and dismiss helpers, so at most one dialog is
 * tracked at a time.
 */
package com.obribex.doctor.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.AttachView;
import com.obribex.commons.widget.zxing.activity.SubmitProgressDialog;
import com.obribex.commons.widget.ViewAttachObserver;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.widget.ActionSheet;
import com.imhuayou.photoview.PhotoViewAttacher;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class EBImgViewActivity extends BaseScaleElementAnimaActivity<ImageView> implements View.OnClickListener, View.OnLongClickListener {

    private String imageUrl;
    private AttachView photoView;
    /**
     * Read from the intent in initViews; when false, no long-click listener is installed and a
     * long press does nothing.
     */
    private boolean showLongClickSaveImageOption = false;
    /**
     * Assigned in initImageView and used in initViews to install the long-click listener.
     */
    private ViewAttachObserver mAttachObserver;
    private SubmitProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ActionSheetStyleIOS7);
        setContentView(R.layout.activity_pic_view);
        initViews();
    }

    private void initViews() {
        photoView = (AttachView) findViewById(R.id.img_iv);
        photoView.setPadding(10, 10, 10, 10);
        // Must run before the long-click setup below, because it assigns mAttachObserver, which
        // that setup dereferences.
        initImageView();
        // Pinch zoom is limited to between 1x and 2x.
        photoView.setMinScale(1.0f);
        photoView.setMaxScale(2.0f);

        showLongClickSaveImageOption = getIntent().getBooleanExtra("BOOLEAN0", false);

        if (showLongClickSaveImageOption) {
            mAttachObserver.setOnLongClickListener(this);
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after finishing, so the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        bitmapDisplayConfig.setAnimationType(1);
        bitmapDisplayConfig.setBitmapHeight(DisplayUtil.getScreenHeight());
        bitmapDisplayConfig.setBitmapWidth(DisplayUtil.getScreenWidth());
        return bitmapDisplayConfig;
    }

    @Override
    protected void onLoadingPicture(final SimpleTarget targetImageView, String imageUrl) {
        // A null URL loads nothing and leaves imageUrl unset, so the save option later finds it
        // empty and is ignored.
        if (imageUrl != null) {
            this.imageUrl = imageUrl;
            ImagePipelineConfigFactory.fetchImage(imageUrl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(),new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>(){
                @Override
                public void success(Uri imageUri, Bitmap result) {
                    // Failure and cancel leave the target as it is, without any message.
                    targetImageView.onResourceReady(result);
                }

                @Override
                public void onFailure(Uri imageUri, Throwable cause) {

                }

                @Override
                public void onCancel(Uri imageUri) {

                }
            });
        }


    }

    @Override
    protected ImageView getAnimaedImageView() {
        return (ImageView) findViewById(R.id.img_iv);
    }



    private void initImageView() {
        mAttachObserver = photoView.getAttachObserver();
        mAttachObserver.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Taps on the image and taps on the view outside the image both close the viewer.
        mAttachObserver.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        mAttachObserver.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both the container and the image ids close the screen.
            case R.id.img_layout:
            case R.id.img_iv:
                finish();
                break;
        }
    }


    @Override
    public boolean onLongClick(View v) {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setTitle("选择操作")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("保存到手机")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Uses the URL stored by onLoadingPicture; if none arrived yet, choosing
                        // save does nothing.
                        if (!TextUtils.isEmpty(imageUrl)) {  //  保存到手机
                            saveImage();
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    /**
     * 保存图片到手机
     */
    private void saveImage() {
        showProgressDialog("图片下载中");
        // Unlike the display fetch, this passes 0 and 0 for the sizes. The dialog is closed in
        // each of the three callbacks.
        ImagePipelineConfigFactory.fetchImage(imageUrl, 0, 0,new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>(){
            @Override
            public void success(Uri imageUri, Bitmap result) {
                // The dialog is dismissed only after the save call returns, so it stays up while
                // the bitmap is written.
                Utils.saveImageToGallery(EBImgViewActivity.this, result);
                dismissProgressDialog();
                ToastUtil.toastShortShow(EBImgViewActivity.this, "图片保存完成");
            }

            @Override
            public void onFailure(Uri imageUri, Throwable cause) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(EBImgViewActivity.this, "图片保存失败");
            }

            @Override
            public void onCancel(Uri imageUri) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(EBImgViewActivity.this, "取消");
            }
        });
    }

    public void showProgressDialog(String message) {
        try {
            // Closes any earlier dialog first, so the field never points to a dialog that is no
            // longer dismissed. Nothing is shown once the activity is finishing.
            dismissProgressDialog();
            if (!isFinishing()) {
                progressDialog = new SubmitProgressDialog(this);
                progressDialog.show();
                // Not cancelable, so only the fetch callbacks can close it.
                progressDialog.setCancelable(false);
                progressDialog.setProgressText(message);
            }
        } catch (Exception e) {
            // If creating or showing throws, the field is cleared so a later dismiss does not
            // touch a broken dialog.
            progressDialog = null;
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when dismiss throws, so the next showProgressDialog starts from null.
            progressDialog = null;
        }
    }

}
