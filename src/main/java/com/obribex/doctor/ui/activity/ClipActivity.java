/*
 * Lets the user crop an image file named in the launching intent and returns the cropped file's
 * location as the result. onCreate loads the file from the "path" extra, scaled to 640 by 640,
 * into the crop view and wires the back and clip buttons. Clipping and saving run on a worker
 * thread. That thread then sets RESULT_OK with the saved file's path under the same "path" key and
 * closes the activity.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.clipheadphoto.util.ImageTools;
import com.obribex.commons.widget.clip.ClipImageLayout;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import java.io.File;

public class ClipActivity extends EBBaseActivity {
    private ClipImageLayout mClipImageLayout;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);

        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path) || (!new File(path).exists()))  //判断文件是否存在
        {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            // Returning here leaves the layout shown but mClipImageLayout unset, and neither the
            // title-bar button nor the clip button gets a listener.
            return;
        }
        Bitmap bitmap = ImageTools.convertToBitmap(path, 640, 640);  //这里是缩放
        // A null decode is treated the same as a missing file.
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        mClipImageLayout.setBitmap(bitmap);

        ((CustomTitleBar) findViewById(R.id.common_titleBar)).getB_left().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.id_action_clip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("请稍候。。。");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread so cropping and writing the file do not block
                        // the UI. The result intent is set only after the save call returns.
                        Bitmap bitmap = mClipImageLayout.clip();
                        // The destination comes from CacheFileUtils, so the caller receives this
                        // new path, not the input path.
                        final String photoUrl = CacheFileUtils.getUpLoadPhotosPath();
                        ImageTools.savePhotoToSDCard(bitmap, photoUrl);
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra("path", photoUrl);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).start();

            }
        });
    }
}
