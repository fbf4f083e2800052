/*
 * Tests a lesson's comment list, which is hosted in a bare FragmentActivity, together with the
 * CommentActivity screen that writes each comment or reply. write() taps a button, completes the
 * CommentActivity it starts for a result, and hands that result back to the host by hand, because
 * Robolectric does not deliver it. rowOf() and praiseOf() find rows by their text, and thread()
 * seeds the test server's store directly. Each wait polls, because loading and posting are
 * asynchronous.
 */
package com.ellevo.julyonline.video;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.comment.CommentActivity;
import com.ellevo.julyonline.mvp.videoplay.data.comment.CommentFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stubserver.Store;

import static com.ellevo.julyonline.video.VideoTestSupport.findText;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lesson's comments (CommentFragment) and the screen that writes one (CommentActivity): the
 * comment written there is posted, and the list shows it once the screen returns; likes toggle;
 * another lesson's comments start with their replies folded.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonCommentTest {
    /**
     * The posted comment's text; praiseOf always reads the like count from this comment's row.
     */
    private static final String TEXT = "Clear explanation of the gradient step";
    private static final String REPLY = "Agreed, the picture helps";

    @Test
    public void aWrittenCommentAppearsInTheLessonsList() throws Exception {
        VideoTestSupport.signIn("alice");
        // commitNow attaches the fragment at once, so its view exists for the lookups that follow.
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The second argument is the lesson id, matching the video:111 target that thread()
        // writes.
        final CommentFragment list = CommentFragment.newInstance(11, 111);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        VideoTestSupport.settle(300);

        // Writes through the fragment's own comment button; this returns only after the list shows
        // TEXT.
        write(host, list.getView().findViewById(R.id.comment), list, TEXT);

        // a like is kept by the server: a reopened list shows it, and a second tap takes it back
        praiseOf(list).performClick();
        waitForPraise(list, "1");
        // A fresh fragment refetches from the server, so showing 1 proves the like was stored
        // rather than only drawn.
        final CommentFragment reopened = CommentFragment.newInstance(11, 111);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, reopened).commitNow();
        waitForPraise(reopened, "1");
        praiseOf(reopened).performClick();
        // Tapping again on the reopened list takes the like back, so the count returns to 0.
        waitForPraise(reopened, "0");
    }

    @Test
    public void aReplyUnderANewCommentCanBeAnswered() throws Exception {
        VideoTestSupport.signIn("alice");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment list = CommentFragment.newInstance(11, 111);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        VideoTestSupport.settle(300);
        write(host, list.getView().findViewById(R.id.comment), list, TEXT);
        // the row was first bound without replies; its reply list must still answer a tap
        write(host, rowOf(list, TEXT).findViewById(R.id.reply), list, REPLY);
        // Tapping the reply row's comment button must start CommentActivity for a result again.
        rowOf(list, REPLY).findViewById(R.id.comment).performClick();
        ShadowActivity.IntentForResult answer = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), answer.intent.getComponent().getClassName());
    }

    @Test
    public void anotherLessonsCommentsStartFolded() throws Exception {
        int uid = VideoTestSupport.signIn("alice");
        // Seeds both lessons with a comment carrying three replies before the list is opened.
        thread(uid, 111, TEXT);
        thread(uid, 112, REPLY);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment list = CommentFragment.newInstance(11, 111);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitForText(list, TEXT);
        // Unfolds the replies in the first lesson.
        rowOf(list, TEXT).findViewById(R.id.showMore).performClick();
        // Switches to lesson 112. Its showMore being visible shows that the unfolded state did not
        // carry over from lesson 111.
        list.onLessonClick(11, 112);
        waitForText(list, REPLY);
        assertEquals(View.VISIBLE, rowOf(list, REPLY).findViewById(R.id.showMore).getVisibility());
    }

    /** Puts a comment with three replies on the lesson, as the server keeps them. */
    private static void thread(int uid, int lessonId, String text) {
        // The store's lock is held for the whole batch of four entries.
        synchronized (TestServer.store()) {
            // The first entry gets parent_id 0. After it is added, parent takes its id, so "one",
            // "two" and "three" become its replies; if nextId returns 7 first, the three replies
            // all have parent_id 7.
            int parent = 0;
            for (String content : new String[]{text, "one", "two", "three"}) {
                JsonObject c = new JsonObject();
                // A fresh id is taken for each entry, so all four ids come from nextId.
                c.addProperty("id", TestServer.store().nextId("comments", "id"));
                // For example, lesson 111 gives the target video:111, which is what the list for
                // lesson 111 reads.
                c.addProperty("target", "video:" + lessonId);
                c.addProperty("uid", uid);
                c.addProperty("parent_id", parent);
                c.addProperty("content", content);
                c.addProperty("time", Store.now());
                // Starts with no likes, so the praise count begins at 0.
                c.add("likes", new JsonArray());
                TestServer.store().list("comments").add(c);
                if (parent == 0) parent = c.get("id").getAsInt();
            }
        }
    }

    /** Taps the button, writes the text in the CommentActivity it opens and waits for the list to show it. */
    private static void write(FragmentActivity host, View button, final CommentFragment list, final String text) throws Exception {
        button.performClick();
        // The tap starts CommentActivity for a result; Robolectric records it, and the screen is
        // built from the recorded intent.
        ShadowActivity.IntentForResult write = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), write.intent.getComponent().getClassName());
        final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write.intent).setup().get();
        ((EditText) comment.findViewById(R.id.edit)).setText(text);
        comment.findViewById(R.id.publish).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Publishing finishes the screen once the post is done, so isFinishing is polled.
                return comment.isFinishing();
            }
        });
        // Only a RESULT_OK result is handed back to the host.
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

        // Delivers the result by hand using the original request intent; the list is then expected
        // to show the new text.
        shadowOf(host).receiveResult(write.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        waitForText(list, text);
    }

    private static void waitForText(final CommentFragment list, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(list.getView(), text) != null;
            }
        });
    }

    /** The row (a comment's or a reply's) that shows the text. */
    private static View rowOf(CommentFragment list, String text) {
        View row = findText(list.getView(), text);
        // Climbs from the text view to the first ancestor that holds a comment or praise view,
        // which is taken as the row.
        while (row.findViewById(R.id.comment) == null && row.findViewById(R.id.praise) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static TextView praiseOf(CommentFragment list) {
        // Reads the like count from TEXT's row.
        return (TextView) rowOf(list, TEXT).findViewById(R.id.praise);
    }

    private static void waitForPraise(final CommentFragment list, final String count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks that TEXT is present first, because praiseOf climbs from the text view
                // and needs the list to have loaded.
                return findText(list.getView(), TEXT) != null && praiseOf(list).getText().toString().equals(count);
            }
        });
    }
}
