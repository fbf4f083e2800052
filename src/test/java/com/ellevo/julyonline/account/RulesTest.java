/*
 * Checks two screens that show legal text served by TestServer. The first opens the
 * password-setting screen with its launch extras and follows its rule link. It then waits until
 * the rules text is filled and matches its opening characters against the user_rule entry in the
 * server's store. The second opens the agreement from the about screen and waits for its text. It
 * then taps agree and checks that the screen finishes and that the consent flag is saved.
 */
package com.ellevo.julyonline.account;

import android.content.Intent;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.mvp.about.AboutActivity;
import com.ellevo.julyonline.mvp.userule.UserRuleActivity;
import com.ellevo.julyonline.mvp.wbActivity.UserAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user rules and the user agreement, as the server serves them. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void ruleLinkOfThePasswordStepShowsTheServersRules() throws Exception {
        // The screen is started directly with the extras phone_num, area_code and whereIn instead
        // of being reached through the login flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSetPwdActivity.class)
                .putExtra("phone_num", "13912345678").putExtra("area_code", "0086").putExtra("whereIn", 1);
        LoginSetPwdActivity setPwd = Robolectric.buildActivity(LoginSetPwdActivity.class, intent).setup().get();
        click(setPwd, R.id.rule);
        UserRuleActivity rules = next(setPwd, UserRuleActivity.class);
        final TextView text = (TextView) rules.findViewById(R.id.rule);
        // The text arrives asynchronously, so the check waits for a non-empty view; a trimmed rule
        // shorter than ten characters would make the substring call throw.
        waitFor(() -> text.getText().length() > 0);
        String served = TestServer.store().db().get("user_rule").getAsString();
        // Only the first ten trimmed characters are matched, so the view need not show the stored
        // string verbatim.
        assertTrue(served.contains(text.getText().toString().trim().substring(0, 10)));
    }

    @Test
    public void agreementFromAboutShowsTheTextAndRecordsTheConsent() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The policy entry is a row holding container_mine_grid_top, and the click goes to that
        // inner view.
        about.findViewById(R.id.about_policy).findViewById(R.id.container_mine_grid_top).performClick();
        final UserAgreementActivity agreement = next(about, UserAgreementActivity.class);
        final TextView text = (TextView) agreement.findViewById(R.id.agree_policy);
        waitFor(() -> text.getText().length() > 0);
        click(agreement, R.id.tv_agree);
        assertTrue(agreement.isFinishing());
        // Consent is read as the int 1 under isAgreePolicy in the comeJuly preferences; 0 is the
        // default returned when nothing was saved.
        assertEquals(1, SPUtils.get("comeJuly", "isAgreePolicy", 0));
    }
}
