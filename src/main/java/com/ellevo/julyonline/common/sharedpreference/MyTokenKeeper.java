/*
 * Reads and writes the stored login state in the user-info SharedPreferences file. It keeps the
 * last login type, the current user's JSON and each platform's profile JSON, and uses the app's
 * Gson instance to turn that JSON into objects and back. Being logged in needs both a non-LOGOUT
 * type and stored user JSON with an access token. Any read that fails returns null or false
 * instead of throwing.
 */
package com.ellevo.julyonline.common.sharedpreference;

import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.bean.gson.qq.QQUserInfo;
import com.ellevo.julyonline.bean.gson.weibo.WBUserInfoBean;
import com.ellevo.julyonline.bean.gson.weixin.WXUserInfoBean;
import com.ellevo.julyonline.common.config.LastLoginType;

/**
 * Describe:使用SharedPreferences存储用户的登录信息
 */
public class MyTokenKeeper {

    /**
     * Returns true only if both checks pass. For example, if the type is QQ (1) but the stored
     * JSON has no data object, getData() throws, the exception is caught and the result is false.
     */
    public static boolean isLogin() {
        boolean isLogin = false;
        // When no type has been stored, the default is LOGOUT, so the user counts as logged out.
        int loginType = (int) SPUtils.get(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_LOGIN_TYPE, LastLoginType.LOGOUT);
        if (loginType != LastLoginType.LOGOUT) {
            String userInfo = (String) SPUtils.get(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_LOGIN_INFO, "");
            try {
                UserInfoBean userInfoBean = App.getGson().fromJson(userInfo, UserInfoBean.class);
                // Missing, unreadable or token-free user JSON leaves isLogin false.
                if (userInfoBean != null && userInfoBean.getData().getAccess_token() != null){
                    isLogin = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isLogin;
    }

    /**
     * 获得用户上次登录的平台
     *
     * @return 上次登录的平台类型
     */
    public static int getLoginType() {
        // This uses the same LOGOUT default as isLogin.
        return (int) SPUtils.get(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_LOGIN_TYPE, LastLoginType.LOGOUT);
    }

    /**
     * 设置用户上次登录的平台
     */
    public static void setLoginType(int loginType) {
        // Only the type is written. isLogin also needs LAST_LOGIN_INFO, so setting the type alone
        // does not make the user count as logged in.
        SPUtils.put(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_LOGIN_TYPE, loginType);
    }

    /**
     * 获取最近一次微博登录的用户信息
     */
    public static WBUserInfoBean getWBUserInfo() {
        // toString is used here instead of a cast. An empty value gives null without trying to
        // parse it.
        String WBUserInfoJson = SPUtils.get(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_WEIBO_INFO, "").toString();
        if (!TextUtils.isEmpty(WBUserInfoJson)) {
            try {
                return App.getGson().fromJson(WBUserInfoJson, WBUserInfoBean.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * This follows the same pattern as getWBUserInfo, using the WeChat key.
     */
    public static WXUserInfoBean getWXUserInfo() {
        String WXUserInfoJson = SPUtils.get(SPConstants.USER_INFO_FILE_NAME,SPConstants.LAST_WEIXIN_INFO,"").toString();
        if( !TextUtils.isEmpty(WXUserInfoJson)){
            try{
                return App.getGson().fromJson(WXUserInfoJson,WXUserInfoBean.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    /**
     * 获得最近一次QQ登录的用户信息
     */
    public static QQUserInfo getQQUserInfo(){
        // A stored value that cannot be parsed gives null.
        String QQUserInfoJson = SPUtils.get(SPConstants.USER_INFO_FILE_NAME,SPConstants.LAST_QQ_INFO,"").toString();
        if( !TextUtils.isEmpty(QQUserInfoJson)){
            try{
                return App.getGson().fromJson(QQUserInfoJson,QQUserInfo.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    public static UserInfoBean getUserInfoBean(){
        // The value is cast directly to String, so a non-String stored under this key would throw
        // before the try block.
        String UserInfoJson = (String)SPUtils.get(SPConstants.USER_INFO_FILE_NAME,SPConstants.LAST_LOGIN_INFO,"");
        if( !TextUtils.isEmpty(UserInfoJson)){
            try{
                return App.getGson().fromJson(UserInfoJson, UserInfoBean.class);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    public static void refreshUserInfoBean(String s){
        // The raw string is stored without checking it. If it is not valid JSON, getUserInfoBean
        // and isLogin will later give null or false.
        SPUtils.put(SPConstants.USER_INFO_FILE_NAME,SPConstants.LAST_LOGIN_INFO,s);
    }

    public static void refreshUserInfoBean(UserInfoBean userInfoBean){
        // The bean is turned into JSON and saved under the same key that getUserInfoBean and
        // isLogin read from.
        String UserInfoJson = App.getGson().toJson(userInfoBean);
        SPUtils.put(SPConstants.USER_INFO_FILE_NAME,SPConstants.LAST_LOGIN_INFO,UserInfoJson);
    }

    /**
     * Reads the stored user, adds a fixed image-host prefix in front of avitar, sets the name and
     * saves the result. If nothing is stored, nothing is written.
     */
    public static void updateAvitarAndName(String avitar,String nic){
        String userInfo = (String) SPUtils.get(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_LOGIN_INFO, "");
        if( !TextUtils.isEmpty(userInfo) ) {
            try {
                UserInfoBean userInfoBean = App.getGson().fromJson(userInfo, UserInfoBean.class);
                // Any failure, including a null data object, is swallowed and the stored JSON
                // stays unchanged.
                userInfoBean.getData().setAvatar_file("http://avatar-images.example/"+avitar);
                userInfoBean.getData().setUser_name(nic);
                refreshUserInfoBean(userInfoBean);
            } catch (Exception e) {

            }
        }
    }

    /**
     * This is updateAvitarAndName without the avatar step. A failure leaves the stored data
     * unchanged.
     */
    public static void updateNicName(String nic){
        String userInfo = (String) SPUtils.get(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_LOGIN_INFO, "");
        if( !TextUtils.isEmpty(userInfo)){
            try{
                UserInfoBean userInfoBean = App.getGson().fromJson(userInfo,UserInfoBean.class);
                userInfoBean.getData().setUser_name(nic);
                refreshUserInfoBean(userInfoBean);
            }catch (Exception e){

            }
        }
    }

}
