/*
 * Covers account-security flows against TestServer, each starting from a signed-in user and the
 * account-safe screen. Binding an email first verifies the phone with an SMS code read back
 * through sentCode. It then sends and enters an email code and waits until the server's user 1002
 * holds the address. Binding a phone already on another account waits for a SafeBindSureDialog and
 * checks the number is still on user 1001. After confirming, the number must move to user 1003 and
 * leave 1001's phone empty. The last test installs a package named like Weibo so its bind option
 * can be tapped, and expects an error toast.
 */
package com.ellevo.julyonline.account;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.view.dialog.SafeBindSureDialog;
import com.ellevo.julyonline.mvp.account.safe.AccountSafeActivity;
import com.ellevo.julyonline.mvp.account.safe.SafeBindActivity;
import com.ellevo.julyonline.mvp.account.safe.SafeCodeActivity;
import com.ellevo.julyonline.mvp.account.safe.email.BindEmailActivity;
import com.ellevo.julyonline.mvp.account.safe.phone.ChangePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.enterCode;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.sentCode;
import static com.ellevo.julyonline.account.AccountTestSupport.shows;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static com.ellevo.julyonline.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account security: binding a free email after the phone is verified by SMS code; binding a phone
 * of another account asks first, then moves it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * The address the first test binds; it is read back from user 1002 in the server's store.
     */
    private static final String EMAIL = "bob@example.com";

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void emailIsBoundAfterThePhoneIsVerified() throws Exception {
        logIn("13800000002", "bob12345");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe, R.id.change_email);
        ChangePhoneActivity phone = next(safe, ChangePhoneActivity.class);
        // the screen checks that it is on top of the task before it moves on
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // setTasks replaces the shadow's task list with just this one, so the phone screen is what
        // a running-tasks query reports on top.
        top.topActivity = phone.getComponentName();
        shadowOf((ActivityManager) phone.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        click(phone, R.id.tv_one_check);
        SafeCodeActivity code = next(phone, SafeCodeActivity.class);
        // The code is sent asynchronously; sentCode returns null until the server has recorded one
        // for the number, and the same lookup then reads it.
        waitFor(() -> sentCode("13800000002") != null);
        enterCode(code, R.id.identifying_code_view, sentCode("13800000002"));
        BindEmailActivity bind = next(code, BindEmailActivity.class);
        type(bind, R.id.et_forget_email, EMAIL);
        click(bind, R.id.send_email_code);
        // Email codes are looked up by address the same way SMS codes are looked up by phone
        // number.
        waitFor(() -> sentCode(EMAIL) != null);
        type(bind, R.id.et_email_code, sentCode(EMAIL));
        click(bind, R.id.complete_bind);
        // Completion is judged on the server's record of user 1002, not on the screen.
        waitFor(() -> EMAIL.equals(TestServer.store().user(1002).get("email").getAsString()));
        // a free address is bound at once: no "bound to another account" question
        waitFor(bind::isFinishing);
    }

    @Test
    public void bindingAnotherAccountsPhoneAsksBeforeMovingIt() throws Exception {
        final String phone = "13800000001";
        logIn("carol@example.com", "carol123");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Waiting for account_bind_hint makes sure the safe screen has shown the account before
        // the phone row is tapped.
        waitFor(() -> shows(safe, safe.getString(R.string.account_bind_hint)));
        click(safe, R.id.change_phone);
        SafeBindActivity bind = next(safe, SafeBindActivity.class);
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.third_bind_complete);
        SafeCodeActivity code = next(bind, SafeCodeActivity.class);
        waitFor(() -> sentCode(phone) != null);
        enterCode(code, R.id.identifying_code_view, sentCode(phone));
        // The latest dialog must be both a SafeBindSureDialog and showing; either alone is not
        // enough.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SafeBindSureDialog && ShadowDialog.getLatestDialog().isShowing());
        // Before confirmation, the number still belongs to user 1001, so entering the code alone
        // does not move it.
        assertEquals(phone, TestServer.store().user(1001).get("phone").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> phone.equals(TestServer.store().user(1003).get("phone").getAsString()));
        // After the move, user 1001 keeps a phone field holding the empty string, since
        // getAsString is called on it.
        assertEquals("", TestServer.store().user(1001).get("phone").getAsString());
    }

    @Test
    public void aWeiboBindThatFailsEndsWithAnError() throws Exception {
        logIn("13800000002", "bob12345");
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registering a package named com.sina.weibo with the shadow package manager makes the app
        // find Weibo present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Waiting for "去修改" ensures the screen has shown the account's data before the Weibo row
        // is tapped.
        waitFor(() -> shows(safe, "去修改"));
        // the Weibo stand-in answers every sign-in with a failure
        click(safe, R.id.change_bind_sina);
        // The failure is observed only through this toast text.
        waitForToast("网络异常，请稍后再试");
    }
}
