/*
 * Base PtrHandler that allows pull-to-refresh only when PtrDefaultHandler finds the content can be
 * pulled down, leaving the refresh callback to subclasses.
 */
package com.obribex.commons.ui.adapter.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrHandlerAdapter implements PtrHandler{
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
