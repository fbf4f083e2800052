package com.ellevo.julyonline.video;

import android.content.Intent;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.widget.VitamioVideoView;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.localplay.LocalVideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older (Vitamio) offline player: a downloaded lesson plays from where it was left; the
 * position watched to is kept in the local database while it plays, and reaches the study record.
 */
@RunWith(RobolectricTestRunner.class)
public class VitamioLocalPlayTest {

    /** Lesson 141, stored as the download service stores it and marked downloaded, left at 0:20. */
    private static void downloaded(int uid) {
        OrmliteLesson lesson = new OrmliteLesson.Builder(141, uid, 14, "Python setup", "", 0, 1, 1, "01:00", 0,
                "", "1M", "", 0).downloadStatus(3).build();
        lesson.setLocalDownloadedPath(StringUtils.initDownloadLocalPath(lesson));
        OrmliteLessonDao.getInstances().insert(lesson);
        OrmliteLessonDao.getInstances().updatePlayedPosition(uid, 141, 20000);
    }

    private static long stored(int uid) {
        return OrmliteLessonDao.getInstances().queryLastPlayPosition(uid, 141);
    }

    private static ActivityController<LocalVideoPlayActivity> play(final int uid) throws Exception {
        downloaded(uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVideoPlayActivity.class);
        intent.putExtra(LocalVideoPlayActivity.EXTRA_ORMLITE_LESSON_ID, 141);
        ActivityController<LocalVideoPlayActivity> controller = Robolectric.buildActivity(LocalVideoPlayActivity.class,
                intent).setup();
        final VitamioVideoView view = controller.get().findViewById(R.id.videoview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.openedWith("/14/141/index.m3u8") && view.isPlaying();
            }
        });
        return controller;
    }

    @Test
    public void downloadedLessonResumesAndItsPositionIsKept() throws Exception {
        final int uid = VideoTestSupport.signIn("alice");
        ActivityController<LocalVideoPlayActivity> player = play(uid);
        VitamioVideoView view = player.get().findViewById(R.id.videoview);
        assertTrue(view.getCurrentPosition() >= 20000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stored(uid) > 20000;
            }
        });
        // leaving the player reports the position to the study record too (in seconds)
        player.pause();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject record = StudyRecordTest.record(uid, 141);
                return record != null && record.get("position").getAsInt() >= 20;
            }
        });
    }

    /** Signed out, the lesson downloaded under uid -1 plays from where it was left. */
    @Test
    public void downloadedLessonPlaysWhenSignedOut() throws Exception {
        VideoTestSupport.signIn("alice");
        // signed out as the Me tab leaves it
        MyTokenKeeper.setLoginType(-1);
        MyTokenKeeper.refreshUserInfoBean("");
        VitamioVideoView view = play(-1).get().findViewById(R.id.videoview);
        assertTrue(view.getCurrentPosition() >= 20000);
    }

    /** The play button reports the state before the tap: a playing video pauses and its position stays. */
    @Test
    public void playButtonPausesAndPlaysOn() throws Exception {
        final int uid = VideoTestSupport.signIn("alice");
        final VitamioVideoView view = play(uid).get().findViewById(R.id.videoview);
        view.findViewById(R.id.mediacontroller_play_pause).performClick();
        assertFalse(view.isPlaying());
        long paused = stored(uid);
        VideoTestSupport.settle(300);
        assertEquals(paused, stored(uid));

        view.findViewById(R.id.mediacontroller_play_pause).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isPlaying() && stored(uid) > 20000;
            }
        });
    }
}
