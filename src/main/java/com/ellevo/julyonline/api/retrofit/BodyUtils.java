/*
 * Builds the request bodies for password login, the WeChat, QQ and Weibo logins, registration,
 * study records and cart changes. The login bodies are JSON objects built by string concatenation
 * in a fixed key order, and only the values sent through jsonString are escaped. The registration
 * and study-record bodies are serialized from a map by the Gson instance from App. Every
 * RequestBody carries the JSON media type, while the cart helper returns a plain string.
 */
package com.ellevo.julyonline.api.retrofit;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.bean.WXTokenEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXUserInfoEntity;
import com.ellevo.julyonline.bean.gson.qq.QQLoginInfo;
import com.ellevo.julyonline.bean.gson.qq.QQUserInfo;
import com.ellevo.julyonline.bean.gson.weibo.WBUserInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BodyUtils {
    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";

    // 转义为带引号的 JSON 字符串
    private static String jsonString(String value) {
        // A null value becomes the quoted text "null", not a JSON null, so the key is always
        // present. Other values are escaped by Gson, so the input a"b is written as "a\"b".
        return value == null ? "\"null\"" : App.getGson().toJson(value);
    }

    public static RequestBody buildLoginBody(String usernameOrEmail, String password) {
        //{"em":"", "pd":""}
        String header = "{" +
                "\"em\":" + jsonString(usernameOrEmail);
        String body = header + ",\"pd\":" + jsonString(password) + "}";
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), body);
    }

    /**
     * Content = { "ty":"3", "at":"", "oid":"", "unionid":"","rt":"","name":"","iconurl":""}
     */
    public static RequestBody buildWXLoginBody(WXTokenEntity entity, WXUserInfoEntity infoEntity) {
        // Only the nickname is escaped. The token, openid, unionid, refresh token and avatar URL
        // are placed between quotes as given, and a null among them becomes the text null inside
        // quotes. ty is fixed at "3".
        String header = "{" +
                "\"ty\":\"3\"," +
                "\"at\":" + "\"" + entity.getAccess_token() + "\"";
        String body = header
                + ",\"oid\":" + "\"" + entity.getOpenid() + "\"";
        String body2 = body + ",\"unionid\":" + "\"" + entity.getUnionid() + "\"";
        String body3 = body2 + ",\"rt\":" + "\"" + entity.getRefresh_token() + "\"";
        String body4 = body3 + ",\"name\":" + jsonString(infoEntity.getNickname());
        String body5 = body4 + ",\"iconurl\":" + "\"" + infoEntity.getHeadimgurl() + "\"" + "}";
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), body5);
    }


    /**
     * Content = { "ty":"1", "at":"", "oid":"", "rt":"","name":"","iconurl":""}
     */
    public static RequestBody buildQQLoginBody(QQLoginInfo info, QQUserInfo userInfo) {
        String header = "{" +
                "\"ty\":\"1\"," +
                "\"at\":" + "\"" + info.getAccess_token() + "\"";
        String body = header
                + ",\"oid\":" + "\"" + info.getOpenid() + "\"";
        // rt gets the access token a second time, because only the token and the openid are read
        // from info. ty is "1".
        String body3 = body + ",\"rt\":" + "\"" + info.getAccess_token() + "\"";
        String body4 = body3 + ",\"name\":" + jsonString(userInfo.getNickname());
        String body5 = body4 + ",\"iconurl\":" + "\"" + userInfo.getFigureurl_qq_2() + "\"" + "}";
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), body5);
    }

    /**
     * Content = { "ty":"2", "at":"", "uid":"", "rt":"","name":"","iconurl":""}
     */
    public static RequestBody buildWeiBoLoginBody(String uid, String accessToken, String refreshToken, WBUserInfoBean infoBean) {
        // Same layout as the WeChat body, but with ty "2", uid in place of oid and no unionid.
        // Only the name is escaped.
        String header = "{" +
                "\"ty\":\"2\"," +
                "\"at\":" + "\"" + accessToken + "\"";
        String body = header
                + ",\"uid\":" + "\"" + uid + "\"";
        String body2 = body + ",\"rt\":" + "\"" + refreshToken + "\"";
        String body3 = body2 + ",\"name\":" + jsonString(infoBean.getName());
        String body4 = body3 + ",\"iconurl\":" + "\"" + infoBean.getProfile_image_url() + "\"" + "}";
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), body4);
    }


    // 拼成 JSON 数组, 如 [1,2]
    public static String buildCartChangeBody(List<Integer> selectedItems) {
        // A null list gives an empty string, not "[]".
        if (selectedItems == null) {
            return "";
        }
        StringBuilder jsonBody = new StringBuilder();
        jsonBody.append("[");
        // Each element is followed by a comma, and the last comma is removed afterwards: [3, 7]
        // gives "[3,7]". An empty list skips the removal and gives "[]", and a null element is
        // written as null.
        for (Integer oper : selectedItems) {
            jsonBody.append(oper);
            jsonBody.append(",");
        }
        if (!selectedItems.isEmpty()) {
            jsonBody.deleteCharAt(jsonBody.length() - 1);
        }
        jsonBody.append("]");
        return jsonBody.toString();
    }


    public static RequestBody buildRegisterBody(String name, String email, String md5) {

        // HashMap keeps no key order, so the JSON keys may come out in any order. The md5 argument
        // is sent unchanged under pd.
        Map<String, String> params = new HashMap<>();
        params.put("un",name);
        params.put("em",email);
        params.put("pd",md5);

        String body = App.getGson().toJson(params);
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), body);
    }

    public static RequestBody buildAddStudyRecordBody(int courseID, int lesionId) {
        Map<String, String> params = new HashMap<>();
        // Both ids are sent as JSON strings: course 12 and lesson 3 give "course_id":"12" and
        // "lesson_id":"3", in either order.
        params.put("course_id",""+courseID);
        params.put("lesson_id",""+lesionId);
        String body = App.getGson().toJson(params);
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), body);
    }
}
