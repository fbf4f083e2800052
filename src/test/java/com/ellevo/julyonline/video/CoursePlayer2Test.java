/*
 * Tests the older course player as its static show() opens it. show() starts the player from a
 * blank activity, takes the recorded intent and builds the player from it, returning the
 * controller so a test can save its state. Tests seed the local ORMLite tables with a last-play
 * record, and optionally a stored position, before opening, then poll the UI until the course and
 * lesson appear.
 */
package com.ellevo.julyonline.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.widget.VitamioVideoView;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLastPlayRecordDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.videoplayer2.VideoPlayerActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older course player (VideoPlayerActivity2) as its show() opens it: the course loads with
 * its title and the lesson last played on this device is chosen, at the position kept for it; a
 * course the server does not know shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayer2Test {

    /**
     * Returns the controller rather than the activity, so tests can call saveInstanceState on it.
     */
    private static ActivityController<VideoPlayerActivity2> show(int courseId, String title) {
        // VideoPlayerActivity2.show needs a starting activity; a plain one is enough.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity2.show(from, courseId, title);
        // The intent is only recorded, so the player is built from it here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayerActivity2.class, intent).setup();
    }

    @Test
    public void loadsTheCourseAndChoosesTheLastPlayedLesson() throws Exception {
        int uid = VideoTestSupport.signIn("alice");
        // Ties course 14 and lesson 142 to the signed-in uid, matching show(14, …) below and the
        // 142 asserted later.
        OrmliteLastPlayRecordDao.getInstances().insert(new OrmliteLastPlayRecord(14, 142, uid));
        ActivityController<VideoPlayerActivity2> controller = show(14, "Python for Data");
        final TextView title = controller.get().findViewById(R.id.toolbar_title);
        // The course loads asynchronously; the toolbar title changing marks the end of loading.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Python for Data".contentEquals(title.getText());
            }
        });
        // The chosen lesson's title is looked up inside the video view.
        assertNotNull(VideoTestSupport.findText(controller.get().findViewById(R.id.videoview), "NumPy arrays"));
        Bundle state = new Bundle();
        // The saved state carries the current lesson under EXTRA_LESSON_ID, so reading back 142
        // proves the last-played lesson was chosen.
        controller.saveInstanceState(state);
        assertEquals(142, state.getInt(VideoPlayerActivity2.EXTRA_LESSON_ID));
    }

    @Test
    public void theLastPlayedLessonResumesAtItsStoredPosition() throws Exception {
        int uid = VideoTestSupport.signIn("alice");
        OrmliteLastPlayRecordDao.getInstances().insert(new OrmliteLastPlayRecord(14, 142, uid));
        OrmliteLesson lesson = new OrmliteLesson();
        lesson.setUid(uid);
        lesson.setCourseID(14);
        lesson.setLessonID(142);
        // Stored in the same unit that getCurrentPosition returns, so the two can be compared
        // directly.
        lesson.setLastPlayedPosition(42000);
        OrmliteLessonDao.getInstances().insert(lesson);
        final VitamioVideoView video = show(14, "Python for Data").get().findViewById(R.id.videoview);
        // Waits until the lesson title shows, so that the position has been applied before it is
        // read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.findText(video, "NumPy arrays") != null;
            }
        });
        assertEquals(42000, video.getCurrentPosition());
    }

    @Test
    public void unknownCourseShowsTheError() throws Exception {
        VideoTestSupport.signIn("alice");
        // Course 99 is a course the test server has no data for.
        final VideoPlayerActivity2 activity = show(99, "No such course").get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once a view with the refresh id can be found in the activity.
                return activity.findViewById(R.id.refresh) != null;
            }
        });
    }
}
