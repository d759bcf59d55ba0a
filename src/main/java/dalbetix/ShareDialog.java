/*
 * Shows a bottom-anchored sheet of share targets that sends a titled web link with text and a
 * thumbnail through the social share library to WeChat, WeChat Moments, Sina Weibo or QQ, or
 * copies the link or opens the system share sheet. Callers supply title, text, URL and an optional
 * image through setShareInfo before show; showShareDialog fills defaults for empty values. onClick
 * does nothing but toast until title, text and URL are all non-empty. Share results arrive in
 * shareListener, whose toasts use mediaLabel; on success mediaLabel also sets state, which is then
 * handed with the URL to the optional ShareResultListener.
 */
package dalbetix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalbetix.R;

import java.util.Locale;

/**
 * 分享弹窗
 */
public class ShareDialog extends CommonDialog implements View.OnClickListener{
    /**
     * Static and shared by every dialog; rebuildShareUrl copies it into the version query
     * parameter.
     */
    public static String mVersionName="";
    /**
     * Static, so a change applies to thumbnails of every later share that has no image URL.
     */
    public static int mShareType=1;//缩略图类型：1用mass图标，其他用doctor图标
    private   String shareText;
    private  String shareTitle;
    private  String shareUrl;
    private  String shareImageUrl;//缩略图优先取此地址；为空时按mShareType取本地图标
    private Activity activity;

    /**
     * Written only inside mediaLabel, so it holds the platform of the most recent callback that
     * passed through it.
     */
    ShareDialog.State state;
    /**
     * Each label equals its constant name; toString returns that label, which is the value given
     * to ShareResultListener.
     */
    public enum State
    {
        //微信(weixin),微信朋友圈(wechattimeline),qq(qq),新浪微博(sinaMicroblog)
        weixin("weixin"),
        wechattimeline("wechattimeline"),
        qq("qq"),
        sinaMicroblog("sinaMicroblog");
        private String label;

        State( String label) {
            this.label = label;
        }



        @Override
        public String toString() {
            return String.valueOf(label);
        }



    }

    /**
     * Unlike the theme constructor, this one neither stores the activity nor installs the share
     * buttons.
     */
    private ShareDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * All six share buttons route to this dialog's onClick, which tells them apart by view id.
     */
    private ShareDialog(Activity context, int theme) {
        super(context, theme);
        this.activity=context;

        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);
        view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ly_share_copy_link).setOnClickListener(this);
        view.findViewById(R.id.ly_share_more_option).setOnClickListener(this);
        view.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
        setContent(view, 0);
    }

    public interface ShareResultListener
    {
        void OnActivityResultShare(String result,String shareUrl);

    }

    ShareResultListener listener;

    /**
     * Chains to the theme constructor with the bottom style, so the button layout is built before
     * the listener is stored.
     */
    public ShareDialog(Activity activity,  ShareResultListener listener) {
        this(activity, R.style.dialog_bottom);

        this.listener=listener;
    }

    public static void showShareDialog(Activity activity,  String shareTitle,String shareText,String shareImageUrl,String shareUrl) {
        showShareDialog(activity, shareTitle, shareText, shareImageUrl, shareUrl,null);
    }

    /**
     * Note the order: this method takes the image URL before the link URL, while setShareInfo
     * takes them the other way round. A null image URL is passed through unchanged and later makes
     * buildThumb use a local icon.
     */
    public static void showShareDialog(Activity activity,  String shareTitle,String shareText,String shareImageUrl,String shareUrl,ShareResultListener listener) {
        ShareDialog dialog=new ShareDialog(activity,listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShareInfo(TextUtils.isEmpty(shareTitle) ?"启明好医生推荐":shareTitle, TextUtils.isEmpty(shareText)?"我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧" :shareText, TextUtils.isEmpty(shareUrl)?"http://www.portal.example/pc/index.html":shareUrl, shareImageUrl);
        dialog.show();
    }

    public ShareDialog(Activity context) {
       this(context, R.style.dialog_bottom);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placed after super.onCreate so the window is set up; setting width to the display width
        // in pixels makes the bottom sheet span the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ( display.getWidth());
        getWindow().setAttributes(p);
    }


    public void setShareInfo(String shareTitle,String shareText,String shareUrl,String shareImageUrl) {
        this.shareTitle=shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;

    }
    /**
     * Leaves shareImageUrl at whatever it held before.
     */
    public void setShareInfo(String shareTitle,String shareText,String shareUrl) {
        this.shareTitle=shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;

    }


    @Override
    public void onClick(View view) {
        // The guard applies to every button, including copy link and the system share option.
        if (!hasShareContent())
        {
            Toast.makeText(activity, "内容加载中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        int i = view.getId();
        if (i == R.id.ly_share_weichat_circle) {
            shareToWeixinCircle();
        } else if (i == R.id.ly_share_weichat) {
            shareToWeixin();
        } else if (i == R.id.ly_share_sina_weibo) {
            shareToSina();
        } else if (i == R.id.ly_share_qq) {
            shareToQq();
        } else if (i == R.id.ly_share_copy_link) {
            TDevice.copyTextToBoard(activity, shareUrl);
        } else if (i == R.id.ly_share_more_option) {
            TDevice.showSystemShareOption(activity, shareText, shareUrl);
        }
        // Runs right after a share is started, so the result arrives through shareListener after
        // the dialog is gone.
        dismiss();
    }
    //微信朋友圈
    private void shareToWeixinCircle() {

        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareText);//描述

        web.setThumb(buildThumb());  //缩略图


        web.setTitle(shareTitle);//标题
        // withText adds the plain text alongside the web card; the other three platform methods
        // differ from this one only in the SHARE_MEDIA value.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                .withText(shareText).withMedia(web).share();
    }

    //微信好友
    private void shareToWeixin() {

        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareText);//描述
        web.setThumb(buildThumb());  //缩略图

        web.setTitle(shareTitle);//标题
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                .withText(shareText).withMedia(web).share();
    }

    //sina微博
    private void shareToSina() {
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareText);//描述
        web.setThumb(buildThumb());  //缩略图

        web.setTitle(shareTitle);//标题

        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                .withText(shareText).withMedia(web).share();
    }

    /**
     * Returns the user-facing platform name and, as a side effect, sets state. For any other media
     * it returns an empty string and leaves state as it was.
     */
    private String mediaLabel(SHARE_MEDIA media) {
        String label="";
        if (media==SHARE_MEDIA.WEIXIN)
        {
            label="微信";
            state = ShareDialog.State.weixin;
        }
        else if (media==SHARE_MEDIA.WEIXIN_CIRCLE)
        {
            label="微信朋友圈";
            state = ShareDialog.State.wechattimeline;
        }
        else if (media==SHARE_MEDIA.QQ)
        {
            label="QQ";
            state = ShareDialog.State.qq;
        }
        else if (media==SHARE_MEDIA.SINA)
        {
            label="新浪微博";
            state = ShareDialog.State.sinaMicroblog;
        }
        return label;
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            // mediaLabel runs here before the listener call, which is what updates state to this
            // platform; for WEIXIN_CIRCLE the listener receives "wechattimeline".
            Toast.makeText(activity, mediaLabel(share_media) + " 分享成功", Toast.LENGTH_SHORT).show();


            if (listener != null) {
                listener.OnActivityResultShare(state.toString(),shareUrl);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(activity,  mediaLabel(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, mediaLabel(share_media) + " 分享取消", Toast.LENGTH_SHORT).show();

        }


    };

    //QQ
    private void shareToQq() {
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareText);//描述

        web.setThumb(buildThumb());  //缩略图

        web.setTitle(shareTitle);//标题


        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                .withText(shareText).withMedia(web).share();


    }

    private UMImage buildThumb() {
        UMImage thumb;
        // Only null is checked, so an empty string is still passed to UMImage as a URL. With
        // mShareType 2 and no URL, the doctor icon is used.
        if (shareImageUrl != null)
        {
            thumb = new UMImage(activity, shareImageUrl);
        }
        else
        {
            if (mShareType==1)
            {
                thumb=new UMImage(activity, R.drawable.mass_ic_launcher);
            }
            else
            {
                thumb=new UMImage(activity, R.drawable.doctor_ic_launcher);
            }
        }
        return thumb;
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so either case blocks sharing.
     */
    private boolean hasShareContent() {
        if (TextUtils.isEmpty(shareTitle))
            return false;
       if (TextUtils.isEmpty(shareText))
            return false;
        if (TextUtils.isEmpty(shareUrl))
            return false;
        return true;
    }


    /**
     * Picks the team or doctor page and the product or dev environment, then appends the static
     * version and the id under teamId or docId. With team false, dev true, an empty version and id
     * "42", the query becomes ?ide=dev&version=&docId=42.
     */
    public static String rebuildShareUrl(Context context,String id,boolean isDoctroManageTeam,boolean needDevUrl){

        String url="";
        if (isDoctroManageTeam)
        {
            //团队
            url="http://data.portal.example/page/app/2.6/mass/teamDetail.html";
        }
        else
        {
            //医生
            url="http://data.portal.example/page/app/2.6/mass/docDetail.html";
        }
        //测试环境和生产环境
        String UrlEnv="product";
        if (needDevUrl)
        {
            UrlEnv="dev";
        }
        return String.format(Locale.getDefault(),"%s?ide=%s&version=%s&%s=%s",url,UrlEnv,mVersionName,isDoctroManageTeam?"teamId":"docId",id);
    }
}
