package com.ellevo.julyonline.account;

import android.app.ActivityManager;
import android.content.Context;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.account.safe.AccountSafeActivity;
import com.ellevo.julyonline.mvp.account.safe.SafeCodeActivity;
import com.ellevo.julyonline.mvp.account.safe.email.BindEmailActivity;
import com.ellevo.julyonline.mvp.account.safe.phone.ChangePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.enterCode;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.sentCode;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Account security: binding an email after the phone is verified by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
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
        top.topActivity = phone.getComponentName();
        shadowOf((ActivityManager) phone.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        click(phone, R.id.tv_one_check);
        SafeCodeActivity code = next(phone, SafeCodeActivity.class);
        waitFor(() -> sentCode("13800000002") != null);
        enterCode(code, R.id.identifying_code_view, sentCode("13800000002"));
        BindEmailActivity bind = next(code, BindEmailActivity.class);
        type(bind, R.id.et_forget_email, EMAIL);
        click(bind, R.id.send_email_code);
        waitFor(() -> sentCode(EMAIL) != null);
        type(bind, R.id.et_email_code, sentCode(EMAIL));
        click(bind, R.id.complete_bind);
        waitFor(() -> EMAIL.equals(TestServer.store().user(1002).get("email").getAsString()));
    }
}
