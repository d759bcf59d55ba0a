/*
 * Turns a symptom record into a sequence of label and answer rows. setData checks seventeen string
 * fields in a fixed order and hands each non-empty value, with its Chinese label, to
 * addViewToRoot. That method builds a CustomInquiryView and appends it as a child of this
 * LinearLayout. A null record adds nothing. Children are never cleared, so calling setData again
 * appends a second set of rows after the first.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBCancerInterventionSYM;

public class InquiryCancerInterventionLayout extends LinearLayout {
    /**
     * Stores the Context given to the constructor; addViewToRoot uses it to create each row view.
     */
    private Context context;

    /**
     * Constructor used when the layout is inflated from XML. Passing attrs to LinearLayout makes
     * attributes set in XML, such as orientation, apply to the rows.
     */
    public InquiryCancerInterventionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCancerInterventionLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only calls super, so inflation adds no children of its own; rows appear only through
     * setData.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBCancerInterventionSYM sym) {
        // A null record skips every check, so the layout keeps whatever children it already had.
        if (sym != null) {
            String constipationDiarrhea=sym.getConstipationDiarrhea();
            // TextUtils.isEmpty is true for both null and "", so a field without an answer gets no
            // row. For example, a record whose only non-empty field is fever produces a single row
            // labelled 发热.
            if (!TextUtils.isEmpty(constipationDiarrhea)){
                addViewToRoot("便秘/腹泻",constipationDiarrhea);
            }
            String hemoptysis=sym.getHemoptysis();
            if (!TextUtils.isEmpty(hemoptysis)){
                addViewToRoot("咳血",hemoptysis);
            }
            String rash=sym.getRash();
            if (!TextUtils.isEmpty(rash)){
                addViewToRoot("皮疹症状",rash);
            }
            String weightDec=sym.getWeightDec();
            if (!TextUtils.isEmpty(weightDec)){
                addViewToRoot("体重减轻现象",weightDec);
            }
            String nauseaVomitting=sym.getNauseaVomitting();
            if (!TextUtils.isEmpty(nauseaVomitting)){
                addViewToRoot("恶心呕吐",nauseaVomitting);
            }
            String fever=sym.getFever();
            if (!TextUtils.isEmpty(fever)){
                addViewToRoot("发热",fever);
            }
            String ostalgia=sym.getOstalgia();
            if (!TextUtils.isEmpty(ostalgia)){
                addViewToRoot("骨痛",ostalgia);
            }
            String hoarseness=sym.getHoarseness();
            if (!TextUtils.isEmpty(hoarseness)){
                addViewToRoot("声音嘶哑",hoarseness);
            }
            String numbLimbs=sym.getNumbLimbs();
            if (!TextUtils.isEmpty(numbLimbs)){
                addViewToRoot("肢体麻木",numbLimbs);
            }
            String expectoration=sym.getExpectoration();
            if (!TextUtils.isEmpty(expectoration)){
                addViewToRoot("咳痰",expectoration);
            }
            String chestTightness=sym.getChestTightness();
            if (!TextUtils.isEmpty(chestTightness)){
                addViewToRoot("胸闷气急",chestTightness);
            }
            String handache=sym.getHandache();
            if (!TextUtils.isEmpty(handache)){
                addViewToRoot("头痛",handache);
            }
            String mentalPhyState=sym.getMentalPhyState();
            if (!TextUtils.isEmpty(mentalPhyState)){
                addViewToRoot("精神体力状态",mentalPhyState);
            }
            String cough=sym.getCough();
            if (!TextUtils.isEmpty(cough)){
                addViewToRoot("咳嗽",cough);
            }
            String poorAppetite=sym.getPoorAppetite();
            if (!TextUtils.isEmpty(poorAppetite)){
                addViewToRoot("食欲差现象",poorAppetite);
            }
            String alopecia=sym.getAlopecia();
            if (!TextUtils.isEmpty(alopecia)){
                addViewToRoot("脱发症状",alopecia);
            }
            String chestPain=sym.getChestPain();
            if (!TextUtils.isEmpty(chestPain)){
                addViewToRoot("胸痛",chestPain);
            }
        }
    }

    /**
     * Creates a new view on every call, so rows are never reused. The label gets a leading tab
     * through the format string: "胸痛" becomes "\t胸痛". The answer text is set unchanged.
     */
    private void addViewToRoot(String topText, String bottomText) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", topText));
        customInquiryView.getBottomInfoTV().setText(bottomText);
        addView(customInquiryView);
    }
}
