/*
 * Walks course 19 end to end on SDK 35 with helpers from CourseTesting. openCourse launches the
 * course page and waits for its practice status. firstLesson reads the outline's first row, status
 * reads the practice label, and orders lists alice's orders in TestServer's store. The test signs
 * in, signs up from the unpaid page and marks the order paid on the server. It then reopens the
 * page to check the bought state and the player link, and answers the three practice questions.
 * After checking the score and explanations, it resumes the course page to see the lesson marked
 * and its result reopen.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.lessons;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.widget.RotateProgressBar;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.smallParse.SmallParseActivity;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The AI course (19): signed up by its "立即报名", its first lesson's practice from the course page
 * is answered, handed in and scored by the server; the explanations show the user's and the right
 * option; the course page then marks the practice tested and opens its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AiPracticeTest {

    /**
     * Every status assertion reads practice_status, so the page counts as loaded only once that
     * label has text.
     */
    private static ActivityController<CourseDetailV33Activity> openCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", 19);
        final ActivityController<CourseDetailV33Activity> page = Robolectric.buildActivity(CourseDetailV33Activity.class, intent).setup();
        until(() -> ((TextView) page.get().findViewById(R.id.practice_status)).getText().length() > 0);
        return page;
    }

    /** The first lesson's row of the course page's outline. */
    private static View firstLesson(CourseDetailV33Activity detail) throws Exception {
        // The outline comes from lessons; index 0 is its first row.
        return lessons(detail).getChildAt(0);
    }

    private static List<JsonObject> orders() {
        // Filters the store's orders table to rows whose uid equals CourseTesting.ALICE.
        return TestServer.store().where("orders", "uid", CourseTesting.ALICE);
    }

    private static String status(CourseDetailV33Activity detail) {
        return ((TextView) detail.findViewById(R.id.practice_status)).getText().toString();
    }

    @Test
    public void aLessonsPracticeIsScoredExplainedAndThenOpensItsResult() throws Exception {
        signIn("alice");
        // not bought: the practice is not open, and 立即报名 signs up (the test reports the payment)
        CourseDetailV33Activity detail = openCourse().get();
        assertEquals("立即报名", status(detail));
        View lesson = firstLesson(detail);
        // Before purchase the lesson's iv_test mark is GONE.
        assertEquals(View.GONE, lesson.findViewById(R.id.iv_test).getVisibility());
        lesson.findViewById(R.id.rl_ai_practice).performClick();
        // Tapping the lesson's practice while unbought starts no activity.
        assertNull(started(detail));
        detail.findViewById(R.id.ll_ai_practice).performClick();
        // A one-element array lets the lambda keep the started intent, since a lambda may capture
        // only effectively final locals.
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = started(detail)) != null);
        CoursesSignUpActivity signUp = open(CoursesSignUpActivity.class, next[0]);
        // A price starting with ¥ shows the sign-up page has loaded the course before submit is
        // tapped.
        until(() -> ((TextView) signUp.findViewById(R.id.price)).getText().toString().startsWith("¥"));
        signUp.findViewById(R.id.submit).performClick();
        // Waits both for an order row for alice and for a toast after submit.
        until(() -> !orders().isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        // The payment is recorded straight on the server by the order's order_id, and markPaid
        // must report success.
        assertTrue(TestServer.store().markPaid(orders().get(0).get("order_id").getAsString()));

        // bought: the AI block with the tutor's WeChat and 开始学习, which opens the player
        final ActivityController<CourseDetailV33Activity> page = openCourse();
        // A new page is opened so the bought state loads from scratch; its controller is kept to
        // pause and resume it later.
        final CourseDetailV33Activity course = page.get();
        assertEquals("开始学习", status(course));
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_ai_practice).getVisibility());
        // texts gathers the strings under ll_ai_group, which must include ai-camp-tutor.
        assertTrue(texts(course.findViewById(R.id.ll_ai_group)).contains("ai-camp-tutor"));
        course.findViewById(R.id.ll_ai_practice).performClick();
        assertEquals(TestVideoPlayActivity.class.getName(), started(course).getComponent().getClassName());

        // the practice: the second option of each of the three questions, which is right for the first and the last
        firstLesson(course).findViewById(R.id.rl_ai_practice).performClick();
        final SmallPractiseActivity practice = open(SmallPractiseActivity.class, started(course));
        // tv_quesNum reads /3 once the three questions have loaded.
        until(() -> ((TextView) practice.findViewById(R.id.tv_quesNum)).getText().toString().equals("/3"));
        assertEquals("Gradient descent check", ((TextView) practice.findViewById(R.id.tv_cate)).getText().toString());
        // Positions 0 to 2 are questions and position 3 holds the commit button, so the loop runs
        // through i equal to 3. Fragments are found by the tag FragmentPagerAdapter gives them,
        // android:switcher: followed by the pager id and the position.
        for (int i = 0; i <= 3; i++) {
            final Fragment pageFragment = practice.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.type_no_scrollViewpager + ":" + i);
            until(() -> pageFragment.getView() != null);
            // Child 1 of ll_options is the second option, B, which the explanations later show as
            // the user's choice.
            if (i < 3) ((ViewGroup) pageFragment.getView().findViewById(R.id.ll_options)).getChildAt(1).performClick();
            else pageFragment.getView().findViewById(R.id.btn_commit).performClick();
            // Idling after each tap lets the pager and its fragments settle before the next
            // lookup.
            CourseTesting.idle();
        }
        final SmallAnswerActivity sheet = open(SmallAnswerActivity.class, started(practice));
        until(() -> ((RotateProgressBar) sheet.findViewById(R.id.pb_ai)).getProgress() > 0);
        // Two of three answers are right, and 66 is 2/3 of 100 with the fraction dropped.
        assertEquals(66, (int) ((RotateProgressBar) sheet.findViewById(R.id.pb_ai)).getProgress());

        // the explanations: the user's and the right option of each question, and why
        sheet.findViewById(R.id.tv_parse).performClick();
        final SmallParseActivity parse = open(SmallParseActivity.class, started(sheet));
        // The first question's right answer appears as 正确答案是B  回答正确, with two spaces before the
        // verdict.
        until(() -> texts(parse.getWindow().getDecorView()).contains("正确答案是B  回答正确"));
        // Non-breaking spaces become plain ones so the second question's line, with its run of
        // spaces, can be matched.
        String explained = texts(parse.getWindow().getDecorView()).replace('\u00a0', ' ');
        assertTrue(explained, explained.contains("您的选择是B,   正确答案是A  回答错误"));
        assertTrue(explained, explained.contains("It steps against the gradient"));

        // back on the course page: tested, and a second tap opens the result
        page.pause().resume();
        until(() -> {
            ImageView mark = firstLesson(course).findViewById(R.id.iv_test);
            // The lesson counts as tested when its mark's drawable was created from
            // logo_practiced.
            return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.logo_practiced;
        });
        firstLesson(course).findViewById(R.id.rl_ai_practice).performClick();
        // Once tested, the same tap opens SmallAnswerActivity instead of the practice.
        Intent result = started(course);
        assertEquals(SmallAnswerActivity.class.getName(), result.getComponent().getClassName());
        final SmallAnswerActivity again = open(SmallAnswerActivity.class, result);
        // The reopened result must show the same score of 66.
        until(() -> (int) ((RotateProgressBar) again.findViewById(R.id.pb_ai)).getProgress() == 66);
    }
}
