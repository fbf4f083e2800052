package com.ellevo.julyonline.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the video tests: sign in on the server stand-in, put the device on Wi-Fi or offline,
 * note what the players open (Robolectric's MediaPlayer plays any source as a 60 s media), wait.
 */
final class VideoTestSupport {
    /** The sources the players opened, in order. */
    static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());

    private VideoTestSupport() {
    }

    /** Resets the server and signs the user in; returns the uid. */
    static int signIn(String account) {
        TestServer.reset();
        String token = TestServer.login(account);
        int uid = TestServer.store().userByAccount(account).get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
        opened.clear();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                try {
                    java.lang.reflect.Field name = DataSource.class.getDeclaredField("dataSource");
                    name.setAccessible(true);
                    opened.add(String.valueOf(name.get(source)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return new ShadowMediaPlayer.MediaInfo(60000, 10);
            }
        });
        network(true);
        return uid;
    }

    /** Wi-Fi connected, or no network at all. */
    static void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** True once a player opened the lesson's stream (or file) whose path holds the text. */
    static boolean openedWith(String text) {
        synchronized (opened) {
            for (String s : opened) if (s.contains(text)) return true;
        }
        return false;
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The first view under root whose text holds the given text (HTML spaces as spaces), or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().replace('\u00a0', ' ').contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets requests and the main looper run for a while. */
    static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
