/*
 * Adds nothing; all behaviour comes from the inherited callback activity base class.
 */
package com.obribex.doctor.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
