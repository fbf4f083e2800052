/*
 * Drives three sharing flows while signed in as alice. The QQ share result, from the course sheet
 * or the web page's bridge, is awaited as EventBus code 36. The instance subscribes to the default
 * bus only around those taps, and codes gathers every Event code posted in that window. The web
 * test calls the page's JS bridge methods directly: QQ share, the general sheet, the distribution
 * sheet and a course task. The red packet test gets the share URL from course 11, binds the packet
 * as bob through the API, and composes alice's coupon balance into a new coupon.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.as;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.service.AccountSafeService;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.view.dialog.ShareGetEnvelopeDialog;
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponActivity;
import com.ellevo.julyonline.mvp.coupon.my.fragment.CouponComposeFragment;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.JsNativeInteractive;
import com.ellevo.julyonline.mvp.webvip.WebActivity;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a course from its page: the share sheet hands the course link to the QQ share, whose
 * result comes back as an EventBus code (QQ is a stand-in here that answers with an error: 36);
 * a course's red packets, shared and then composed into a coupon; and a web page's share buttons
 * and course task through its JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareTest {
    /**
     * Filled only by onEvent and never cleared; JUnit makes a new instance for each test, so each
     * test starts with an empty list.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        codes.add(event.getCode());
    }

    @Test
    public void aCourseSharedToQqReportsTheResultAsAnEvent() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", 11);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);

        detail.findViewById(R.id.shareNormal).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        final RecyclerView channels = sheet.findViewById(R.id.recyclerview);
        // More than two children means index 2, the channel tapped below, exists.
        until(() -> channels.getChildCount() > 2);
        // Registering only after the sheet is ready limits codes to those posted after this tap.
        EventBus.getDefault().register(this);
        try {
            channels.getChildAt(2).performClick();
            until(() -> codes.contains(36));
        } finally {
            // Unregistering in finally means a failed wait does not leave this instance subscribed
            // to the default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
        // Code 9 must not be among the codes gathered during the share.
        assertTrue(!codes.contains(9));
    }

    @Test
    public void aWebPagesShareButtonsShareOnTheirChannelTheSheetAndTheDistributionSheet() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", TestServer.start().url() + "/web/share_12.html");
        final WebActivity web = open(WebActivity.class, intent);
        // The object the page registered as AndroidWebViewBridge is taken from the WebView's
        // shadow, so its methods are called directly without running page script.
        JsNativeInteractive bridge = (JsNativeInteractive) shadowOf((WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("AndroidWebViewBridge");
        // Share JSON with a title, content, an empty imgLink and the page's own URL as urlLink.
        String info = "{\"title\":\"Deep Learning in Practice\",\"content\":\"Learn with me\",\"imgLink\":\"\",\"urlLink\":\""
                + TestServer.start().url() + "/web/share_12.html\"}";

        EventBus.getDefault().register(this);
        try {
            bridge.QQshare(info);
            until(() -> codes.contains(36));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // toShare must show the general share sheet at once; no wait is made before the check.
        bridge.toShare(info);
        assertTrue(ShadowDialog.getLatestDialog() instanceof JulyShareDialog && ShadowDialog.getLatestDialog().isShowing());

        // A JSON array of courses; tipAmount is sent as the string "30".
        bridge.toDistShare("[{\"courseId\":12,\"courseTitle\":\"Deep Learning in Practice\",\"imageName\":\"\",\"tipAmount\":\"30\"}]");
        until(() -> ShadowDialog.getLatestDialog() instanceof DigistShareView && ShadowDialog.getLatestDialog().isShowing());

        // the campaign's course task: 20 s on the course page, then done and kept for the user
        bridge.toBlessingCourse("{\"courseId\":12,\"type\":1}");
        CourseDetailV33Activity course = open(CourseDetailV33Activity.class, shadowOf(web).getNextStartedActivity());
        final TextView task = course.findViewById(R.id.task_status);
        // Right after opening, the task shows the full "20s", before any countdown.
        assertEquals("20s", task.getText().toString());
        // The test waits for "任务完成", the task done text, then checks the server kept exactly one
        // blessing record for alice.
        until(() -> task.getText().toString().equals("任务完成"));
        assertEquals(1, TestServer.store().where("blessings", "uid", CourseTesting.ALICE).size());
    }

    @Test
    public void aCoursesRedPacketIsSharedAndItsBalanceComposedIntoACoupon() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", 11);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        final View row = detail.findViewById(R.id.ll_red_envelopes);
        until(() -> row.getVisibility() == View.VISIBLE);
        // The row must contain the app's share_get_envelope string.
        assertTrue(texts(row).contains(detail.getString(R.string.share_get_envelope)));

        row.findViewById(R.id.share_get_envelope).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof ShareGetEnvelopeDialog);
        // The activity's shareContentEntity field is read by reflection, so this name must match
        // the field's name.
        String url = ((ShareContentEntity) ReflectionHelpers.getField(detail, "shareContentEntity")).getShareUrl();
        // The URL carries the packet's unique code RP1001C11, the same code bob binds below.
        assertEquals(TestServer.start().url() + "/web/red_packet_RP1001C11.html", url);

        // a friend takes the packet with their phone (as the shared page has them do)
        as("bob");
        // Bob's bind goes straight through the Retrofit service; blockingFirst waits for the first
        // response before the test goes on.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountSafeService.class)
                .useRedPacketBind(RequestBody.create(MediaType.parse("application/json"), "{\"unique_code\":\"RP1001C11\"}"))
                .blockingFirst();
        as("alice");
        // Alice's coupon count before composing; the wait below expects exactly one more.
        final int coupons = TestServer.store().where("coupons", "owner", CourseTesting.ALICE).size();
        MyCouponActivity mine = open(MyCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        CouponComposeFragment compose = null;
        // Keeps the last CouponComposeFragment among the activity's fragments. If none is found,
        // compose stays null and getView throws NullPointerException.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponComposeFragment) compose = (CouponComposeFragment) f;
        }
        final View page = compose.getView();
        // "10.00元" is the balance available to compose.
        until(() -> ((TextView) page.findViewById(R.id.compose_price)).getText().toString().equals("10.00元"));
        ((RecyclerView) page.findViewById(R.id.rv_coupons)).getChildAt(0).performClick();
        page.findViewById(R.id.tv_compose).performClick();
        until(() -> TestServer.store().where("coupons", "owner", CourseTesting.ALICE).size() == coupons + 1);
        // After composing, the balance must drop to "0.00元".
        until(() -> ((TextView) page.findViewById(R.id.compose_price)).getText().toString().equals("0.00元"));
    }
}
