/*
 * Exercises the login flows under Robolectric with a reset test server and a quick-login screen
 * rebuilt in setUp. Tests move from screen to screen through next, taking the activity the
 * previous one started, and check sign-in through MyTokenKeeper. Some open the main screen before
 * logging in and call settleMain afterwards, confirming the login survives its refresh. Others
 * cover the area-code picker's result round trip, the web page's bridge call for a live-room
 * login, and an unavailable Weibo sign-in.
 */
package com.ellevo.julyonline.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.account.login.CountryCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginAccountActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickCodeActivity;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.wbActivity.LoginActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.codeThenPassword;
import static com.ellevo.julyonline.account.AccountTestSupport.enterCode;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.openMain;
import static com.ellevo.julyonline.account.AccountTestSupport.settleMain;
import static com.ellevo.julyonline.account.AccountTestSupport.waitForToast;
import static com.ellevo.julyonline.account.AccountTestSupport.sentCode;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in from the login screen the app opens: by password, by SMS code, and a new number's SMS
 * sign-up; a sign-in still holds once the main screen has refreshed its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Rebuilt before every test, so each one starts on a freshly created quick-login screen.
     */
    private LoginQuickActivity quick;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
        quick = Robolectric.buildActivity(LoginQuickActivity.class).setup().get();
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongPasswordsWithTheServersMessage() throws Exception {
        // The main screen is opened before signing in so settleMain can later check that its
        // refresh keeps the new login.
        ActivityController<MainActivity> main = openMain();
        click(quick, R.id.ll_login_account);
        LoginAccountActivity login = next(quick, LoginAccountActivity.class);
        type(login, R.id.et_account, "13800000001");
        // With the password still empty, the click is refused and the matching toast appears.
        click(login, R.id.login_account);
        waitForToast("请输入密码");
        type(login, R.id.et_password, "wrong-pass");
        click(login, R.id.login_account);
        // A wrong password yields the server's error toast and leaves no login.
        waitForToast("账号或密码错误");
        assertFalse(MyTokenKeeper.isLogin());

        type(login, R.id.et_password, "alice123");
        click(login, R.id.login_account);
        waitFor(MyTokenKeeper::isLogin);
        assertEquals("alice", MyTokenKeeper.getUserInfoBean().getData().getUser_name());
        // settleMain lets the main screen finish refreshing its tabs; the following assertion
        // checks that the refresh did not clear the login.
        settleMain(main);
        assertTrue(MyTokenKeeper.isLogin());
    }

    @Test
    public void smsSignUpOfANewNumberSetsItsPasswordAndStaysSignedIn() throws Exception {
        ActivityController<MainActivity> main = openMain();
        type(quick, R.id.et_phone, "13912340000");
        click(quick, R.id.login_quick);
        // The code screen started by the quick login is handed to codeThenPassword together with
        // the number, the new password and the main controller.
        codeThenPassword(next(quick, LoginQuickCodeActivity.class), "13912340000", "newpass1", main);
        assertTrue(MyTokenKeeper.isLogin());
        // The new account's expected name is built from the number's last four digits: 13912340000
        // gives user0000.
        assertEquals("user0000", MyTokenKeeper.getUserInfoBean().getData().getUser_name());
    }

    @Test
    public void areaCodePickedInTheListShowsOnTheLoginScreen() throws Exception {
        click(quick, R.id.tv_country_code);
        // The started intent is peeked before next takes the picker, because the picker's result
        // must later be routed back as the reply to that exact request.
        Intent started = shadowOf(quick).peekNextStartedActivityForResult().intent;
        CountryCodeActivity picker = next(quick, CountryCodeActivity.class);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_area_code);
        // Measuring and laying out the list at a tall size creates view holders for the first
        // rows; without it findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // the common areas come first: China, the USA, Japan, ...
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking a row must finish the picker with its result already set.
        assertTrue(picker.isFinishing());
        shadowOf(quick).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Position 2 is the third of the common areas, so its code must show on the login screen
        // once the result arrives.
        assertEquals("+81", ((TextView) quick.findViewById(R.id.tv_country_code)).getText().toString());
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeThenLogsIn() throws Exception {
        type(quick, R.id.et_phone, "13800000002");
        click(quick, R.id.login_quick);
        // one-tap sign-in is not available here, so the app falls back to the SMS code
        LoginQuickCodeActivity code = next(quick, LoginQuickCodeActivity.class);
        // The code is generated by the test server, so the test waits until one is recorded for
        // the number rather than assuming a value.
        waitFor(() -> sentCode("13800000002") != null);
        String sent = sentCode("13800000002");

        // The wrong code is picked so that it always differs from the real one: 000000, or 111111
        // when the real code is 000000.
        enterCode(code, R.id.identifying_code_view, sent.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误或已失效");
        assertFalse(MyTokenKeeper.isLogin());

        // Entering the real code after the failure signs in as the account owning this number.
        enterCode(code, R.id.identifying_code_view, sent);
        waitFor(MyTokenKeeper::isLogin);
        assertEquals("bob", MyTokenKeeper.getUserInfoBean().getData().getUser_name());
    }

    @Test
    public void webLoginFromALiveRoomLogsInToTheRoomAndOpensIt() throws Exception {
        LivingDetailBean live = new LivingDetailBean();
        live.setRoom_id("R200");
        live.setLive_user_id("T200");
        // The live-room extra tells the web login where it came from, so after login it must open
        // that room.
        LoginActivity2 web = Robolectric.buildActivity(LoginActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity2.class).putExtra("fromLive", live)).setup().get();
        // The uid and token in the bridge JSON come from the test server, so the login they
        // describe matches a seeded account.
        int uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        // what the login page hands the app through its "Native" bridge
        web.loginSuccess("{\"data\":{\"uid\":" + uid + ",\"accesstoken\":\"" + TestServer.login("alice") + "\"}}");
        // Finishing marks the end of the screen's login handling; only then is the activity it
        // started checked.
        waitFor(web::isFinishing);
        Intent room = shadowOf(web).getNextStartedActivity();
        assertEquals(PcLivePlayActivity.class.getName(), room.getComponent().getClassName());
        // The room id must pass unchanged from the extra into the play screen's data extra.
        assertEquals("R200", ((LivingDetailBean) room.getSerializableExtra("data")).getRoom_id());
    }

    @Test
    public void weiboSignInThatFailsLeavesTheUserOnTheLoginScreen() throws Exception {
        // The Weibo option sits behind the more button, so that is opened first.
        click(quick, R.id.ll_login_more);
        click(quick, R.id.ll_login_sina);
        // The toast text is compared exactly; the user is neither signed in nor moved off the
        // login screen.
        assertEquals("Weibo sign-in is not available here", AccountTestSupport.toast());
        assertFalse(MyTokenKeeper.isLogin());
        assertFalse(quick.isFinishing());
    }
}
