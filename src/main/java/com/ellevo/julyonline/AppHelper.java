package com.ellevo.julyonline;

import android.app.Activity;

import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.BindPushTokenService;
import com.ellevo.julyonline.common.utils.LoggerUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Build-wide switches of the app, and app-level requests a screen starts: binding the push token
 * of this device to the signed-in user.
 */
public class AppHelper {
    private final Activity activity;

    public AppHelper(Activity activity) {
        this.activity = activity;
    }

    /** Leak watching is on only when the system property julyonline.leakcanary is "true". */
    public static boolean isLeakCanary() {
        return Boolean.getBoolean("julyonline.leakcanary");
    }

    /**
     * Tells the server this device's push token (source: 1 UMeng, 2 OPPO) for the signed-in user.
     * The answer changes nothing on screen; a failure is only logged.
     */
    public void bindPushToken(String pushToken, int source) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(BindPushTokenService.class)
                .bindToken(pushToken, source)
                .compose(RetrofitUtils.<List<String>>buildGsonSchedule())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> data) {
                        LoggerUtils.d("push token bound from " + activity.getClass().getSimpleName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoggerUtils.e("bind push token", throwable);
                    }
                });
    }
}
