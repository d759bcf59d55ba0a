/*
 * Turns an AsthmaSymptomResponseBean into one flat list for display. A header option is placed
 * before each non-empty group. The constructor does all the work, and getAsthmaOptions only
 * returns the result. The groups go in a fixed order: day, night, then defecation. A group that is
 * null or empty is skipped along with its header. A null response gives a null list rather than an
 * empty one.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.AsthmaOption;

import java.util.ArrayList;
import java.util.List;

public class AsthmaSymptomConvertBean {

    /**
     * Set once in the constructor, with no setter. Callers must handle null when the constructor
     * received null.
     */
    private List<AsthmaOption> mAsthmaOptions;

    public List<AsthmaOption> getAsthmaOptions() {
        return mAsthmaOptions;
    }

    public AsthmaSymptomConvertBean(AsthmaSymptomResponseBean asthmaSymptomResponseBean) {
        // Null input stays null so callers can tell "no response" apart from a response whose
        // lists are all empty.
        if (asthmaSymptomResponseBean == null) {
            mAsthmaOptions = null;
        } else {
            // Example: 2 day options, no night options and 1 defecation option give 5 entries: day
            // header, d1, d2, defecation header, x1.
            mAsthmaOptions = new ArrayList<>();
            if (asthmaSymptomResponseBean.dayTimeOptionList != null && asthmaSymptomResponseBean.dayTimeOptionList.size() > 0) {
                AsthmaOption asthmaOption = new AsthmaOption();
                asthmaOption.name = "日间症状（多选）";
                // Each header gets its own code string, distinct from the other headers, and
                // select false so it never shows as chosen.
                asthmaOption.code = "-0x1000";//表示标题
                asthmaOption.select = false;
                mAsthmaOptions.add(asthmaOption);
                // addAll adds the response's own option objects, so changing select on an entry
                // here also changes it in the response's lists.
                mAsthmaOptions.addAll(asthmaSymptomResponseBean.dayTimeOptionList);
            }
            if (asthmaSymptomResponseBean.nightOptionList != null && asthmaSymptomResponseBean.nightOptionList.size() > 0) {
                AsthmaOption asthmaOption = new AsthmaOption();
                asthmaOption.name = "昨日夜间症状（多选）";
                asthmaOption.code = "-0x1001";//表示标题
                asthmaOption.select = false;
                mAsthmaOptions.add(asthmaOption);
                mAsthmaOptions.addAll(asthmaSymptomResponseBean.nightOptionList);
            }
            if (asthmaSymptomResponseBean.defecateOptionList != null && asthmaSymptomResponseBean.defecateOptionList.size() > 0) {
                AsthmaOption asthmaOption = new AsthmaOption();
                asthmaOption.name = "排便是否正常";
                asthmaOption.code = "-0x1002";//表示标题
                asthmaOption.select = false;
                mAsthmaOptions.add(asthmaOption);
                mAsthmaOptions.addAll(asthmaSymptomResponseBean.defecateOptionList);
            }
        }
    }

}
