/*
 * Shows an EBFever record as a vertical list of CustomInquiryView rows, one titled row per
 * non-empty field. setData reads ten getters in a fixed order and sends each non-empty value to
 * addViewToRoot, which creates the row and appends it. The layout adds no headers or separators,
 * so the screen order is exactly the order of the checks. The method never removes children, so
 * repeated setData calls stack duplicate rows.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBFever;

public class InquiryFeverLayout extends LinearLayout {

    /**
     * The context captured at construction, reused to create each child row.
     */
    private Context context;

    public InquiryFeverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryFeverLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record is ignored. Each field is skipped when TextUtils.isEmpty is true, so null and
     * "" both produce no row. If all ten fields are blank, no rows are added.
     */
    public void setData(EBFever data){
        if(data != null){
            String reason = data.getReason();
            if (!TextUtils.isEmpty(reason)) {
                addViewToRoot("诱因", reason);
            }
            String feverTime = data.getFeverTime();
            if (!TextUtils.isEmpty(feverTime)) {
                addViewToRoot("发热时间", feverTime);
            }
            String breathSymptom = data.getBreathSymptom();
            if (!TextUtils.isEmpty(breathSymptom)) {
                addViewToRoot("呼吸系统症状", breathSymptom);
            }
            String digestiveSymptom = data.getDigestiveSymptom();
            if (!TextUtils.isEmpty(digestiveSymptom)) {
                addViewToRoot("消化系统症状", digestiveSymptom);
            }
            String feverCharacter = data.getFeverCharacter();
            if (!TextUtils.isEmpty(feverCharacter)) {
                addViewToRoot("发热特点", feverCharacter);
            }
            String nerviouseSymptom = data.getNerviouseSymptom();
            if (!TextUtils.isEmpty(nerviouseSymptom)) {
                addViewToRoot("神经系统症状", nerviouseSymptom);
            }
            String incidentalSymptom = data.getIncidentalSymptom();
            if (!TextUtils.isEmpty(incidentalSymptom)) {
                addViewToRoot("伴随症状", incidentalSymptom);
            }
            // The temperature is shown as the raw string from the entity, with no unit or
            // formatting added here.
            String temperature = data.getTemperature();
            if (!TextUtils.isEmpty(temperature)) {
                addViewToRoot("体温", temperature);
            }
            String urinarySymptom = data.getUrinarySymptom();
            if (!TextUtils.isEmpty(urinarySymptom)) {
                addViewToRoot("泌尿系统症状", urinarySymptom);
            }
            String rheumatologySymptom = data.getRheumatologySymptom();
            if (!TextUtils.isEmpty(rheumatologySymptom)) {
                addViewToRoot("风湿疾病症状", rheumatologySymptom);
            }
        }
    }

    /**
     * Builds one row: the top text is the title with a tab prefix from "\t%s", and the bottom text
     * is the value as given. The row is appended with addView, so it lands after every earlier
     * row.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
