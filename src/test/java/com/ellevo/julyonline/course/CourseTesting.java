package com.ellevo.julyonline.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline.CourseOutlineFragment;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Helpers of the course tests: a signed-in user, screens the app opens, waiting for replies. */
final class CourseTesting {
    static final int ALICE = 1001;

    private CourseTesting() {
    }

    /** Fresh server data, and the app signed in as the user (as the login screen stores it). */
    static void signIn(String account) {
        // TestServer also lets ButterKnife's clicks through again (a test that ended right after a
        // click leaves them off).
        TestServer.reset();
        as(account);
    }

    /** The app signed in as the user, keeping the server's data. */
    static void as(String account) {
        String token = TestServer.login(account);
        JsonObject user = TestServer.store().userByAccount(account);
        MyTokenKeeper.setLoginType(0);
        MyTokenKeeper.refreshUserInfoBean("{\"code\":0,\"msg\":\"ok\",\"data\":{\"uid\":" + user.get("uid").getAsInt()
                + ",\"access_token\":\"" + token + "\",\"user_name\":\"" + user.get("user_name").getAsString() + "\"}}");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (server replies come in), at most about 30 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** The lesson rows of the course page's outline tab (its first stage). */
    static RecyclerView lessons(CourseDetailV33Activity detail) throws Exception {
        CourseOutlineFragment outlineTab = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseOutlineFragment) outlineTab = (CourseOutlineFragment) f;
        }
        final RecyclerView outline = ((BaseRecyclerView) outlineTab.getView().findViewById(R.id.recyclerview)).getRecyclerView();
        until(() -> outline.getChildCount() > 0);
        return outline.getChildAt(0).findViewById(R.id.recyclerview);
    }

    /** Lets the main looper run what is due (a debounced click is taken again only after this). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All texts the view shows, joined by newlines. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
