/*
 * In debug builds, replaces any URI whose text contains "history" (in any case) with one of
 * fourteen preset openwith links. It keeps the original scheme and shows a toast naming each one.
 * Calls cycle through the presets using the static sDispatchIndex, which is shared by every
 * caller. After index 13, one matching call resets the counter and returns its URI unchanged, so
 * each fifteenth matching call passes through untouched. Non-debug builds and non-matching URIs
 * always come back as given.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.obribex.commons.manager.ConfigManager;

import java.util.Locale;

public class SchemaDispatchTestUtil {

    private static final String TAG = "SchemaDispatchTestUtil";
    /**
     * This counter holds values 0 to 14. It advances only on matching calls that received a
     * preset.
     */
    private static int sDispatchIndex = 0; //测试数据的标记

    /**
     * 主要用于跳转的时候拼接参数
     */
    public static Uri dispatchTest(Context context, Uri uri){
        // The uri must be non-null, since toString is called on it immediately.
        Log.i(TAG, "dispatchTest: " + uri.toString());

        //仅在debug情况下并且在做history回调中才会加上的
        if(ConfigManager.isDebug
                && uri.toString().toLowerCase().contains("history")){
            // Each preset starts with "://", so only the scheme survives from the incoming URI.
            String dataPath = "";
            switch (sDispatchIndex) {
                case 0:
                    dataPath = "://yb.app/openwith?scene=doctor&action=diseaseDetail&sickId=哮喘";
                    showTips(context, "疾病百科");
                    break;
                case 1:
                    dataPath = "://yb.app/openwith?scene=service&action=purchasePackageService&serviceGroupId=2";
                    showTips(context, "购买大包服务");
                    break;
                case 2:
                    dataPath = "://yb.app/openwith?scene=service&action=purchaseSingleService&serviceClass=12&serviceDescUrl=http://data.example/page/app/2.9/mass/child-rehabilitation-plan.html?infoListId=&serviceName=测试";
                    showTips(context, "购买小包服务");
                    break;
                case 3:
                    dataPath = "://yb.app/openwith?scene=service&action=purchaseFriendsService&serviceClass=11";
                    showTips(context, "朋友圈服务");
                    break;
                case 4:
                    dataPath = "://yb.app/openwith?scene=service&action=purchaseOnlineService&serviceClass=0";
                    showTips(context, "购买在线咨询服务");
                    break;
                case 5:
                    dataPath = "://yb.app/openwith?scene=service&action=purchaseMedicalService&serviceClass=11";
                    showTips(context, "购买优质就医服务");
                    break;
                case 6:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseOnlineService&doctorId=825ea85c49264a54aa2adedd5c432eb8&serviceClass=0";
                    showTips(context, "购买xx医生在线咨询服务");
                    break;
                case 7:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseMedicalService&doctorId=825ea85c49264a54aa2adedd5c432eb8&serviceClass=11";
                    showTips(context, "购买xx医生优质就医服务");
                    break;
                case 8:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseFriendsService&doctorId=825ea85c49264a54aa2adedd5c432eb8&serviceClass=11";
                    showTips(context, "购买xx医生朋友圈服务");
                    break;
                case 9:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseSingleService&doctorId=65ba9114315d4ccaa05d8d9ad79cd9b4&serviceClass=201";
                    showTips(context, "购买xx医生小包服务");
                    break;
                case 10:
                    dataPath = "://yb.app/openwith?scene=doctor&action=onlineService&doctorTeamId=bbe804d29254409ea1e20f90cc5cea98&serviceClass=0";
                    showTips(context, "购买xx医生团队在线咨询服务");
                    break;
                case 11:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseMedicalService&doctorTeamId=65ba9114315d4ccaa05d8d9ad79cd9b4&serviceClass=11";
                    showTips(context, "购买xx医生团队优质就医服务");
                    break;
                case 12:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseFriendsService&doctorTeamId=65ba9114315d4ccaa05d8d9ad79cd9b4&serviceClass=11";
                    showTips(context, "购买xx医生团队朋友圈服务");
                    break;
                case 13:
                    dataPath = "://yb.app/openwith?scene=doctor&action=purchaseSingleService&doctorTeamId=f83df8c0e6f74944b517f0f30bb50140&serviceClass=12";
                    showTips(context, "购买xx医生团队小包服务");
                    break;
                default:
                    //清空
                    sDispatchIndex = 0;
                    return uri;
            }
            //拼接
            uri = Uri.parse(String.format(Locale.getDefault(), "%s%s", uri.getScheme(), dataPath));

            // The increment comes after the rewrite, so the next matching call gets the following
            // preset.
            sDispatchIndex +=1;
        }
        return uri;
    }

    /**
     * Shows the preset's label as a short toast, so the tester can see which link was substituted.
     */
    private static void showTips(Context context, String item){
        ToastUtil.toastShortShow(context, item);
    }
}
