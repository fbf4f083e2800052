package com.ellevo.julyonline.video;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.localcourse.LocalCourseActivity;
import com.ellevo.julyonline.mvp.localplay.LocalExoplayActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.video.DownLoadService;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lesson downloads: the player's download dialog starts the download service, the lesson is
 * fetched from the server; the downloaded course's list plays it offline in the local player; an
 * expired one plays neither online nor offline, where it is offered for deletion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DownloadOfflineTest {

    /** Back online: the app keeps the last network state it was told of. */
    @After
    public void online() {
        VideoTestSupport.network(true);
    }

    /** The downloaded course's screen, as the Downloads tab opens it. */
    private static LocalCourseActivity openLocalCourse(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalCourseActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("TITLE_COURSE", "course");
        return Robolectric.buildActivity(LocalCourseActivity.class, intent).setup().get();
    }

    /** Taps the row of the lesson (the view that takes the row's clicks). */
    private static void tapRow(LocalCourseActivity activity, String title) throws Exception {
        VideoTestSupport.settle(300);
        View view = VideoTestSupport.findText(activity.findViewById(R.id.recyclerview), title);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Downloads the lesson from the player's download dialog; returns its local record. */
    private static OrmliteLesson download(final int uid, int courseId, final int lessonId) throws Exception {
        final TestVideoPlayActivity player = LessonPlayerTest.open(courseId, lessonId);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.openedWith("/hls/" + lessonId + "/");
            }
        });
        // the device has 4 GB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        VideoTestSupport.settle(100);
        player.findViewById(R.id.iv_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.download_start).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        assertEquals(lessonId, ((VideoCourseEntity.LessonsBean) start.getParcelableExtra("lessonBean")).getId());
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                OrmliteLesson l = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, lessonId);
                return l != null && l.getDownloadStatus() == 3;
            }
        });
        return OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, lessonId);
    }

    @Test
    public void downloadedLessonPlaysOffline() throws Exception {
        int uid = VideoTestSupport.signIn("alice");
        final OrmliteLesson lesson = download(uid, 14, 141);
        // online: the list fetches the lessons' expiry
        openLocalCourse(14);
        VideoTestSupport.settle(1000);

        VideoTestSupport.network(false);
        VideoTestSupport.opened.clear();
        LocalCourseActivity offline = openLocalCourse(14);
        tapRow(offline, "Python setup");
        Intent next = shadowOf(offline).getNextStartedActivity();
        assertEquals(LocalExoplayActivity.class.getName(), next.getComponent().getClassName());
        LocalExoplayActivity player = Robolectric.buildActivity(LocalExoplayActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.openedWith(lesson.getLocalDownloadedPath());
            }
        });
        // the video area fills the screen, its controls over it
        View video = player.findViewById(R.id.videoview);
        assertEquals(((View) video.getParent()).getHeight(), video.getHeight());
        assertTrue(video.getHeight() > 0 && player.findViewById(R.id.mediacontroller_top_back).isShown());
        // the local player is full screen from the start: its full-screen button leaves it
        assertEquals("Exit", ((TextView) player.findViewById(R.id.mediacontroller_full_screen)).getText().toString());
    }

    @Test
    public void expiredDownloadRefusesToPlayAndIsOfferedForDeletion() throws Exception {
        int uid = VideoTestSupport.signIn("alice");
        // alice bought the 180-day course 13 a hundred days ago
        JsonObject order = new JsonObject();
        synchronized (TestServer.store()) {
            order.addProperty("order_id", "T200");
            order.addProperty("uid", uid);
            order.addProperty("status", 1);
            JsonArray courses = new JsonArray();
            courses.add(13);
            order.add("course_ids", courses);
            order.addProperty("pay_time", System.currentTimeMillis() / 1000 - 100 * 86400L);
            TestServer.store().list("orders").add(order);
        }
        download(uid, 13, 131);
        // a hundred days on, the period is over: online the server refuses the download and the course
        synchronized (TestServer.store()) {
            order.addProperty("pay_time", System.currentTimeMillis() / 1000 - 200 * 86400L);
        }
        LocalCourseActivity online = openLocalCourse(13);
        tapRow(online, "Image basics");
        VideoTestSupport.settle(1000);
        assertNull(shadowOf(online).getNextStartedActivity());
        VideoTestSupport.opened.clear();
        ActivityController<TestVideoPlayActivity> player =
                Robolectric.buildActivity(TestVideoPlayActivity.class, LessonPlayerTest.intent(13, 131)).setup();
        VideoTestSupport.settle(1000);
        assertFalse(VideoTestSupport.openedWith("/hls/131/"));
        player.pause().stop().destroy();

        VideoTestSupport.network(false);
        LocalCourseActivity offline = openLocalCourse(13);
        tapRow(offline, "Image basics");
        assertNull(shadowOf(offline).getNextStartedActivity());
        Dialog overdue = ShadowDialog.getLatestDialog();
        assertTrue(overdue.isShowing());
        // (the dialog is drawn before the tap: a debounced tap on a view never attached would stay
        // the last one taken)
        VideoTestSupport.settle(100);
        VideoTestSupport.findText(overdue.getWindow().getDecorView(), offline.getString(R.string.dialog_overdue_delete)).performClick();
        VideoTestSupport.settle(300);
        assertNull(OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, 131));
    }
}
