/*
 * Signs a user in on TestServer, re-enables ButterKnife clicks, and opens course 16's screens by
 * Intent. It drives them by clicks and polls with SearchTest.waitFor until the views or the server
 * store reach the expected state. The task helpers build on each other: showTheTasksAnswer opens
 * task 16101 and reveals its answer, runTheTasksAnswer also runs it, and waitForTheAnswersRun
 * waits for the output and a re-enabled guide button. Server-side effects are read from the
 * it_surveys and it_progress rows under a lock on the store. Two tests set the julyonline.server
 * property to port 1 and expect the offline toast.
 */
package com.ellevo.julyonline.questions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.CourseSignUpService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.smallcourse.QuestionInvestigationActivity;
import com.ellevo.julyonline.mvp.smallcourse.SmallCourseDetailActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.CourseStormBarrierActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.task.TaskPracticeActivity;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coding course (course 16): its page, the pre-study survey, the lesson feed whose code runs
 * on the server stand-in's python3, and a single task checked against its expected output.
 */
@RunWith(RobolectricTestRunner.class)
public class CodingCourseTest {
    /**
     * This user's ID, used to pick out their survey and progress rows.
     */
    private int uid;

    @Before
    public void signIn() throws Exception {
        allowClicks();
        TestServer.reset();
        String token = TestServer.login("alice");
        uid = TestServer.store().userByAccount("alice").get("uid").getAsInt();
        MyTokenKeeper.refreshUserInfoBean("{\"data\":{\"uid\":" + uid + ",\"access_token\":\"" + token + "\"}}");
        MyTokenKeeper.setLoginType(1);
    }

    /**
     * ButterKnife lets one click through per frame: a static flag that a posted runnable turns
     * back on. A test that ended before that runnable ran would leave clicks off for the next.
     */
    static void allowClicks() throws Exception {
        // The field is static, so setBoolean takes null as the target; a renamed field would throw
        // here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static Intent course(Class<?> screen) {
        // Every course screen in these tests gets course 16 through this extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("course_id", 16);
    }

    @Test
    public void aCourseNotBoughtShowsItsWebPreviewAndItsPageSignsUp() throws Exception {
        final SmallCourseDetailActivity detail = Robolectric.buildActivity(SmallCourseDetailActivity.class,
                course(SmallCourseDetailActivity.class)).setup().get();
        final WebView preview = detail.findViewById(R.id.course_detail_preview);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the preview is visible and has loaded a URL. That URL must carry
                // id=16 followed by more parameters, while start_study stays hidden because the
                // course is not bought.
                return preview.getVisibility() == View.VISIBLE && shadowOf(preview).getLastLoadedUrl() != null;
            }
        });
        assertTrue(shadowOf(preview).getLastLoadedUrl().contains("?id=16&"));
        assertEquals(View.GONE, detail.findViewById(R.id.start_study).getVisibility());

        // The preview page's sign-up button calls the page bridge.
        detail.JsTuneSignUp(16);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(detail).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(CoursesSignUpActivity.class.getName());
            }
        });
    }

    @Test
    public void aBoughtCoursesStartSurveyAndLessonEntryLeadIntoTheFeed() throws Exception {
        // bought: the cart's order, which the test reports paid
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(NoneDataService.class).add2Cart("16").blockingFirst();
        String order = RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSignUpService.class)
                .createOrder("0").blockingFirst().getData().getOrder_id();
        assertTrue(TestServer.store().markPaid(order));
        SmallCourseDetailActivity detail = Robolectric.buildActivity(SmallCourseDetailActivity.class,
                course(SmallCourseDetailActivity.class)).setup().get();
        // The lesson title shows once the bought course's page has loaded its lessons.
        CollectionTest.waitForText(detail, "print() and variables");
        detail.findViewById(R.id.start_study).performClick();
        // On a bought course, start_study leads first to the survey.
        Intent surveyIntent = waitForNext(detail);
        assertEquals(QuestionInvestigationActivity.class.getName(), surveyIntent.getComponent().getClassName());

        QuestionInvestigationActivity survey = Robolectric.buildActivity(QuestionInvestigationActivity.class, surveyIntent).setup().get();
        CollectionTest.waitForText(survey, "Your industry and post");
        int[] answers = {R.id.ques_one_answer, R.id.ques_two_answer, R.id.ques_three_answer, R.id.ques_four_answer, R.id.ques_five_answer};
        // Each answer field opens a wheel dialog. Picking item 1 and tapping OK fills the field:
        // the first becomes "IT" and the second "Student", as checked below.
        for (int answer : answers) {
            survey.findViewById(answer).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            SearchTest.find(picker.getWindow().getDecorView(), WheelView.class).setCurrentItem(1);
            CollectionTest.tap(picker.getWindow().getDecorView(), "OK");
            // Lets the dialog's choice land in the field before the next field is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("IT", ((TextView) survey.findViewById(R.id.ques_one_answer)).getText().toString());
        survey.findViewById(R.id.ques_answer_submit).performClick();
        Intent next = waitForNext(survey);
        assertEquals(CourseStormBarrierActivity.class.getName(), next.getComponent().getClassName());
        synchronized (TestServer.store()) {
            JsonObject sent = TestServer.store().where("it_surveys", "uid", uid).get(0);
            assertEquals("IT", sent.get("industry").getAsString());
            assertEquals("Student", sent.get("post").getAsString());
        }
        // The survey names no lesson: the feed opens on the user's current one.
        waitForFeed(Robolectric.buildActivity(CourseStormBarrierActivity.class, next).setup().get());

        // The lesson's entry on the course page opens its feed.
        shadowOf(Looper.getMainLooper()).idle();
        // waitForNext consumed the survey Intent, so the next one found on the detail screen is
        // the lesson's.
        CollectionTest.tap(detail, "print() and variables");
        Intent lesson = waitForNext(detail);
        assertEquals(CourseStormBarrierActivity.class.getName(), lesson.getComponent().getClassName());
        // Lesson 161 is the one the lesson tests open directly.
        assertEquals(161, lesson.getIntExtra("video_id", 0));
    }

    private static RecyclerView waitForFeed(CourseStormBarrierActivity lesson) throws Exception {
        final RecyclerView feed = lesson.findViewById(R.id.recycler_practice);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The feed counts as loaded once it has an adapter with items and a shown row with
                // the lesson title.
                return feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0 && SearchTest.shows(feed, "Print and variables");
            }
        });
        return feed;
    }

    @Test
    public void aLessonsCodeRunsAndShowsWhatItPrinted() throws Exception {
        Intent intent = course(CourseStormBarrierActivity.class).putExtra("video_id", 161);
        final CourseStormBarrierActivity lesson = Robolectric.buildActivity(CourseStormBarrierActivity.class, intent).setup().get();
        final RecyclerView feed = waitForFeed(lesson);
        // "Continue" shows the feed's items one by one, up to the code item, whose editor comes
        // up a moment later.
        final View[] run = new View[1];
        // Taps Continue at most four times and stops once a run button is visible. Each wait ends
        // when a run button is shown or the guide is shown and enabled again, ready for the next
        // tap.
        for (int i = 0; i < 4 && run[0] == null; i++) {
            lesson.findViewById(R.id.study_guide).performClick();
            SearchTest.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Moves the looper clock 500 ms, so the delayed editor setup can run.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    run[0] = visibleRunButton(feed);
                    View guide = lesson.findViewById(R.id.study_guide);
                    return run[0] != null || guide.isShown() && guide.isEnabled();
                }
            });
        }
        run[0].performClick();
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs both the printed text in the feed and syllabus 1612 recorded as answered
                // on the server.
                return SearchTest.shows(feed, "hello") && answered(1612);
            }
        });
    }

    @Test
    public void continueAddsTheNextItemToTheFeedAsANewRow() throws Exception {
        Intent intent = course(CourseStormBarrierActivity.class).putExtra("video_id", 161);
        CourseStormBarrierActivity lesson = Robolectric.buildActivity(CourseStormBarrierActivity.class, intent).setup().get();
        final RecyclerView feed = waitForFeed(lesson);
        final int shown = feed.getAdapter().getItemCount();
        final int[] inserted = {-1};
        // Records where the adapter inserts. An append after the three shown items starts at
        // position 3, the old count; a full refresh would leave -1.
        feed.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });
        lesson.findViewById(R.id.study_guide).performClick();
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.getAdapter().getItemCount() == shown + 1;
            }
        });
        assertEquals(shown, inserted[0]);
    }

    @Test
    public void aTaskRunsItsAnswerAndIsSubmitted() throws Exception {
        TaskPracticeActivity task = runTheTasksAnswer();
        task.findViewById(R.id.study_guide).performClick();
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the store's progress for lesson 161 lists task 16101.
                return taskDone(161, "16101");
            }
        });
        // The label the task screen shows after the task is submitted.
        CollectionTest.waitForText(task, "下一关");
    }

    @Test
    public void aRerunOfTheAnswerShowsOnlyItsOwnOutput() throws Exception {
        TaskPracticeActivity task = runTheTasksAnswer();
        task.findViewById(R.id.running_reference_jump).performClick();
        waitForTheAnswersRun(task);
        TextView shell = task.findViewById(R.id.ce_reference_shell);
        // Splitting with -1 keeps trailing empty pieces, so pieces minus one is the number of
        // matches. For example, "Hi, Python\n" splits into two pieces, which gives 1; output left
        // over from the first run would give 2.
        assertEquals(1, shell.getText().toString().split("Hi, Python", -1).length - 1);
    }

    @Test
    public void aRunWhileTheRunnerIsUnreachableIsTold() throws Exception {
        TaskPracticeActivity task = showTheTasksAnswer();
        // Nothing listens on port 1, so the run can't reach a server, and the offline toast is
        // expected.
        System.setProperty("julyonline.server", "http://127.0.0.1:1");
        task.findViewById(R.id.tv_reference_result).performClick();
        waitForToast(task.getString(R.string.toast_offline));
    }

    @Test
    public void aRerunWhileTheRunnerIsUnreachableIsTold() throws Exception {
        TaskPracticeActivity task = runTheTasksAnswer();
        System.setProperty("julyonline.server", "http://127.0.0.1:1");
        task.findViewById(R.id.running_reference_jump).performClick();
        waitForToast(task.getString(R.string.toast_offline));
    }

    private static void waitForToast(final String text) throws Exception {
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the latest toast's text, so an earlier toast with another text does not
                // satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Opens task 16101 and shows its answer. */
    private static TaskPracticeActivity showTheTasksAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskPracticeActivity.class).putExtra("id", 16101);
        TaskPracticeActivity task = Robolectric.buildActivity(TaskPracticeActivity.class, intent).setup().get();
        CollectionTest.waitForText(task, "Print the text: Hi, Python");
        task.findViewById(R.id.tv_look_answer).performClick();
        // Lets the answer appear before a caller clicks run.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    /** Opens task 16101, shows its answer and runs it, up to the end of the run. */
    private static TaskPracticeActivity runTheTasksAnswer() throws Exception {
        TaskPracticeActivity task = showTheTasksAnswer();
        task.findViewById(R.id.tv_reference_result).performClick();
        waitForTheAnswersRun(task);
        return task;
    }

    private static void waitForTheAnswersRun(final TaskPracticeActivity task) throws Exception {
        final TextView shell = task.findViewById(R.id.ce_reference_shell);
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Moves the clock so that delayed output and button updates are applied.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // The guide button is enabled only once the run has ended, so text alone would not
                // be enough.
                return shell.getText().toString().contains("Hi, Python") && task.findViewById(R.id.study_guide).isEnabled();
            }
        });
    }

    private static Intent waitForNext(final android.app.Activity activity) throws Exception {
        SearchTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // Takes the Intent off the queue, so a later call on the same activity waits for a new
        // start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View visibleRunButton(RecyclerView feed) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            View run = feed.getChildAt(i).findViewById(R.id.get_result);
            // A run button counts only if it is shown and has a click handler.
            if (run != null && run.isShown() && run.hasOnClickListeners()) return run;
        }
        return null;
    }

    private boolean answered(int syllabusId) {
        synchronized (TestServer.store()) {
            for (JsonObject p : TestServer.store().where("it_progress", "uid", uid)) {
                // Answers are keyed by syllabus ID as a string, and an ending of 1 marks the item
                // answered.
                JsonObject answer = p.getAsJsonObject("answers").getAsJsonObject(String.valueOf(syllabusId));
                if (answer != null && answer.get("ending").getAsInt() == 1) return true;
            }
            return false;
        }
    }

    private boolean taskDone(int videoId, String taskId) {
        synchronized (TestServer.store()) {
            for (JsonObject p : TestServer.store().where("it_progress", "uid", uid)) {
                // Looks for the task ID among the keys of the tasks object in the progress row for
                // that lesson.
                if (p.get("video_id").getAsInt() == videoId && p.getAsJsonObject("tasks").has(taskId)) return true;
            }
            return false;
        }
    }

}
