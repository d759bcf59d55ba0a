/*
 * Base for single-value text rows: it fixes the view-type code and re-declares name, icon and
 * binding as abstract, so every concrete subclass must supply all three.
 */
package com.obribex.doctor.ui.entity.healthdata.type;

import android.content.Context;
import android.view.View;

import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

public abstract class ItemTextView<T> extends BaseHealthData<T> {
    @Override
    public int getType() {
        return ItemType.TextView;
    }

    @Override
    public abstract String getName();

    @Override
    public abstract int getIcon();

    @Override
    public abstract void bindView(Context context, View view, BaseHealthData item);

}
