/*
 * Shows an EBDyspnea record as a vertical list of CustomInquiryView rows, each pairing a fixed
 * title with one field's text. setData checks seven getters in a fixed order and passes each
 * non-empty value to addViewToRoot, which builds one row and appends it. Rows appear in the order
 * of the checks. Existing children are never cleared, so a second setData call adds another set of
 * rows below the first.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBDyspnea;

public class InquiryDyspneaLayout extends LinearLayout {

    /**
     * Stored by both constructors so addViewToRoot can build child rows long after construction.
     */
    private Context context;

    public InquiryDyspneaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryDyspneaLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Null or empty strings fail TextUtils.isEmpty and get no row, so
     * a record with all seven fields blank leaves the layout with no rows.
     */
    public void setData(EBDyspnea data){
        if(data != null){
            String painCharacter = data.getPainCharacter();
            if (!TextUtils.isEmpty(painCharacter)) {
                addViewToRoot("首次出现呼吸困难时间", painCharacter);
            }
            String reason = data.getReason();
            if (!TextUtils.isEmpty(reason)) {
                addViewToRoot("诱因", reason);
            }
            String symp = data.getCardiovascularSymptom();
            if (!TextUtils.isEmpty(symp)) {
                addViewToRoot("心血管系统症状", symp);
            }
            String duringTime = data.getDuringTime();
            if (!TextUtils.isEmpty(duringTime)) {
                addViewToRoot("胸痛持续时间", duringTime);
            }
            String incidentalSymptom = data.getIncidentalSymptom();
            if (!TextUtils.isEmpty(incidentalSymptom)) {
                addViewToRoot("伴随症状", incidentalSymptom);
            }
            String breathSymptom = data.getBreathSymptom();
            if (!TextUtils.isEmpty(breathSymptom)) {
                addViewToRoot("呼吸系统症状", breathSymptom);
            }
            String nervousSymptom = data.getNervousSymptom();
            if (!TextUtils.isEmpty(nervousSymptom)) {
                addViewToRoot("神经系统症状", nervousSymptom);
            }
        }
    }

    /**
     * The title gets a leading tab from the "\t%s" format. For example, title T shows as a tab
     * followed by T. The info text is shown unchanged, and the new row always goes after the
     * existing children.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
