package com.ellevo.julyonline.account;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.type;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback from the mine tab: an empty description is refused, a filled one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void feedbackIsSentAndTheThanksPageShows() throws Exception {
        final SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        click(suggest, R.id.suggest_submit);
        assertEquals("请输入问题描述", AccountTestSupport.toast());
        type(suggest, R.id.et_problem_description, "The video stops at 2:10");
        type(suggest, R.id.et_contact, "alice@example.com");
        click(suggest, R.id.suggest_submit);
        waitFor(() -> suggest.findViewById(R.id.ll_suggest_result).isShown());
        String sent = TestServer.store().list("feedback").toString();
        assertTrue(sent, sent.contains("The video stops at 2:10") && sent.contains("alice@example.com"));
    }
}
