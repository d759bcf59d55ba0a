/*
 * Code-table entry of four strings that can be passed either by Java serialization or by an
 * Android Parcel.
 */
package com.obribex.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CodeEntryVO implements Parcelable, Serializable {

    public String category;

    public String code;

    public String name;

    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (category, code, name, value) must match the read order in
        // CodeEntryVO(Parcel). Reordering one side without the other swaps the fields.
        dest.writeString(this.category);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    public CodeEntryVO() {
    }

    protected CodeEntryVO(Parcel in) {
        this.category = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.value = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild entries from a Parcel and to make typed arrays when it
     * unparcels lists.
     */
    public static final Parcelable.Creator<CodeEntryVO> CREATOR = new Parcelable.Creator<CodeEntryVO>() {
        @Override
        public CodeEntryVO createFromParcel(Parcel source) {
            return new CodeEntryVO(source);
        }

        @Override
        public CodeEntryVO[] newArray(int size) {
            return new CodeEntryVO[size];
        }
    };
}
