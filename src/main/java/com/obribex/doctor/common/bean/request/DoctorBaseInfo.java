/*
 * Doctor profile that Android can pass between components as a Parcelable. writeToParcel writes
 * the twelve string fields in a fixed order, and the private Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The public constructors build instances directly,
 * and the no-argument one leaves every field null. Any added field must be written and read at the
 * same position in both methods.
 */
package com.obribex.doctor.common.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorBaseInfo implements Parcelable {
    /**
     *   医生等级 （明文值）
     */
    public String clinicLevel;
    /**
     *   所属科室 （明文值）
     */
    public String deptName;
    /**
     *   擅长疾病
     */
    public String expert;
    /**
     *   头像
     */
    public String headUrl;
    /**
     *   所属医院 (明文值)
     */
    public String hospitalId;
    /**
     *   个人介绍
     */
    public String introduce;
    /**
     *   领域
     */
    public String keyword;
    /**
     *   职业ID
     */
    public String practiceId;
    /**
     *   职业认证照片
     */
    public String practiceUrl;
    /**
     *   医生姓名
     */
    public String realName;
    /**
     *   医生ID
     */
    public String userId;
    /**
     *   视频会议号
     */
    public String vcr;
    /**
     * Assigns all twelve fields in parameter order; every argument is a String, so two swapped
     * arguments still compile and land in the wrong fields.
     */
    public DoctorBaseInfo(String clinicLevel, String deptName, String expert, String headUrl, String hospitalId, String introduce, String keyword, String practiceId, String practiceUrl, String realName, String userId, String vcr) {
        this.clinicLevel = clinicLevel;
        this.deptName = deptName;
        this.expert = expert;
        this.headUrl = headUrl;
        this.hospitalId = hospitalId;
        this.introduce = introduce;
        this.keyword = keyword;
        this.practiceId = practiceId;
        this.practiceUrl = practiceUrl;
        this.realName = realName;
        this.userId = userId;
        this.vcr = vcr;
    }

    public DoctorBaseInfo() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public int describeContents() {
        // Zero says the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: it must match the reads in the Parcel constructor one
        // for one, or every later field shifts into its neighbour.
        dest.writeString(this.clinicLevel);
        dest.writeString(this.deptName);
        dest.writeString(this.expert);
        dest.writeString(this.headUrl);
        dest.writeString(this.hospitalId);
        dest.writeString(this.introduce);
        dest.writeString(this.keyword);
        dest.writeString(this.practiceId);
        dest.writeString(this.practiceUrl);
        dest.writeString(this.realName);
        dest.writeString(this.userId);
        dest.writeString(this.vcr);
    }

    /**
     * Reads in exactly the write order; a field written as null by writeString comes back as null.
     */
    private DoctorBaseInfo(Parcel in) {
        this.clinicLevel = in.readString();
        this.deptName = in.readString();
        this.expert = in.readString();
        this.headUrl = in.readString();
        this.hospitalId = in.readString();
        this.introduce = in.readString();
        this.keyword = in.readString();
        this.practiceId = in.readString();
        this.practiceUrl = in.readString();
        this.realName = in.readString();
        this.userId = in.readString();
        this.vcr = in.readString();
    }
    /**
     * Static factory that Android needs to rebuild instances from a parcel; newArray returns a
     * typed array whose slots are all null.
     */
    public static final Parcelable.Creator<DoctorBaseInfo> CREATOR = new Parcelable.Creator<DoctorBaseInfo>() {
        @Override
        public DoctorBaseInfo createFromParcel(Parcel source) {
            return new DoctorBaseInfo(source);
        }

        @Override
        public DoctorBaseInfo[] newArray(int size) {
            return new DoctorBaseInfo[size];
        }
    };

}
