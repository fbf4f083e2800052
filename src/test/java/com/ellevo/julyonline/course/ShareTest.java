package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.JsNativeInteractive;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a course from its page: the share sheet hands the course link to the QQ share, whose
 * result comes back as an EventBus code (QQ is a stand-in here that answers with an error: 36);
 * and a web page's share buttons through its JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareTest {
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
        until(() -> channels.getChildCount() > 2);
        EventBus.getDefault().register(this);
        try {
            channels.getChildAt(2).performClick();
            until(() -> codes.contains(36));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(!codes.contains(9));
    }

    @Test
    public void aWebPagesShareButtonsShareOnTheirChannelTheSheetAndTheDistributionSheet() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", TestServer.start().url() + "/web/share_12.html");
        final WebActivity web = open(WebActivity.class, intent);
        JsNativeInteractive bridge = (JsNativeInteractive) shadowOf((WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("AndroidWebViewBridge");
        String info = "{\"title\":\"Deep Learning in Practice\",\"content\":\"Learn with me\",\"imgLink\":\"\",\"urlLink\":\""
                + TestServer.start().url() + "/web/share_12.html\"}";

        EventBus.getDefault().register(this);
        try {
            bridge.QQshare(info);
            until(() -> codes.contains(36));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        bridge.toShare(info);
        assertTrue(ShadowDialog.getLatestDialog() instanceof JulyShareDialog && ShadowDialog.getLatestDialog().isShowing());

        bridge.toDistShare("[{\"courseId\":12,\"courseTitle\":\"Deep Learning in Practice\",\"imageName\":\"\",\"tipAmount\":\"30\"}]");
        until(() -> ShadowDialog.getLatestDialog() instanceof DigistShareView && ShadowDialog.getLatestDialog().isShowing());
    }
}
