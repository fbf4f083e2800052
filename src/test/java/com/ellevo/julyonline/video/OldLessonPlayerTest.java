/*
 * Runs the same trial and locked cases as LessonPlayerTest, this time against the older
 * VideoPlayActivity. open builds an intent without a title extra, so the toolbar title checked in
 * trialLessonPlays must come from the course the activity loads. Both tests depend on the shared
 * record of opened sources through waitFor and openedWith.
 */
package com.ellevo.julyonline.video;

import android.content.Intent;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.openedWith;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older (Vitamio) lesson player, opened for a course: it loads the course from the server and
 * plays a trial lesson; a locked lesson of an unbought course does not play and offers buying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OldLessonPlayerTest {

    static VideoPlayActivity open(int courseId, int lessonId) {
        // Unlike LessonPlayerTest.intent, this intent carries no TITLE_COURSE extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("ID_COURSE", courseId);
        intent.putExtra("LESSON_ID", lessonId);
        intent.putExtra("AUTO_PLAY", true);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void trialLessonPlays() throws Exception {
        VideoTestSupport.signIn("alice");
        final VideoPlayActivity activity = open(11, 111);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return openedWith("/hls/111/");
            }
        });
        // The intent has no title, so this text can only come from the course data the player
        // fetched.
        assertEquals("Machine Learning Basics", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_center).getVisibility());
    }

    @Test
    public void lockedLessonOffersBuying() throws Exception {
        VideoTestSupport.signIn("alice");
        final VideoPlayActivity activity = open(11, 112);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A locked lesson opens no source, so the test waits for the buy button to become
                // visible.
                return activity.findViewById(R.id.study_buy).getVisibility() == View.VISIBLE;
            }
        });
        // The lesson response has already been handled by this point, so the absence of a source
        // is a deliberate refusal to play.
        assertFalse(openedWith("/hls/112/"));
        activity.findViewById(R.id.study_buy).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, and the check is retried until
                // the course page has been started.
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(CourseDetailV33Activity.class.getName());
            }
        });
    }
}
