/*
 * Callback that receives an Android Message together with a request code and a typed payload.
 */
package com.obribex.commons.litener;

import android.os.Message;

public interface HandleMessageInterface<T> {

    /**
     * 处理消息
     */
    public void handleMessage(Message msg, int requestCode, T obj);

}
