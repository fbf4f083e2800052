package com.ellevo.julyonline;

import android.app.Application;
import android.content.Context;

import com.ellevo.julyonline.download.VideoDownloader;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The Application: holds the app context, the shared Gson and the leak watcher, and sets up the
 * image loader that the rich-text views use, and registers with the push service.
 */
public class App extends Application {
    private static Context context;
    private static Gson gson = new Gson();
    private RefWatcher refWatcher = RefWatcher.DISABLED;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if (AppHelper.isLeakCanary()) {
            refWatcher = LeakCanary.install(this);
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        VideoDownloader.getInstances().init();
        SharedPreferencesHelper.init(this);
        // The push SDK's device token is kept for the main screen to bind to the signed-in user.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SharedPreferencesHelper.getInstance().setPushToken(deviceToken, 1);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Gson getGson() {
        return gson;
    }

    public static RefWatcher getRefWather(Context context) {
        return ((App) context.getApplicationContext()).refWatcher;
    }
}
