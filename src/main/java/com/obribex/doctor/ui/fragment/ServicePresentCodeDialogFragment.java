/*
 * Full-screen dialog that loads a verification-code image through ReqManager, lets the user type
 * the code and hands the image URL and the typed text to a listener. onCreateView finds the views,
 * wires the cancel, confirm and refresh-code clicks and draws a placeholder bitmap from the image
 * view's initial drawable. onViewCreated makes the first image request, and each tap on the
 * refresh text repeats it. onCreate and onCreateDialog give the window a no-title theme over a
 * transparent background.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ServicePresentCodeDialogFragment extends DialogFragment {
    public static ServicePresentCodeDialogFragment newInstance() {
        return new ServicePresentCodeDialogFragment();
    }

    public static ServicePresentCodeDialogFragment newInstance(Bundle bundle) {
        ServicePresentCodeDialogFragment instance = new ServicePresentCodeDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Receives the URL of the code image last shown and the trimmed text the user entered.
     */
    public interface OnSavePwdListener {
        void onSavePwd(String codeUrl,String code);
    }

    private   TextView tv_title;
    private Button btnCancel, btnPlay;
    private   EditText pwdView;
    private    OnSavePwdListener listener;
    private  View view;
    private TextView refreshcode_textview;
    private ImageView code_image;
    /**
     * Set only when a code request succeeds, so it stays null if none has succeeded before confirm
     * is tapped.
     */
    private String codeUrl;
    /**
     * Placeholder built from the layout's image drawable; getBitmapDisplayConfig uses it as both
     * the loading and the failure image.
     */
    Bitmap bitmap;
    public void setListener(OnSavePwdListener listener) {
        this.listener = listener;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pop_servicepresentcode, container, false);
        pwdView = (EditText) view.findViewById(R.id.pwdView);
        refreshcode_textview =(TextView)view.findViewById(R.id.refreshcode_textview);
        code_image = (ImageView)view.findViewById(R.id.code_image);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnPlay = (Button) view.findViewById(R.id.btnPlay);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServicePresentCodeDialogFragment.this.dismiss();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (listener != null) {
                    listener.onSavePwd(codeUrl,pwdView.getText().toString().trim());
                }
                ServicePresentCodeDialogFragment.this.dismiss();
            }
        });
        refreshcode_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryUserServiceInfo();
            }
        });

        // About 100 ms after the view is created, a click is performed on the input field.
        pwdView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pwdView.performClick();
            }
        }, 100);
        // Runs after code_image has been found, since it reads and redraws that view's current
        // drawable.
        drawableToBitamp();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request is sent once the view exists, so code_image is set when the success
        // callback displays into it.
        queryUserServiceInfo();
    }

    private void queryUserServiceInfo(){
        // On success the URL is stored and the image is shown from it; failures are ignored, so
        // the image keeps its current content.
        ReqManager.getInstance(getContext()).sendRequest(ReqEnum.VERIFYCODE,new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String url, String result) {
                codeUrl = url;
                ImagePipelineConfigFactory.disPlay(code_image,url);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
        bigPicDisplayConfig.setLoadingBitmap(bitmap);
        bigPicDisplayConfig.setLoadfailBitmap(bitmap);
        bigPicDisplayConfig.setAnimationType(0);
        return bigPicDisplayConfig;

    }
    private void drawableToBitamp() {
        Drawable drawable = code_image.getDrawable();

        // The placeholder is 100 by 44 dp, converted to pixels for the current screen density.
        int w = DisplayUtil.dip2px(100);
        int h = DisplayUtil.dip2px(44);
        // A drawable that is not opaque gets ARGB_8888 to keep its alpha; an opaque one uses
        // RGB_565 at 2 bytes per pixel instead of 4.
        bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The transparent window background leaves only the layout's own background visible around
        // the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private int getResourceId(String name) {
        // getIdentifier returns 0 when no drawable with that name exists in the app package.
        return getActivity().getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
    }
}
