package com.obribex.doctor.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪分享用的Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
