/*
 * Base for RPC-backed models. Construction binds the object through Thunder, and onDetach marks it
 * detached and unbinds it.
 */
package com.obribex.commons.model;

import thunder.Thunder;

public class BaseModel {

    protected boolean mIsDetached = false;

    public BaseModel() {
        onAttach();
    }

    protected void onAttach() {
        Thunder.bind(this);
    }

    public void onDetach() {
        mIsDetached = true;
        Thunder.unbind(this);
    }
}
