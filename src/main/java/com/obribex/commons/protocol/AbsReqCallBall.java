/*
 * Abstract ReqCallBack base that gives both onReqFailed overloads empty default bodies.
 */
package com.obribex.commons.protocol;

public abstract class AbsReqCallBall<T> implements ReqCallBack {

    public void onReqFailed(EBResponse itemResp) {
    }

    public void onReqFailed(String errorMsg) {
    }

}
