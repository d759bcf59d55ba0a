/*
 * Toggles voice recording from a single tap target and shows a running mm:ss timer, then reports
 * the saved file path and its length in whole seconds to a listener. A tap in the STOP state picks
 * a new file path, starts the shared recorder and starts a handler-driven 200 ms ticker. A tap
 * while RECORDING stops the recorder and the ticker, restores the idle title and calls the
 * listener. The recordEnum field is shared by the click handler and the ticker, which only
 * advances time while it reads RECORDING.
 */
package com.obribex.doctor.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.doctor.R;

@SuppressLint("HandlerLeak")
public class RecordLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Tick interval in milliseconds; each tick adds 0.2 s to time, so five ticks make about one
     * second.
     */
    private static final long TIMESPAN = 200;
    private Handler handler;
    private RecordEnum recordEnum = RecordEnum.STOP;
    private TextView recordTimeView, tv_title;
    private String fileName;
    private OnSaveRecordListener listener;
    /**
     * Elapsed recording seconds as a float, grown by the ticker and reset whenever a new recording
     * starts.
     */
    private float time;
    /**
     * Title text from the layout, saved so it can be restored when recording stops.
     */
    private CharSequence idleTitle;
    RelativeLayout larout_luyin;

    public RecordLayout(Context context) {
        super(context);
    }

    public RecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        recordTimeView = (TextView) findViewById(R.id.time_tv);
        larout_luyin = (RelativeLayout) findViewById(R.id.larout_luyin);
        larout_luyin.setOnClickListener(this);
        tv_title = (TextView)findViewById(R.id.tv_title);
        idleTitle = tv_title.getText();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.larout_luyin:
                if(recordEnum == RecordEnum.STOP){
                    // Resets the label before the first tick so the previous recording's time is
                    // not shown.
                    recordTimeView.setText("00:00");
                    recordTimeView.setVisibility(View.VISIBLE);
                    tv_title.setText("停止录音");
                    recordEnum = RecordEnum.RECORDING;
                    // Each recording gets a fresh path from CacheFileUtils; the same path is later
                    // passed to onSaveRecord.
                    fileName = CacheFileUtils.getMsgVoicesPath();
                    EBRecorderManager.getInstance().start(fileName);
                    startAutoFlowTimer();
                }else if(recordEnum == RecordEnum.RECORDING){
                    // The listener gets whole seconds, truncated, so 7.8 becomes 7. It is called
                    // after the recorder stops.
                    recordEnum = RecordEnum.STOP;
                    EBRecorderManager.getInstance().stop();
                    stopAutoFlowTimer();
                    tv_title.setText(idleTitle);
                    if(listener != null){
                        listener.onSaveRecord(fileName,(int)time);
                    }
                }

                break;
            case R.id.cancel_btn:

                // A cancel is forwarded only while the time label is GONE.
                if(listener != null&&recordTimeView.getVisibility() == GONE){
                    listener.onCancleRecord();
                }
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // The time is zeroed only when the state is already RECORDING, as it is when the click
        // handler calls this.
        if (recordEnum == RecordEnum.RECORDING) {
            time = 0;
        }
        // Clears any pending tick and drops the old handler, so repeated calls never leave two
        // tick chains running.
        stopAutoFlowTimer();

        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (recordEnum == RecordEnum.PLAYING) {
                        float temp = time > 0 ? time:0;
                        String strTime = String.format("00:00", temp);

                    } else if (recordEnum == RecordEnum.RECORDING) {
                        float previousTime = time;
                        time += 0.2;
                        // refresh the label only when a whole second has passed
                        if((int)time>(int)previousTime) {
                            // Converts whole seconds to mm:ss, e.g. 75 gives minutes 1 and
                            // remainder 15, shown as "01:15"; values under 10 get a leading zero.
                            int second = (int) time;
                            int minutes = second / 60;
                            int remainingSeconds = second % 60;
                            String strTime = (minutes < 10 ? "0" + minutes : minutes) + ":" + (remainingSeconds < 10 ? "0" + remainingSeconds : remainingSeconds);
                            recordTimeView.setText(strTime);
                        }
                        chageVois(EBRecorderManager.getInstance().getAmplitude());
                    }

                    // The handler reposts itself only while the field is still set;
                    // stopAutoFlowTimer nulls the field, which ends the chain on the next tick.
                    if (handler != null) {
                        Message newMsg = handler.obtainMessage(0);
                        sendMessageDelayed(newMsg, TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }

                }
            };
            // The first tick is posted here, and only when a new handler was just created.
            Message newMsg = handler.obtainMessage(0);
            handler.sendMessageDelayed(newMsg, TIMESPAN);
        }
    }

    private void chageVois(double db){
        int current = (int)(db/600);
        if(current>1){
            int result = (int)(Math.log10(current)*20);
        }

    }

    /**
     * Removes pending messages with what = 0, then drops the handler; calling it when no timer is
     * running has no effect.
     */
    public void stopAutoFlowTimer() {
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;
    }

    /**
     * Stops the ticker, the shared media player and the recorder regardless of the current state.
     */
    public void realse(){
        stopAutoFlowTimer();
        EBMediaPlayerManager.getInstance().stop();
        EBRecorderManager.getInstance().stop();
    }

    public void setListener(OnSaveRecordListener listener) {
        this.listener = listener;
    }

    /**
     * onSaveRecord receives the recorded file path and the truncated length in seconds.
     */
    public interface OnSaveRecordListener {
        public void onSaveRecord(String path, int recordTime);

        public void onCancleRecord();
    }

    /**
     * STOP is the initial state; clicks switch between STOP and RECORDING.
     */
    public enum RecordEnum {
        RECORDING, STOP, PLAYING
    }
}
