package com.ellevo.julyonline.start;

import static com.ellevo.julyonline.start.StartProgram.next;
import static com.ellevo.julyonline.start.StartProgram.open;
import static com.ellevo.julyonline.start.StartProgram.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
