/*
 * A foreground color span that also carries a free string and an int type. Both are written into a
 * Parcel after the parent's color data, so the span can be recreated through CREATOR.
 */
package com.obribex.commons.widget.emoji;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.text.style.ForegroundColorSpan;

public class ExtraForegroundColorSpan extends ForegroundColorSpan {
    public String mExtraObject; // 来存放需要额外存的内容
    public int mExtraType; // 额外存放的类型
    public ExtraForegroundColorSpan(@ColorInt int color) {
        super(color);
    }
    public ExtraForegroundColorSpan(Parcel src) {
        // Reads must follow the write order in writeToParcel: the parent's data first, then the
        // string, then the int.
        super(src);
        mExtraObject = src.readString();
        mExtraType = src.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mExtraObject);
        dest.writeInt(mExtraType);
    }

    /**
     * Rebuilds the span from a Parcel through the Parcel constructor.
     */
    public static Parcelable.Creator<ExtraForegroundColorSpan> CREATOR
            = new Parcelable.Creator<ExtraForegroundColorSpan>() {
        @Override
        public ExtraForegroundColorSpan createFromParcel(Parcel p) {
            return new ExtraForegroundColorSpan(p);
        }

        @Override
        public ExtraForegroundColorSpan[] newArray(int size) {
            return new ExtraForegroundColorSpan[size];
        }
    };
}
