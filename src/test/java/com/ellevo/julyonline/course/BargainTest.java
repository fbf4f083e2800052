package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Bargain on the course page: the first cut, then checkout at the price less the cuts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BargainTest {
    private static final int BARGAIN_COURSE = 18;

    @Test
    public void aBargainCutLowersTheCheckoutPrice() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", BARGAIN_COURSE);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);
        final View want = detail.findViewById(R.id.tv_bargain_bottom_want);
        until(() -> detail.findViewById(R.id.ll_bargain_pay).getVisibility() == View.VISIBLE && want.getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.ll_bargain_pay).performClick();
        until(() -> want.getVisibility() == View.GONE
                && detail.findViewById(R.id.tv_bargain_bottom_gopay).getVisibility() == View.VISIBLE);
        assertEquals("30", ((TextView) detail.findViewById(R.id.bargain_price_already)).getText().toString());

        idle();
        detail.findViewById(R.id.ll_bargain_pay).performClick();
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = started(detail)) != null);
        assertEquals(CoursesSignUpActivity.class.getName(), next[0].getComponent().getClassName());
        final CoursesSignUpActivity signUp = open(CoursesSignUpActivity.class, next[0]);
        final TextView price = signUp.findViewById(R.id.price);
        until(() -> price.getText().toString().equals("¥ 269"));
    }
}
