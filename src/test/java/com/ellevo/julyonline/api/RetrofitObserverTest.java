/*
 * Exercises how RetrofitObserver reacts to login-related error codes. observer builds an anonymous
 * subclass whose onFailed records each HttpThrowable into failed, showing what reaches the caller.
 * Errno 4013 opens LoginQuickActivity and still reports the error, with a null message. 4030 with
 * a saved isLogined flag shows a LoginCrowdedDialog and reports nothing. 4040 with isMainToShow 1
 * reaches onFailed with its errno and message, and so does 4030 with a null activity.
 */
package com.ellevo.julyonline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.ResultException;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.view.dialog.LoginCrowdedDialog;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** RetrofitObserver's login-expiry path: the login screen, the signed-in-elsewhere dialog, the anchor's errno. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitObserverTest {

    /**
     * An instance field, so JUnit's new instance per test method gives every test an empty list.
     */
    private final List<HttpThrowable> failed = new ArrayList<>();

    /**
     * isMainToShow is passed straight to RetrofitObserver's constructor; onSuccess is left empty
     * because only failures are checked.
     */
    private RetrofitObserver<String> observer(Activity activity, int isMainToShow) {
        return new RetrofitObserver<String>(activity, isMainToShow) {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(HttpThrowable e) {
                failed.add(e);
            }
        };
    }

    @Test
    public void expiredLoginOpensTheLoginScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // new HttpThrowable(4013) carries no message, which is why the recorded message is null.
        observer(activity, 0).onError(new HttpThrowable(4013));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginQuickActivity.class.getName(), next.getComponent().getClassName());
        assertNull(failed.get(0).getMessage());
    }

    @Test
    public void signedInElsewhereAsksAgainOnceAndTheAnchorGetsTheErrno() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The isLogined flag in comeJuly is set true before the 4030 error, and the dialog is
        // asserted with it set.
        SPUtils.put("comeJuly", "isLogined", true);
        observer(activity, 0).onError(new ResultException("已在别处登录", 4030));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginCrowdedDialog && dialog.isShowing());
        // An empty list means the 4030 case ended at the dialog without reaching onFailed.
        assertTrue(failed.isEmpty());

        // A second observer with isMainToShow 1 and errno 4040 does pass the error on, with its
        // errno and message intact.
        observer(activity, 1).onError(new ResultException("已在别处登录", 4040));
        assertEquals(4040, failed.get(0).getErrno());
        assertEquals("已在别处登录", failed.get(0).getMessage());
    }

    @Test
    public void signedInElsewhereWithoutAScreenStillReachesTheCaller() {
        // With a null activity there is no screen for a dialog, and the 4030 error is delivered to
        // onFailed instead.
        observer(null, 0).onError(new ResultException("已在别处登录", 4030));
        assertEquals(4030, failed.get(0).getErrno());
        assertEquals("已在别处登录", failed.get(0).getMessage());
    }
}
