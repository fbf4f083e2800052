/*
 * Drives the newer lesson player, TestVideoPlayActivity, under Robolectric on a tall portrait
 * screen. Each test signs in first, which also empties the static record of opened media sources.
 * Playback is detected through that record: waitFor keeps polling openedWith for a lesson's
 * "/hls/<id>/" path while it runs the main looper, so the assertions run only after the
 * asynchronous lesson request has been handled. The static intent and open helpers are also used
 * by LessonQuestionTest and StudyRecordTest, so any change to the extras they set changes how
 * those tests open the player.
 */
package com.ellevo.julyonline.video;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.data.PdfActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.findText;
import static com.ellevo.julyonline.video.VideoTestSupport.openedWith;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson player as the Study tab and the course page open it: a trial lesson of an unbought
 * course plays, at the rate chosen, and its controls lock and unlock; a locked one does not play and offers buying the course;
 * the player hears each connectivity change through the receiver it registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LessonPlayerTest {

    /** The player's intent as the Study tab and the course page build it. */
    static Intent intent(int courseId, int lessonId) {
        // The player reads these four extras. StudyRecordTest passes -1 as lessonId to open the
        // player with no lesson given, which leaves the player to choose the lesson itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestVideoPlayActivity.class);
        intent.putExtra("ID_COURSE", courseId);
        intent.putExtra("TITLE_COURSE", "Machine Learning Basics");
        intent.putExtra("LESSON_ID", lessonId);
        intent.putExtra("AUTO_PLAY", true);
        return intent;
    }

    static TestVideoPlayActivity open(int courseId, int lessonId) {
        // setup() takes the activity through create, start and resume, so its layout exists before
        // any view lookup. The controller is dropped here, so a test that needs saveInstanceState
        // or later lifecycle steps has to build the activity itself.
        return Robolectric.buildActivity(TestVideoPlayActivity.class, intent(courseId, lessonId)).setup().get();
    }

    @Test
    public void trialLessonPlaysAtAChosenRateAndLocks() throws Exception {
        // This call has to come before the player opens. The opened list is static and is shared
        // across tests, so without clearing it a source from an earlier test could satisfy
        // openedWith.
        VideoTestSupport.signIn("alice");
        // The controller is kept, unlike in open, because the rate check below saves instance
        // state through it.
        ActivityController<TestVideoPlayActivity> controller =
                Robolectric.buildActivity(TestVideoPlayActivity.class, intent(11, 111)).setup();
        final TestVideoPlayActivity activity = controller.get();
        // The player opens a source only after the lesson request returns, so the test waits until
        // a source with lesson 111's path shows up.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return openedWith("/hls/111/");
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.rl_center).getVisibility());
        View player = activity.findViewById(R.id.videoview);
        // One tap on the rate label moves the rate from 1.0 to 1.25, and the saved bundle below
        // confirms this. findText matches by substring and returns the first match under the
        // player view.
        findText(player, "1.0X").performClick();
        Bundle saved = new Bundle();
        // The rate is read from saved state, not from the player. This checks that the chosen rate
        // survives recreation under EXTRA_PLAY_RATE, and a delta of 0 requires exactly 1.25.
        controller.saveInstanceState(saved);
        assertEquals(1.25f, saved.getFloat(TestVideoPlayActivity.EXTRA_PLAY_RATE), 0f);

        // Locking hides the other controls, including the rate label that now reads "1.25X", and
        // shows an Unlock label in their place. Unlocking brings the rate label back.
        findText(player, "Lock").performClick();
        // isShown is true only if the view and every ancestor are visible, so hiding either the
        // label or its container makes this hold.
        assertFalse(findText(player, "1.25X").isShown());
        TextView unlock = findText(player, "Unlock");
        assertTrue(unlock.isShown());
        unlock.performClick();
        assertTrue(findText(player, "1.25X").isShown());
    }

    @Test
    public void lockedLessonOffersBuying() throws Exception {
        VideoTestSupport.signIn("alice");
        // This lesson is the locked one. The test waits for the buy button rather than for a
        // source, because a locked lesson opens none.
        final TestVideoPlayActivity activity = open(11, 112);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.study_buy).getVisibility() == View.VISIBLE;
            }
        });
        // This check runs only after the buy button has appeared, when the lesson response has
        // already been handled. An absent source therefore means the player refused to play, not
        // that it was still loading.
        assertFalse(openedWith("/hls/112/"));
        activity.findViewById(R.id.study_buy).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in the queue, unlike
                // getNextStartedActivity, and the condition is retried until the course page has
                // been started.
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(CourseDetailV33Activity.class.getName());
            }
        });
    }

    /** Network codes as the player's receiver posts them: 3 wifi, 4 mobile, 5 none. */
    private final List<Integer> networkCodes = new ArrayList<>();

    /**
     * EventBus calls this for every Event posted while the test is registered, on the posting
     * thread, since no thread mode is given. Events from any other poster would also be appended,
     * and then the exact-list assertion below would fail.
     */
    @Subscribe
    public void onEvent(Event event) {
        networkCodes.add(event.getCode());
    }

    @Test
    public void playerHearsEachConnectivityChangeAsANetworkType() throws Exception {
        VideoTestSupport.signIn("alice");
        // Only the connectivity receiver the player registers at startup matters here, so there is
        // no wait for the lesson to load.
        open(11, 112);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registration happens after the player is up, so events posted during its startup are not
        // collected. The finally block unregisters even if the loop throws, so this instance does
        // not stay on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // -1 is not a network type. It marks the pass where the active network is set to null,
            // meaning no network at all.
            for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1}) {
                shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
                // The broadcast reaches the receiver through the main looper, so idling after each
                // one lets the receiver read the network state that was just set. Otherwise all
                // three deliveries could run later and read only the last state.
                context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The order of the codes must follow the loop's order: Wi-Fi, then mobile, then none.
        assertEquals(Arrays.asList(3, 4, 5), networkCodes);
    }

    @Test
    public void catalogueTapPlaysTheLesson() throws Exception {
        VideoTestSupport.signIn("alice");
        final TestVideoPlayActivity activity = open(14, 141);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return openedWith("/hls/141/");
            }
        });
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the view pager holds the catalogue, which fills asynchronously, so the test
        // waits for the entry to exist before tapping it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.findText(activity.findViewById(R.id.viewpager), "NumPy arrays") != null;
            }
        });
        VideoTestSupport.findText(activity.findViewById(R.id.viewpager), "NumPy arrays").performClick();
        // Tapping the catalogue entry switches the player to lesson 142, which shows up as a new
        // source path.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return openedWith("/hls/142/");
            }
        });
    }

    @Test
    public void catalogueMaterialOpensInThePdfViewer() throws Exception {
        VideoTestSupport.signIn("alice");
        // There is no wait for playback here, because only the catalogue's material entry is used.
        final TestVideoPlayActivity activity = open(14, 141);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoTestSupport.findText(activity.findViewById(R.id.viewpager), "slides_14.pdf") != null;
            }
        });
        VideoTestSupport.findText(activity.findViewById(R.id.viewpager), "slides_14.pdf").performClick();
        // The click is expected to start the viewer immediately. getNextStartedActivity takes the
        // intent off the queue, and it is null if nothing has started yet.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), next.getComponent().getClassName());
        // The viewer is built from exactly the intent the player sent, so the name it shows comes
        // from that intent's extras.
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, next).setup().get();
        assertEquals("slides_14.pdf", ((TextView) pdf.findViewById(R.id.tv_name)).getText().toString());
        // the bar with back and the name stands above the PDF
        int[] name = new int[2];
        int[] view = new int[2];
        // getLocationInWindow fills x then y. Index 1 is the top edge in window pixels, and a
        // smaller value means higher on screen.
        pdf.findViewById(R.id.tv_name).getLocationInWindow(name);
        pdf.findViewById(R.id.pdfView).getLocationInWindow(view);
        assertTrue(pdf.findViewById(R.id.tv_name).getHeight() > 0 && name[1] < view[1]);
        assertTrue(pdf.findViewById(R.id.pdfView).getHeight() > 0);
        pdf.findViewById(R.id.back).performClick();
        // isFinishing becoming true shows that the back control calls finish on the viewer.
        assertTrue(pdf.isFinishing());
    }
}
