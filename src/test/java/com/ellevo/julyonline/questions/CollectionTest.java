/*
 * Checks the collection screens against the test server, which is seeded through the app's own
 * CollectionService before each screen is built. The flow is the same in every test: signIn logs
 * alice in, collect adds her server rows, Robolectric builds the screen, and waitForText or
 * waitForIcon polls through SearchTest.waitFor until the asynchronous load reaches the views.
 * Every assertion about the server reads the store's ques_collections table through collected,
 * under the store lock. The static helpers waitForIcon, collected, waitForText and tap are shared
 * with the other tests of this package.
 */
package com.ellevo.julyonline.questions;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.collectiondetail.CollectionLookDetailActivity;
import com.ellevo.julyonline.mvp.queslookcollec.QuesLookCollecActivity;
import com.ellevo.julyonline.mvp.smallcollec.SmallCollecActivity;
import com.ellevo.julyonline.mvp.smallcollecdetail.SmallCollectionDetailActivity;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collections of the Exercise tab: written and interview collections list only the questions
 * the user collected, newest first, and a tap opens the collection's detail pager on that
 * question, which shows it collected and uncollects it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Alice's uid as the server store gives it, set in signIn and matched against the uid of each
     * ques_collections row.
     */
    private int uid;

    @Before
    public void signIn() {
        // Resets the test server, logs alice in, and hands the returned token and her store uid to
        // MyTokenKeeper inside a data object with login type 1, so the app's requests go out as
        // her.
        TestServer.reset();
        String token = TestServer.login("alice");
        uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
    }

    /**
     * Blocks on the first response, so the server row exists before any screen loads. These tests
     * pass type 2 for written questions and type 1 for interview questions.
     */
    private static void collect(int quesId, int type) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class)
                .gotoCollec(quesId, type).blockingFirst();
    }

    @Test
    public void writtenCollectionsOpenTheTappedQuestionWhichUncollects() throws Exception {
        collect(3001, 2);
        collect(3002, 2);
        // setup() runs the lifecycle through resume, but the list loads asynchronously, so the
        // test waits for the text to appear.
        SmallCollecActivity list = Robolectric.buildActivity(SmallCollecActivity.class).setup().get();
        waitForText(list, "Which loss is usual for linear regression?");
        // A question that was never collected stays off the list.
        assertFalse(SearchTest.shows(list.getWindow().getDecorView(), "What does regularization reduce?"));

        // The newest collection comes first; the older one, second in the list, is opened.
        tap(list, "Which loss is usual for linear regression?");
        // The tap only records the intent, so the detail is built from that intent and gets the
        // same extras.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SmallCollectionDetailActivity.class.getName(), next.getComponent().getClassName());
        SmallCollectionDetailActivity detail = Robolectric.buildActivity(SmallCollectionDetailActivity.class, next).setup().get();
        waitForText(detail, "Linear regression minimizes the mean squared error.");
        // 3001 was the question opened, so after it is uncollected only 3002 should remain on the
        // server.
        uncollectsTheOpenedOne(detail, 3001, 3002);
    }

    @Test
    public void interviewCollectionsOpenTheTappedQuestionWhichUncollects() throws Exception {
        collect(2001, 1);
        collect(2002, 1);
        QuesLookCollecActivity list = Robolectric.buildActivity(QuesLookCollecActivity.class).setup().get();
        waitForText(list, "What is overfitting");
        assertFalse(SearchTest.shows(list.getWindow().getDecorView(), "How does a random forest reduce variance?"));

        tap(list, "What is overfitting");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectionLookDetailActivity.class.getName(), next.getComponent().getClassName());
        CollectionLookDetailActivity detail = Robolectric.buildActivity(CollectionLookDetailActivity.class, next).setup().get();
        waitForText(detail, "What is overfitting and how do you avoid it?");
        uncollectsTheOpenedOne(detail, 2001, 2002);
    }

    @Test
    public void pullingUpAfterAFailedFirstLoadShowsTheListWithoutACrash() throws Exception {
        collect(2001, 1);
        // The first load goes to a port where nothing listens.
        System.setProperty("julyonline.server", "http://127.0.0.1:1");
        QuesLookCollecActivity list = Robolectric.buildActivity(QuesLookCollecActivity.class).setup().get();
        waitForText(list, "Load failed, tap to retry");
        // The server starts only once the failure is on screen, so the pull-up below reaches a
        // live server.
        TestServer.start();
        // What the main thread throws in a response callback would end the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava would send to its global handler are collected here instead, and the
        // final assert needs the list to stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            pullUp(list.findViewById(R.id.refresh));
            SearchTest.waitFor(() -> !SearchTest.shows(list.getWindow().getDecorView(), "Load failed, tap to retry"));
        } finally {
            // Reset in finally, so that a timeout in waitFor does not leave the handler installed
            // for later tests.
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** Drags a finger up across the view, past its load-more distance. */
    private static void pullUp(View view) {
        // All three events share one timestamp, and the drag runs 500 px upward, from y=500 to y=0
        // at x=0.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void uncollectingThenPickingAnotherQuestionFromTheListKeepsThatOneCollected() throws Exception {
        collect(2001, 1);
        collect(2002, 1);
        // Built without an intent, so the detail opens on its default question, which the comment
        // below names as 2002, the newer collection.
        CollectionLookDetailActivity detail = Robolectric.buildActivity(CollectionLookDetailActivity.class).setup().get();
        waitForIcon(detail, R.drawable.collectioned_new);
        // The first question (2002) is taken back; before the answer arrives the list jumps to the second.
        detail.findViewById(R.id.ib_coll).performClick();
        // The pick follows the uncollect click with no looper idle in between, so the uncollect's
        // response is still pending.
        pickFromList(detail, 1);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return collected(uid).equals(Arrays.asList(2001));
            }
        });
        // About 400 ms of idling (20 rounds of 20 ms) gives any late response to the uncollect
        // time to reach the main thread before the icon of 2001 is checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        waitForIcon(detail, R.drawable.collectioned_new);
        // Returning to position 0, the question just uncollected, must now show the plain icon.
        pickFromList(detail, 0);
        waitForIcon(detail, R.drawable.collection_new);
    }

    /** Opens the question list of the detail and taps the given question in it. */
    private static void pickFromList(Activity detail, int position) {
        detail.findViewById(R.id.tv_now).performClick();
        // The question list opens as a dialog, and the latest dialog is the one just shown.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_content);
        // A null convertView makes the adapter inflate a fresh cell bound to that position. The
        // click goes to whatever listener the adapter put on the cell.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.cell_item_dialog).performClick();
    }

    /** The detail shows its question as collected; the collect button takes that one back. */
    private void uncollectsTheOpenedOne(Activity detail, final int opened, final int other) throws Exception {
        waitForIcon(detail, R.drawable.collectioned_new);
        detail.findViewById(R.id.ib_coll).performClick();
        waitForIcon(detail, R.drawable.collection_new);
        assertEquals(Arrays.asList(other), collected(uid));
    }

    /** The collect button of the screen shows the given icon. */
    static void waitForIcon(final Activity activity, final int icon) throws Exception {
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ImageButton button = activity.findViewById(R.id.ib_coll);
                // getDrawable can be null before the screen sets an icon. The shadow's resource id
                // tells the two icons apart by id rather than by pixels.
                return button.getDrawable() != null && shadowOf(button.getDrawable()).getCreatedFromResId() == icon;
            }
        });
    }

    /** The questions the user has collected on the server. */
    static List<Integer> collected(int uid) {
        List<Integer> ids = new ArrayList<>();
        // Locked on the store object, the same monitor the other helpers lock. Ids come out in
        // store order, so removing 3001 from [3001, 3002] leaves [3002].
        synchronized (TestServer.store()) {
            for (JsonObject o : TestServer.store().all("ques_collections")) {
                if (o.get("uid").getAsInt() == uid) ids.add(o.get("ques_id").getAsInt());
            }
        }
        return ids;
    }

    static void waitForText(final Activity activity, final String text) throws Exception {
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SearchTest.shows(activity.getWindow().getDecorView(), text);
            }
        });
    }

    /** Taps the clickable view that holds the text, as a finger on it would. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        // The text must be on screen, or find returns null and the loop fails. The climb is needed
        // because the click listener is often on a containing row rather than on the TextView.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Non-breaking spaces become plain spaces before matching. The search is depth-first and
        // returns the first TextView whose text contains the string.
        if (view instanceof TextView && ((TextView) view).getText().toString().replace('\u00a0', ' ').contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
