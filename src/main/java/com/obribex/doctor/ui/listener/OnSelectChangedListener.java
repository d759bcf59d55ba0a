/*
 * Callback reporting a new checked state as one boolean.
 */
package com.obribex.doctor.ui.listener;

public interface OnSelectChangedListener {
    void change(boolean check);
}
