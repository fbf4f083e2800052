/*
 * Opens the written-practice, answer-sheet and explanation screens directly from hand-built
 * intents and checks what they show against the test server. Each test starts from signIn, which
 * logs alice in and passes her token to MyTokenKeeper. Server collections are read through
 * CollectionTest.collected, and waitForText polls through SearchTest.waitFor until the
 * asynchronous loads reach the views.
 */
package com.ellevo.julyonline.questions;

import android.app.Activity;
import android.content.Intent;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.api.retrofit.service.SmallPractiseService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.smallParse.SmallParseActivity;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question screens the app opens show what the server holds for them; a practice's question
 * is collected on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {
    /**
     * Alice's uid, passed to CollectionTest.collected.
     */
    private int uid;

    @Before
    public void signIn() {
        // Resets the server and signs alice in with login type 1, as the other tests of this
        // package do.
        TestServer.reset();
        String token = TestServer.login("alice");
        uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
    }

    @Test
    public void aWrittenPracticeShowsTheCategorysFirstQuestionWhichCollects() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallPractiseActivity.class);
        // The "practise" extra carries the category kp 301, parsed with the app's Gson.
        intent.putExtra("practise", App.getGson().fromJson("{\"kp_id\":301,\"kp_name\":\"ML basics quiz\"}",
                QuesEntity.InfoBean.CategoryBean.class));
        SmallPractiseActivity practice = Robolectric.buildActivity(SmallPractiseActivity.class, intent).setup().get();
        waitForText(practice, "Which loss is usual for linear regression?");

        practice.findViewById(R.id.ib_coll).performClick();
        // On the practice screen the collected icon is collection_select_new, a different drawable
        // from the one the detail screens use.
        CollectionTest.waitForIcon(practice, R.drawable.collection_select_new);
        // 3001 is the question shown first, so it is the only one collected.
        assertEquals(Arrays.asList(3001), CollectionTest.collected(uid));
    }

    @Test
    public void sharingOrCollectingWhileThePracticeLoadsIsIgnored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallPractiseActivity.class);
        intent.putExtra("practise", App.getGson().fromJson("{\"kp_id\":301,\"kp_name\":\"ML basics quiz\"}",
                QuesEntity.InfoBean.CategoryBean.class));
        SmallPractiseActivity practice;
        // The server answers only after the taps, so the questions are still loading.
        synchronized (TestServer.store()) {
            // Building the screen and both taps happen while the test thread holds the store
            // monitor. The test passes if neither click throws and the first question still
            // appears once the monitor is released.
            practice = Robolectric.buildActivity(SmallPractiseActivity.class, intent).setup().get();
            practice.findViewById(R.id.ib_share).performClick();
            practice.findViewById(R.id.ib_coll).performClick();
        }
        waitForText(practice, "Which loss is usual for linear regression?");
    }

    @Test
    public void theAnswerSheetOpensTheExplanationOfAQuestion() throws Exception {
        // The category's questions are fetched through the app's own SmallPractiseService,
        // blocking on the first response.
        List<SmallPractiseEntity.InfoBean> questions = RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallPractiseService.class).getPractiseList(301).blockingFirst().getData().getInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallAnswerActivity.class);
        // The cast lets putExtra take the list as a Serializable, and it fails at run time if the
        // list type is not serializable.
        intent.putExtra("data", (Serializable) questions);
        intent.putExtra("practise", App.getGson().fromJson("{\"kp_id\":301,\"kp_name\":\"ML basics quiz\"}",
                QuesEntity.InfoBean.CategoryBean.class));
        intent.putExtra("time", "00:42");
        SmallAnswerActivity sheet = Robolectric.buildActivity(SmallAnswerActivity.class, intent).setup().get();

        // tv_parse starts the explanation screen, which is then built from the recorded intent.
        sheet.findViewById(R.id.tv_parse).performClick();
        Intent parse = shadowOf(sheet).getNextStartedActivity();
        assertEquals(SmallParseActivity.class.getName(), parse.getComponent().getClassName());
        waitForText(Robolectric.buildActivity(SmallParseActivity.class, parse).setup().get(),
                "Linear regression minimizes the mean squared error.");
    }

    private static void waitForText(final Activity activity, final String text) throws Exception {
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SearchTest.shows(activity.getWindow().getDecorView(), text);
            }
        });
    }
}
