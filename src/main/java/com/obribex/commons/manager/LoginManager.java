/*
 * Holds the signed-in user's session. The saveUser overloads write the user's ID, tokens, name and
 * profile into SettingUtil and mark the user as logged in, and the getters read those values
 * straight back from there. Three flags live only in this singleton's memory and start false on
 * each process start: whether startup initialisation ran, whether the login changed, and whether
 * this is the first launch. logout and setReLogin raise the login-changed flag and setResetChange
 * lowers it, so screens can poll isLoginChange and reset it once handled.
 */
package com.obribex.commons.manager;

import android.text.TextUtils;

import com.obribex.commons.datacache.SettingUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LoginManager {

    private static LoginManager mInstance;
    /**
     * 是否已初始化
     */
    private boolean isStart;
    /**
     * 是否重新登录
     */
    private boolean isChangeLogin;
    /**
     * 是否第一次启动APP
     */
    private boolean firstStart;

    public static LoginManager getInstance() {
        if (mInstance == null) {//第一次检测，如果已经初始化就不用加同步锁，提高加载效率
            synchronized (LoginManager.class) {//使用线程同步，防止多线程异步操作
                if (mInstance == null) {
                    mInstance = new LoginManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保持登陆信息
     */
    public void saveUser(String strId, String userToken, String deivceToken, String strName) {
        SettingUtil.setUserId(strId);
        SettingUtil.setAccessToken(userToken);
        SettingUtil.setRefreshToken(deivceToken);
        SettingUtil.setUserName(strName);
        SettingUtil.setIsLogin(true);
    }

    /**
     * 保持登陆信息
     */
    public void saveUser(String strId, String userToken, String deivceToken, String strName, int userType) {
        SettingUtil.setUserId(strId);
        SettingUtil.setAccessToken(userToken);
        SettingUtil.setRefreshToken(deivceToken);
        SettingUtil.setUserName(strName);
        SettingUtil.setIsLogin(true);
        SettingUtil.setUserType(userType);
    }

    /**
     * 保持登陆信息
     */
    public void saveUser(String strId, String userToken, String deivceToken, String strName, String strSex, String headUrl, int age, int ageMonth,float height ,float weight ,long birthDate) {
        SettingUtil.setUserId(strId);
        SettingUtil.setSex(strSex);
        SettingUtil.setAccessToken(userToken);
        SettingUtil.setRefreshToken(deivceToken);
        SettingUtil.setUserName(strName);
        SettingUtil.setUserAge(age);
        SettingUtil.setUserAgeMonth(ageMonth);
        SettingUtil.setUserAvatar(headUrl);
        SettingUtil.setUserHeight(height);
        SettingUtil.setUserWidth(weight);
        SettingUtil.setUserBirthdated(birthDate);
        SettingUtil.setUserBirthdatestr(birthDate==0?"":new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthDate));
        SettingUtil.setIsLogin(true);
    }
    public String getAccessToken() {
        return SettingUtil.getAccessToken();
    }

    public String getUserId() {
        return SettingUtil.getUserId();
    }

    public String getUserName() {
        return SettingUtil.getUserName();
    }

    public String getHeadUrl() {
        return SettingUtil.getUserAvatar();
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        return SettingUtil.isLogin();
    }

    /**
     * 是否重新登录
     */
    public boolean isLoginChange() {
        return isChangeLogin;
    }

    public void setResetChange() {
        isChangeLogin = false;
    }

    /**
     * 是否自己
     */
    public boolean isSelf(String userId) {
        // An empty ID never counts as the current user, even when the stored ID is also empty
        // after logout.
        if (TextUtils.isEmpty(userId)) {
            return false;
        } else {
            return (userId.equals(getUserId()));
        }
    }

    /**
     * 注销登录
     */
    public void logout() {
        // Only the login flag and the user ID are cleared. Tokens, name and profile values stay
        // stored until the next saveUser overwrites them.
        SettingUtil.setIsLogin(false);
        SettingUtil.setUserId(""); //清空本地中存储的用户id
        isChangeLogin = true;
    }

    /**
     * 是否已初始化
     */
    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
    public boolean isReLogin() {
        return SettingUtil.isReLogin();
    }

    public void setReLogin(boolean isChange) {
        // Raises the login-changed flag whatever isChange is, while the stored re-login value
        // takes isChange.
        isChangeLogin = true;
        SettingUtil.setReLogin(isChange);
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    public String getCityCode() {
        return SettingUtil.getCityCode();
    }

    public String getCityName() {
        return SettingUtil.getCityName();
    }
}
