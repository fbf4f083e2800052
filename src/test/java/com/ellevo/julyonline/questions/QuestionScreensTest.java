package com.ellevo.julyonline.questions;

import android.app.Activity;
import android.content.Intent;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The question screens the app opens show what the server holds for them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    @Before
    public void signIn() {
        TestServer.reset();
        String token = TestServer.login("alice");
        int uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
    }

    @Test
    public void aWrittenPracticeShowsTheCategorysFirstQuestion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallPractiseActivity.class);
        intent.putExtra("practise", App.getGson().fromJson("{\"kp_id\":301,\"kp_name\":\"ML basics quiz\"}",
                QuesEntity.InfoBean.CategoryBean.class));
        waitForText(Robolectric.buildActivity(SmallPractiseActivity.class, intent).setup().get(),
                "Which loss is usual for linear regression?");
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
