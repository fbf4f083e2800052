package com.ellevo.julyonline.start;

import static com.ellevo.julyonline.start.StartProgram.next;
import static com.ellevo.julyonline.start.StartProgram.open;
import static com.ellevo.julyonline.start.StartProgram.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen's own jobs beside its tabs (float gift, push token, expiry and update dialogs)
 * and the download manager's Downloading tab, against the course server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h1600dp")
public class MainJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @After
    public void tearDown() {
        StartProgram.closeAll();
    }

    /** Signs in as the login screens leave it: login type and the user info with its token. */
    private static void signIn(String account, int uid, String token) {
        MyTokenKeeper.setLoginType(0);
        MyTokenKeeper.refreshUserInfoBean("{\"errno\":0,\"msg\":\"ok\",\"data\":{\"uid\":" + uid
                + ",\"user_name\":\"" + account + "\",\"access_token\":\"" + token + "\"}}");
    }

    /** The main screen as the splash opens it. */
    private static Activity main() throws Exception {
        Activity main = open(next(open(StartProgram.launcher()), 3000));
        settle(1500);
        return main;
    }

    @Test
    public void denierFloatShowsItsPictureAndOpensItsPage() throws Exception {
        Activity main = main();
        View denier = main.findViewById(R.id.ll_denier);
        assertEquals(View.VISIBLE, denier.getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_denier)).getDrawable());
        denier.performClick();
        Intent page = next(main, 500);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/web/gift.html"));
    }

    @Test
    public void mainScreenBindsThePushServicesToken() throws Exception {
        signIn("bob", 1002, TestServer.login("bob"));
        // (a signed-in user's later start: the splash of a first start clears the login)
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1500);
        String token = SharedPreferencesHelper.getInstance().getPushToken();
        assertFalse(token.isEmpty());
        JsonObject bound;
        synchronized (TestServer.store()) {
            bound = TestServer.store().find("device_tokens", "device_token", token);
        }
        assertEquals(1002, bound.get("uid").getAsInt());
    }
}
