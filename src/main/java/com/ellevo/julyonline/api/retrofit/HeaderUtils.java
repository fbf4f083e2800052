/*
 * Builds the OkHttp header sets that the interceptors in RetrofitUtils apply to each request. All
 * three methods add the same device and app fields plus a signed timestamp. buildCompleteHeaders
 * also adds the stored access token and uid when MyTokenKeeper reports a login, buildTokenHeaders
 * adds the token and uid passed to it, and buildCommonHeaders adds neither. Every value is read
 * again on each call, so the timestamp and the signature are fresh for every request.
 */
package com.ellevo.julyonline.api.retrofit;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.Crypto;
import com.ellevo.julyonline.common.utils.MobileInfo;

import okhttp3.Headers;

public class HeaderUtils {
    public static Headers buildCompleteHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.add("plat-form", "" + MobileInfo.getPlatform());
        builder.add("client-os", MobileInfo.getOSCode());
        builder.add("device-id", MobileInfo.getDeviceUniqueId());
        // OkHttp's bridge step runs after application interceptors and sets Content-Type from the
        // body's own media type when the body has one. So a JSON RequestBody still goes out as
        // JSON, and this value only stands when the body has no type.
        builder.add("Content-Type", "application/x-www-form-urlencoded");
        builder.add("device-firm", MobileInfo.getDeviceBrand());
        builder.add("device_type", MobileInfo.getSystemModel());
        builder.add("client-os-type", "android");
        builder.add("client-os-version", MobileInfo.getOSCode());
        builder.add("version", AppPackage.getVersionName(App.getContext()));
        builder.add("imei", MobileInfo.getIMEI(App.getContext()));

        // The timestamp is seconds since the epoch, truncated to int, then moved 2 s back: a clock
        // reading of 10,500 ms gives 10 − 2 = 8. The same variable feeds both the timestamp header
        // and the signature, so the server can recompute one from the other.
        int currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
        currentTimeStamp -= 2;

        //signature
        String md5DeviceId = currentTimeStamp + MobileInfo.getDeviceUniqueId();
        md5DeviceId = Crypto.md5(md5DeviceId);
        md5DeviceId += "YOUR_SIGNATURE_SALT";
        md5DeviceId = Crypto.md5(md5DeviceId);
        builder.add("signature", md5DeviceId);
        builder.add("timestamp", "" + currentTimeStamp);
        // When there is no login, neither header is sent. When there is one, both values are read
        // from the stored user bean.
        if (MyTokenKeeper.isLogin()) {
            builder.add("access-token", MyTokenKeeper.getUserInfoBean().getData().getAccess_token());
            builder.add("uid", "" + MyTokenKeeper.getUserInfoBean().getData().getUid());
        }
        return builder.build();
    }

    public static Headers buildCommonHeaders() {
        Headers.Builder builder = new Headers.Builder();
        builder.add("plat-form", "" + MobileInfo.getPlatform());
        builder.add("client-os", MobileInfo.getOSCode());
        builder.add("device-id", MobileInfo.getDeviceUniqueId());
        builder.add("Content-Type", "application/x-www-form-urlencoded");
        builder.add("device-firm", MobileInfo.getDeviceBrand());
        builder.add("device_type", MobileInfo.getSystemModel());
        builder.add("client-os-type", "android");
        builder.add("client-os-version", MobileInfo.getOSCode());
        builder.add("version", AppPackage.getVersionName(App.getContext()));
        builder.add("imei", MobileInfo.getIMEI(App.getContext()));

        int currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
        currentTimeStamp -= 2;

        //signature
        String md5DeviceId = currentTimeStamp + MobileInfo.getDeviceUniqueId();
        md5DeviceId = Crypto.md5(md5DeviceId);
        md5DeviceId += "YOUR_SIGNATURE_SALT";
        md5DeviceId = Crypto.md5(md5DeviceId);
        builder.add("signature", md5DeviceId);
        builder.add("timestamp", "" + currentTimeStamp);
        return builder.build();
    }


    /**
     * The token and uid come from the arguments rather than from MyTokenKeeper, and they are added
     * whatever the stored login state is. The remaining headers and the signature match
     * buildCommonHeaders.
     */
    public static Headers buildTokenHeaders(String accessToken, int uid) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("plat-form", "" + MobileInfo.getPlatform());
        builder.add("client-os", MobileInfo.getOSCode());
        builder.add("device-id", MobileInfo.getDeviceUniqueId());
        builder.add("access-token", accessToken);
        builder.add("uid", "" + uid);

        builder.add("Content-Type", "application/x-www-form-urlencoded");
        builder.add("device-firm", MobileInfo.getDeviceBrand());
        builder.add("device_type", MobileInfo.getSystemModel());
        builder.add("client-os-type", "android");
        builder.add("client-os-version", MobileInfo.getOSCode());
        builder.add("version", AppPackage.getVersionName(App.getContext()));
        builder.add("imei", MobileInfo.getIMEI(App.getContext()));

        int currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
        currentTimeStamp -= 2;

        //signature
        String md5DeviceId = currentTimeStamp + MobileInfo.getDeviceUniqueId();
        md5DeviceId = Crypto.md5(md5DeviceId);
        md5DeviceId += "YOUR_SIGNATURE_SALT";
        md5DeviceId = Crypto.md5(md5DeviceId);
        builder.add("signature", md5DeviceId);
        builder.add("timestamp", "" + currentTimeStamp);
        return builder.build();
    }
}
