/*
 * Checks where a drag on the player's time bar ends up: on the server, through record over the
 * "study" rows, and on the device, through OrmliteLessonDao. Each test opens lesson 142 of course
 * 14 with LessonPlayerTest.intent and waits until the source is open and the bar's max equals
 * 60000. That value is the 60-second length VideoTestSupport gives every source, so bar progress
 * is measured in milliseconds. A drag is simulated by setting progress and then calling the bar's
 * listener directly.
 */
package com.ellevo.julyonline.video;

import android.widget.SeekBar;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.videoplay.NativeSimplePlayerView;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study record: the position watched to reaches the server over the study-time socket, and
 * the player opened from the Study tab (no lesson given) resumes the last lesson at that position,
 * and the time bar goes on following playback after a drag.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordTest {

    static JsonObject record(int uid, int videoId) {
        // The store is locked while it is scanned, because requests are served on other threads.
        // The matching row is returned as a deep copy, so later writes do not change what the
        // caller reads.
        synchronized (TestServer.store()) {
            for (JsonObject s : TestServer.store().where("study", "uid", uid)) {
                if (s.get("video_id").getAsInt() == videoId) return s.deepCopy();
            }
        }
        // null means the server has no record yet for that video, and the waits below treat this
        // as not done yet.
        return null;
    }

    @Test
    public void lastLessonAndPositionAreKeptAndResumed() throws Exception {
        final int uid = VideoTestSupport.signIn("alice");
        ActivityController<TestVideoPlayActivity> first = Robolectric.buildActivity(TestVideoPlayActivity.class,
                LessonPlayerTest.intent(14, 142)).setup();
        final NativeSimplePlayerView view = first.get().findViewById(R.id.videoview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for max 60000 ensures the duration is known, so setting progress to
                // 42000 means 42 s.
                return VideoTestSupport.openedWith("/hls/142/") && view.getTimeBar().getMax() == 60000;
            }
        });
        // the learner drags the time bar to 0:42 and leaves the lesson
        view.getTimeBar().setProgress(42000);
        // setProgress on its own is not a finished drag. Calling onStopTrackingTouch is what makes
        // the player act on the new position.
        shadowOf(view.getTimeBar()).getOnSeekBarChangeListener().onStopTrackingTouch(view.getTimeBar());
        // This gives the player time to handle the seek before it is torn down.
        VideoTestSupport.settle(500);
        // Leaving the lesson runs the player's pause, stop and destroy steps, during which the
        // position is expected to be sent.
        first.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject r = record(uid, 142);
                // The stored position is in seconds, so 42000 ms becomes 42, and the test waits
                // until at least that value is recorded.
                return r != null && r.get("position").getAsInt() >= 42;
            }
        });
        // Keeping the value under 50 shows the record reflects the drag point and not the
        // 60-second end of the media.
        assertTrue(record(uid, 142).get("position").getAsInt() < 50);

        // Clearing the list makes the check below count only sources opened by the second player.
        VideoTestSupport.opened.clear();
        // A lessonId of -1 means no lesson is given, so the player has to resume lesson 142 from
        // the record.
        TestVideoPlayActivity again = Robolectric.buildActivity(TestVideoPlayActivity.class,
                LessonPlayerTest.intent(14, -1)).setup().get();
        final SeekBar bar = ((NativeSimplePlayerView) again.findViewById(R.id.videoview)).getTimeBar();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Progress of at least 42000 shows that playback resumed at the recorded position,
                // not at zero.
                return VideoTestSupport.openedWith("/hls/142/") && bar.getProgress() >= 42000;
            }
        });
    }

    @Test
    public void draggedPositionIsKeptOnTheDeviceInSeconds() throws Exception {
        final int uid = VideoTestSupport.signIn("alice");
        TestVideoPlayActivity activity = Robolectric.buildActivity(TestVideoPlayActivity.class,
                LessonPlayerTest.intent(14, 142)).setup().get();
        final NativeSimplePlayerView view = activity.findViewById(R.id.videoview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test also waits for the device row to exist, so the drag updates a stored
                // row rather than racing with its creation.
                return VideoTestSupport.openedWith("/hls/142/") && view.getTimeBar().getMax() == 60000
                        && OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, 142) != null;
            }
        });
        view.getTimeBar().setProgress(42000);
        shadowOf(view.getTimeBar()).getOnSeekBarChangeListener().onStopTrackingTouch(view.getTimeBar());
        // The value is read right after the callback with no wait, so the player must store it
        // synchronously, converted to seconds: 42000 ms becomes 42.
        assertEquals(42, OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, 142).getLastPlayedPosition());
    }

    @Test
    public void theTimeBarFollowsPlaybackAfterADrag() throws Exception {
        VideoTestSupport.signIn("alice");
        TestVideoPlayActivity activity = Robolectric.buildActivity(TestVideoPlayActivity.class,
                LessonPlayerTest.intent(14, 142)).setup().get();
        final SeekBar bar = ((NativeSimplePlayerView) activity.findViewById(R.id.videoview)).getTimeBar();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.openedWith("/hls/142/") && bar.getMax() == 60000;
            }
        });
        // Tracking starts first, as in a real drag, so the bar is in its dragging state when the
        // new progress is set.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(42000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 44000 is 2 s past the drop point, so this holds only if the bar keeps following
                // playback after the drag instead of staying at 42000.
                return bar.getProgress() >= 44000;
            }
        });
    }
}
