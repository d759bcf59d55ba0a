package com.obribex.doctor.ui.entity.healthdata;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the health data screens: it holds its value, makes its own view for its type and
 * binds itself to it. Rows under one sticky header report the same header id and name. A row
 * that is not enabled only shows its value.
 *
 * @param <T> the type of the value
 */
public abstract class BaseHealthData<T> {

    private T value;
    private boolean enable = true;
    private Bundle bundle;

    public abstract String getName();

    public abstract int getIcon();

    /**
     * The view type (ItemType) that the adapters create the row's view for.
     */
    public abstract int getType();

    public abstract View createView(Context context, ViewGroup parent);

    public abstract void bindView(Context context, View view, BaseHealthData item);

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Extras of the screen that shows the row.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getHeaderId() {
        return 0;
    }

    public String getHeaderName() {
        return null;
    }
}
