package com.ellevo.julyonline.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account tests: wait for requests on the server stand-in, read toasts, follow the
 * screens an activity starts.
 */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given time of app clock, letting server replies come in. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The main screen as a user leaves it to sign in: each tab seen, the Me tab last. */
    static ActivityController<MainActivity> openMain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        showTabs(main.get());
        return main;
    }

    /** Shows each tab of the main screen again, lets their requests answer, then closes the screen. */
    static void settleMain(ActivityController<MainActivity> main) throws Exception {
        showTabs(main.get());
        settle(1000);
        main.pause().stop().destroy();
    }

    private static void showTabs(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            settle(500);
        }
    }

    /** Text of the latest toast, plain or with the app's custom error view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            View error = toast.getView().findViewById(R.id.error);
            if (error instanceof TextView) return ((TextView) error).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast shows the text (requests answer on RxJava's io threads). */
    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** The screen the activity started last, created and shown as the app would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view, then lets the main looper run (ButterKnife's click debounce resets there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types a code into the boxes of an IdentifyingCodeView, one digit a box. */
    static void enterCode(Activity activity, int id, String code) {
        android.view.ViewGroup boxes = (android.view.ViewGroup) activity.findViewById(id);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((TextView) boxes.getChildAt(i)).setText("");
        }
        for (int i = 0; i < code.length(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /**
     * From the code screen: enters the SMS code sent to the phone, sets the password with the rules
     * ticked, and lets the main screen settle once signed in.
     */
    static void codeThenPassword(Activity code, String phone, String password,
                                 ActivityController<MainActivity> main) throws Exception {
        waitFor(() -> sentCode(phone) != null);
        enterCode(code, R.id.identifying_code_view, sentCode(phone));
        com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity setPwd =
                next(code, com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity.class);
        type(setPwd, R.id.et_set_pwd, password);
        ((android.widget.CheckBox) setPwd.findViewById(R.id.rule_check)).setChecked(true);
        click(setPwd, R.id.login_set_sure);
        waitFor(com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper::isLogin);
        settleMain(main);
    }

    /** Logs in by password through the login screens the app opens. */
    static void logIn(String account, String password) throws Exception {
        com.ellevo.julyonline.mvp.account.login.LoginQuickActivity quick = Robolectric
                .buildActivity(com.ellevo.julyonline.mvp.account.login.LoginQuickActivity.class).setup().get();
        click(quick, R.id.ll_login_account);
        Activity login = next(quick, com.ellevo.julyonline.mvp.account.login.LoginAccountActivity.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        final Toast before = ShadowToast.getLatestToast();
        click(login, R.id.login_account);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || ShadowToast.getLatestToast() != before;
            }
        });
    }

    /** Whether the activity shows the text in a visible view. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String sentCode(String phone) {
        return TestServer.store().lastCode(phone);
    }
}
