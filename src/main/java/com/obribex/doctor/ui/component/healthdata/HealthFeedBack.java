/*
 * A feedback box that either accepts new text or shows existing feedback read-only. When the send
 * button is tapped, it passes the entered text to the caller's SendFeedBack callback. Views are
 * bound in onFinishInflate, so setData must follow inflation.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;

public class HealthFeedBack extends LinearLayout {

    EditText editText;
    TextView tv_send;
    private Context context;

    public HealthFeedBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthFeedBack(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(String content, boolean sendEnable, final SendFeedBack sendFeedBack) {
        // Input is open only when there is no existing content and sending is allowed. In every
        // other case the content is shown, editing is disabled and the send button is hidden.
        if (TextUtils.isEmpty(content)
                && sendEnable) {
            editText.setEnabled(true);
            tv_send.setVisibility(VISIBLE);
        } else {
            editText.setText(content);
            editText.setEnabled(false);
            tv_send.setVisibility(GONE);
        }
        // Each call replaces the previous click listener, so only the latest callback receives
        // text. Blank input shows a toast instead of calling it.
        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastShortShow(context, "请填写意见");
                } else {
                    sendFeedBack.send(content);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.editText);
        tv_send = (TextView) findViewById(R.id.btn_send);
    }

    public interface SendFeedBack {
        void send(String content);
    }
}
