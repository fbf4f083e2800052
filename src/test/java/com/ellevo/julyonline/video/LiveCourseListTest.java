/*
 * Hosts LiveRVItemFragment in a bare FragmentActivity with category id 1 and waits until the
 * courses from the server are listed. It then checks that one title is present and another is
 * absent, taps the row, and reads the intent that was started to confirm which course opens.
 */
package com.ellevo.julyonline.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.livecourse.fragment.LiveRVItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.ellevo.julyonline.video.VideoTestSupport.findText;
import static com.ellevo.julyonline.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category's live course list (LiveRVItemFragment, argument "id"): its courses from the server
 * are listed by title, and a tap opens the course through RedirectUrlHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseListTest {

    @Test
    public void aCategorysCoursesAreListedAndATapOpensTheCourse() throws Exception {
        VideoTestSupport.signIn("alice");
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final LiveRVItemFragment list = new LiveRVItemFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        list.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is non-null before the polling
        // below starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list loads asynchronously, and the appearance of "Math for AI" is taken as
                // the point where it has been filled.
                return findText(list.getView(), "Math for AI") != null;
            }
        });
        View row = findText(list.getView(), "Machine Learning Basics");
        // This title must not appear in category 1's list.
        assertNull(findText(list.getView(), "Deep Learning in Practice"));

        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The tap goes to the nearest ancestor that has a click listener, because the title's own
        // view has none.
        row.performClick();
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The intent is captured inside the condition because getNextStartedActivity
                // removes it from the queue, so it cannot be fetched a second time.
                return (next[0] = shadowOf(host).getNextStartedActivity()) != null;
            }
        });
        assertEquals(CourseDetailV33Activity.class.getName(), next[0].getComponent().getClassName());
        // The course page must receive the course id 11 under the extra "course_id".
        assertEquals(11, next[0].getIntExtra("course_id", 0));
    }
}
