/*
 * Contract for a check that returns true or false for a given context.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

public interface VerifyProxy {
    boolean verify(Context context);
}
