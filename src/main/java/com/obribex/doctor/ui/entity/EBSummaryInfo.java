/*
 * Holds four totals with plain getters and setters: cumulativeAmount as a float, and numberTimes,
 * duration and favorableRate as ints. All read as 0 until set, and no setter checks sign or range.
 */
package com.obribex.doctor.ui.entity;

public class EBSummaryInfo {
    /**
     * A float keeps only about seven significant decimal digits, so larger or finer values get
     * rounded.
     */
    private float cumulativeAmount;
    private int  numberTimes;
    private int  duration;
    private int  favorableRate;

    public float getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(float cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public int getNumberTimes() {
        return numberTimes;
    }

    public void setNumberTimes(int numberTimes) {
        this.numberTimes = numberTimes;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(int favorableRate) {
        this.favorableRate = favorableRate;
    }
}
