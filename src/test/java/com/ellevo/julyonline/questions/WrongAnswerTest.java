/*
 * Gives alice a wrong written answer through SmallAddHistoryListService and opens the wrong-answer
 * overview before each test. The tests then follow that overview, or a hand-built redo intent,
 * into the full list, the detail pager and the redo screen, all against the test server. Server
 * results are read from the store's ques_collections table through CollectionTest.collected and
 * from its ques_wrong table through wrongOnServer, both under the store lock.
 */
package com.ellevo.julyonline.questions;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.SmallAddHistoryListService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.smallerror.SmallErrorActivity;
import com.ellevo.julyonline.mvp.smallerror.SmallWrongPracticeActivity;
import com.ellevo.julyonline.mvp.smallerror.WrittenErrorListActivity;
import com.ellevo.julyonline.mvp.smallerrordetail.SmallErrowDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wrong answers of the written practice: the full list, newest first, opens the detail pager
 * on the tapped question, which the pager collects; and a right redo removes the question from
 * the wrong answers when the auto-remove switch is on.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongAnswerTest {
    /**
     * Alice's uid, matched against the server's ques_collections and ques_wrong rows.
     */
    private int uid;
    /**
     * The wrong-answer overview built in setup, from which the list and redo screens are started.
     */
    private WrittenErrorListActivity overview;

    @Before
    public void signInWithAWrongAnswer() throws Exception {
        // CodingCourseTest.allowClicks is called before any screen is built.
        CodingCourseTest.allowClicks();
        TestServer.reset();
        String token = TestServer.login("alice");
        uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
        // A practice of two questions, the second answered wrong.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallAddHistoryListService.class)
                .postList(2, "3001,3002", "3002").blockingFirst();
        overview = Robolectric.buildActivity(WrittenErrorListActivity.class).setup().get();
        // The overview is ready once it shows the category's name.
        CollectionTest.waitForText(overview, "ML basics quiz");
    }

    @Test
    public void theFullListOpensTheTappedWrongQuestionWhichCollects() throws Exception {
        // A later practice's wrong answer comes first in the list.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallAddHistoryListService.class)
                .postList(2, "3003", "3003").blockingFirst();
        overview.findViewById(R.id.see_all_error).performClick();
        Intent listIntent = shadowOf(overview).getNextStartedActivity();
        SmallErrorActivity list = Robolectric.buildActivity(SmallErrorActivity.class, listIntent).setup().get();
        CollectionTest.waitForText(list, "Which method is an ensemble?");
        // Both wrong questions are listed, and 3001, answered right, is not.
        assertTrue(SearchTest.shows(list.getWindow().getDecorView(), "What does regularization reduce?"));
        assertFalse(SearchTest.shows(list.getWindow().getDecorView(), "Which loss is usual"));

        // The ensemble question is 3002, the one the collect below records, and it sits second,
        // after 3003.
        CollectionTest.tap(list, "Which method is an ensemble?");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SmallErrowDetailActivity.class.getName(), detail.getComponent().getClassName());
        SmallErrowDetailActivity pager = Robolectric.buildActivity(SmallErrowDetailActivity.class, detail).setup().get();
        CollectionTest.waitForText(pager, "A random forest combines many trees.");
        // The pager also shows the answer-key line as well as the explanation.
        assertTrue(SearchTest.shows(pager.getWindow().getDecorView(), "正确答案是A"));

        pager.findViewById(R.id.ib_coll).performClick();
        CollectionTest.waitForIcon(pager, R.drawable.collectioned_new);
        assertEquals(Arrays.asList(3002), CollectionTest.collected(uid));
    }

    @Test
    public void aRightRedoRemovesTheQuestionWhenAutoRemoveIsOn() throws Exception {
        ((CompoundButton) overview.findViewById(R.id.switch_on)).setChecked(true);
        overview.findViewById(R.id.consolidate_error).performClick();
        Intent redoIntent = shadowOf(overview).getNextStartedActivity();
        assertTrue(redoIntent.getBooleanExtra("isAutoRemove", false));
        SmallWrongPracticeActivity redo = Robolectric.buildActivity(SmallWrongPracticeActivity.class, redoIntent).setup().get();
        CollectionTest.waitForText(redo, "Random forest");

        // Tapping the "Random forest" option is taken as the right answer to 3002.
        CollectionTest.tap(redo, "Random forest");
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the server drops alice's wrong row for 3002.
                return !wrongOnServer(3002);
            }
        });
    }

    @Test
    public void afterARightRedoRemovesTheFirstOfTwoTheCommentsOpenForTheOneShown() throws Exception {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallAddHistoryListService.class)
                .postList(2, "3003", "3003").blockingFirst();
        // Built directly instead of from the overview, with ques_wrong_type 1 and auto-remove on.
        Intent redoIntent = new Intent(overview, SmallWrongPracticeActivity.class);
        redoIntent.putExtra("ques_wrong_type", 1);
        redoIntent.putExtra("isAutoRemove", true);
        SmallWrongPracticeActivity redo = Robolectric.buildActivity(SmallWrongPracticeActivity.class, redoIntent).setup().get();
        CollectionTest.waitForText(redo, "Random forest");

        CollectionTest.tap(redo, "Random forest");
        // Once 3002 is removed, the redo screen shows 3003 in its place.
        CollectionTest.waitForText(redo, "What does regularization reduce?");
        redo.findViewById(R.id.ll_to_comment).performClick();
        Intent comments = shadowOf(redo).getNextStartedActivity();
        // The comments intent must carry the id of the question now shown, 3003, not the removed
        // 3002.
        assertEquals(3003, comments.getIntExtra("ques_id", 0));
    }

    private boolean wrongOnServer(int quesId) {
        // Scans the ques_wrong rows under the store lock for one matching both alice's uid and the
        // question id.
        synchronized (TestServer.store()) {
            for (JsonObject wrong : TestServer.store().all("ques_wrong")) {
                if (wrong.get("uid").getAsInt() == uid && wrong.get("ques_id").getAsInt() == quesId) return true;
            }
            return false;
        }
    }
}
