/*
 * Payment contract: starts paying for data of type T and reports an R result through a Callback.
 */
package com.obribex.commons.module;

import android.content.Context;

public interface Pay<T,R> {
    void pay(Context context, T data, Callback<R> callback);
}
