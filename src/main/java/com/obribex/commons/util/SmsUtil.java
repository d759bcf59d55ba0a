/*
 * Reads the newest inbox SMS from one fixed sender through the SMS content provider and extracts a
 * verification code from its body with RegUtil; it returns null when no such message exists.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

public class SmsUtil {

    private static final String VERIFY_CODE_SENDER = "10690000000000";

    public static String getSmsVerifyCode(Activity activity) {
        Uri inboxUri = Uri.parse("content://sms/inbox");
        String[] projection = new String[]{"address", "person", "body"};

        // Sorting by date descending puts the latest message first. Newlines in the body become
        // spaces before parsing.
        Cursor pCursor = activity.getContentResolver().query(inboxUri, projection, " address='" + VERIFY_CODE_SENDER + "' ", new String[]{}, "date desc");
        if (pCursor != null && pCursor.getCount() > 0) {
            pCursor.moveToFirst();
            String body = pCursor.getString(pCursor.getColumnIndex("body")).replaceAll("\n", " ");
            pCursor.close();
            return RegUtil.getVerifyCode(body);
        } else {
            if (pCursor != null) {
                pCursor.close();
            }
            return null;
        }
    }

}
