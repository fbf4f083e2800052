/*
 * Tests the comment flow under Robolectric: posting on an exercise, finding that comment in the
 * inbox, opening its thread, and replying from the video comment sheet. postOnExercise is the
 * shared first step for all three tests. It signs in, posts through the exercise screen's dialog,
 * and waits until the list shows the expected text. Each screen loads asynchronously, so every
 * check polls a Callable through VideoTestSupport.waitFor instead of asserting at once.
 */
package com.ellevo.julyonline.video;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.common.utils.dialog.BottomVideoComment;
import com.ellevo.julyonline.mvp.commentelse.CommentElseActivity;
import com.ellevo.julyonline.mvp.commentpage.CommentPageActivity;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.findText;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment screens: a comment posted on an exercise appears in its list; the "my comments"
 * inbox lists it among the comments sent, and a tap opens the question's thread at it; a reply sent
 * from the video comment sheet tells the sheet's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CommentScreensTest {
    /**
     * Used as the posted text, as the text the lists must show, and as the content key for finding
     * the stored comment on the test server.
     */
    private static final String TEXT = "The second option is right because of the bias term";

    @Test
    public void postedCommentAppearsInTheListTheInboxAndTheThread() throws Exception {
        // Posts first, so the inbox has a sent comment to list.
        postOnExercise(TEXT, TEXT);

        // the inbox: its title switches to the comments sent
        final CommentPageActivity inbox = Robolectric.buildActivity(CommentPageActivity.class).setup().get();
        // Lets the inbox finish loading before its title is tapped to open the filter popup.
        VideoTestSupport.settle(300);
        inbox.findViewById(R.id.tv_title).performClick();
        // Robolectric's latest popup window is the one the title tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks the sent-comments entry by its string resource, not by literal text.
        findText(popup.getContentView(), inbox.getString(R.string.pop_comment_sent)).performClick();
        // The sent list loads asynchronously, so this polls the container until the posted text
        // appears.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(inbox.findViewById(R.id.fl_contain), TEXT) != null;
            }
        });
        // findText returns the text view itself; the loop climbs the parents to the first view
        // with a click listener, which is the row that takes the tap.
        View row = findText(inbox.findViewById(R.id.fl_contain), TEXT);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Robolectric records the started intent without launching it, so the thread activity is
        // built from this intent by hand.
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CommentElseActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent so that its extras select the tapped comment's thread.
        final CommentElseActivity thread = Robolectric.buildActivity(CommentElseActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the whole window, so the check does not depend on the thread screen's
                // layout ids.
                return findText(thread.getWindow().getDecorView(), TEXT) != null;
            }
        });
    }

    @Test
    public void aCommentWithAnUnclosedCodeMarkShowsInTheExercisesList() throws Exception {
        // The text holds three backticks with no closing mark, and the list is expected to render
        // only the words after them. The wait inside postOnExercise is the whole check.
        postOnExercise("Call ```np.mean on the column", "np.mean on the column");
    }

    @Test
    public void aReplySentFromTheVideoCommentSheetTellsItsListener() throws Exception {
        postOnExercise(TEXT, TEXT);
        // Reads the new comment's id from the test server's comments list by its content, so the
        // reply targets that comment.
        int commentId = TestServer.store().find("comments", "content", TEXT).get("id").getAsInt();
        // The inbox only serves as the host context for the sheet.
        CommentPageActivity inbox = Robolectric.buildActivity(CommentPageActivity.class).setup().get();
        final List<DataBean> told = new ArrayList<>();
        // build() comes before setListener and show, so the listener is in place before anything
        // is sent.
        BottomVideoComment sheet = new BottomVideoComment(inbox, commentId, "@alice").build();
        // Each DataBean handed to the listener is kept for the wait below.
        sheet.setListener(told::add);
        sheet.show();
        // The sheet's reply box is the most recently shown dialog.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_comment)).setText("Agreed, the bias term decides it");
        reply.findViewById(R.id.btn_commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ends as soon as the listener has been told once.
                return told.size() == 1;
            }
        });
    }

    /** Signs in, posts text on exercise 2001's comment screen and waits for its row to show. */
    private static void postOnExercise(String text, final String shown) throws Exception {
        // Signs in first, so the post is made as the signed-in user.
        VideoTestSupport.signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseCommentActivity.class);
        // The ques_id extra selects exercise 2001.
        intent.putExtra("ques_id", 2001);
        final ExerciseCommentActivity comments = Robolectric.buildActivity(ExerciseCommentActivity.class, intent).setup().get();
        // Gives the screen time to load before its commit button is tapped.
        VideoTestSupport.settle(300);
        // The screen's commit button opens the reply dialog; the dialog's own btn_commit sends the
        // text.
        comments.findViewById(R.id.btn_commit).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_comment)).setText(text);
        reply.findViewById(R.id.btn_commit).performClick();
        // Waits for shown rather than text, because the list may render the posted text
        // differently, as in the code-mark test.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(comments.findViewById(R.id.listView), shown) != null;
            }
        });
    }
}
