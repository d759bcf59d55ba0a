/*
 * Shows a launch splash screen for a set number of seconds, then moves on. loadSplashImage reads
 * the saved activity-operation JSON and picks a random entry whose image is already cached, which
 * may lengthen the countdown. startCountdown then runs a background Timer that posts one message
 * per second to a Handler, which updates the skip label and, at zero, finishes or opens the main
 * screen. onClick lets the user leave early or open the entry's web page, and the skipped flag
 * stops a later exit from opening another screen.
 */
package com.obribex.doctor.module.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.ActivityOperationBeans;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:启动广告页
 */
public class EBAdActivity extends BaseCompatActivity implements View.OnClickListener {
    /**
     * Created in startCountdown; onDestroy clears its messages and sets it to null, which is how
     * the timer task learns to cancel itself.
     */
    private Handler countdownHandler ;
    /**
     * Countdown length; the default 2000 gives 2 seconds, and loadSplashImage can replace it with
     * the entry's durationTime in seconds.
     */
    private int durationMillis = 2000;
    private ImageView splashImageView;
    private ImageView placeholderImageView;
    /**
     * True when started with launch(context, true): both the countdown end and the skip label then
     * just finish back to the caller instead of opening the main screen.
     */
    private boolean fromCaller=false;
    private TextView skipTextView;
    Timer countdownTimer;
    /**
     * Seconds left; decremented only inside the Timer task.
     */
    int remainingSeconds;
    /**
     * Set when the user skips or opens the web page, so a later zero-count message or tap does not
     * open another screen.
     */
    private volatile boolean skipped=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // A missing boolean extra counts as false.
        fromCaller = mIntentClass.getBoolean()==null?false:mIntentClass.getBoolean();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        splashImageView=(ImageView)findViewById(R.id.splash_iv);
        skipTextView=(TextView)findViewById(R.id.tv_return);
        placeholderImageView=(ImageView)findTargetView(R.id.place_holder_iv);
        splashImageView.setOnClickListener(this);
        skipTextView.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Order matters: loadSplashImage may change durationMillis, which startCountdown reads to
        // set the first label and the tick count.
        loadSplashImage();
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the handler also stops the Timer, whose next tick sees null and cancels.
        if(countdownHandler!=null){
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler=null;
        }
    }

    private void loadSplashImage() {
        String operationJson = SettingUtil.getActivityOperation();
        if (!TextUtils.isEmpty(operationJson)) {
            try {
                ActivityOperationBeans activeOptionBeans = JSON.parseObject(operationJson,
                        ActivityOperationBeans.class);

                // Null when the list is missing or empty, or none of its images is cached; the
                // views then stay as the layout set them.
                ActivityOperationBeans.ActivityOperationVOBean bean = pickSplashBean(activeOptionBeans);

                if (bean != null) {
                    // The tag is read back in onClick to find the entry's htmlUrl.
                    splashImageView.setTag(bean);
                    // Not cached: shows the default start picture and fetches the image at screen
                    // size with no callback, so it is not shown by this screen and the default
                    // duration stays.
                    if(!ImagePipelineConfigFactory.isImageDownloaded(Uri.parse(bean.imgUrl))){
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(splashImageView,R.drawable.ic_start);
                        ImagePipelineConfigFactory.fetchImage(bean.imgUrl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), null);
                    }else {
                        // Example: durationTime 5 sets 5000 ms, so the countdown starts at 5; zero
                        // or a negative value keeps the default.
                        if(bean.durationTime>0){
                            durationMillis=bean.durationTime*1000;
                        }
                        splashImageView.setVisibility(View.VISIBLE);
                        placeholderImageView.setVisibility(View.GONE);
                        ImagePipelineConfigFactory.disPlay(splashImageView, bean.imgUrl);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                splashImageView.setVisibility(View.GONE);
                placeholderImageView.setVisibility(View.VISIBLE);
                placeholderImageView.setImageResource(R.drawable.ic_start);
            }
        } else {
            splashImageView.setVisibility(View.GONE);
            placeholderImageView.setVisibility(View.VISIBLE);
            placeholderImageView.setImageResource(R.drawable.ic_start);
        }
    }
    private void startCountdown(){
        // The Handler is bound to the looper of the thread running initOthers, so the label
        // updates and finish calls happen there while the Timer ticks on its own thread.
        countdownHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // What 1 means the count reached zero.
                    case 1:
                        skipTextView.setText("0 跳过");
                        // A screen started with fromCaller just closes, returning to whatever
                        // launched it.
                        if(fromCaller){
                            finish();
                            break;
                        }
                        // If the user already skipped, onClick has already opened the next screen.
                        if (!skipped) {
                            EBMainActivity.startMainActivity(context);
                            finish();
                        }
                        break;
                    case 2:
                        skipTextView.setText(msg.obj + " 跳过");
                        break;
                }
                return false;
            }
        });
        // Example: 2000 ms gives 2, shown as "2 跳过"; the task then sends what 2 with value 1 after
        // one second and what 1 after two seconds.
        remainingSeconds=durationMillis/1000;
        skipTextView.setText(remainingSeconds + " 跳过");
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The activity was destroyed, so stop ticking.
                if(countdownHandler==null){
                    countdownTimer.cancel();
                    return ;
                }
                remainingSeconds--;
                if (remainingSeconds == 0) {
                    countdownHandler.sendEmptyMessage(1);
                    countdownTimer.cancel();
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = remainingSeconds;
                    countdownHandler.sendMessage(message);
                }
            }
        },1000,1000);
    }

    /**
     * Picks a random entry and checks that its image is cached; if not, the entry is removed from
     * the list itself and the method recurses, so it returns a cached entry, or null once the list
     * is empty. Example: three entries with only the second cached; a pick of the third removes
     * it, and picking continues among the remaining two until the second is chosen or the list
     * empties.
     */
    private ActivityOperationBeans.ActivityOperationVOBean pickSplashBean(ActivityOperationBeans activeOptionBeans) {
        if (activeOptionBeans != null && activeOptionBeans.splashScreenVOList != null&&activeOptionBeans.splashScreenVOList.size()!=0) {
            ActivityOperationBeans.ActivityOperationVOBean activityOperationBean = null;

            int to = activeOptionBeans.splashScreenVOList.size();
            int randomIndex = new Random().nextInt(to);
            randomIndex = Math.max(0, randomIndex);
            randomIndex = Math.min(randomIndex, to - 1);
            activityOperationBean = activeOptionBeans.splashScreenVOList.get(randomIndex);

            if(!ImagePipelineConfigFactory.isImageDownloaded(Uri.parse(activityOperationBean.imgUrl))){
                activeOptionBeans.splashScreenVOList.remove(activityOperationBean);

                activityOperationBean = pickSplashBean(activeOptionBeans);
            }

            return activityOperationBean;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // The skip label exits at once, even before the count ends, and blocks later taps through
        // skipped.
        if(v.getId()==R.id.tv_return){
            skipped=true;
            if(!fromCaller){
                EBMainActivity.startMainActivity(context);
            }
            countdownTimer.cancel();
            finish();
        }else if (!skipped) {
            if(v.getId()==R.id.splash_iv){
            if (v.getTag() != null&&v.getTag() instanceof ActivityOperationBeans.ActivityOperationVOBean) {
                ActivityOperationBeans.ActivityOperationVOBean splashOptions = (ActivityOperationBeans.ActivityOperationVOBean) v.getTag();
                // An entry without a web page leaves the tap with no effect and the countdown
                // running.
                if(!TextUtils.isEmpty(splashOptions.htmlUrl)){
                    skipped=true;
                    // The sign carries fromCaller to the web screen: -11 when started with
                    // fromCaller, 11 otherwise.
                    int fromType = fromCaller?-11:11;
                    HTML5WebViewVideoActivity.startActivity(context,splashOptions.htmlUrl, false, fromType);
                    countdownTimer.cancel();
                    finish();
                }
            }
            }
        }
    }

    /**
     * Starts this screen, storing fromCaller as the intent's boolean that initExtraIntentData
     * reads back.
     */
    public static void launch(Context context,boolean fromCaller) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(fromCaller);
        intentClass.bindIntent(context, EBAdActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
