/*
 * Shows a one-line verdict derived from an asthma questionnaire's point total. When tapped, it
 * opens InquiryAsthmaActActivity with that questionnaire. The questionnaire passed to setData is
 * kept so the click handler can send it on.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.InquiryAsthmaActActivity;
import com.obribex.doctor.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActLayout extends LinearLayout implements View.OnClickListener {
    private TextView textView;
    private EBAsthmaAct asthmaAct;
    private Context context;

    public InquiryAsthmaActLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public InquiryAsthmaActLayout(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.profileView_textview_right_info);
        findViewById(R.id.asthmaact_layout).setOnClickListener(this);
    }

    /**
     * A null argument leaves both the text and the stored questionnaire unchanged. Totals above 19
     * keep the default good-control text, 15 to 19 select the not-controlled text, and 14 or less
     * the severe text; for example, a total of 17 shows the not-controlled message.
     */
    public void setData(EBAsthmaAct asthmaAct){
        if (asthmaAct != null){
            this.asthmaAct = asthmaAct;
            int sum = asthmaAct.getPointSum();
            String content = "哮喘控制良好";
            if (sum <= 19 && sum > 14){
                content = "哮喘未得到控制，提示需要升级治疗以达到理想控制";
            }else if (sum <= 14){
                content = "哮喘非常严重，没有得到控制，应该尽快就诊";
            }
            textView.setText(content);
        }

    }

    @Override
    public void onClick(final View v) {
        // The questionnaire goes under the key "data" as a Serializable; if setData was never
        // called with a non-null value, null is sent.
        Intent intent = new Intent(context, InquiryAsthmaActActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",asthmaAct);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
