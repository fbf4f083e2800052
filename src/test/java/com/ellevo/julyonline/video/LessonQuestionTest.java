/*
 * Drives the Q&A tab of the newer player by opening lesson 111 of course 11 through
 * LessonPlayerTest.open. askOnLesson111 waits for playback, opens the ask dialog from et_comment,
 * and submits it without waiting. Each test then polls the view pager for the new text and, where
 * needed, checks the server's store. row climbs from a matched text view to the direct child of
 * recycler_ques, so that per-row buttons such as write_answer and ques_assist can be reached.
 */
package com.ellevo.julyonline.video;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.findText;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The player's Q&A tab: a question asked from the player's "ask" bar reaches the server and
 * appears in the lesson's question list as a readable row; another user's question is answered
 * and its answer agreed with, and the server keeps both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LessonQuestionTest {

    @Test
    public void askedQuestionAppearsAndAnotherIsAnsweredAndAgreed() throws Exception {
        // The helper returns right after submitting, and the question reaches the list only once
        // the post and the reload finish, which is why the test waits.
        final TestVideoPlayActivity activity = askOnLesson111("Why does gradient descent diverge?", "With a learning rate of 1.0");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.findViewById(R.id.viewpager), "Why does gradient descent diverge?") != null;
            }
        });
        // video_no_ques must be hidden once the list holds a question.
        assertEquals(View.GONE, activity.findViewById(R.id.video_no_ques).getVisibility());
        // stored under the lesson's course
        assertEquals(11, TestServer.store().find("video_questions", "content", "Why does gradient descent diverge?")
                .get("course_id").getAsInt());
        // getGlobalVisibleRect is true only when some part of the view is on screen, so the text
        // must be laid out visibly within the tall test screen and not merely exist in the
        // hierarchy.
        assertTrue(findText(activity.findViewById(R.id.viewpager), "Why does gradient descent diverge?").getGlobalVisibleRect(new Rect()));

        // bob's question: alice answers it, then agrees with the answer
        row(activity, "Does the learning rate change per epoch?").findViewById(R.id.write_answer).performClick();
        // getLatestDialog returns the dialog shown most recently, which here is the reply dialog.
        // This relies on the write_answer click showing it without any wait.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.reply_content)).setText("It decays by half every ten epochs");
        reply.findViewById(R.id.send_reply).performClick();
        // A prefix of the answer is enough, because findText matches by substring.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.findViewById(R.id.viewpager), "It decays by half") != null;
            }
        });
        // ques_assist is the agree control. Its text is a count, expected to go from the initial
        // state to "1" after the tap.
        row(activity, "Does the learning rate change per epoch?").findViewById(R.id.ques_assist).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is looked up again on every poll, because the list may rebuild its rows
                // after the reload and leave earlier views detached.
                View agree = row(activity, "Does the learning rate change per epoch?").findViewById(R.id.ques_assist);
                return "1".equals(((TextView) agree).getText().toString());
            }
        });
        // The agreement is verified on the server side: the first entry in the stored answer's
        // "spots" array must have type 1.
        JsonObject answer = TestServer.store().find("video_answers", "question_id", 1);
        assertEquals(1, answer.getAsJsonArray("spots").get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void questionWithBracesInItsDetailIsListed() throws Exception {
        // The detail text contains "}}" and "{{", and the test passes only if the row shows these
        // characters unchanged.
        final TestVideoPlayActivity activity = askOnLesson111("Why is the template empty?", "It ends with }} and then {{ name");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.findViewById(R.id.viewpager), "It ends with }} and then {{ name") != null;
            }
        });
    }

    /** alice opens lesson 111 and asks a question from the player's "ask" bar. */
    private static TestVideoPlayActivity askOnLesson111(String title, String description) throws Exception {
        VideoTestSupport.signIn("alice");
        TestVideoPlayActivity activity = LessonPlayerTest.open(11, 111);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for playback so that the player has finished loading before the
                // ask bar is used.
                return VideoTestSupport.openedWith("/hls/111/");
            }
        });
        activity.findViewById(R.id.et_comment).performClick();
        // settle is used because there is nothing to poll for here. It gives the ask dialog 100 ms
        // of main-looper time to appear before getLatestDialog reads it.
        VideoTestSupport.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ques_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.et_ques_description)).setText(description);
        dialog.findViewById(R.id.submit_ques).performClick();
        return activity;
    }

    /** The Q&A row that shows the question. */
    private static View row(TestVideoPlayActivity activity, String question) {
        // findText searches the whole view pager and returns the first view whose text contains
        // the question.
        View view = findText(activity.findViewById(R.id.viewpager), question);
        while (((View) view.getParent()).getId() != R.id.recycler_ques) view = (View) view.getParent();
        // The result is the ancestor whose parent is recycler_ques, that is, the list item that
        // holds both the question text and its buttons.
        return view;
    }
}
