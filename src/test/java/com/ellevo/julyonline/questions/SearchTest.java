/*
 * Drives SearchActivity, opened with the enter extra set to 1, against the test server and the
 * search history that SharedpreferenceHelper keeps. Also holds the view-tree helpers the whole
 * package shares. waitFor polls a condition, draining the main looper and sleeping between checks.
 * shows and find walk a view tree depth-first for text or for a view type.
 */
package com.ellevo.julyonline.questions;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.utils.SharedpreferenceHelper;
import com.ellevo.julyonline.mvp.search.SearchActivity;
import com.ellevo.julyonline.mvp.search.fragment.question.InterviewDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the Exercise tab: a word of a question's title finds it among the interview
 * questions, opens with its answer and is kept in the history, which the clear dialog empties; an
 * empty search is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Built fresh in open before each test, once its result pager has an adapter.
     */
    private SearchActivity activity;

    @Before
    public void open() throws Exception {
        TestServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("enter", 1);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The tests type only after the result pager exists and has an adapter, so its results
        // have somewhere to go.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.vp_search_result) != null
                        && ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_search_result)).getAdapter() != null;
            }
        });
    }

    @Test
    public void findsAQuestionByAWordOfItsTitleAndKeepsTheWord() throws Exception {
        ((EditText) activity.findViewById(R.id.et_search_content)).setText("overfitting");
        // The word is stored in the search history as well as searched, as the assert after the
        // results shows.
        activity.findViewById(R.id.tv_search_btn).performClick();

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity.getWindow().getDecorView(), "What is overfitting");
            }
        });
        assertTrue(SharedpreferenceHelper.getSearchHistory(activity).contains("overfitting"));

        // The result opens the interview question with its answer.
        CollectionTest.tap(activity, "What is overfitting");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterviewDetailActivity.class.getName(), next.getComponent().getClassName());
        final InterviewDetailActivity detail = Robolectric.buildActivity(InterviewDetailActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Takes the first WebView in the tree. The shadow records the last loadData call,
                // whose data is decoded as Base64 and then as UTF-8 before "regularisation" is
                // looked for, so the page must have been loaded base64-encoded.
                WebView answer = find(detail.getWindow().getDecorView(), WebView.class);
                return answer != null && shadowOf(answer).getLastLoadData() != null
                        && new String(Base64.decode(shadowOf(answer).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8)
                        .contains("regularisation");
            }
        });
    }

    @Test
    public void theClearDialogAsksAndClearsTheHistory() throws Exception {
        ((EditText) activity.findViewById(R.id.et_search_content)).setText("dropout");
        activity.findViewById(R.id.tv_search_btn).performClick();
        assertTrue(SharedpreferenceHelper.getSearchHistory(activity).contains("dropout"));
        // Drains posted work from the search before the clear button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_clear_search_history).performClick();
        // The dialog's own decor view is searched, not the activity's.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "Clear the search history?"));
        dialog.findViewById(R.id.tv_sure).performClick();
        // isEmpty holds for both null and "", whichever form a cleared history takes.
        assertTrue(android.text.TextUtils.isEmpty(SharedpreferenceHelper.getSearchHistory(activity)));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_history).getVisibility());
    }

    @Test
    public void anEmptySearchIsNotSent() throws Exception {
        EditText box = activity.findViewById(R.id.et_search_content);
        box.setText("  ");
        // With the hint also cleared, the box offers nothing but whitespace, either typed or
        // hinted.
        box.setHint("");
        activity.findViewById(R.id.tv_search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A null key means no search was recorded, and the results area and the history both stay
        // empty.
        assertNull(activity.getKey());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_content).getVisibility());
        assertTrue(android.text.TextUtils.isEmpty(SharedpreferenceHelper.getSearchHistory(activity)));
    }

    static boolean shows(View view, String text) {
        // EditText is a TextView, so typed text matches as well as labels. Non-breaking spaces are
        // turned into plain ones first.
        if (view instanceof TextView && ((TextView) view).getText().toString().replace('\u00a0', ' ').contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // The root itself is checked first, then the children depth-first, and the first match
        // wins, or null if none matches.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 30000 ms. The condition is checked before the first idle, so a condition
        // that already holds returns at once; otherwise each round drains the main looper and
        // sleeps 20 ms so background work can progress.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
