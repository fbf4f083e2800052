/*
 * Robolectric tests that follow the app from its start through the main screen's tabs, push
 * messages and the download manager, each against a freshly reset TestServer. They drive screens
 * with the StartProgram helpers: open creates an activity, settle and frames run the main looper,
 * tap sends touch events, find and texts read what is on screen, and next catches the activity a
 * screen starts. signIn writes a login that the app's requests then carry, and MainJobsTest uses
 * it too. Some tests change server data partway through to see how a screen refreshes.
 */
package com.ellevo.julyonline.start;

import static com.ellevo.julyonline.start.StartProgram.find;
import static com.ellevo.julyonline.start.StartProgram.frames;
import static com.ellevo.julyonline.start.StartProgram.next;
import static com.ellevo.julyonline.start.StartProgram.open;
import static com.ellevo.julyonline.start.StartProgram.settle;
import static com.ellevo.julyonline.start.StartProgram.tap;
import static com.ellevo.julyonline.start.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.UmPushService;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.LivingService;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteCourseDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.buyrecord.BuyRecordActivity;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownLoadActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.push.NotifyTransferActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start and the main screen's tabs, run against the course server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h1600dp")
public class StartTest {

    /**
     * The server is up and reset before any screen is opened, so each test starts from the same
     * data.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    /**
     * Destroys the activities this test opened, so they stop receiving events.
     */
    @After
    public void tearDown() {
        StartProgram.closeAll();
    }

    /** Signs in as the login screens leave it: login type and the user info with its token. */
    static void signIn(String account, int uid) {
        // Sets login type 0, then stores user info in the server's reply shape with errno 0,
        // carrying a token that TestServer.login issued for the account.
        MyTokenKeeper.setLoginType(0);
        // account and uid are spliced into the JSON unescaped, so the account must not contain a
        // quote or backslash.
        MyTokenKeeper.refreshUserInfoBean("{\"errno\":0,\"msg\":\"ok\",\"data\":{\"uid\":" + uid
                + ",\"user_name\":\"" + account + "\",\"access_token\":\"" + TestServer.login(account) + "\"}}");
    }

    /**
     * Opens the main screen directly, not through the splash, and gives its requests 1500 ms of
     * app time.
     */
    private static Activity main() throws Exception {
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1500);
        return activity;
    }

    /**
     * Jumps to the tab without smooth scrolling, then lets its page load; the tests below use 1
     * for the study tab and 3 for the Me tab.
     */
    private static void tab(Activity activity, int position) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        settle(1500);
    }

    @Test
    public void startReachesMainScreenWithTheStoreFilled() throws Exception {
        // The launcher intent names the splash; the permissions the manifest asks for are granted
        // first.
        Activity splash = open(StartProgram.launcher());
        Intent next = next(splash, 3000);
        // The splash must lead to MainActivity within 3000 ms of app time.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = open(next);
        settle(1500);
        // texts keeps only views that are visible and on screen, so a match means the row is
        // really shown; the whole list is the failure message.
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Hot courses"));
        assertTrue(texts.toString(), texts.contains("Machine Learning Basics"));
        assertTrue(texts.toString(), texts.contains("Deep Learning"));
        // The category grid starts hidden; the arrow opens it, a category in it opens that page.
        View grid = main.findViewById(R.id.lessmoreview);
        assertEquals(View.INVISIBLE, grid.getVisibility());
        // tap sends a down and an up touch at the middle of the view, then settles 500 ms, so the
        // arrow is hit as a finger would hit it.
        tap(main.findViewById(R.id.expand));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // every category is laid out in it, not only the first row
        assertNotNull(find(grid, "CV"));
        assertNotNull(find(grid, "Python"));
        // Picking a category must close the grid and move to that category's page.
        tap(find(grid, "Deep Learning"));
        // frames draws the window every 50 ms while settling, which lets the scroll to the page
        // move on.
        frames(main, 1500);
        assertEquals(View.INVISIBLE, grid.getVisibility());
        texts = texts(main);
        assertTrue(texts.toString(), texts.contains("NLP Presale Camp"));
        assertTrue(texts.toString(), texts.contains("AI Practice Camp"));
        // Math for AI belongs to another category, so it must not be on screen.
        assertFalse(texts.toString(), texts.contains("Math for AI"));
        tap(find(main.getWindow().getDecorView(), "Deep Learning in Practice"));
        Intent course = next(main, 1000);
        assertEquals(CourseDetailV33Activity.class.getName(), course.getComponent().getClassName());
        // The detail screen receives the course as course_id 12.
        assertEquals(12, course.getIntExtra("course_id", 0));
    }

    @Test
    public void studyTabListsLearningAndFreeCourses() throws Exception {
        signIn("bob", 1002);
        // bob books the paid live class, so the list also holds a live row.
        RetrofitUtils.getInstance().buildRetrofit(1).initService(LivingService.class)
                .subscribeLive("R100", 1, 1).blockingFirst();
        Activity main = main();
        tab(main, 1);
        // bob last studied "Probability" of Math for AI at 300 s on 2026-12-16 (1797422400 s); the row shows them.
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Live: training tricks"));
        // The lesson title's parent is its row, which holds the duration and date views.
        TextView lesson = find(main.getWindow().getDecorView(), "Probability");
        View row = (View) lesson.getParent();
        String studied = ((TextView) row.findViewById(R.id.duration)).getText().toString();
        // 300 s must show as 5 and then 0 with any words or separators around them, for example "5
        // min 0 s".
        assertTrue(studied, studied.matches("\\D*5\\D+0\\D*"));
        String date = ((TextView) row.findViewById(R.id.interval)).getText().toString();
        // The date is the study time 1797422400 s in milliseconds, formatted by the app's own
        // interval2Str, so the check follows the app's formatting.
        assertEquals(TimeUtils.interval2Str(1797422400000L), date);
        tap(lesson);
        Intent play = next(main, 500);
        assertEquals(TestVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives Math for AI, course 15, under ID_COURSE.
        assertEquals(15, play.getIntExtra("ID_COURSE", 0));
        // Two parents up from tab_study is the study tab's own view, whose nested viewpager is
        // separate from the main screen's pager.
        View studyTab = (View) main.findViewById(R.id.tab_study).getParent().getParent();
        ViewPager studyPages = studyTab.findViewById(R.id.viewpager);
        // The study tab's second inner page must list Math for AI.
        studyPages.setCurrentItem(1, false);
        settle(1500);
        texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Math for AI"));
    }

    @Test
    public void studyTabShowsTheStudiedTimeInARowThatHeldTheCodingCourse() throws Exception {
        signIn("bob", 1002);
        // bob last studied the coding course (mode 6), whose row shows its progress instead of time and date
        TestServer.store().list("study").add(com.google.gson.JsonParser.parseString(
                "{\"uid\":1002,\"course_id\":16,\"video_id\":161,\"position\":30,\"time\":1797500000}"));
        Activity main = main();
        tab(main, 1);
        // then Math for AI again: the player's refresh puts it first, in the coding course's row
        TestServer.store().list("study").add(com.google.gson.JsonParser.parseString(
                "{\"uid\":1002,\"course_id\":15,\"video_id\":152,\"position\":360,\"time\":1797600000}"));
        // The refresh is triggered by posting event 6 on the default EventBus, without opening the
        // player.
        EventBus.getDefault().post(new Event(6, null));
        settle(1500);
        // Probability now sits in the row built for the coding course; its time and date views,
        // hidden there for mode 6, must be visible again.
        View row = (View) find(main.getWindow().getDecorView(), "Probability").getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.duration).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.interval).getVisibility());
    }

    @Test
    public void studyTabKeepsOneFindACourseRowAfterAnEmptyNextPage() throws Exception {
        signIn("bob", 1002);
        Activity main = main();
        tab(main, 1);
        // The find-a-course row is found by its string resource, not by fixed text.
        String add = main.getString(R.string.learning_add_course);
        // The text's grandparent is the RecyclerView of the study list.
        RecyclerView list = (RecyclerView) find(main.getWindow().getDecorView(), add).getParent().getParent();
        // The row count before the fling, including the find-a-course row.
        int rows = list.getChildCount();
        // bob's courses fit one page: a fling on the list asks for the next one, which is empty
        list.fling(0, 2000);
        // Lets the fling scroll and the next-page request come back empty.
        frames(main, 1500);
        // No row is added or lost: the empty page must not append a second find-a-course row.
        assertEquals(rows, list.getChildCount());
        // The last row is still the single find-a-course row.
        TextView last = list.getChildAt(rows - 1).findViewById(R.id.tv_add_learning);
        assertEquals(add, last.getText().toString());
    }

    @Test
    public void mineTabShowsTheUserAndBadges() throws Exception {
        // alice is uid 1001.
        signIn("alice", 1001);
        Activity main = main();
        tab(main, 3);
        List<String> texts = texts(main);
        // Her user name must show on the Me tab.
        assertTrue(texts.toString(), texts.contains("alice"));
        // Two messages are unread: the one to everyone and the one to alice.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_unread_msg)).getText().toString());
        // A tap on a row opens its screen.
        tap(main.findViewById(R.id.coupon));
        // next is called right after each tap, so each started screen is matched to its own row.
        assertEquals(MyCouponActivity.class.getName(), next(main, 500).getComponent().getClassName());
        tap(main.findViewById(R.id.buy_record));
        assertEquals(BuyRecordActivity.class.getName(), next(main, 500).getComponent().getClassName());
    }

    @Test
    public void giftFloatShowsTheGiftsAndTheCourseGiftOpensTheCourse() throws Exception {
        Activity main = main();
        tap(main.findViewById(R.id.new_gift_float));
        // One more second for the gift dialog and its list to arrive.
        settle(1000);
        // The gift dialog is the most recent one shown.
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(gifts.isShowing());
        View dialog = gifts.getWindow().getDecorView();
        // The dialog's own decor view is searched, since the dialog has its own window apart from
        // the activity's.
        assertNotNull(find(dialog, "Math for AI"));
        // Signing up marks the gifts received (the sign-in screens post event 22); the course opens.
        EventBus.getDefault().post(new Event<>(22));
        settle(500);
        // The button's text comes from the gift_course_open resource, so the lookup follows the
        // app's strings.
        tap(find(dialog, RuntimeEnvironment.getApplication().getString(R.string.gift_course_open)));
        Intent course = next(main, 500);
        assertEquals(CourseDetailV33Activity.class.getName(), course.getComponent().getClassName());
        // The course gift must open course 15.
        assertEquals(15, course.getIntExtra("course_id", 0));
    }

    @Test
    public void mineTabOffersLoginWhenLoggedOut() throws Exception {
        // There is no signIn here, so the Me tab shows its logged-out row.
        Activity main = main();
        tab(main, 3);
        // performClick calls the click listener directly, without touch events.
        main.findViewById(R.id.ll_unlogin).performClick();
        assertEquals(LoginQuickActivity.class.getName(), next(main, 500).getComponent().getClassName());
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        AppCompatActivity main = (AppCompatActivity) main();
        // The update check adds its dialog fragment under the tag "MainActivity" when the server
        // offers a version that is not ignored.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }

    @Test
    public void updateCheckSkipsTheIgnoredVersion() throws Exception {
        // Stored before the main screen opens, because the check runs when the screen starts.
        SPUtils.put("user_setting", "ignore_version_code", 999);
        AppCompatActivity main = (AppCompatActivity) main();
        // With 999 ignored, no update dialog fragment is added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }

    @Test
    public void pushMessageOpensItsTarget() throws Exception {
        // A push link with after_type go_course and value 12.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("jump_ellevo://push?after_type=go_course&value=12"));
        // open needs an explicit component to load the class, so the link is pointed at
        // NotifyTransferActivity directly.
        push.setClass(RuntimeEnvironment.getApplication(), NotifyTransferActivity.class);
        Activity landing = open(push);
        // The landing screen must forward to the main screen within 500 ms.
        Intent toMain = next(landing, 500);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = open(toMain);
        // The main screen then opens the course from what was forwarded to it.
        Intent target = next(main, 500);
        assertEquals(CourseDetailV33Activity.class.getName(), target.getComponent().getClassName());
        assertEquals(12, target.getIntExtra("course_id", 0));
    }

    @Test
    public void eachPushNotificationOpensItsOwnTarget() throws Exception {
        // Creates the service through onCreate; onMessage is then called on it directly.
        UmPushService service = Robolectric.buildService(UmPushService.class).create().get();
        for (int course : new int[]{11, 12}) {
            // Each message carries the course id as a string in extra and the body text "course
            // N"; the two messages differ only in that number.
            Intent message = new Intent().putExtra("body", "{\"body\":{\"custom\":\"course " + course
                    + "\"},\"extra\":{\"after_type\":\"go_course\",\"title\":\"New\",\"course_id\":\"" + course + "\"}}");
            service.onMessage(service, message);
            Thread.sleep(5);
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        // There must be two notifications, so the second did not replace the first.
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            // The content intent holds a stack of intents, and the second one carries course_id.
            Intent[] opens = Shadows.shadowOf(notification.contentIntent).getSavedIntents();
            // Each notification's text must name the course its own intent opens, so neither one
            // opens the other's course.
            assertEquals("course " + opens[1].getIntExtra("course_id", 0),
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
    }

    @Test
    public void downloadManagerListsADownloadedCourse() throws Exception {
        signIn("bob", 1002);
        // The rows the downloader leaves for a finished lesson: its course, and the lesson in state 3.
        OrmliteCourseDao.getInstances().insert(new OrmliteCourse(1002, 11, "Machine Learning Basics", "", "", "", 0));
        OrmliteLesson lesson = new OrmliteLesson();
        lesson.setUid(1002);
        lesson.setCourseID(11);
        lesson.setLessonID(111);
        lesson.setTitle("What is learning");
        // Status 3 marks the lesson as finished.
        lesson.setDownloadStatus(3);
        OrmliteLessonDao.getInstances().insert(lesson);
        Activity downloads = open(new Intent(RuntimeEnvironment.getApplication(), DownLoadActivity.class));
        settle(1000);
        List<String> texts = texts(downloads);
        // The downloaded course's title must be listed.
        assertTrue(texts.toString(), texts.contains("Machine Learning Basics"));
    }
}
