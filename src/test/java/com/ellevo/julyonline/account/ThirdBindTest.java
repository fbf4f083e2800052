/*
 * Follows a third-party sign-in for an account the server does not know. The quick-login screen is
 * handed the sign-in JSON directly and opens the bind screen. A new phone is entered, its SMS code
 * is read from TestServer, and the set-password screen completes the sign-in. The rule checkbox
 * must start checked, and the test ends once the token keeper reports a login.
 */
package com.ellevo.julyonline.account;

import android.widget.CheckBox;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.account.bind.ThirdLoginBindActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.enterCode;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.sentCode;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

/** A third-party sign-in without an account binds a new phone, sets a password and is signed in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdBindTest {
    /**
     * Number bound to the new account; sentCode looks up the sent code by it.
     */
    private static final String PHONE = "13900000009";

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void thirdPartyBindWithANewPasswordEndsSignedIn() throws Exception {
        LoginQuickActivity quick = Robolectric.buildActivity(LoginQuickActivity.class).setup().get();
        // what a WeChat sign-in of an unknown account hands over
        quick.onThirdLoginBind("{\"ty\":\"3\",\"at\":\"t\",\"oid\":\"wx-o9\",\"unionid\":\"wx-u9\",\"rt\":\"\",\"name\":\"dave\",\"iconurl\":\"\"}");
        ThirdLoginBindActivity bind = next(quick, ThirdLoginBindActivity.class);
        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.third_bind_complete);
        LoginQuickCodeActivity code = next(bind, LoginQuickCodeActivity.class);
        waitFor(() -> sentCode(PHONE) != null);
        enterCode(code, R.id.identifying_code_view, sentCode(PHONE));
        LoginSetPwdActivity setPwd = next(code, LoginSetPwdActivity.class);
        // The rule box comes pre-checked, so confirming the password needs no extra tap on it.
        assertTrue(((CheckBox) setPwd.findViewById(R.id.rule_check)).isChecked());
        type(setPwd, R.id.et_set_pwd, "dave1234");
        click(setPwd, R.id.login_set_sure);
        // Sign-in completes asynchronously, hence the wait rather than an immediate assertion.
        waitFor(MyTokenKeeper::isLogin);
    }
}
