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

/**
 * The Application: holds the app context, the shared Gson and the leak watcher, and sets up the
 * image loader that the rich-text views use.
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
