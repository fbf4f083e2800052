/*
 * Signs in as bob, opens course 12's page and waits for the share tip "分享赚30.0元" while the plain
 * share button is hidden. Tapping the tip shows the DigistShareView sheet, and its poster entry
 * starts PosterActivity. The test waits for poster designs, checks each share button's label, then
 * saves a poster and reads the toast.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.poster.PosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The distribution poster of a course, from its page's share sheet: the designs to pick from, and saving one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PosterTest {
    /**
     * Course id sent as the course_id extra; it is a course with a share tip.
     */
    private static final int DIST_COURSE = 12;

    @Test
    public void thePostersOfACourseAreListedAndOneIsSaved() throws Exception {
        TestServer.start();
        signIn("bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", DIST_COURSE);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        final TextView earn = detail.findViewById(R.id.dist_get);
        until(() -> earn.getText().toString().equals("分享赚30.0元"));
        // When the share tip is shown, the plain share entry is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.shareNormal).getVisibility());

        // the distribution share sheet, once the user's link is in, offers the poster
        earn.performClick();
        // The instanceof check makes sure the latest dialog is the distribution sheet and not some
        // other dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof DigistShareView && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_haibao).performClick();
        final PosterActivity poster = open(PosterActivity.class, started(detail));
        final RecyclerView designs = poster.findViewById(R.id.recycleView);
        // The adapter is checked for null first, because getItemCount on a null adapter would
        // throw before one is set.
        until(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0);

        // each share button reads its channel
        int[] buttons = {R.id.iv_wechat, R.id.poster_wechat_quan, R.id.iv_qq, R.id.iv_weibo, R.id.local_save};
        String[] words = {"微信好友", "朋友圈", "QQ好友", "微博", "保存图片"};
        for (int i = 0; i < buttons.length; i++) {
            // The button's parent must hold only its label, as texts gives it, followed by one
            // newline.
            assertEquals(words[i] + "\n", texts((View) poster.findViewById(buttons[i]).getParent()));
        }
        idle();
        poster.findViewById(R.id.local_save).performClick();
        // The toast is read right after the click with no wait, so saving reports success during
        // the click itself.
        assertEquals("~保存成功~", ShadowToast.getTextOfLatestToast());
    }
}
