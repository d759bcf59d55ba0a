/*
 * Stores app settings and cached data as key/value pairs in one SharedPreferences instance,
 * through static getter/setter pairs that each read or write one key. Reads go through getSp(),
 * which fetches the instance from SettingProperties once and caches it; most writes go through the
 * one Editor cached by getEditor() and are committed at once. Most keys are passed through
 * MD5Utils.md5 first, but some are stored raw, so a getter and its setter must use the same form
 * of a key to meet. Several keys add getUserId(), so the user id must be stored before those
 * per-user values are read or written. Lists and addresses are turned into JSON strings with
 * fastjson, and the private saveStringValue/getStringValue helpers refuse empty keys and values.
 */
package com.obribex.commons.datacache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.address.AddressBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.MD5Utils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * 保存一下配置参数
 */
public class SettingUtil {
    /**
     * Filled on the first getSp() call and reused for the rest of the process; every getter and
     * setter reads through it.
     */
    private static SharedPreferences sharePre = null;
    /**
     * Created once from the cached preferences and shared by every setter that calls getEditor();
     * each of those setters commits right after its put.
     */
    private static SharedPreferences.Editor settingEditor = null;
    /**
     * Hashed together with getUserId() in setIsLogin/isLogin, so each user id has its own login
     * flag: with id "42" the key is md5("is_login42"), and with an empty id it is md5("is_login").
     */
    private static final String USER_ISLOGIN = "is_login";                  // 当前用户是否已登录
    private static final String USERINFO = "USERINFO";
    private static final String PREFS_KEY_USER_GUIDE = "user_guide";
    private static final String ISBACKGROUD = "isBackground";
    private static final String USER_ISLOGIN_TEACHER_REFRESH = "USER_ISLOGIN_TEACHER_REFRESH";
    private static final String USER_ISLOGIN_STUDENT_REFRESH = "USER_ISLOGIN_STUDENT_REFRESH";
    /**
     * Key for the value written by setTempDeviceId; read back as "" when unset.
     */
    private static final String PREFS_KEY_TEMPDVD = "temp_deviceid";
    private static final String DOCTOR_HAVE_LOGIN = "DOCTOR_HAVE_LOGIN";

    private static final String CurrentTeamUserId = "currentteamuserid";
    //团队-选择编辑状态
    private static final String CurrentTeamEditable = "currentteameditable";
    //弹点标识
    private static final String SHOWTEAMPOINT = "showteampoint";
    /**
     * Holds the time in milliseconds written by saveFirstUserInfoNotCompleteTips, under its md5
     * form.
     */
    private static final String USER_INFO_NOT_COMPLETE = "USER_INFO_NOT_COMPLETE";//用于记录医生和病患端，引导用户完善资料

    /**
     * Writes System.currentTimeMillis() under the hashed key and returns the commit result; each
     * call overwrites the earlier time.
     */
    public static boolean saveFirstUserInfoNotCompleteTips() {
        long nowTime = System.currentTimeMillis();
        return getEditor().putLong(MD5Utils.md5(USER_INFO_NOT_COMPLETE), nowTime).commit();
    }

    /**
     * Asks SettingProperties for the preferences only while the cached field is null; later calls
     * return the cached instance.
     */
    private static SharedPreferences getSp() {
        if (sharePre == null) {
            sharePre = SettingProperties.getInstance();
        }
        return sharePre;
    }

    /**
     * Calls getSp() the first time, so the first write through any setter also sets up the
     * preferences.
     */
    private static SharedPreferences.Editor getEditor() {
        if (settingEditor == null) {
            settingEditor = getSp().edit();
        }
        return settingEditor;
    }

    /**
     * One flag per app type. Each saveXxxAppSetJPushAliasAndTagsStatus method writes its flag only
     * when the new value differs from the stored one.
     */
    private static final String EZB_MASS_J_PUSH_DEBUG_ALIAS = "EZB_MASS_J_PUSH_DEBUG_ALIAS";
    private static final String EZB_DOCTOR_J_PUSH_DEBUG_ALIAS = "EZB_DOCTOR_J_PUSH_DEBUG_ALIAS";
    private static final String EZB_IMECAN_J_PUSH_DEBUG_ALIAS = "EZB_IMECAN_J_PUSH_DEBUG_ALIAS";


    /**
     * 总控修改JPush的alias和Tags
     */
    public static boolean saveMassAppSetJPushAliasAndTagsStatus(boolean isBegin) {

        // Reads the stored flag (false when absent) so that an unchanged value is not written
        // again.
        boolean isOldBegin = getMassAppSetJPushAliasAndTagsStatus();
        // Only a change is committed, and the result is the commit result. An equal value returns
        // false without writing: stored false with isBegin false gives false. So a false result
        // can mean either "unchanged" or "commit failed".
        if (isOldBegin != isBegin) {
            return getEditor().putBoolean(MD5Utils.md5(EZB_MASS_J_PUSH_DEBUG_ALIAS), isBegin).commit();
        }
        return false;
    }

    private static final String DOCTORHOMEALERT = "doctorHomeAlert";

    /**
     * The literal "doctorHomeAlert" equals DOCTORHOMEALERT, so this reads the key that
     * saveDoctorhomealert writes; returns null when nothing was saved.
     */
    public static String getDoctorhomealert() {
        return getSp().getString(MD5Utils.md5("doctorHomeAlert"), null);
    }

    /**
     * Stores the string as given; the commit result is dropped.
     */
    public static void saveDoctorhomealert(String hasChanged) {  //是否弹红点
        getEditor().putString(MD5Utils.md5(DOCTORHOMEALERT), hasChanged).commit();
    }


    /**
     * Red-dot flag; getShowteampoint reads false until this stores true.
     */
    public static void saveShowteampoint(boolean isShow) {  //是否弹红点
        getEditor().putBoolean(MD5Utils.md5(SHOWTEAMPOINT), isShow).commit();
    }

    public static boolean getShowteampoint() {//是否弹红点
        return getSp().getBoolean(MD5Utils.md5(SHOWTEAMPOINT), false);
    }


    /**
     * Default false, which is the value the first save call compares against.
     */
    public static boolean getMassAppSetJPushAliasAndTagsStatus() {
        return getSp().getBoolean(MD5Utils.md5(EZB_MASS_J_PUSH_DEBUG_ALIAS), false);
    }


    /**
     * Same compare-then-write pattern as the mass-app flag, on the doctor-app key; false means
     * unchanged or a failed commit.
     */
    public static boolean saveDoctorAppSetJPushAliasAndTagsStatus(boolean isBegin) {

        boolean isOldBegin = getDoctorAppSetJPushAliasAndTagsStatus();

        if (isOldBegin != isBegin) {
            return getEditor().putBoolean(MD5Utils.md5(EZB_DOCTOR_J_PUSH_DEBUG_ALIAS), isBegin).commit();
        }
        return false;
    }

    public static boolean getImecanAppSetJPushAliasAndTagsStatus() {
        return getSp().getBoolean(MD5Utils.md5(EZB_IMECAN_J_PUSH_DEBUG_ALIAS), false);
    }

    /**
     * Same compare-then-write pattern, on the third app key.
     */
    public static boolean saveImecanAppSetJPushAliasAndTagsStatus(boolean isBegin) {

        boolean isOldBegin = getImecanAppSetJPushAliasAndTagsStatus();

        if (isOldBegin != isBegin) {
            return getEditor().putBoolean(MD5Utils.md5(EZB_IMECAN_J_PUSH_DEBUG_ALIAS), isBegin).commit();
        }
        return false;
    }

    public static boolean getDoctorAppSetJPushAliasAndTagsStatus() {
        return getSp().getBoolean(MD5Utils.md5(EZB_DOCTOR_J_PUSH_DEBUG_ALIAS), false);
    }

    private static final String HAS_HEALTH_PLAN_KEY = "HasHealthPlanKey";

    /**
     * Unlike the push flags, this writes every time and returns the commit result.
     */
    public static boolean saveHealthPlanStatus(boolean hasHealthPlan) {
        return getEditor().putBoolean(MD5Utils.md5(HAS_HEALTH_PLAN_KEY), hasHealthPlan).commit();
    }

    public static boolean getHealthPlanStatus() {
        return getSp().getBoolean(MD5Utils.md5(HAS_HEALTH_PLAN_KEY), false);
    }

    /**
     * Raw key used by saveDoctorIdentify/getDoctorIdentify. It is separate from USER_IDENTIFY,
     * which setUserIdentify stores hashed.
     */
    private static final String IDENTIFY = "IDENTIFY";

    /**
     * Returns false with no side effects when identify equals the stored value (default "-1").
     * Otherwise it sets LoginManager's first-start flag and stores the trimmed text. The check
     * uses the untrimmed argument, so " 2" against a stored "2" counts as a change and is stored
     * as "2" again. A null argument throws NullPointerException at equals.
     */
    public static boolean setUserIdentify(String identify) {
        if (identify.equals(getUserIdentify())) {
            return false;
        }
        // Runs before the write, so the first-start flag is set even if the commit then fails.
        LoginManager.getInstance().setFirstStart(true);
        return getEditor().putString(MD5Utils.md5(USER_IDENTIFY), identify.trim()).commit();
    }

    private static final String USER_IDENTIFY = "user_identify";

    /**
     * Returns "-1" until setUserIdentify stores a value, so any first real identify counts as a
     * change.
     */
    public static String getUserIdentify() {
        return getSp().getString(MD5Utils.md5(USER_IDENTIFY), "-1");
    }

    private static final String secAvatarImagePath = "secAvatarImagePath";

    /**
     * Returns "" when no path has been stored.
     */
    public static String getSecAvatarImagePath() {
        return getSp().getString(MD5Utils.md5(secAvatarImagePath), "");
    }

    public static void setSecAvatarImagePath(String secAvatarImagePathstr) {
        getEditor().putString(MD5Utils.md5(secAvatarImagePath), secAvatarImagePathstr).commit();
    }

    private static final String HOS_VERSION = "hos_version";

    /**
     * The hospital, domain and department version setters below store the given string hashed;
     * their getters return "" when unset.
     */
    public static void setHosVersion(String version) {
        getEditor().putString(MD5Utils.md5(HOS_VERSION), version).commit();
    }

    public static String getHosVersion() {
        return getSp().getString(MD5Utils.md5(HOS_VERSION), "");
    }

    private static final String DOMAIN_VERSION = "domain_version";

    public static void setDomainVersion(String version) {
        getEditor().putString(MD5Utils.md5(DOMAIN_VERSION), version).commit();
    }

    public static String getDomainVersion() {
        return getSp().getString(MD5Utils.md5(DOMAIN_VERSION), "");
    }

    private static final String DEPARTMENTS_VERSION = "departments_version";

    public static String getDepartmentsVersion() {
        return getSp().getString(MD5Utils.md5(DEPARTMENTS_VERSION), "");
    }

    public static void setDepartmentsVersion(String version) {
        getEditor().putString(MD5Utils.md5(DEPARTMENTS_VERSION), version).commit();
    }

    private static final String VERSION_NEED_UPDATE = "VERSION_NEED_UPDATE";

    /**
     * Returns 0 until setVersionNeedUpdate stores an int.
     */
    public static int getVersionNeedUpdate() {
        return getSp().getInt(MD5Utils.md5(VERSION_NEED_UPDATE), 0);
    }

    public static void setVersionNeedUpdate(int value) {
        getEditor().putInt(MD5Utils.md5(VERSION_NEED_UPDATE), value).commit();
    }

    private static final String TEST_URL = "test_url";

    public static void setTestUrl(String url) {
        getEditor().putString(MD5Utils.md5(TEST_URL), url).commit();
    }

    /**
     * The caller's url serves as the default and comes back when no test url is stored.
     */
    public static String getTestUrl(String url) {
        return getSp().getString(MD5Utils.md5(TEST_URL), url);
    }

    private static final String TEST_LOCATION = "TEST_LOCATION";

    public static String getTestLocation() {
        return getSp().getString(MD5Utils.md5(TEST_LOCATION), "");
    }

    public static void setTestLocation(String location) {
        getEditor().putString(MD5Utils.md5(TEST_LOCATION), location).commit();
    }

    private static final String SP_LOCATION = "location";

    public static String getLocation() {
        return getSp().getString(MD5Utils.md5(SP_LOCATION), "");
    }

    public static void setLocation(String location) {
        getEditor().putString(MD5Utils.md5(SP_LOCATION), location).commit();
    }

    private static final String BANNERVERSION = "bannerVersion";

    public static String getBannerversion() {
        return getSp().getString(MD5Utils.md5(BANNERVERSION), "");
    }

    public static void setBannerversion(String version) {
        getEditor().putString(MD5Utils.md5(BANNERVERSION), version).commit();
    }

    private static final String BANNERVERSIONDISSMISS = "BANNERVERSIONDISSMISS";

    /**
     * Returns false until setBannerversiondismisss(true) is stored.
     */
    public static boolean getBannerversiondismisss() {
        return getSp().getBoolean(MD5Utils.md5(BANNERVERSIONDISSMISS), false);
    }

    public static void setBannerversiondismisss(boolean isdismisss) {
        getEditor().putBoolean(MD5Utils.md5(BANNERVERSIONDISSMISS), isdismisss).commit();
    }

    private static final String HAS_NAVIGATED = "NAVIGATED";

    /**
     * The key is whatever ConfigManager.getVersionName(context) returns, used unhashed. Each
     * distinct returned value therefore has its own flag, and a value never passed to
     * setHasNavigated reads false.
     */
    public static boolean getHasNavigated(Context context) {
        return getSp().getBoolean(ConfigManager.getVersionName(context), false);
    }

    /**
     * Uses the same unhashed key as getHasNavigated, so the flag belongs only to the current
     * returned value.
     */
    public static void setHasNavigated(Context context, boolean hasNavi) {
        getEditor().putBoolean(ConfigManager.getVersionName(context), hasNavi).commit();
    }

    /**
     * Stored hashed through IsAddDoctor/setAddDoctor.
     */
    private static final String ADD_DOCTOR = "add_doctor";

    private final static String HASHEALTHPOLICY = "HasHealthPolicy";

    /**
     * Reads the raw key without md5, as setHasHealthPolicy writes it.
     */
    public static boolean getHasHealthPolicy() {
        return getSp().getBoolean(HASHEALTHPOLICY, false);
    }

    public static void setHasHealthPolicy(boolean hasHealthPolicy) {
        getEditor().putBoolean(HASHEALTHPOLICY, hasHealthPolicy).commit();
    }

    private static final String REFRESHTOKEN = "RefreshToken";

    /**
     * Stores any string, empty included, unlike setAccessToken.
     */
    public static void setRefreshToken(String token) {
        getEditor().putString(MD5Utils.md5(REFRESHTOKEN), token).commit();
    }

    public static String getRefreshToken() {
        return getSp().getString(MD5Utils.md5(REFRESHTOKEN), "");
    }

    private static final String ACCESSTOKEN = "AccessToken";

    public static void setAccessToken(String token) {
        // Empty or null tokens are skipped, so a stored access token cannot be cleared through
        // this method.
        if (!TextUtils.isEmpty(token))
            getEditor().putString(MD5Utils.md5(ACCESSTOKEN), token).commit();
    }

    public static String getAccessToken() {
        return getSp().getString(MD5Utils.md5(ACCESSTOKEN), "");
    }

    private final static String SCHEDULE_TIP = "SCHEDULE_TIP";

    /**
     * Defaults to true, so the tip shows until setShouldShowScheduleTip(false) is stored.
     */
    public static boolean shouldShowScheduleTip() {
        return getSp().getBoolean(MD5Utils.md5(SCHEDULE_TIP), true);
    }

    public static void setShouldShowScheduleTip(boolean shouldShow) {
        getEditor().putBoolean(MD5Utils.md5(SCHEDULE_TIP), shouldShow).commit();
    }

    /**
     * Optional observer hook assigned from outside this class; savePublicKey calls notifyObservers
     * on it only when it is non-null.
     */
    public static Observable accessTokenObservable;
    public final static String FIRST_ASTHMA_OPENING = "FIRST_ASTHMA_OPENING";

    /**
     * Default false. setFirstAsthmaOpening can only store true, and no method here sets it back to
     * false.
     */
    public static boolean isFirstAsthmaOpening() {
        return getSp().getBoolean(MD5Utils.md5(FIRST_ASTHMA_OPENING), false);
    }

    public static void setFirstAsthmaOpening() {
        getEditor().putBoolean(MD5Utils.md5(FIRST_ASTHMA_OPENING), true).commit();
    }

    private final static String PUBLIC_KEY = "Public_key";

    public static String getPublicKey() {
        // Returns null when no key has been saved.
        return getSp().getString(MD5Utils.md5(PUBLIC_KEY), null);
    }

    /**
     * Empty keys are ignored. For a non-empty key, any observer update set off by notifyObservers
     * runs before the commit, so an observer that calls getPublicKey at that point still sees the
     * previous key.
     */
    public static void savePublicKey(String publicKey) {
        if (!TextUtils.isEmpty(publicKey)) {
            if (accessTokenObservable != null) {
                accessTokenObservable.notifyObservers();
            }
            getEditor().putString(MD5Utils.md5(PUBLIC_KEY), publicKey).commit();
        }
    }

    private static final String ACCESS_TOKEN_UPDATED = "PushTokenUpdated";

    /**
     * Plain hashed boolean; getAccessTokenUpdated reads false until it is set.
     */
    public static void setAccessTokenUpdated(boolean updateStatus) {
        getEditor().putBoolean(MD5Utils.md5(ACCESS_TOKEN_UPDATED), updateStatus).commit();
    }

    public static boolean getAccessTokenUpdated() {
        return getSp().getBoolean(MD5Utils.md5(ACCESS_TOKEN_UPDATED), false);
    }

    private final static String USER_ID = "user_id";

    public static void setUserId(String userId) {
        // Empty ids are skipped and the previous id stays, so every per-user key in this class
        // keeps using the old id.
        if (!TextUtils.isEmpty(userId))
            getEditor().putString(MD5Utils.md5(USER_ID), userId).commit();
    }

    public static String getUserId() {
        // Returns "" when no id is stored. The per-user keys then fall back to their bare
        // constants.
        return getSp().getString(MD5Utils.md5(USER_ID), "");
    }

    private final static String FIRST_SCHEDULE = "FIRST_SCHEDULE";

    /**
     * Read-and-clear: the first call reads the default true and then stores false, so every later
     * call returns false. Each call writes, even when false is already stored.
     */
    public static boolean checkFirstSchedule() {
        boolean result = getSp().getBoolean(MD5Utils.md5(FIRST_SCHEDULE), true);
        getEditor().putBoolean(MD5Utils.md5(FIRST_SCHEDULE), false).commit();
        return result;
    }

    private final static String FIRST_EDIT_SCHEDULE = "FIRST_EDIT_SCHEDULE";

    /**
     * Same read-and-clear pattern on its own key: true only on the first call.
     */
    public static boolean checkFirstEditSchedule() {
        boolean result = getSp().getBoolean(MD5Utils.md5(FIRST_EDIT_SCHEDULE), true);
        getEditor().putBoolean(MD5Utils.md5(FIRST_EDIT_SCHEDULE), false).commit();
        return result;
    }

    private final static String FIRST_INQUIRY = "FIRST_INQUIRY";

    /**
     * Same read-and-clear pattern: true only on the first call, false from then on.
     */
    public static boolean checkFirstInquiry() {
        boolean result = getSp().getBoolean(MD5Utils.md5(FIRST_INQUIRY), true);
        getEditor().putBoolean(MD5Utils.md5(FIRST_INQUIRY), false).commit();
        return result;
    }

    /**
     * 设置当前用户是否已登录
     */
    public static void setIsLogin(boolean isLogin) {
        // The key depends on the stored user id. Call setUserId first, or the flag lands under the
        // previous user's key, or under md5("is_login") when no id is stored.
        getEditor().putBoolean(MD5Utils.md5(USER_ISLOGIN + getUserId()), isLogin).commit();
    }


    /**
     * 当前用户是否已登录
     */
    public static boolean isLogin() {
        // Returns false for any user id that never had setIsLogin called.
        return getSp().getBoolean(MD5Utils.md5(USER_ISLOGIN + getUserId()), false);
    }


    /**
     * 设置医生端是否第一次刷新
     */
    public static void setIsFirstLoginTeacherRefresh(boolean isLogin) {
        // Per-user like the login flag: md5 of the constant with the user id joined on before
        // hashing.
        getEditor().putBoolean(MD5Utils.md5(USER_ISLOGIN_TEACHER_REFRESH + getUserId()), isLogin).commit();
    }


    /**
     * 获取医生端是否第一次刷新
     */
    public static boolean getIsFirstLoginTeacherRefresh() {
        // Returns false for a user id that has not stored this flag.
        return getSp().getBoolean(MD5Utils.md5(USER_ISLOGIN_TEACHER_REFRESH + getUserId()), false);
    }

    /**
     * 设置病患端是否第一次刷新
     */
    public static void setIsFirstLoginStudentRefresh(boolean isLogin) {
        // Same per-user hashing as the doctor-side refresh flag, on a separate constant.
        getEditor().putBoolean(MD5Utils.md5(USER_ISLOGIN_STUDENT_REFRESH + getUserId()), isLogin).commit();
    }


    /**
     * 获取病患端是否第一次刷新
     */
    public static boolean getIsFirstLoginStudentRefresh() {
        // Returns false until setIsFirstLoginStudentRefresh stores a value for the current user
        // id.
        return getSp().getBoolean(MD5Utils.md5(USER_ISLOGIN_STUDENT_REFRESH + getUserId()), false);
    }


    private final static String USER_TEL = "user_tel";

    public static String getUserTel() {
        return getSp().getString(MD5Utils.md5(USER_TEL), "");
    }

    public static void setUserTel(String tel) {
        getEditor().putString(MD5Utils.md5(USER_TEL), tel).commit();
    }

    private final static String DOCTOR_TYPE = "DOCTOR_TYPE";

    /**
     * Stored under the DOCTOR_TYPE key; getUserType reads 0 when unset.
     */
    public static void setUserType(int type) {
        getEditor().putInt(MD5Utils.md5(DOCTOR_TYPE), type).commit();
    }

    public static int getUserType() {
        return getSp().getInt(MD5Utils.md5(DOCTOR_TYPE), 0);
    }

    /**
     * True when the stored type (0 if unset) differs from userType. Stored 2 with argument 2 gives
     * false; nothing stored with argument 1 gives true.
     */
    public static boolean getDoctorhavehaveChange(int userType) {
        return getUserType() != userType ? true : false;
    }

    /**
     * 已经展示过User Guide
     */
    public static int isShowedUserGuide() {
        // Returns the int stored by setShowedUserGuide, or 0 if it was never stored.
        return getSp().getInt(MD5Utils.md5(PREFS_KEY_USER_GUIDE), 0);
    }

    /**
     * 设置展示过User Guide
     */
    public static void setShowedUserGuide(int version) {
        // Stores whatever int the caller passes; the next read of isShowedUserGuide returns it
        // unchanged.
        getEditor().putInt(MD5Utils.md5(PREFS_KEY_USER_GUIDE), version)
                .commit();
    }

    /**
     * 设置临时的设备号
     */
    public static void setTempDeviceId(String dvdNumber) {
        getEditor().putString(MD5Utils.md5(PREFS_KEY_TEMPDVD), dvdNumber).commit();
    }

    /**
     * 获取临时的设备号
     */
    public static String getTempDeviceId() {
        return getSp().getString(MD5Utils.md5(PREFS_KEY_TEMPDVD), "");
    }

    /**
     * 设置团队 编辑状态
     */
    public static void setCurrentTeamEditable(boolean editable) {
        getEditor().putBoolean(MD5Utils.md5(CurrentTeamEditable), editable).commit();
    }

    /**
     * 获取团队 编辑状态
     */
    public static boolean getCurrentTeamEditable() {
        return getSp().getBoolean(MD5Utils.md5(CurrentTeamEditable), false);
    }

    /**
     * 获取当前城市纬度
     */
    public static double getCityLat() {
        // Coordinates are stored as strings. The result is 0.0 when nothing is stored or the text
        // is not a number.
        double latStr = 0d;
        try {
            // A stored "31.2" gives 31.2. The default "" makes parseDouble throw
            // NumberFormatException, which is caught, so latStr stays 0.0.
            latStr = Double.parseDouble(getSp().getString(MD5Utils.md5(PREFS_CITY_LAT), ""));
        } catch (NumberFormatException e) {
        }
        return latStr;
    }

    /**
     * 设置当前城市纬度
     */
    public static void setCityLat(double cityLat) {
        // String.valueOf turns 31.2 into "31.2", which getCityLat parses back.
        getEditor().putString(MD5Utils.md5(PREFS_CITY_LAT), String.valueOf(cityLat)).commit();
    }

    /**
     * Declared after its use above; as compile-time string constants their position in the class
     * does not matter.
     */
    private static final String PREFS_CITY_LAT = "city_lat";
    private static final String PREFS_CITY_LON = "city_lon";

    /**
     * 获取当前城市经度
     */
    public static double getCityLon() {
        double lonStr = 0d;
        try {
            // Same fallback as the latitude: an empty or non-numeric stored string leaves 0.0.
            lonStr = Double.parseDouble(getSp().getString(MD5Utils.md5(PREFS_CITY_LON), ""));
        } catch (NumberFormatException e) {
        }
        return lonStr;
    }

    /**
     * 设置当前城市经度
     */
    public static void setCityLon(double cityLon) {
        getEditor().putString(MD5Utils.md5(PREFS_CITY_LON), String.valueOf(cityLon)).commit();
    }

    private final static String SWITCH_SET = "switch_set";

    public static Set<String> getSwitchSet() {
        // The key is the raw constant plus the user id, not hashed. A new empty HashSet comes back
        // when nothing is stored. SharedPreferences documents that the returned set must not be
        // modified, so copy it before editing and pass the copy to setSwitchSet.
        return getSp().getStringSet(SWITCH_SET + getUserId(), new HashSet<String>());
    }

    public static void setSwitchSet(Set<String> set) {
        // Per-user raw key; the set is stored for whatever user id is current when this is called.
        getEditor().putStringSet(SWITCH_SET + getUserId(), set).commit();
    }

    private final static String QR_MEDICINE_LIB_KEY = "qr_medicine_lib_key";
    private final static String QR_RESPONSE_KEY = "qr_response_key";

    public static String getQrMedicineLibrary() {
        // The key is md5 of the constant with the user id added after hashing, e.g.
        // md5("qr_medicine_lib_key") + "42". This differs from the login keys, which hash the id
        // in. Returns null when unset.
        return getSp().getString(MD5Utils.md5(QR_MEDICINE_LIB_KEY) + getUserId(), null);
    }

    public static String getQuickResponse() {
        // Same key layout as the medicine library: hashed constant, then the raw user id.
        return getSp().getString(MD5Utils.md5(QR_RESPONSE_KEY) + getUserId(), null);
    }

    /**
     * reset true hands off to the one-argument overload, which puts the new entry in front of the
     * stored stack. reset false replaces the stored value with medicineLibrary outright.
     */
    public static boolean saveQrMedicineLibrary(String medicineLibrary, boolean reset) {
        if (reset) {
            return saveQrMedicineLibrary(medicineLibrary);
        }
        // Uses a fresh editor from getSp().edit() instead of the shared one; both commit to the
        // same preferences.
        return getSp().edit().putString(MD5Utils.md5(QR_MEDICINE_LIB_KEY) + getUserId(), medicineLibrary).commit();
    }

    /**
     * Same split as saveQrMedicineLibrary: true prepends to the stack, false overwrites the user's
     * stored quick responses.
     */
    public static boolean saveQuickResponse(String quickResponse, boolean reset) {
        if (reset) {
            return saveQuickResponse(quickResponse);
        }
        return getSp().edit().putString(MD5Utils.md5(QR_RESPONSE_KEY) + getUserId(), quickResponse).commit();
    }


    public static final String WITHDRAW_BANK_KEY = "WithDrawBank";
    public static final String WITHDRAW_BANK_VERSION = "WithDrawBankVersion";

    public static String getSupportedBank() {
        // Returns null when no bank data has been saved.
        return getSp().getString(MD5Utils.md5(WITHDRAW_BANK_KEY), null);
    }

    public static boolean saveSuuportedBank(String bank) {
        return getSp().edit().putString(MD5Utils.md5(WITHDRAW_BANK_KEY), bank).commit();
    }

    public static final String MEDICINE_VERSION = "MEDICINE_VERSION";
    public static final String MEDICINE_VERSION_V27 = "MEDICINE_VERSION_V27";

    /**
     * Key for the patch version string, written by savePatchVersion and read by getPatchVersion.
     */
    public static final String PATCH_VERSION = "PatchVersion";

    public static final String MEDICINE_INFO_KEY = "MEDICINE_INFO_KEY";
    public static final String MEDICINE_INFO_KEY_V27 = "MEDICINE_INFO_KEY_V27";
    public static final String EMERGENCY_MEDICINE_INFO_KEY_V27 = "EMERGENCY_MEDICINE_INFO_KEY_V27";
    public static final String SPLASH_MD5_KEY = "SPLASH_MD5_KEY";
    public static final String SPLASH_DETAIL_KEY = "SPLASH_DETAIL_KEY";

    public static boolean savePatchVersion(String patchVersion) {
        return getSp().edit().putString(MD5Utils.md5(PATCH_VERSION), patchVersion).commit();
    }

    /**
     * Writes the plain medicine version; the V27 variant below uses a separate key, so the two are
     * tracked apart.
     */
    public static boolean saveMedicineBaseInfoVersion(String medicineVersion) {
        return getSp().edit().putString(MD5Utils.md5(MEDICINE_VERSION), medicineVersion).commit();
    }

    public static boolean saveMedicineBaseInfoVersionV27(String medicineVersion) {
        return getSp().edit().putString(MD5Utils.md5(MEDICINE_VERSION_V27), medicineVersion).commit();
    }

    public static String getMedicineBaseInfoVersion() {
        return getSp().getString(MD5Utils.md5(MEDICINE_VERSION), null);
    }

    public static String getMedicineBaseInfoVersionv27() {
        return getSp().getString(MD5Utils.md5(MEDICINE_VERSION_V27), null);
    }

    public static boolean saveMedicineInfo(String medicineInfo) {
        return getSp().edit().putString(MD5Utils.md5(MEDICINE_INFO_KEY), medicineInfo).commit();
    }

    public static String getMedicineInfo() {
        return getSp().getString(MD5Utils.md5(MEDICINE_INFO_KEY), null);
    }

    /**
     * isEmergency chooses between two separate keys, so emergency and regular data are stored
     * apart.
     */
    public static boolean saveMedicineInfoV27(String medicineInfo, boolean isEmergency) {
        if (isEmergency) {
            return getSp().edit().putString(MD5Utils.md5(EMERGENCY_MEDICINE_INFO_KEY_V27), medicineInfo).commit();
        } else {
            return getSp().edit().putString(MD5Utils.md5(MEDICINE_INFO_KEY_V27), medicineInfo).commit();
        }
    }

    public static String getMedicineInfoV27(boolean isEmergency) {
        // Reads the key matching isEmergency; returns null for that key until its save has run.
        if (isEmergency) {
            return getSp().getString(MD5Utils.md5(EMERGENCY_MEDICINE_INFO_KEY_V27), null);
        } else {
            return getSp().getString(MD5Utils.md5(MEDICINE_INFO_KEY_V27), null);
        }
    }

    public static final String RECENTLY_USED_MEDICINE_IM = "RECENTLY_USED_MEDICINE_IM";//康复端选择常用药列表
    public static final String RECENTLY_USED_MEDICINE_ADULT_NORMAL = "RECENTLY_USED_MEDICINE_ADULT_NORMAL";//康复端选择常规用药列表
    public static final String RECENTLY_USED_MEDICINE_ADULT_SPECIAL = "RECENTLY_USED_MEDICINE_ADULT_SPECIAL";//康复端选择特殊用药列表
    public static final String RECENTLY_USED_MEDICINE_ADULT_OTHER = "RECENTLY_USED_MEDICINE_ADULT_OTHER";//康复端选择其他
    public static final String RECENTLY_USED_MEDICINE_CHILD_NORMAL = "RECENTLY_USED_MEDICINE_CHILD_NORMAL";//康复端选择常规用药列表
    public static final String RECENTLY_USED_MEDICINE_CHILD_SPECIAL = "RECENTLY_USED_MEDICINE_CHILD_SPECIAL";//康复端选择特殊用药列表
    public static final String RECENTLY_USED_MEDICINE_CHILD_OTHER = "RECENTLY_USED_MEDICINE_CHILD_OTHER";//康复端选择其他

    private static final String ASSOCIATION_MEDICINE_BASE_INFO_KEY = "ASSOCIATION_MEDICINE_BASE_INFO_KEY_V1";
    private static final String ASSOCIATION_MEDICINE_BASE_INFO_VERSION_KEY = "ASSOCIATION_MEDICINE_BASE_INFO_VERSION_KEY_V1";


    /**
     * Goes through saveStringValue, so an empty string is refused, returns false and keeps the old
     * value.
     */
    public static boolean saveAssociationMedicineBaseInfo(String medicineList) {
        return saveStringValue(ASSOCIATION_MEDICINE_BASE_INFO_KEY, medicineList);
    }

    // 最近使用医疗key
    public static List<MedicineCategoryBean> getRecentlyUsedAssociationMedicineBaseInfo(String recentlyUsedKey) {
        // Returns null when the key is unset or empty; otherwise it parses the JSON array, so a
        // stored "[]" gives an empty list.
        String value = getStringValue(recentlyUsedKey);
        List<MedicineCategoryBean> medicines = null;
        if (!TextUtils.isEmpty(value)) {
            medicines = JSON.parseArray(value, MedicineCategoryBean.class);
        }
        return medicines;
    }

    public static boolean saveRecentlyUsedAssociationMedicineBaseInfo(String recentlyUsedKey, List<MedicineCategoryBean> medicineBeen) {
        // A null list returns false without writing. An empty list turns into "[]", which is not
        // empty and so is stored.
        return medicineBeen != null && saveStringValue(recentlyUsedKey, JSON.toJSONString(medicineBeen));
    }

    public static String getAssociationMedicineBaseInfo() {
        return getStringValue(ASSOCIATION_MEDICINE_BASE_INFO_KEY);
    }

    public static boolean saveAssociationMedicineBaseInfoVersion(String version) {
        // Null becomes "", which saveStringValue then refuses, so a null version returns false and
        // the old version stays.
        if (version == null) version = "";
        return saveStringValue(ASSOCIATION_MEDICINE_BASE_INFO_VERSION_KEY, version);
    }

    public static String getAssociationMedicineBaseInfoVersion() {
        return getStringValue(ASSOCIATION_MEDICINE_BASE_INFO_VERSION_KEY);
    }

    // 拿到修正化版本号
    public static String getPatchVersion() {
        // Returns null until savePatchVersion has stored a value.
        return getSp().getString(MD5Utils.md5(PATCH_VERSION), null);
    }

    // 留一个用于记录用户是否是成年人的标志量
    public static final String FLAG_ADULT_KEY = "FlagAdultKey";

    /**
     * putBoolean takes a primitive, so a null flag is unboxed and throws NullPointerException.
     */
    public static boolean saveAdultFlagOfUser(Boolean flag) {
        return getSp().edit().putBoolean(MD5Utils.md5(FLAG_ADULT_KEY), flag).commit();
    }

    public static boolean getAdultFlagOfUser() {
        // Default true: the user counts as an adult until saveAdultFlagOfUser(false) is stored.
        return getSp().getBoolean(MD5Utils.md5(FLAG_ADULT_KEY), true);
    }

    // 首页配图操作
    public static boolean saveHomePageMd5Key(String md5Key) {
        // The md5 string supplied by the caller is stored as the value under the hashed splash
        // key; getActivityMd5KeyValue returns it, or null.
        return getSp().edit().putString(MD5Utils.md5(SPLASH_MD5_KEY), md5Key).commit();
    }

    public static String getActivityMd5KeyValue() {
        return getSp().getString(MD5Utils.md5(SPLASH_MD5_KEY), null);
    }

    public static boolean saveActivityOperation(String operation) {
        return getSp().edit().putString(MD5Utils.md5(SPLASH_DETAIL_KEY), operation).commit();
    }

    public static String getActivityOperation() {
        return getSp().getString(MD5Utils.md5(SPLASH_DETAIL_KEY), null);
    }


    /**
     * Returns -1, boxed to Integer, when no version has been saved.
     */
    public static Integer getSupportedBankVersion() {
        return getSp().getInt(MD5Utils.md5(WITHDRAW_BANK_VERSION), -1);
    }

    public static boolean saveSupportedBankVersion(int version) {
        return getSp().edit().putInt(MD5Utils.md5(WITHDRAW_BANK_VERSION), version).commit();
    }

    /**
     * Separator placed between stacked entries by the one-argument saveQrMedicineLibrary and
     * saveQuickResponse. Code that splits the stored string must use the same text.
     */
    public static final String DILIMETER_KEY = "&09@!";

    /**
     * Puts the new entry in front of what is stored for the current user, so the newest entry
     * comes first. With "B" stored, saving "A" stores "A" + DILIMETER_KEY + "B". Empty input
     * returns false without writing. Nothing removes repeats, so saving the same text twice stores
     * it twice.
     */
    public static boolean saveQrMedicineLibrary(String medicineLibrary) {
        if (TextUtils.isEmpty(medicineLibrary)) return false;
        String stack = getQrMedicineLibrary();
        if (!TextUtils.isEmpty(stack)) {
            medicineLibrary = medicineLibrary + DILIMETER_KEY + stack;
        }
        return getSp().edit().putString(MD5Utils.md5(QR_MEDICINE_LIB_KEY) + getUserId(), medicineLibrary).commit();
    }

    /**
     * Same prepend pattern: with "x" stored, saving "y" stores "y" + DILIMETER_KEY + "x". Empty
     * input returns false.
     */
    public static boolean saveQuickResponse(String quickResponse) {
        if (TextUtils.isEmpty(quickResponse)) return false;
        String stack = getQuickResponse();
        if (!TextUtils.isEmpty(stack)) {
            quickResponse = quickResponse + DILIMETER_KEY + stack;
        }
        return getSp().edit().putString(MD5Utils.md5(QR_RESPONSE_KEY) + getUserId(), quickResponse).commit();
    }

    /**
     * 获取用户名
     */
    public static String getUserName() {
        // Returns "" when no name is stored.
        return getSp().getString(MD5Utils.md5(USER_NAME), "");
    }

    /**
     * 保存用户姓名
     */
    public static void setUserName(String userName) {
        // Empty names are skipped, so the previous name stays.
        if (!TextUtils.isEmpty(userName))
            getEditor().putString(MD5Utils.md5(USER_NAME), userName).commit();
    }

    private final static String USER_NAME = "user_name";

    public static void setUserAvatar(String avatarKey) {
        // Null becomes "", so passing null clears the stored avatar key and getUserAvatar then
        // returns "".
        if (null == avatarKey) {
            avatarKey = "";
        }
        getEditor().putString(MD5Utils.md5(USER_AVATAR), avatarKey).commit();
    }

    /**
     * 获取用户头像key
     */
    public static String getUserAvatar() {
        return getSp().getString(MD5Utils.md5(USER_AVATAR), "");
    }

    private final static String USER_AVATAR = "user_avatar";

    public static void setAttentions(int count) {
        getEditor().putInt(MD5Utils.md5(USER_ATTENTIONS), count).commit();
    }

    public static Integer getAttentions() {
        // Default 0, boxed to Integer by the return type.
        return getSp().getInt(MD5Utils.md5(USER_ATTENTIONS), 0);
    }

    private final static String USER_ATTENTIONS = "user_Attentions";

    public static void setRecords(int count) {
        getEditor().putInt(MD5Utils.md5(USER_RECORDS), count).commit();
    }

    public static Integer getRecords() {
        // Default 0 when no count has been stored, boxed to Integer.
        return getSp().getInt(MD5Utils.md5(USER_RECORDS), 0);
    }

    private final static String USER_RECORDS = "user_Records";


    /**
     * 设置推送Token
     */
    public static void setPushToken(String token) {
        // Stores the token as given, empty or null included, unlike setAccessToken.
        getEditor().putString(MD5Utils.md5(PUSH_TOKEN), token).commit();
    }

    /**
     * 获取推送Token
     */
    public static String getPushToken() {
        return getSp().getString(MD5Utils.md5(PUSH_TOKEN), "");
    }

    private final static String PUSH_TOKEN = "push_token";

    /**
     * 设置推送，程序是否在后台标记
     */
    public static void setBackground(boolean isBackground) {
        // Locks on the ISBACKGROUD string constant. String literals are interned, so any other
        // code that synchronizes on the same literal text shares this lock. Writes here are
        // serialized with reads in isBackground.
        synchronized (ISBACKGROUD) {
            getEditor().putBoolean(MD5Utils.md5(ISBACKGROUD), isBackground)
                    .commit();
        }
    }

    public static boolean isBackground() {
        // Same lock as setBackground, so a read never overlaps a write made through that method.
        synchronized (ISBACKGROUD) {
            return getSp().getBoolean(MD5Utils.md5(ISBACKGROUD), false);
        }
    }

    /**
     * Upload credential fields, each stored under md5 of its constant; the string getters return
     * "" when unset.
     */
    private final static String UPLOAD_TOKEN = "upload_token";
    private final static String UPLOAD_AK = "upload_ak";
    private final static String UPLOAD_SK = "upload_sk";
    private final static String UPLOAD_TOKEN_DEADLINE = "upload_token_deadline";
    private final static String UPLOAD_EXP = "upload_exp";

    /***
     * 获取上传token AK
     */
    public static String getUploadTokenAK() {
        return getSp().getString(MD5Utils.md5(UPLOAD_AK), "");
    }

    /**
     * 设置上传token sk
     */
    public static void setUploadTokenSK(String upToken) {
        getEditor().putString(MD5Utils.md5(UPLOAD_SK), upToken).commit();
    }

    /***
     * 获取上传token sk
     */
    public static String getUploadTokenSK() {
        return getSp().getString(MD5Utils.md5(UPLOAD_SK), "");
    }

    /**
     * 设置上传token ak
     */
    public static void setUploadTokenAK(String upToken) {
        getEditor().putString(MD5Utils.md5(UPLOAD_AK), upToken).commit();
    }


    public static String getUploadToken() {
        return getSp().getString(MD5Utils.md5(UPLOAD_TOKEN), "");
    }

    /**
     * 设置上传Token
     */
    public static void setUploadToken(String upToken) {
        getEditor().putString(MD5Utils.md5(UPLOAD_TOKEN), upToken).commit();
    }

    /**
     * 获取上传Token的Deadline
     */
    public static long getTokenDeadline() {
        // Returns 0 until setTokenDeadline stores a value.
        return getSp().getLong(MD5Utils.md5(UPLOAD_TOKEN_DEADLINE), 0L);
    }

    /**
     * 设置上传Token的Deadline
     */
    public static void setTokenDeadline(long deadLine) {
        getEditor().putLong(MD5Utils.md5(UPLOAD_TOKEN_DEADLINE), deadLine).commit();
    }

    public static String getUploadTokenEXP() {
        return getSp().getString(MD5Utils.md5(UPLOAD_EXP), "");
    }

    public static void setUploadTokenEXP(String exp) {
        getEditor().putString(MD5Utils.md5(UPLOAD_EXP), exp).commit();
    }

    /**
     * Written by saveAdBlackListUrls and read by getWhiteListUrls, which share this one key.
     */
    private static final String AD_Black_List_KEY = "AD_Black_List_KEY";

    public static void saveAdBlackListUrls(String json) {
        // An empty json string is dropped by saveStringValue, and the previous list stays.
        saveStringValue(AD_Black_List_KEY, json);
    }

    public static String getWhiteListUrls() {
        // Reads the key that saveAdBlackListUrls writes; returns null when nothing is stored.
        return getStringValue(AD_Black_List_KEY);
    }

    /**
     * 白名单的版本维护
     **/
    private static final String WHITE_LIST_VERSION = "WHITE_LIST_VERSION_V280";

    // 白名单版本号
    public static String getWhiteListVersion() {
        // Returns null until saveWhiteListVersion stores a non-empty value.
        return getStringValue(WHITE_LIST_VERSION);
    }

    public static void saveWhiteListVersion(String versionNumber) {
        saveStringValue(WHITE_LIST_VERSION, versionNumber);
    }

    /**
     * 支持动态获取健康问题项
     **/
    private static final String HEALTH_RECORD_OPTIONS_VERSION = "healthRecordOptionsVersion";

    public static String getHealthRecordOptionsVersion() {
        return getStringValue(HEALTH_RECORD_OPTIONS_VERSION);
    }

    public static void setHealthRecordOptionsVersion(String version) {
        // Empty versions are refused by saveStringValue and the stored version stays.
        saveStringValue(HEALTH_RECORD_OPTIONS_VERSION, version);
    }

    /**
     * Hashes the key before reading; an empty key returns false without reading.
     */
    private static boolean getBooleanValue(String key) {/**private value operation**/
        if (!TextUtils.isEmpty(key)) {
            return getSp().getBoolean(MD5Utils.md5(key), false);
        }
        return false;
    }

    /**
     * An empty key returns false without writing; otherwise the result is the commit result.
     */
    private static boolean setBooleanValue(String key, boolean value) {
        if (!TextUtils.isEmpty(key))
            return getEditor().putBoolean(MD5Utils.md5(key), value).commit();
        return false;
    }

    /**
     * Returns null both for an empty key and for a key with no stored value.
     */
    private static String getStringValue(String key) {/**private value operation**/
        if (!TextUtils.isEmpty(key)) {
            return getSp().getString(MD5Utils.md5(key), null);
        }
        return null;
    }

    /**
     * Short-circuits, so the write happens only for a non-empty key and a non-empty value. An
     * empty string therefore cannot be stored or used to clear a value through this path; those
     * cases return false.
     */
    private static boolean saveStringValue(String key, String value) {
        return !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(value)
                && getEditor().putString(MD5Utils.md5(key), value).commit();
    }

    /**
     * A null Boolean or an empty key returns false without writing.
     */
    private static boolean saveBooleanValue(String key, Boolean value) {
        return !TextUtils.isEmpty(key) && value != null
                && getEditor().putBoolean(MD5Utils.md5(key), value).commit();
    }

    public static boolean IsAddDoctor() {
        return getSp().getBoolean(MD5Utils.md5(ADD_DOCTOR), false);
    }

    public static void setAddDoctor(boolean isAdd) {
        getEditor().putBoolean(MD5Utils.md5(ADD_DOCTOR), isAdd).commit();
    }

    private final static String isReLogin = "isReLogin";

    /**
     * Raw key, not hashed, matching setReLogin.
     */
    public static boolean isReLogin() {
        return getSp().getBoolean(isReLogin, false);
    }

    public static void setReLogin(boolean isReLogin) {
        getEditor().putBoolean(SettingUtil.isReLogin, isReLogin).commit();
    }

    private final static String cityCode = "cityCode";
    private static final String cityName = "cityName";

    public static String getCityCode() {
        // cityCode and cityName use raw keys and return "" when unset.
        return getSp().getString(cityCode, "");
    }

    public static String getCityName() {
        return getSp().getString(cityName, "");
    }

    public static void setCityCode(String code) {
        getEditor().putString(cityCode, code).commit();
    }

    private final static String yindao = "yindao";// 是否引导
    private static final String NEW_YINDAO = "NEW_YINDAO";//新版引导
    private static final String SHOW_DISCOUNT_DIALOG = "SHOW_DISCOUNT_DIALOG";
    private static final String SHOW_FIRST_LOGIN = "SHOW_FIRST_LOGIN";
    private static final String CURRENT_STAMP = "CURRENT_STAMP";
    private static final String BACKGROUND_PATH = "BACKGROUND_PATH";


    public static boolean getYindao() {
        // This and the flags that follow use raw keys and default to false, or to 0 and null for
        // the timestamp and path.
        return getSp().getBoolean(yindao, false);
    }

    public static void setYindao(boolean isYindao) {
        getEditor().putBoolean(yindao, isYindao).commit();
    }

    public static boolean getNewYindao() {
        return getSp().getBoolean(NEW_YINDAO, false);
    }

    public static void setNewYindao(boolean isNewYindao) {
        getEditor().putBoolean(NEW_YINDAO, isNewYindao).commit();
    }

    public static boolean getDiacountDialog() {
        return getSp().getBoolean(SHOW_DISCOUNT_DIALOG, false);
    }

    public static void setDiscountDialog(boolean showDialog) {
        getEditor().putBoolean(SHOW_DISCOUNT_DIALOG, showDialog).commit();
    }

    public static boolean getV36FirstLogin() {
        return getSp().getBoolean(SHOW_FIRST_LOGIN, false);
    }

    public static void setV36FirstLogin(boolean isFirstLogin) {
        getEditor().putBoolean(SHOW_FIRST_LOGIN, isFirstLogin).commit();
    }

    public static void setCurrentTimeStamp(long item) {
        getEditor().putLong(CURRENT_STAMP, item).commit();
    }

    public static void saveBackgroundPath(String path) {
        // Raw key; getBackgroundPath returns null until a path is saved.
        getEditor().putString(BACKGROUND_PATH, path).commit();
    }

    public static String getBackgroundPath() {
        return getSp().getString(BACKGROUND_PATH, null);
    }


    public static Long getCurrentTimeStamp() {
        // Raw key; returns 0, boxed to Long, until setCurrentTimeStamp stores a value.
        return getSp().getLong(CURRENT_STAMP, 0);
    }

    public static void setCityName(String cityName) {
        getEditor().putString(SettingUtil.cityName, cityName).commit();
    }

    private static final String CANCEL_LOCATION = "cancel_location"; //是否取消了定位

    public static String getCancelLocation() {
        // Raw key with default ""; the setter stores whatever string it is given.
        return getSp().getString(CANCEL_LOCATION, "");
    }

    public static void setCancelLocation(String cityName) {
        getEditor().putString(CANCEL_LOCATION, cityName).commit();
    }

    public static void putImageUrl(String key, String value) {
        // The caller's key is used raw, so it shares one key space with the other raw keys in this
        // class.
        getEditor().putString(key, value).commit();
    }

    /**
     * Maps a key to a local file path. It returns the stored path only when a file exists there.
     * Otherwise, including an empty key, no entry or a deleted file, it returns the key itself.
     * With "/x/a.png" stored and present, that path comes back; once the file is gone, the key
     * comes back.
     */
    public static String getImageUrl(String key) {
        if (!TextUtils.isEmpty(key)) {
            String path = getSp().getString(key, "");
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    return path;
                }
            }
        }
        return key;
    }

    private static final String isShowTaskRound = "isShowTaskRound";

    public static boolean isShowTaskRound() {
        // Default true, so it reads as shown until setShowTaskRound(false).
        return getSp().getBoolean(isShowTaskRound, true);
    }

    public static void setShowTaskRound(boolean isShowTaskRound) {
        getEditor().putBoolean(SettingUtil.isShowTaskRound, isShowTaskRound)
                .commit();
    }

    private final static String USER_SEX = "user_sex";
    private final static String USER_AGE = "user_age";
    private final static String USER_AGE_MONTH = "user_age_month";
    private final static String USER_EXP = "user_exp";

    public static void setSex(String sex) {
        // Null or empty stores "", so either clears the stored sex.
        if (!TextUtils.isEmpty(sex))
            getEditor().putString(MD5Utils.md5(USER_SEX), sex).commit();
        else
            getEditor().putString(MD5Utils.md5(USER_SEX), "").commit();
    }

    /***
     * 获取用户性别
     */
    public static String getUserSex() {
        return getSp().getString(MD5Utils.md5(USER_SEX), "");
    }

    /**
     * 设置用户年龄
     */
    public static void setUserAge(int age) {
        getEditor().putInt(MD5Utils.md5(USER_AGE), age).commit();
    }

    /***
     * 获取用户年龄
     */
    public static int getUserAge() {
        // Returns 0 when no age has been stored; getUserAgeMonth below behaves the same on its own
        // key.
        return getSp().getInt(MD5Utils.md5(USER_AGE), 0);
    }

    public static void setUserAgeMonth(int age) {
        getEditor().putInt(MD5Utils.md5(USER_AGE_MONTH), age).commit();
    }

    /***
     * 获取用户年龄（月）
     */
    public static int getUserAgeMonth() {
        return getSp().getInt(MD5Utils.md5(USER_AGE_MONTH), 0);
    }

    /***
     * 设置经验值
     */
    public static void setExp(int exp) {
        // Written to preferences under md5(USER_EXP); getExp reads the same key.
        getEditor().putInt(MD5Utils.md5(USER_EXP), exp).commit();
    }

    private static int exp = 0;

    /**
     * 获取经验值
     */
    public static int getExp() {
        // Reads the stored value, 0 when unset.
        return getSp().getInt(MD5Utils.md5(USER_EXP), 0);
    }

    private static final String CONTACT_VERSION_KEY = "CONTACT_VERSION_KEY";

    public static boolean saveContactVersion(String version) {
        // Empty versions are refused and return false; getContactVersion returns null until one is
        // saved.
        return saveStringValue(CONTACT_VERSION_KEY, version);
    }

    public static String getContactVersion() {
        return getStringValue(CONTACT_VERSION_KEY);
    }

    public static boolean saveDoctorIdentify(boolean isAuthentication) {
        // Raw IDENTIFY key, separate from the hashed identify string handled by setUserIdentify.
        return getEditor().putBoolean(IDENTIFY, isAuthentication).commit();
    }

    public static boolean getDoctorIdentify() {
        return getSp().getBoolean(IDENTIFY, false);
    }

    public static final String PROVINCE_ADDRESS = "PROVINCE_ADDRESS";

    public static boolean saveDoctorProvinceAddress(String address) {
        return saveStringValue(PROVINCE_ADDRESS, address);
    }

    private static final String DEFAULT_ADDRESS = "DEFAULT_ADDRESS";

    public static boolean saveDefaultAddress(AddressBean address) {
        // A null address becomes "", which saveStringValue refuses, so the result is false and the
        // old address stays.
        return saveStringValue(DEFAULT_ADDRESS, address == null ? "" : JSON.toJSONString(address));
    }

    public static AddressBean getDefaultAddress() {
        // Returns null when unset; otherwise the JSON is parsed back into an AddressBean.
        String value = getStringValue(DEFAULT_ADDRESS);

        if (!TextUtils.isEmpty(value)) {
            return JSON.parseObject(value, AddressBean.class);
        }

        return null;
    }

    public static String getDoctorProvinceAddress() {
        // Province and city addresses go through the string helpers: empty input is not stored,
        // and null means unset.
        return getStringValue(PROVINCE_ADDRESS);
    }

    public static final String CITY_ADDRESS = "CITY_ADDRESS";

    public static boolean saveDoctorCityAddress(String address) {
        return saveStringValue(CITY_ADDRESS, address);
    }

    public static String getDoctorCityAddress() {
        return getStringValue(CITY_ADDRESS);
    }

    private static final String FIRST_INTRODUCE = "FIRST_INTRODUCE";

    public static boolean isFirstIntroduce() {
        // Stored inverted. An absent flag reads false, so this returns true.
        // setFirstIntroduce(false) stores true, and after that this returns false.
        return !getBooleanValue(FIRST_INTRODUCE);
    }

    public static boolean setFirstIntroduce(boolean isFirst) {
        // Stores the negation of isFirst so that it matches the inverted read in isFirstIntroduce.
        return setBooleanValue(FIRST_INTRODUCE, !isFirst);
    }

    public static String getString(String key) {
        // Public pass-through: the caller's key is hashed, and null comes back for an empty or
        // unset key.
        return getStringValue(key);
    }

    public static boolean setString(String key, String value) {
        // Same rules as saveStringValue: an empty key or value is not stored and returns false.
        return saveStringValue(key, value);
    }

    private static final String FIRST_CHAT_KEY = "firstChatKey";

    public static boolean hasChat() {
        // Returns false on the first call and stores true, so later calls return true. This is the
        // opposite polarity from the isFirstVisit methods below.
        boolean hasChatBefore = getBooleanValue(FIRST_CHAT_KEY);
        if (!hasChatBefore) {
            setBooleanValue(FIRST_CHAT_KEY, true);
        }
        return hasChatBefore;
    }

    private static final String FIRST_MICRO_ROOM_KEY = "FIRST_MICRO_ROOM_KEY";

    public static boolean isFirstVisitMicroRoom() {
        // True only on the first call: the flag is absent, reads false, is negated to true, and is
        // then stored as true.
        boolean isFirstVisitBefore = !getBooleanValue(FIRST_MICRO_ROOM_KEY);
        if (isFirstVisitBefore) {
            setBooleanValue(FIRST_MICRO_ROOM_KEY, true);
        }
        return isFirstVisitBefore;
    }

    private static final String FIRST_CREATE_DOCUMENT_KEY = "FIRST_CREATE_DOCUMENT_KEY";

    public static boolean isFirstVisitDocumentCreation() {
        // Same one-shot pattern on its own key: true once, false on every later call.
        boolean isFirstVisitBefore = !getBooleanValue(FIRST_CREATE_DOCUMENT_KEY);
        if (isFirstVisitBefore) {
            setBooleanValue(FIRST_CREATE_DOCUMENT_KEY, true);
        }
        return isFirstVisitBefore;
    }

    private final static String USER_WIDTH = "user_width";

    public static float getUserWidth() {
        // Raw key, read as a float with default 0.
        return getSp().getFloat(USER_WIDTH, 0);
    }

    public static void setUserWidth(float year) {
        getEditor().putFloat(USER_WIDTH, year).commit();
    }

    private final static String USER_HEIGHT = "user_height";

    public static void setUserHeight(float height) {
        getEditor().putFloat(USER_HEIGHT, height).commit();
    }

    public static float getUserHeight() {
        // Raw key; returns 0 until setUserHeight stores a value.
        return getSp().getFloat(USER_HEIGHT, 0);
    }

    private final static String USER_BIRTHDATED = "user_birthdated";

    public static void setUserBirthdated(long userBirthdateStr) {
        // Raw key holding a long; getUserBirthdated returns 0 when unset.
        getEditor().putLong(USER_BIRTHDATED, userBirthdateStr).commit();
    }

    public static long getUserBirthdated() {
        return getSp().getLong(USER_BIRTHDATED, 0L);
    }

    private final static String USER_BIRTHDATESTR = "user_birthdatestr";

    public static void setUserBirthdatestr(String userBirthdateStr) {
        // Hashes the key directly, while the getter goes through getStringValue, which also
        // hashes, so both meet on md5(USER_BIRTHDATESTR).
        getEditor().putString(MD5Utils.md5(USER_BIRTHDATESTR), userBirthdateStr).commit();
    }

    public static String getUserBirthdatestr() {
        // Returns null when unset, unlike most string getters here, which return "".
        return getStringValue(USER_BIRTHDATESTR);
    }

    private final static String AD_DOWNLOADED = "AD_DOWNLOADED" ;
    public static void setAdIsDownloaded(boolean adIsDownloaded) {
        // Raw key; getAdIsDownloaded reads false until this stores true.
        getEditor().putBoolean(AD_DOWNLOADED, adIsDownloaded).commit();
    }
    public static boolean getAdIsDownloaded() {
        return getSp().getBoolean(AD_DOWNLOADED, false);
    }

    private static final String VERIFY_KEY = "verify_key";

    public static boolean saveVerifyStatus(Boolean value) {
        // A null value returns false without writing, through saveBooleanValue.
        return saveBooleanValue(VERIFY_KEY, value);
    }


    public static boolean getVerifyStatus() {
        // Returns false both when never saved and when saved as false.
        return getBooleanValue(VERIFY_KEY);
    }
}
