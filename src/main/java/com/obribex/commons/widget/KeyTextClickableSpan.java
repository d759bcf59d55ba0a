/*
 * A clickable span that starts its Intent when tapped and draws its text without underline, in one
 * of two fixed opaque colours chosen by the isOffical flag. KeyTextView attaches one to each
 * keyword range.
 */
package com.obribex.commons.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class KeyTextClickableSpan extends ClickableSpan implements ParcelableSpan {
    private Intent mIntent = null;
    private boolean isOffical;

    public KeyTextClickableSpan(Intent intent, boolean isOffical) {
        super();
        mIntent = intent;
        this.isOffical=isOffical;
    }

    @Override
    public void onClick(View widget) {
        // Started from the tapped widget's context. KeyTextView only creates these spans with a
        // non-null Intent.
        widget.getContext().startActivity(mIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isOffical){
            ds.setColor(Color.argb(255,242,122,69));
        }else{
            ds.setColor(Color.argb(255, 0, 192, 142));
        }
        ds.setUnderlineText(false);
    }


    public Intent getIntent() {
        return mIntent;
    }

    @Override
    public int getSpanTypeId() {
        // A fixed type id of 100 for this span class.
        return 100;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    // ParcelableSpan's two internal members, which the full Android class library declares abstract
    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }
}
