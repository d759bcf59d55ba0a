/*
 * Handler contract receiving an Android Message together with an integer id and a typed object.
 */
package com.obribex.commons.listener;

import android.os.Message;

public interface HandleMessageInterface<T> {

    void handleMessage(Message msg, int id, T object);
}
