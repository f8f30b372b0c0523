/*
 * Persists the logged-in user, the current child, upload tokens, account flags, search histories
 * and adverts for the parent app. Objects are turned into JSON by JsonUtil and kept in
 * SharedPreferences through SharedUtil, while the two search histories go to ACache as objects.
 * Many methods ignore their Context argument and use the application instance instead. Each save
 * has a matching get that must use the same key. The two logout paths clear different sets:
 * removeUser drops the user JSON, "token" and "signcode", while removLogin drops the login name,
 * the upload token and "token".
 */
package com.wz.edu.parent.utils.record;

import android.content.Context;

import com.wz.edu.parent.BaseApplication;
import com.wz.edu.parent.bean.AdvertInfo;
import com.wz.edu.parent.bean.BookSearchHistory;
import com.wz.edu.parent.bean.SearchHistory;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.bean.TokenBean;
import com.wz.edu.parent.bean.User;
import com.wz.edu.parent.utils.JsonUtil;
import com.wz.edu.parent.utils.SharedUtil;

import java.util.List;

/**
 * 描述：SP存储类
 */
public class ShareData {
    /**
     * One key shared by saveAdvert, getAdvert and removeAdvert for the advert list JSON.
     */
    private static final String SP_ADVERT_INFO = "SP_ADVERT_INFO";

    /**
     * Returned by getToken whenever the "token" key holds no value.
     */
    private static String test_accesstoken = "YOUR_TEST_ACCESS_TOKEN";
    /**
     * Returned by getSigncode whenever the "signcode" key holds no value.
     */
    private static String test_signcode = "1470032279480";
    private static String test_account = "";

    /** 存储登陆用户 */
    public static void saveUser(Context context, User user) {
        // The context parameter is unused; the JSON goes under "UserInformation", which getUser
        // parses back into a User.
        String json = JsonUtil.toJson(user);
        SharedUtil.putString(BaseApplication.getInstance(), "UserInformation", json);
    }

    /** 存储当前的孩子 */
    public static void saveCurChild(StudentListBean user) {
        String json = JsonUtil.toJson(user);
        SharedUtil.putString(BaseApplication.getInstance(), "current_child", json);
    }

    /** 获取当前的孩子 */
    public static StudentListBean getCurChild() {
        // With no child saved, what comes back depends on SharedUtil's default for a missing key
        // and how JsonUtil parses it.
        String json = SharedUtil.getString(BaseApplication.getInstance(), "current_child");
        return JsonUtil.parseObject(json, StudentListBean.class);
    }

    /** 移除当前的孩子 */
    public static void removeChild() {
        SharedUtil.remove(BaseApplication.getInstance(), "current_child");
    }

    // 存储上传图片的token

    public static void saveUploadToken(Context context, TokenBean token) {
        String qiniutoken = JsonUtil.toJson(token);
        SharedUtil.putString(BaseApplication.getContext(), "UploadToken", qiniutoken);
    }

    // 获取上传图片的token

    public static TokenBean getUploadToken() {
        String json = SharedUtil.getString(BaseApplication.getInstance(), "UploadToken");
        return JsonUtil.parseObject(json, TokenBean.class);
    }

    /**
     * A second token slot, separate from "UploadToken"; removeToken clears both.
     */
    public static void saveCommonToken(TokenBean token) {
        String qiniutoken = JsonUtil.toJson(token);
        SharedUtil.putString(BaseApplication.getContext(), "commonTokenBean", qiniutoken);
    }

    public static TokenBean getCommonToken() {
        String json = SharedUtil.getString(BaseApplication.getInstance(), "commonTokenBean");
        return JsonUtil.parseObject(json, TokenBean.class);
    }

    public static void removeToken() {
        SharedUtil.remove(BaseApplication.getInstance(), "UploadToken");
        SharedUtil.remove(BaseApplication.getInstance(), "commonTokenBean");
    }

    /** 获取用户信息 */
    public static User getUser(Context context) {
        String json = SharedUtil.getString(BaseApplication.getInstance(), "UserInformation");
        return JsonUtil.parseObject(json, User.class);
    }

    /** 移除用户数据 */
    public static void removeUser(Context context) {
        SharedUtil.remove(BaseApplication.getInstance(), "UserInformation");
        // After these removals getToken and getSigncode return test_accesstoken and test_signcode,
        // since their keys are gone.
        removeUserToken();
        removeSigncode();
    }

    public static void saveAccount(Context context, String account) {
        // Keyed "user_account", which is a different key from the "account" used by saveLogin,
        // getLogin and removLogin.
        SharedUtil.putString(context, "user_account", account);

    }

    public static String getAccount(Context context) {
        return SharedUtil.getString(context, "user_account");

    }

    public static void removeAccount(Context context) {
        SharedUtil.remove(context, "user_account");
    }

    public static void saveRemberAccount(Context context, boolean isrember) {
        SharedUtil.putBoolean(context, "isremberme", isrember);

    }

    public static boolean getIsRemberAccount(Context context) {
        // Reads false until saveRemberAccount has stored a value.
        return SharedUtil.getBoolean(context, "isremberme", false);
    }

    public static void saveToken(Context context, User user) {
        // Only the token string of the User is kept; a null user throws NullPointerException here.
        SharedUtil.putString(context, "token", user.token);
    }

    public static void removeUserToken() {
        SharedUtil.remove(BaseApplication.getContext(), "token");
    }

    public static String getToken() {
        return SharedUtil.getString(BaseApplication.getContext(), "token", test_accesstoken);
    }

    public static void saveLogin(Context context, String userName) {
        // Written with the caller's context but read by getLogin through the application context.
        SharedUtil.putString(context, "account", userName);
    }

    public static String getLogin() {
        // Returns an empty string when nothing is stored.
        return SharedUtil.getString(BaseApplication.getContext(), "account", "");
    }

    public static void removLogin(Context context) {
        // Writes an empty string instead of removing the key, so getLogin returns "" either way.
        SharedUtil.putString(context, "account", "");
        ACache.get(context).remove("account");
        // This clears the ACache entry and the "UploadToken" written by saveUploadToken through
        // SharedUtil.
        ACache.get(context).remove("UploadToken");// 移除token
        SharedUtil.remove(BaseApplication.getInstance(), "UploadToken");
        // The user JSON and "signcode" are left in place here; removeUser clears those.
        SharedUtil.remove(context, "token");
    }

    public static void saveSigncode(Context context, User user) {
        // Prefixing "" turns signCode into its string form before storing.
        SharedUtil.putString(context, "signcode", "" + user.user.signCode);
    }

    public static String getSigncode() {
        return SharedUtil.getString(BaseApplication.getContext(), "signcode", test_signcode);
    }

    public static void removeSigncode() {
        SharedUtil.remove(BaseApplication.getContext(), "signcode");
    }

    public static void saveSearchHistory(Context context, SearchHistory bean) {
        // Kept in ACache rather than SharedUtil, so neither removeUser nor removLogin touches it.
        ACache.get(context).put("SearchHistory", bean);
    }

    public static SearchHistory getSearchHistory(Context context) {
        // The cast throws ClassCastException if anything other than a SearchHistory was put under
        // this key.
        return (SearchHistory) ACache.get(context).getAsObject("SearchHistory");
    }

    public static void removeSearchHistory(Context context) {
        ACache.get(context).remove("SearchHistory");
    }

    public static void saveBookSearchHistory(Context context, BookSearchHistory bean) {
        ACache.get(context).put("BookSearchHistory", bean);
    }

    public static BookSearchHistory getBookSearchHistory(Context context) {
        return (BookSearchHistory) ACache.get(context).getAsObject("BookSearchHistory");
    }

    public static void saveBoolean(String key, boolean isFirst) {

        // Generic flag store under any caller-chosen key, read back by getBoolean.
        SharedUtil.putBoolean(BaseApplication.getContext(), key, isFirst);
    }

    public static boolean getBoolean(String key) {
        // An unset key reads true, unlike the other boolean getters here, which default to false;
        // for example, a fresh install reads true until saveBoolean(key, false) runs.
        return SharedUtil.getBoolean(BaseApplication.getContext(), key, true);

    }

    public static void saveIsVip(Context context, boolean vip) {
        SharedUtil.putBoolean(context, "isvip", vip);
    }

    public static boolean getIsVip() {
        // Reads false until saveIsVip has stored a value.
        return SharedUtil.getBoolean(BaseApplication.getContext(), "isvip", false);
    }

    //save advertismentinfo
    public static void saveAdvert(List<AdvertInfo> advertInfos) {
        // The whole list is stored as one JSON array, which getAdvert turns back into AdvertInfo
        // objects with parseArray.
        String advert = JsonUtil.toJson(advertInfos);
        SharedUtil.putString(BaseApplication.getInstance(), SP_ADVERT_INFO, advert);
    }
    //get advertisment info
    public static List<AdvertInfo> getAdvert() {
        String advert = SharedUtil.getString(BaseApplication.getInstance(),SP_ADVERT_INFO);
        return JsonUtil.parseArray(advert,AdvertInfo.class);
    }

    public static void removeAdvert() {
        SharedUtil.remove(BaseApplication.getInstance(), SP_ADVERT_INFO);
    }

}
