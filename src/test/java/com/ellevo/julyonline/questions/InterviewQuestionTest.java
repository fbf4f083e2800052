/*
 * Opens an interview category's question list with a hand-built category extra, then drives that
 * list and the detail it starts, all against the test server. openList waits until rows are both
 * counted and laid out, because the tests click or inspect child views directly. Server state is
 * read through collected, which counts alice's ques_collections rows under the store lock. Screen
 * state is read through shows, which compares the collect button's drawable resource, and
 * highlighted, which compares a row's text colour.
 */
package com.ellevo.julyonline.questions;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.QuesLookDetail.QuesLookDetailActivity2;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.mvp.queslookforlist.QuesLookforListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * An interview category's question list opens a question's detail, where collecting and
 * uncollecting it changes the user's collection on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewQuestionTest {
    /**
     * Alice's uid from the store, which collected matches against each row's uid.
     */
    private int uid;

    @Before
    public void signIn() {
        // Same sign-in as the other tests: reset the server, log alice in, and pass her token and
        // uid to MyTokenKeeper with login type 1.
        TestServer.reset();
        String token = TestServer.login("alice");
        uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
    }

    /** Opens the question list of the "ML interview" category and waits for its rows. */
    private static QuesLookforListActivity openList() throws Exception {
        // The category is parsed with the app's Gson from JSON, kp_id 201, and passed under the
        // "data" extra.
        QuesEntity.InfoBean.CategoryBean category = App.getGson().fromJson(
                "{\"kp_id\":201,\"kp_name\":\"ML interview\"}", QuesEntity.InfoBean.CategoryBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuesLookforListActivity.class);
        intent.putExtra("data", category);
        final QuesLookforListActivity list = Robolectric.buildActivity(QuesLookforListActivity.class, intent).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerview);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An item count above zero means data has arrived. The child count also needs rows
                // laid out, which the clicks and getChildAt calls below depend on.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void theListOpensAQuestionThatCanBeCollectedAndUncollected() throws Exception {
        QuesLookforListActivity list = openList();
        final RecyclerView rows = list.findViewById(R.id.recyclerview);

        rows.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(QuesLookDetailActivity2.class.getName(), detailIntent.getComponent().getClassName());
        final QuesLookDetailActivity2 detail = Robolectric.buildActivity(QuesLookDetailActivity2.class, detailIntent).setup().get();
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty tv_total is taken as the sign that the detail has finished loading
                // before collect is tapped.
                return ((android.widget.TextView) detail.findViewById(R.id.tv_total)).length() > 0;
            }
        });

        detail.findViewById(R.id.ib_coll).performClick();
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server count and the icon are checked in one condition, so the wait lasts
                // until the response has been handled on screen too.
                return collected() == 1 && shows(detail, R.drawable.collectioned_new);
            }
        });
        detail.findViewById(R.id.ib_coll).performClick();
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return collected() == 0 && shows(detail, R.drawable.collection_new);
            }
        });
    }

    @Test
    public void lastSeenMovedTwiceBeforeTheListIsRedrawnHighlightsOnlyTheLastRow() throws Exception {
        final RecyclerView rows = openList().findViewById(R.id.recyclerview);
        // the detail screen reports the last question seen as it closes, here twice in a row
        for (int id : new int[]{2001, 2002}) {
            BackInfoBean back = new BackInfoBean();
            back.setKp_id(201);
            back.setLastSeeId(id);
            QusetionObservable.getInstance().notifyObserve(back, 1);
        }
        // Row 1 must take the mark for 2002, and row 0, marked by the first notification, must
        // lose it.
        SearchTest.waitFor(() -> highlighted(rows.getChildAt(1)));
        assertFalse(highlighted(rows.getChildAt(0)));
    }

    /**
     * A tall screen lets the RecyclerView lay out all eleven rows as children, since it creates
     * views only for rows that fit.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aFurtherPageMovesTheEndMarkToTheNewLastRow() throws Exception {
        // eleven questions: a second page of one
        for (int id = 2101; id <= 2108; id++) {
            // Ids 2101 to 2108 add eight questions to kp 201, each with a read count of 0.
            JsonObject question = new JsonObject();
            question.addProperty("ques_id", id);
            question.addProperty("kp_id", 201);
            question.addProperty("ques", "Question " + id);
            question.addProperty("read_num", 0);
            TestServer.store().list("questions").add(question);
        }
        QuesLookforListActivity list = openList();
        final RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The first page has ten rows, so the eleventh question needs a pull-up.
        assertEquals(10, rows.getChildCount());
        // pulled up, the list loads the next page
        View pull = list.findViewById(R.id.refresh);
        long now = android.os.SystemClock.uptimeMillis();
        // The drag goes from y=800 to y=300 at x=100, 500 px upward, with one shared timestamp.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], 100, event[1], 0));
        }
        SearchTest.waitFor(() -> rows.getChildCount() == 11);
        // Only the last row shows tv_bottom, so after the load row 9 hides it and the new row 10
        // shows it.
        assertEquals(View.GONE, rows.getChildAt(9).findViewById(R.id.tv_bottom).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(10).findViewById(R.id.tv_bottom).getVisibility());
    }

    /** The row's question text has the last-seen colour. */
    private static boolean highlighted(View row) {
        android.view.ViewGroup ques = row.findViewById(R.id.tv_ques);
        // tv_ques is a container whose first child holds the text. The colour is compared as an
        // exact ARGB value, alpha included.
        return ((android.widget.TextView) ques.getChildAt(0)).getCurrentTextColor() == 0xFF0099FF;
    }

    /** The collect button shows the given icon (collected or not). */
    private static boolean shows(QuesLookDetailActivity2 detail, int icon) {
        android.widget.ImageButton button = detail.findViewById(R.id.ib_coll);
        return button.getDrawable() != null && shadowOf(button.getDrawable()).getCreatedFromResId() == icon;
    }

    private int collected() {
        // Counts only alice's rows, under the store lock the other helpers also take.
        synchronized (TestServer.store()) {
            int n = 0;
            for (JsonObject o : TestServer.store().all("ques_collections")) {
                if (o.get("uid").getAsInt() == uid) n++;
            }
            return n;
        }
    }
}
