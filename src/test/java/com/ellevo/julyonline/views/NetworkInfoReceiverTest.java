package com.ellevo.julyonline.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.receiver.NetworkInfoReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The players' network receiver: each connectivity change is posted as the Event whose code the
 * players and the download list switch on (3 wifi, 4 mobile, 5 none).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkInfoReceiverTest {

    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        codes.add(event.getCode());
    }

    @Test
    public void connectivityChangesArePostedAsNetworkTypes() {
        Context context = App.getContext();
        context.registerReceiver(new NetworkInfoReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().register(this);
        try {
            for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1}) {
                Shadows.shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
                context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Arrays.asList(3, 4, 5), codes);
    }
}
