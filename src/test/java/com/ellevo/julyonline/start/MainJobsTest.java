/*
 * Robolectric tests that run the main screen's side jobs and the download manager's Downloading
 * tab against TestServer, which is started and reset before each test; every activity opened
 * through StartProgram.open is torn down after it. main() reaches the main screen the way a user
 * does, through the launcher's splash. Other tests open MainActivity directly after
 * StartTest.signIn. queue() writes a waiting lesson row into the local database, and
 * downloadingList() opens the list that shows it. Work that ends asynchronously (server replies, a
 * download, a deletion) is awaited with bounded settle loops that stop early once the expected
 * state appears.
 */
package com.ellevo.julyonline.start;

import static com.ellevo.julyonline.start.StartProgram.next;
import static com.ellevo.julyonline.start.StartProgram.open;
import static com.ellevo.julyonline.start.StartProgram.settle;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.view.dialog.LoginCrowdedDialog;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownLoadActivity;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownloadingFragment;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/**
 * The main screen's own jobs beside its tabs (float gift, push token, expiry and update dialogs)
 * and the download manager's Downloading tab, against the course server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h1600dp")
public class MainJobsTest {

    /**
     * Runs before each test: the server must be up before any activity opens, since open() creates
     * and resumes the activity at once and the screen's requests go to it.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    /**
     * Destroys every activity this test opened through open(), so screens from one test don't keep
     * receiving events during the next.
     */
    @After
    public void tearDown() {
        StartProgram.closeAll();
    }

    /** The main screen as the splash opens it. */
    private static Activity main() throws Exception {
        // Opens the splash from the launcher intent (all requested permissions granted), waits up
        // to 3000 ms of app time for it to start its next screen, and opens that; if nothing
        // starts in time, next returns null and open fails on the missing component.
        Activity main = open(next(open(StartProgram.launcher()), 3000));
        // Thirty 50 ms steps of the main looper, so the requests the main screen makes at creation
        // get their replies before the test looks.
        settle(1500);
        return main;
    }

    @Test
    public void denierFloatShowsItsPictureAndOpensItsPage() throws Exception {
        Activity main = main();
        View denier = main.findViewById(R.id.ll_denier);
        assertEquals(View.VISIBLE, denier.getVisibility());
        // A null drawable would mean the float's picture was never set, even though its container
        // is visible.
        assertNotNull(((ImageView) main.findViewById(R.id.iv_denier)).getDrawable());
        denier.performClick();
        // Polls the main screen's started activities every 100 ms for up to 500 ms of app time.
        Intent page = next(main, 500);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The url is also the failure message, so a wrong page shows its address; only the path
        // ending is checked, not the host TestServer runs on.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/web/gift.html"));
    }

    @Test
    public void mainScreenBindsThePushServicesToken() throws Exception {
        // Stores bob's login (uid 1002) with a token TestServer issued, as the login screens
        // would.
        StartTest.signIn("bob", 1002);
        // (a signed-in user's later start: the splash of a first start clears the login)
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1500);
        // The push token the main screen stored; an empty one would make the lookup below
        // meaningless.
        String token = SharedPreferencesHelper.getInstance().getPushToken();
        assertFalse(token.isEmpty());
        JsonObject bound;
        // The store is read while holding its monitor, just as the logout in
        // expiredLoginAsksToLogInAgain is done.
        synchronized (TestServer.store()) {
            bound = TestServer.store().find("device_tokens", "device_token", token);
        }
        // The device_tokens row for that token must carry bob's uid, showing the token was sent
        // together with bob's login.
        assertEquals(1002, bound.get("uid").getAsInt());
    }

    /**
     * bob's lesson of "Machine Learning Basics" (11) at the index waiting in the download queue, as
     * the download service leaves a lesson queued behind another.
     */
    private static OrmliteLesson queue(int index) {
        // Signs in first so the course request below goes out as bob, and the row is keyed to his
        // uid 1002.
        StartTest.signIn("bob", 1002);
        // Fetches course 11's detail synchronously with blockingFirst and takes the lesson at
        // index; index 0 is lesson 111 and index 2 is lesson 113, the ids the tests below look up.
        VideoCourseEntity.LessonsBean bean = RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(VideoPlayService.class).getCourseDetail(11).blockingFirst().getLessons().get(index);
        // Copies every fetched field into a database row with download status 0, the waiting
        // state; the finished state the tests check for is 3.
        OrmliteLesson lesson = new OrmliteLesson.Builder(bean.getId(), 1002, bean.getCourse_id(), bean.getName(), bean.getThumb_img(),
                bean.getPlay_times(), bean.getIs_free(), bean.getSort(), bean.getDuration(), bean.getVideo_size(),
                bean.getPlay_url(), bean.getSize(), bean.getImg(), bean.getExpire_time()).downloadStatus(0).build();
        // The path comes from StringUtils.initDownloadLocalPath; the tests treat it as the
        // playlist file and its parent as the lesson's folder.
        lesson.setLocalDownloadedPath(StringUtils.initDownloadLocalPath(lesson));
        // Inserting the row is what puts the lesson in the Downloading list; nothing here starts
        // the download.
        OrmliteLessonDao.getInstances().insert(lesson);
        return lesson;
    }

    /** The download manager's Downloading list, on Wi-Fi; it holds the one queued lesson. */
    private static RecyclerView downloadingList() throws Exception {
        // Gives the connectivity shadow an active, connected Wi-Fi network before the download
        // screen opens, so any network check it makes finds Wi-Fi.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity downloads = open(new Intent(RuntimeEnvironment.getApplication(), DownLoadActivity.class));
        ((ViewPager) downloads.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Lets the jump to page 1, the Downloading page, take effect and its fragment load rows
        // from the database.
        settle(500);
        // The tab pages are child fragments of the fragment in fl_container, not of the activity,
        // so they are looked up through its child fragment manager.
        Fragment manager = ((AppCompatActivity) downloads).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView list = null;
        // If no DownloadingFragment is among the pages, list stays null and the count check below
        // throws.
        for (Fragment page : manager.getChildFragmentManager().getFragments()) {
            if (page instanceof DownloadingFragment) list = page.getView().findViewById(R.id.recyclerview);
        }
        // Exactly one row: the lesson queue() inserted.
        assertEquals(1, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void queuedDownloadStartsFromItsButton() throws Exception {
        // Index 0, so this is lesson 111.
        OrmliteLesson lesson = queue(0);
        RecyclerView list = downloadingList();
        // The progress button of the only row starts its download.
        list.getChildAt(0).findViewById(R.id.btn_progress).performClick();
        // At most 100 rounds of 100 ms, 10 s of app time; the loop ends early once the finished
        // lesson leaves the list.
        for (int t = 0; t < 100 && list.getAdapter().getItemCount() > 0; t++) {
            settle(100);
        }
        // downloaded: it left the queue, its playlist is on the disk
        assertEquals(0, list.getAdapter().getItemCount());
        // Status 3 is the finished state.
        assertEquals(3, OrmliteLessonDao.getInstances().queryByUidAndLessonID(1002, 111).getDownloadStatus());
        // The playlist must now exist as a file at the path queue() set.
        assertTrue(new File(lesson.getLocalDownloadedPath()).isFile());
    }

    @Test
    public void deletedDownloadLeavesTheListAndTheDisk() throws Exception {
        // what a download stopped half-way left on the disk
        File playlist = new File(queue(2).getLocalDownloadedPath());
        // Creates the lesson folder and an empty file in it; createNewFile returns false if the
        // file already existed, which would spoil the check that deleting removes it.
        playlist.getParentFile().mkdirs();
        assertTrue(playlist.createNewFile());
        RecyclerView list = downloadingList();
        // The row's delete icon asks for confirmation before anything is removed.
        list.getChildAt(0).findViewById(R.id.iv_downloading_delete).performClick();
        // Gives the confirmation dialog time to show before it is fetched as the latest dialog.
        settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Up to 50 rounds of 100 ms, 5 s of app time, for the lesson folder to disappear.
        for (int t = 0; t < 50 && playlist.getParentFile().exists(); t++) {
            settle(100);
        }
        assertEquals(0, list.getAdapter().getItemCount());
        // With no rows left, the empty view beside the list must be shown.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty).getVisibility());
        // The database row for lesson 113 must be gone too, not just hidden from the list.
        assertNull(OrmliteLessonDao.getInstances().queryByUidAndLessonID(1002, 113));
        assertFalse(playlist.getParentFile().exists());
    }

    @Test
    public void expiredLoginAsksToLogInAgain() throws Exception {
        StartTest.signIn("bob", 1002);
        // Also sets the isLogined flag in the comeJuly preferences, beside the user info that
        // signIn stores.
        SPUtils.put("comeJuly", "isLogined", true);
        // Opens the main screen directly, not through the splash.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1500);
        // the server ends bob's session (as his logout elsewhere does); the Me tab then asks for his info
        synchronized (TestServer.store()) {
            TestServer.store().logout(1002);
        }
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        Dialog dialog = null;
        // Up to 50 rounds of 100 ms; each round checks every shown dialog by type instead of
        // taking the latest one, and only keeps a dialog that is still showing.
        for (int t = 0; t < 50 && dialog == null; t++) {
            settle(100);
            // the main screen's own dialogs (popup, update) may come before or after it
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof LoginCrowdedDialog && shown.isShowing()) dialog = shown;
            }
        }
        assertNotNull(dialog);
        // a message above two labelled buttons side by side
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) root.getChildAt(0);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        assertTrue(message.getText().length() > 0 && cancel.getText().length() > 0 && sure.getText().length() > 0);
        // A non-zero height shows the buttons were laid out; equal tops and a smaller left place
        // cancel to the left of sure on one row.
        assertTrue(cancel.getHeight() > 0 && cancel.getTop() == sure.getTop() && cancel.getLeft() < sure.getLeft());
        sure.performClick();
        // The confirm button must lead to the quick login screen.
        assertEquals(LoginQuickActivity.class.getName(), next(main, 500).getComponent().getClassName());
    }

    @Test
    public void updateDialogWordsItsChoicesAndKeepsTheIgnoredVersion() throws Exception {
        // Goes through the splash so the update check runs as it does on a real start.
        AppCompatActivity main = (AppCompatActivity) main();
        // The update dialog is a DialogFragment added under the tag "MainActivity", and its dialog
        // is an AlertDialog with the standard title, message and buttons.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity")).getDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button ignore = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The message must name version 999, the version the server offers.
        assertTrue(title.getText().length() > 0 && message.getText().toString().contains("999"));
        assertTrue(update.getText().length() > 0 && ignore.getText().length() > 0);
        ignore.performClick();
        settle(100);
        // Ignoring stores 999 under ignore_version_code in user_setting; -1 is the default that
        // get returns when the key is absent.
        assertEquals(999, SPUtils.get("user_setting", "ignore_version_code", -1));
    }

    @Test
    public void updateTapDoesNotIgnoreTheVersion() throws Exception {
        AppCompatActivity main = (AppCompatActivity) main();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        // Choosing update leaves the key unset, so the default -1 comes back.
        assertEquals(-1, SPUtils.get("user_setting", "ignore_version_code", -1));
    }
}
