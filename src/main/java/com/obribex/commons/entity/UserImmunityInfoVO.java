/*
 * Counts a user's illness episodes by cause, plus a total, and has a toString that lists all five
 * counts.
 */
package com.obribex.commons.entity;

public class UserImmunityInfoVO {
    public int bronchitisPneumoniaTimes;
    public int coldFeverSnotTimes;
    public int enesisDiarrheaTimes;
    public int otherReasonTimes;
    /**
     * Set on its own; nothing in this class works it out from the four per-cause counts.
     */
    public int totalTimes;


    @Override
    public String toString() {
        return "UserImmunityInfoVO{" +
                "bronchitisPneumoniaTimes=" + bronchitisPneumoniaTimes +
                ", coldFeverSnotTimes=" + coldFeverSnotTimes +
                ", enesisDiarrheaTimes=" + enesisDiarrheaTimes +
                ", otherReasonTimes=" + otherReasonTimes +
                ", totalTimes=" + totalTimes +
                '}';
    }
}
