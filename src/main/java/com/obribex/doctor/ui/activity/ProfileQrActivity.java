/*
 * Shows a doctor's card with avatar, name, hospital and invite code, plus a QR image generated
 * locally from the card's link. The data comes from the four strings passed to startActivity when
 * they include a non-empty QR link. Otherwise, for a logged-in user, it comes from the cache and
 * then the network. Each result is stored in ebDoctor and drawn by dealData. Tapping the QR image
 * opens a share dialog, and activity results are forwarded to the share library.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.UMShareAPI;

import java.util.Hashtable;

import dalbetix.ShareDialog;

public class ProfileQrActivity extends EBBaseActivity implements View.OnClickListener{


    private CustomTitleBar titleBar;

    private ImageView avatarView,qrImageView;

    private TextView realNameView,hosNameView,codeTextView;

    /**
     * The card being shown; each cache or network result replaces it before dealData draws it.
     */
    private EBDoctor ebDoctor;

    UMSocialService mController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profileqr);
        initViews();
        // Intent data takes precedence: cache and network are skipped when it carried a QR link.
        if(!doDoctorQrCodeCheck()) {
            loadDataFromCache();
        }

    }

    /**
     * Reads the four strings in the order startActivity wrote them: code, QR link, name, avatar
     * URL. Only a non-empty QR link counts; then the card is built and drawn at once and true is
     * returned. The hospital name and id are not set on this card.
     */
    private boolean doDoctorQrCodeCheck(){
        IntentClass ic = new IntentClass(getIntent());
        String code = ic.getString0();
        String qrCode = ic.getString1();
        String name = ic.getString2();
        String url = ic.getString3();
        boolean loadData = false;
        if(!TextUtils.isEmpty(qrCode)){
            ebDoctor = new EBDoctor();
            ebDoctor.setHeadUrl(url);
            ebDoctor.setWeixinQRCodeUrl(qrCode);
            ebDoctor.setName(name);
            ebDoctor.setCode(code);
            dealData();
            loadData = true;
        }
        return loadData;
    }

    private void initViews(){
        titleBar = (CustomTitleBar)this.findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        avatarView = (ImageView)this.findViewById(R.id.qr_avatar_iv);
        qrImageView = (ImageView)this.findViewById(R.id.qr_iv);
        realNameView = (TextView)this.findViewById(R.id.qr_name_tv);
        hosNameView = (TextView)this.findViewById(R.id.qr_hos_tv);
        codeTextView = (TextView)this.findViewById(R.id.qr_code_text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so a share started from the dialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The cache key is the action name of the request that loadDataFromNet sends.
     */
    private static final String cacheName = ReqEnum.QUERYDOCTORTTWODIMENSIONALCODE.actionName;

    /**
     * Runs only when logged in; a success replaces ebDoctor and redraws, and a failure leaves
     * whatever is on screen.
     */
    private void loadDataFromNet(){
        if(LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORTTWODIMENSIONALCODE, new ReqCallBack<EBDoctor>() {
                @Override
                public void onReqSuccess(EBDoctor result, String msg) {
                    ebDoctor = result;
                    dealData();
                }

                @Override
                public void onReqFailed(String errMsg) {
                }
            }, true);
        }
    }

    /**
     * Draws cached data first if there is any, then asks the network in every case, so a cached
     * card is shown and later replaced; with nothing cached, the network result is the first one
     * drawn. Nothing loads when logged out.
     */
    private void loadDataFromCache(){
        if(LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<EBDoctor>() {
                @Override
                public void onCacheStringFinish(EBDoctor ebDoctor) {
                    if (ebDoctor != null) {
                        ProfileQrActivity.this.ebDoctor = ebDoctor;
                        ProfileQrActivity.this.dealData();
                    }
                    loadDataFromNet();
                }
            });
        }
    }

    /**
     * Draws every field of ebDoctor, using the default avatar when there is no URL. A null bitmap
     * from an empty link or a failed encode leaves qrImageView with no image.
     */
    private void dealData(){
        if(ebDoctor!=null){
            String url = ebDoctor.getHeadUrl();
            if(!TextUtils.isEmpty(url)){
                ImagePipelineConfigFactory.disPlayAvatar(avatarView,url);
            }else{
                ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarView);
            }
            realNameView.setText(ebDoctor.getName());
            hosNameView.setText(ebDoctor.getHospitalName());
            Bitmap bitmap = createQRImage(ebDoctor.getWeixinQRCodeUrl(),400,400);
            qrImageView.setImageBitmap(bitmap);
            codeTextView.setText(String.format("邀请码:%s",ebDoctor.getCode()));
            // The listener is set again on each redraw, replacing the previous one, and reads
            // ebDoctor at tap time.
            qrImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareDialog shareDialog = new ShareDialog(ProfileQrActivity.this, new ShareDialog.ShareResultListener() {
                        @Override
                        public void OnActivityResultShare(String result, String message) {
                            Log.i(TAG, "OnActivityResultShare: " + result + "　:　" + message);

                        }
                    });
                    shareDialog.setCancelable(true);
                    shareDialog.setCanceledOnTouchOutside(true);

                    // A card built from intent data (a team's) has no doctor id: it shares the
                    // link its QR code holds.
                    shareDialog.setShareInfo("示例好医生推荐",
                            "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧",
                            ebDoctor.getId() == null ? ebDoctor.getWeixinQRCodeUrl() : "http://share.example/share/single/doctor/" + ebDoctor.getId());
                    shareDialog.show();
                }
            });
        }
    }

    /**
     * Encodes url as a QR code of width by height and copies it into an ARGB_8888 bitmap, one
     * opaque black or white pixel per matrix cell. Returns null for a null or empty url, or when
     * encoding throws.
     */
    public Bitmap createQRImage(String url, final int width, final int height)
    {
        Bitmap bitmap = null;
        try
        {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1)
            {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 lets non-ASCII characters in the link be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 生成二维矩阵,编码时指定大小,不要生成了图片后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: pixel (x, y) sits at y * width + x, so with width 400 the point
            // (3, 2) is index 803; setPixels below reads it with stride width.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法,逐个生成二维码的图片,
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (matrix.get(x, y))
                    {
                        pixels[y * width + x] = 0xff000000;
                    } else
                    {
                            pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e)
        {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.title_bar_left:
                finish();
                break;
        }

    }

    /**
     * Packs the strings in the order doDoctorQrCodeCheck reads them back; an empty qrCode makes
     * the screen load the logged-in user's card from cache and network instead.
     */
    public static void startActivity(Context context, String code, String qrCode, String name, String url) {
        IntentClass ic = new IntentClass();
        ic.addString0(code);
        ic.addString1(qrCode);
        ic.addString2(name);
        ic.addString3(url);
        ic.bindIntent(context,ProfileQrActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
