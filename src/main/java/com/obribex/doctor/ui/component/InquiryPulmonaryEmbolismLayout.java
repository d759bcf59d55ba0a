/*
 * Shows an EBPulmonaryEmbolismSYM record as a vertical list of CustomInquiryView rows. setData
 * tests nine symptom getters in a fixed order and sends each non-empty value to addViewToRoot.
 * That method creates a row titled with a fixed label and appends it to this layout. Rows from
 * earlier calls are never removed, so binding twice duplicates them.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.doctor.ui.entity.EBPulmonaryEmbolismSYM;

public class InquiryPulmonaryEmbolismLayout extends LinearLayout {

    /**
     * The context from construction, used to create each child row.
     */
    private Context context;

    public InquiryPulmonaryEmbolismLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryPulmonaryEmbolismLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Each field gets a row only when TextUtils.isEmpty is false, so
     * null and "" are both skipped. An all-blank record produces no rows, and the screen order
     * follows the order of the checks below.
     */
    public void setData(EBPulmonaryEmbolismSYM data){
        if(data != null){
            String skinEcchymosis = data.getSkinEcchymosis();
            if (!TextUtils.isEmpty(skinEcchymosis)) {
                addViewToRoot("皮肤瘀斑症状", skinEcchymosis);
            }
            String gingivalBleed = data.getGingivalBleed();
            if (!TextUtils.isEmpty(gingivalBleed)) {
                addViewToRoot("牙龈出血症状", gingivalBleed);
            }
            String legEdema = data.getLegEdema();
            if (!TextUtils.isEmpty(legEdema)) {
                addViewToRoot("下肢水肿症状", legEdema);
            }
            String blackStool = data.getBlackStool();
            if (!TextUtils.isEmpty(blackStool)) {
                addViewToRoot("黑便症状", blackStool);
            }
            String chestTightnessShortness = data.getChestTightnessShortness();
            if (!TextUtils.isEmpty(chestTightnessShortness)) {
                addViewToRoot("胸闷气急", chestTightnessShortness);
            }
            String hemoptysis = data.getHemoptysis();
            if (!TextUtils.isEmpty(hemoptysis)) {
                addViewToRoot("咳血", hemoptysis);
            }
            String chestPain = data.getChestPain();
            if (!TextUtils.isEmpty(chestPain)) {
                addViewToRoot("胸痛", chestPain);
            }
            String dizzy = data.getDizzy();
            if (!TextUtils.isEmpty(dizzy)) {
                addViewToRoot("头晕症状", dizzy);
            }
            String fever = data.getFever();
            if (!TextUtils.isEmpty(fever)) {
                addViewToRoot("发热", fever);
            }
        }
    }

    /**
     * The top text is the title with a tab prefix from "\t%s". The bottom text is the value as
     * given. addView places the row after all existing children.
     */
    private void addViewToRoot(String title,String info){
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s",title));
        view.getBottomInfoTV().setText(info);
        addView(view);
    }
}
