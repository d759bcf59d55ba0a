/*
 * Callback taking an Android key code and KeyEvent, returning a boolean.
 */
package com.obribex.doctor.ui.listener;

import android.view.KeyEvent;

public interface onKeyDownClickListener {
      boolean onKeyDown(int keyCode, KeyEvent event);
 }
