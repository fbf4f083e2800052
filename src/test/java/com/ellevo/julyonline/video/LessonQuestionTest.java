package com.ellevo.julyonline.video;

import android.app.Dialog;
import android.widget.EditText;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.findText;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;

/**
 * The player's Q&A tab: a question asked from the player's "ask" bar reaches the server and
 * appears in the lesson's question list.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonQuestionTest {

    @Test
    public void askedQuestionAppearsInTheList() throws Exception {
        VideoTestSupport.signIn("alice");
        final TestVideoPlayActivity activity = LessonPlayerTest.open(11, 111);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.openedWith("/hls/111/");
            }
        });
        activity.findViewById(R.id.et_comment).performClick();
        VideoTestSupport.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ques_title)).setText("Why does gradient descent diverge?");
        ((EditText) dialog.findViewById(R.id.et_ques_description)).setText("With a learning rate of 1.0");
        dialog.findViewById(R.id.submit_ques).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.findViewById(R.id.viewpager), "Why does gradient descent diverge?") != null;
            }
        });
    }
}
