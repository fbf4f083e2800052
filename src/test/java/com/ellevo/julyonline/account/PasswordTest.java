/*
 * Walks the password flows under Robolectric against a reset test server. The forgot-password test
 * goes from quick login through account login and the forget screen to the SMS code and
 * new-password screens, then checks the sign-in survives the main screen's refresh. The
 * account-security test changes the password while signed in. Both then drop the local sign-in
 * with logOutLocally and try the old and new passwords. The last test calls the web reset page's
 * finish bridge from another thread and follows the success dialog to quick login.
 */
package com.ellevo.julyonline.account;

import android.content.Context;
import android.content.Intent;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPConstants;
import com.ellevo.julyonline.mvp.account.forget.ForgetLocalActivity;
import com.ellevo.julyonline.mvp.account.login.LoginAccountActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity;
import com.ellevo.julyonline.mvp.account.safe.AccountSafeActivity;
import com.ellevo.julyonline.mvp.account.safe.SetPwdActivity;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.wbActivity.SettingPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.openMain;
import static com.ellevo.julyonline.account.AccountTestSupport.settleMain;
import static com.ellevo.julyonline.account.AccountTestSupport.enterCode;
import static com.ellevo.julyonline.account.AccountTestSupport.sentCode;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Resetting a forgotten password by SMS code signs the user in, and the sign-in holds; changing it in
 * account security: the new one works, the old one no longer does; the web reset page's finish shows
 * the success dialog that leads to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void resetPasswordWorksAndTheOldOneNoLongerDoes() throws Exception {
        // Opened first so settleMain can check that the sign-in from the reset survives the main
        // screen's refresh.
        ActivityController<MainActivity> main = openMain();
        LoginQuickActivity quick = Robolectric.buildActivity(LoginQuickActivity.class).setup().get();
        click(quick, R.id.ll_login_account);
        LoginAccountActivity login = next(quick, LoginAccountActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetLocalActivity forget = next(login, ForgetLocalActivity.class);
        type(forget, R.id.et_forget_account, "13800000001");
        click(forget, R.id.login_next);
        LoginQuickCodeActivity code = next(forget, LoginQuickCodeActivity.class);
        waitFor(() -> sentCode("13800000001") != null);
        // The code the server recorded for the number is entered, which leads on to the
        // set-password screen.
        enterCode(code, R.id.identifying_code_view, sentCode("13800000001"));
        LoginSetPwdActivity setPwd = next(code, LoginSetPwdActivity.class);
        type(setPwd, R.id.et_set_pwd, "alice456");
        click(setPwd, R.id.login_set_sure);
        waitFor(MyTokenKeeper::isLogin);
        settleMain(main);
        assertTrue(MyTokenKeeper.isLogin());

        // Only local preferences are cleared, so the server keeps the changed password and the
        // next logins test its check.
        logOutLocally();
        logIn("13800000001", "alice123");
        // The old password now draws the server's error toast.
        assertEquals("账号或密码错误", AccountTestSupport.toast());
        assertFalse(MyTokenKeeper.isLogin());
        logIn("13800000001", "alice456");
        assertTrue(MyTokenKeeper.isLogin());
    }

    @Test
    public void accountSecurityChangesThePassword() throws Exception {
        logIn("13800000001", "alice123");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe, R.id.change_password);
        SetPwdActivity setPwd = next(safe, SetPwdActivity.class);
        type(setPwd, R.id.et_set_pwd, "alice789");
        click(setPwd, R.id.login_set_sure);
        // The screen finishing marks the change as done before the logins are tried.
        waitFor(setPwd::isFinishing);

        logOutLocally();
        logIn("13800000001", "alice123");
        assertFalse(MyTokenKeeper.isLogin());
        logIn("13800000001", "alice789");
        assertTrue(MyTokenKeeper.isLogin());
    }

    @Test
    public void theWebResetPagesFinishShowsTheSuccessDialogThatLeadsToLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class);
        intent.putExtra("data", "13800000001");
        final SettingPwdActivity reset = Robolectric.buildActivity(SettingPwdActivity.class, intent).setup().get();
        // the page calls its bridge on the WebView's own thread, not the main one
        Thread bridge = new Thread(() -> reset.onFinish("ok"));
        bridge.start();
        // Joining makes sure the bridge call has returned before the dialog is awaited on the main
        // thread.
        bridge.join();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's confirm button must start the quick-login screen, which next then takes
        // from the reset screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        next(reset, LoginQuickActivity.class);
    }

    /**
     * Clears the user-info preference file with a synchronous commit, so the next logIn starts
     * signed out on this device without the server being told.
     */
    private static void logOutLocally() {
        RuntimeEnvironment.getApplication().getSharedPreferences(SPConstants.USER_INFO_FILE_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
    }
}
