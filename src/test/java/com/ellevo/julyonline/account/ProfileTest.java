package com.ellevo.julyonline.account;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.personaledit.PersonalEditActivity;
import com.ellevo.julyonline.mvp.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.ellevo.julyonline.account.AccountTestSupport.click;
import static com.ellevo.julyonline.account.AccountTestSupport.logIn;
import static com.ellevo.julyonline.account.AccountTestSupport.next;
import static com.ellevo.julyonline.account.AccountTestSupport.shows;
import static com.ellevo.julyonline.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertFalse;

/** The mine tab: a profile edit shows there; logging out in the settings clears the login. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.reset();
        logIn("13800000001", "alice123");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        waitFor(() -> shows(main, "alice"));
    }

    @After
    public void tearDown() {
        // the login observers are app-wide: the mine tab leaves them when its screen goes
        controller.pause().stop().destroy();
    }

    @Test
    public void nicknameEditShowsOnTheMineTab() throws Exception {
        click(main, R.id.user_name);
        PersonalEditActivity edit = next(main, PersonalEditActivity.class);
        final EditText name = (EditText) edit.findViewById(R.id.editName);
        waitFor(() -> name.getText().length() > 0);
        click(edit, R.id.tv_edit);
        name.setText("alice2");
        click(edit, R.id.tv_save);
        waitFor(() -> "alice2".equals(TestServer.store().user(1001).get("user_name").getAsString()));
        controller.pause().resume();
        waitFor(() -> shows(main, "alice2"));
    }

    @Test
    public void logoutInTheSettingsClearsTheLoginState() throws Exception {
        main.findViewById(R.id.setting).findViewById(R.id.container_mine_grid_top).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.logout);
        waitFor(setting::isFinishing);
        assertFalse(MyTokenKeeper.isLogin());
        waitFor(() -> !shows(main, "alice"));
    }
}
