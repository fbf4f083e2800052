/*
 * Builds MainActivity, switches its outer pager to index 2, then switches that page's inner pager
 * to index 1, and waits each time for a category name the test server serves. The server is
 * started and then reset before the test.
 */
package com.ellevo.julyonline.questions;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The Exercise tab of the main screen: its written-practice page lists the written categories and
 * its interview page the interview categories, as the server holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTabTest {

    @Before
    public void start() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void bothPagesListTheirCategories() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        waitForText(main.findViewById(R.id.viewpager), "ML basics quiz");

        ViewPager pages = main.findViewById(R.id.vp);
        pages.setCurrentItem(1, false);
        waitForText(pages, "ML interview");
    }

    /**
     * Searches from the given root instead of the activity's decor view, so only text inside that
     * pager counts.
     */
    private static void waitForText(final View root, final String text) throws Exception {
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SearchTest.shows(root, text);
            }
        });
    }
}
