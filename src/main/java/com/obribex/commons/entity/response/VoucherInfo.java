/*
 * Holds one voucher: deduction amount, the doctors and doctor teams it names, its validity window,
 * status, usage text and scene, and a minimum price. It implements Parcelable so it can travel in
 * an Android Intent or Bundle. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order and types, and CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.obribex.commons.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherInfo implements Parcelable {

    public String id;
    public String voucherName;
    //减免金额
    public double deductionAmount;
    //医生ID列表
    public String doctorIds;
    //医生名称列表
    public String doctorNames;
    //医生团队ID列表
    public String doctorTeamIds;
    //医生团队名称列表
    public String doctorTeamNames;
    //截至有效时间
    public String endEffectiveTime;
    //开始生效时间
    public String startEffectiveTime;
    //优惠券状态
    public int statusForApp;
    //使用说明
    public String useDesc;
    //使用场景
    public String useScene;
    //使用场景名称
    public String useSceneName;
    //最小使用价格
    public Double minUsePrice;

    /**
     * Leaves every field at its default: null strings, zero amount and status, and a null
     * minUsePrice.
     */
    public VoucherInfo() {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes deductionAmount first and id near the end, not in declaration order; the Parcel
        // constructor relies on this exact sequence.
        dest.writeDouble(this.deductionAmount);
        dest.writeString(this.doctorIds);
        dest.writeString(this.doctorNames);
        dest.writeString(this.doctorTeamIds);
        dest.writeString(this.doctorTeamNames);
        dest.writeString(this.endEffectiveTime);
        dest.writeString(this.startEffectiveTime);
        dest.writeInt(this.statusForApp);
        dest.writeString(this.useDesc);
        dest.writeString(this.useScene);
        dest.writeString(this.useSceneName);
        dest.writeString(this.voucherName);
        dest.writeString(this.id);
        // minUsePrice may be null
        dest.writeValue(this.minUsePrice);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them; a new field must be added at
     * the same spot in both, or every later read takes the wrong bytes.
     */
    protected VoucherInfo(Parcel in) {
        this.deductionAmount = in.readDouble();
        this.doctorIds = in.readString();
        this.doctorNames = in.readString();
        this.doctorTeamIds = in.readString();
        this.doctorTeamNames = in.readString();
        this.endEffectiveTime = in.readString();
        this.startEffectiveTime = in.readString();
        this.statusForApp = in.readInt();
        this.useDesc = in.readString();
        this.useScene = in.readString();
        this.useSceneName = in.readString();
        this.voucherName = in.readString();
        this.id = in.readString();
        // readValue restores the boxed Double or null that writeValue stored with its type tag, so
        // a missing minimum price comes back as null rather than 0.
        this.minUsePrice = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * The platform calls createFromParcel to rebuild a voucher and newArray to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<VoucherInfo> CREATOR = new Parcelable.Creator<VoucherInfo>() {
        @Override
        public VoucherInfo createFromParcel(Parcel source) {
            return new VoucherInfo(source);
        }

        @Override
        public VoucherInfo[] newArray(int size) {
            return new VoucherInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints fields in parcel order, so id and minUsePrice come last.
        return "VoucherInfo{" +
                "deductionAmount=" + deductionAmount +
                ", doctorIds='" + doctorIds + '\'' +
                ", doctorNames='" + doctorNames + '\'' +
                ", doctorTeamIds='" + doctorTeamIds + '\'' +
                ", doctorTeamNames='" + doctorTeamNames + '\'' +
                ", endEffectiveTime='" + endEffectiveTime + '\'' +
                ", startEffectiveTime='" + startEffectiveTime + '\'' +
                ", statusForApp=" + statusForApp +
                ", useDesc='" + useDesc + '\'' +
                ", useScene='" + useScene + '\'' +
                ", useSceneName='" + useSceneName + '\'' +
                ", voucherName='" + voucherName + '\'' +
                ", id='" + id + '\'' +
                ", minUsePrice=" + minUsePrice +
                '}';
    }
}
