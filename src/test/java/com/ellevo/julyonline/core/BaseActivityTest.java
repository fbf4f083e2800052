package com.ellevo.julyonline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** The hooks every screen rests on: call order, EventBus delivery, disposal on destroy. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override public int getLayoutResourceID() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView(Bundle savedInstanceState) { calls.add("initView"); }
        @Override protected void initListener(Bundle savedInstanceState) { calls.add("initListener"); }
        @Override public String getPVKey() { return "pv"; }
        @Override public String getEventID() { return "event"; }
        @Override protected boolean isNeedRegisterEventBus() { return true; }
        @Override protected void handleEvent(Event event) { calls.add("event " + event.getCode() + " " + event.getT()); }
    }

    @Test
    public void screenIsSetUpGetsEventsAndDropsRequestsWhenDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Disposable request = Disposables.empty();
        screen.addDisposable(request);

        EventBus.getDefault().post(new Event<>(7, "x"));
        controller.destroy();
        EventBus.getDefault().post(new Event<>(8));

        assertEquals(java.util.Arrays.asList("initView", "initListener", "event 7 x"), screen.calls);
        assertTrue(request.isDisposed());
    }
}
