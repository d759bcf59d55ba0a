/*
 * Reads the SMS inbox through the content provider, keeps only messages from one fixed sender
 * address sorted newest first, and hands the newest body to RegUtil.getVerifyCode. Returns null
 * when the cursor is null or holds no matching message, and the cursor is closed on both paths.
 */
package com.obribex.commons.tools;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import com.obribex.commons.util.RegUtil;

/**
 * 验证码辅助类：读取短信，提取验证码
 */
public class SmsUtil {
    private final static String VERIFY_CODE_SENDER = "10690000000000";

    public static String getSmsVerifyCode(Activity activity) {
        final String SMS_URI_INBOX = "content://sms/inbox";//收信箱
        String[] projection = new String[]{"address", "person", "body"};
        String verifyCode = null;
        Cursor cur = activity.getContentResolver().query(Uri.parse(SMS_URI_INBOX), projection, " address=" + "'" + VERIFY_CODE_SENDER + "' ", new String[]{}, "date desc");// 获得发信人、联系人、简讯内容
        if (cur != null && cur.getCount() > 0)// 判断有简讯的cursor是否为空
        {
            cur.moveToFirst(); //游标移动到第一条
            // Newlines become spaces so that RegUtil sees the body as one line.
            String SmsMessageContent = cur.getString(cur.getColumnIndex("body")).replaceAll("\n", " ");//从第一行获得信息内容
            cur.close();
            verifyCode = RegUtil.getVerifyCode(SmsMessageContent);//使用正则取得verifycode
        } else if (cur != null) {
            cur.close();
        }
        return verifyCode;
    }


}
