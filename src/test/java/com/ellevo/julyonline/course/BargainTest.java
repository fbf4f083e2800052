/*
 * Drives the bargain flow on the course page under Robolectric against TestServer, with carol
 * signed in on fresh server data. openCourse and openBindDialog bring up the page and the
 * phone-binding dialog. The tests then click views and wait with until, which runs the main looper
 * until the server's replies land. The first test runs through binding, two friends' cuts sent
 * straight to the bargain service as other users, the tool's cut and checkout. The second checks
 * that a wrong code yields one error toast.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.as;
import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.BargainService;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bargain on the course page: a user without a phone binds one in the bargain dialog and makes the
 * first cut, two friends cut, the bargain tool they unlock cuts once more, and checkout is at the
 * price less the cuts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BargainTest {
    /**
     * Sent both as the page's course_id extra and in the friends' toBargain calls, so their cuts
     * land on the bargain carol sees.
     */
    private static final int BARGAIN_COURSE = 18;
    private static final String PHONE = "13800000003";

    /**
     * Returns only once the title has text, which means the course details have come back from the
     * server.
     */
    private static CourseDetailV33Activity openCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", BARGAIN_COURSE);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);
        return detail;
    }

    /** carol has no phone: the bargain asks her to bind one first. */
    private Dialog openBindDialog(final CourseDetailV33Activity detail, final View want) throws Exception {
        // Both the bargain pay bar and the want button must show before the click; earlier, the
        // bargain state has not loaded yet.
        until(() -> detail.findViewById(R.id.ll_bargain_pay).getVisibility() == View.VISIBLE && want.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ll_bargain_pay).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        final Dialog bind = ShadowDialog.getLatestDialog();
        // Lets due looper tasks run so the debounced click handling accepts the next click, which
        // is made inside the dialog.
        idle();
        return bind;
    }

    @Test
    public void aPhoneIsBoundToCutAndTheBargainToolCutsAgain() throws Exception {
        TestServer.start();
        signIn("carol");
        final CourseDetailV33Activity detail = openCourse();
        final View want = detail.findViewById(R.id.tv_bargain_bottom_want);
        final Dialog bind = openBindDialog(detail, want);
        // drawn at a dialog's width, not wrapped round its words
        assertTrue(bind.getWindow().getDecorView().getWidth() > 0.8 * detail.getWindow().getDecorView().getWidth());
        ((EditText) bind.findViewById(R.id.tv_bargain_phone)).setText(PHONE);
        bind.findViewById(R.id.tv_send_code).performClick();
        // The code exists only once the send request has reached the server, so the test waits for
        // it before reading it back.
        until(() -> TestServer.store().lastCode(PHONE) != null);
        ((EditText) bind.findViewById(R.id.tv_bargain_code)).setText(TestServer.store().lastCode(PHONE));
        idle();
        bind.findViewById(R.id.tv_bargain_before).performClick();
        // After the first cut the want button goes and the go-pay button shows; 30 is the amount
        // cut so far.
        until(() -> want.getVisibility() == View.GONE
                && detail.findViewById(R.id.tv_bargain_bottom_gopay).getVisibility() == View.VISIBLE);
        assertEquals("30", ((TextView) detail.findViewById(R.id.bargain_price_already)).getText().toString());
        assertEquals(PHONE, TestServer.store().userByAccount("carol").get("phone").getAsString());

        // two friends cut (as the shared bargain page has them do), which unlocks the bargain tool
        for (String friend : new String[]{"alice", "bob"}) {
            // Switches the signed-in user without resetting server data, so each friend's cut adds
            // to carol's bargain.
            as(friend);
            RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(BargainService.class)
                    .toBargain(BARGAIN_COURSE, 1, 1003).blockingFirst();
        }
        as("carol");
        // A fresh page for carol loads the bargain state that includes the friends' cuts.
        final CourseDetailV33Activity again = openCourse();
        final TextView tool = again.findViewById(R.id.bargain_status);
        until(() -> tool.getVisibility() == View.VISIBLE && "立即领取".equals(tool.getText().toString()));
        tool.performClick();
        // The bind dialog stays the latest until a new dialog appears, so the wait requires a
        // different one that is showing.
        until(() -> ShadowDialog.getLatestDialog() != bind && ShadowDialog.getLatestDialog().isShowing());
        final Dialog use = ShadowDialog.getLatestDialog();
        idle();
        use.findViewById(R.id.btn_go).performClick();
        final TextView already = again.findViewById(R.id.bargain_price_already);
        // Total cut goes from 30 to 95 once the tool has cut.
        until(() -> already.getText().toString().equals("95"));

        idle();
        again.findViewById(R.id.ll_bargain_pay).performClick();
        // A one-element array lets the lambda store the intent; started consumes each started
        // screen, so it is kept here rather than asked for twice.
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = started(again)) != null);
        assertEquals(CoursesSignUpActivity.class.getName(), next[0].getComponent().getClassName());
        final CoursesSignUpActivity signUp = open(CoursesSignUpActivity.class, next[0]);
        final TextView price = signUp.findViewById(R.id.price);
        // With 95 cut, a checkout price of 204 puts the server's price for this course at 299.
        until(() -> price.getText().toString().equals("¥ 204"));
    }

    @Test
    public void aWrongCodeInTheBindDialogShowsTheServersMessageOnce() throws Exception {
        TestServer.start();
        signIn("carol");
        final CourseDetailV33Activity detail = openCourse();
        final Dialog bind = openBindDialog(detail, detail.findViewById(R.id.tv_bargain_bottom_want));
        ((EditText) bind.findViewById(R.id.tv_bargain_phone)).setText("13800000004");
        bind.findViewById(R.id.tv_send_code).performClick();
        // Sending the code already shows one toast, which is why the error is checked by count.
        until(() -> ShadowToast.shownToastCount() == 1);
        ((EditText) bind.findViewById(R.id.tv_bargain_code)).setText("000000");
        idle();
        bind.findViewById(R.id.tv_bargain_before).performClick();
        until(() -> ShadowToast.shownToastCount() > 1);
        idle();
        // Exactly two toasts: the one after sending the code and a single copy of the server's
        // error message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
    }
}
