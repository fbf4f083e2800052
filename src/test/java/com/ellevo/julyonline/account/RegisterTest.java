/*
 * Drives phone registration through Robolectric screens against TestServer, then signs in again
 * with the new password. The flow goes from the quick-login screen to the local register screen,
 * and then through the code and password step, after which the token keeper must report a sign-in.
 * Next, the stored user-info preferences are cleared so the keeper reports logged out. Finally,
 * the same phone and password are entered on the account login screen, and the uid must match the
 * one from registration. At each step, next is given the screen just left and the class expected
 * to follow it.
 */
package com.ellevo.julyonline.account;

import android.content.Context;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPConstants;
import com.ellevo.julyonline.mvp.account.login.LoginAccountActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickCodeActivity;
import com.ellevo.julyonline.mvp.account.register.RegisterLocalActivity;
import com.ellevo.julyonline.mvp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.codeThenPassword;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.openMain;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registering a new phone number from the login screen signs the user in, and the sign-in holds;
 * then logging in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Used to register and later as the account name for the password login, so both halves of the
     * test meet on one account.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() {
        // Run before each test; the flow needs the number to be new to the server's store when
        // registration starts.
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void newPhoneAccountRegistersAndCanThenLogInWithItsPassword() throws Exception {
        // The main screen's controller is opened first because codeThenPassword, which finishes
        // registration, is handed it.
        ActivityController<MainActivity> main = openMain();
        LoginQuickActivity quick = Robolectric.buildActivity(LoginQuickActivity.class).setup().get();
        click(quick, R.id.login_register);
        RegisterLocalActivity register = next(quick, RegisterLocalActivity.class);
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.login_local_register);
        // Registration sets the password newpass1, and the same literal is typed at login, so
        // changing one means changing the other.
        codeThenPassword(next(register, LoginQuickCodeActivity.class), PHONE, "newpass1", main);
        assertTrue(MyTokenKeeper.isLogin());
        // The uid is kept so the later login can be shown to reach this same account rather than a
        // new one.
        int uid = MyTokenKeeper.getUserInfoBean().getData().getUid();

        // a fresh start of the app, logged out
        RuntimeEnvironment.getApplication().getSharedPreferences(SPConstants.USER_INFO_FILE_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
        // isLogin reads the user-info preferences just cleared, so it must be false here before
        // the second login proves anything.
        assertFalse(MyTokenKeeper.isLogin());
        quick = Robolectric.buildActivity(LoginQuickActivity.class).setup().get();
        click(quick, R.id.ll_login_account);
        LoginAccountActivity login = next(quick, LoginAccountActivity.class);
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.login_account);
        // Login answers asynchronously, so the test waits on isLogin instead of asserting right
        // after the click.
        waitFor(MyTokenKeeper::isLogin);
        assertEquals(uid, MyTokenKeeper.getUserInfoBean().getData().getUid());
    }
}
