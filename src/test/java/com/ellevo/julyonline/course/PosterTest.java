package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.poster.PosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The distribution poster of a course: the poster designs to pick from, and saving one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosterTest {

    @Test
    public void thePostersOfACourseAreListedAndOneIsSaved() throws Exception {
        TestServer.start();
        signIn("bob");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PosterActivity.show(host, 12, 30.0);
        final PosterActivity poster = open(PosterActivity.class, started(host));
        final RecyclerView designs = poster.findViewById(R.id.recycleView);
        until(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0);

        idle();
        poster.findViewById(R.id.local_save).performClick();
        assertEquals("~保存成功~", ShadowToast.getTextOfLatestToast());
    }
}
