/*
 * Signs a user in on TestServer, fetches practice 301 through the API, and sets each option's
 * chosen flag so that the first question is answered right and every other one wrong. Those
 * questions go to SmallAnswerActivity, whose shown wrong count is checked. The test then polls the
 * server's ques_wrong rows for this user until the first wrong question appears. Last, it opens
 * the wrong-answer list and waits for the category's row.
 */
package com.ellevo.julyonline.questions;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.api.retrofit.service.SmallPractiseService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;
import com.ellevo.julyonline.mvp.smallerror.WrittenErrorListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The answer sheet after a written practice: it scores the chosen options and sends the wrong
 * questions to the wrong-answer list, which the wrong-answer screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerSheetTest {
    /**
     * The signed-in user's ID, read from the server's account row and used to keep only this
     * user's ques_wrong rows.
     */
    private int uid;

    @Before
    public void signIn() {
        // Clears the server state, so wrong answers from earlier tests do not count here.
        TestServer.reset();
        String token = TestServer.login("alice");
        uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        // Gives the token keeper a body shaped like a login reply, so the app's requests carry
        // this user's uid and token.
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
    }

    @Test
    public void scoresAnswersAndKeepsTheWrongOnes() throws Exception {
        List<SmallPractiseEntity.InfoBean> questions = RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallPractiseService.class).getPractiseList(301).blockingFirst().getData().getInfo();
        assertTrue(questions.size() >= 2);
        // The first question is answered right, every other one wrong.
        List<Integer> wrongIds = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            for (SmallPractiseEntity.InfoBean.OptionsBean option : questions.get(i).getOptions()) {
                // For the first question an option is chosen exactly when it is an answer; for the
                // others exactly when it is not. For example, with options marked 1, 0, 0, the
                // first question picks only option one and the others pick two and three.
                option.setPractiseAns(i == 0 ? option.getIs_ans() == 1 : option.getIs_ans() != 1);
            }
            if (i > 0) wrongIds.add(questions.get(i).getId());
        }
        QuesEntity.InfoBean.CategoryBean category = App.getGson().fromJson(
                "{\"kp_id\":301,\"kp_name\":\"ML basics quiz\"}", QuesEntity.InfoBean.CategoryBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallAnswerActivity.class);
        intent.putExtra("data", (Serializable) questions);
        intent.putExtra("practise", category);
        intent.putExtra("time", "00:42");
        SmallAnswerActivity activity = Robolectric.buildActivity(SmallAnswerActivity.class, intent).setup().get();

        // With three questions fetched, two are wrong, so the view must read "2".
        assertEquals(String.valueOf(wrongIds.size()), ((TextView) activity.findViewById(R.id.wrong_num)).getText().toString());
        // Waits only for the first wrong ID, since the request sends them together; containsAll
        // then checks the rest.
        waitFor(wrongIds.get(0));
        List<Integer> onServer = wrongOnServer();
        assertTrue(onServer.containsAll(wrongIds));
        assertFalse(onServer.contains(questions.get(0).getId()));

        // The wrong-answer screen of the Exercise tab lists the category with its wrong count.
        final WrittenErrorListActivity wrongList = Robolectric.buildActivity(WrittenErrorListActivity.class).setup().get();
        final RecyclerView rows = wrongList.findViewById(R.id.recyclerView_error);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0;
            }
        });
        assertTrue(SearchTest.shows(rows, "ML basics quiz"));
    }

    private List<Integer> wrongOnServer() {
        List<Integer> ids = new ArrayList<>();
        // Server threads write the store, so it is read under its own lock.
        synchronized (TestServer.store()) {
            for (JsonObject wrong : TestServer.store().all("ques_wrong")) {
                if (wrong.get("uid").getAsInt() == uid) ids.add(wrong.get("ques_id").getAsInt());
            }
        }
        return ids;
    }

    private void waitFor(int quesId) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Gives up after 30 seconds without failing; the asserts that follow report the missing
        // rows. Idling runs the activity's posted work.
        while (!wrongOnServer().contains(quesId) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
