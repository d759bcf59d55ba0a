/*
 * Declares a two-step hook taking a Context and an IntentClass: onPreExecute answers with a
 * boolean, and onPostExecute returns nothing.
 */
package com.obribex.commons.api.Interceptor;

import android.content.Context;

import com.obribex.commons.common.IntentClass;

public interface BackupInterceptor {

      boolean onPreExecute(Context ctx , IntentClass intentinfo);

      void onPostExecute(Context ctx, IntentClass intentinfo);
}
