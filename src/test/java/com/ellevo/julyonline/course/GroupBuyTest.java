/*
 * Follows one group buy of course 13 across several screens and two users. Alice starts a group at
 * "¥ 399". Her order is then marked paid in the store, and a WeChat success result is handed to
 * WXPayEntryActivity, after which the sign-up screen must have started the group page. The group
 * page and alice's reopened course page must both show a countdown matching ENDS_IN. Bob then
 * opens the same course, joins through the group's row, and the store must hold exactly one order
 * for uid 1002.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.as;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.PingTuanSuccessActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Group buy from the course page: the group price at checkout, the group page once paid (its countdown, the invite button on the course page), and one order for joining it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GroupBuyTest {
    /**
     * Course id sent as the course_id extra; the same intent reopens this page for alice and for
     * bob.
     */
    private static final int GROUP_COURSE = 13;
    /**
     * Countdown pattern: 23:mm:ss while time runs, or exactly 24:00:00 when no second has passed
     * yet, so it matches at either moment. It is checked on the group page, alice's course page
     * and bob's group row.
     */
    private static final String ENDS_IN = "邀请好友参团 (23:\\d\\d:\\d\\d|24:00:00)后结束";

    @Test
    public void aGroupIsStartedAtTheGroupPriceAndItsPageOpensOncePaid() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", GROUP_COURSE);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);
        // ll_small_join is the group buy entry; tapping it below starts the group.
        until(() -> detail.findViewById(R.id.ll_small_join).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.ll_small_join).performClick();
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = started(detail)) != null);
        assertEquals(CoursesSignUpActivity.class.getName(), next[0].getComponent().getClassName());
        final CoursesSignUpActivity signUp = open(CoursesSignUpActivity.class, next[0]);
        final TextView price = signUp.findViewById(R.id.price);
        // The sign-up screen must show the group price, "¥ 399" exactly.
        until(() -> price.getText().toString().equals("¥ 399"));

        signUp.findViewById(R.id.submit).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        List<JsonObject> orders = TestServer.store().where("orders", "uid", CourseTesting.ALICE);
        // The last order the store lists for ALICE is taken as the one this submit created.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(0, order.get("status").getAsInt());

        // the test reports the payment (provider notice, WeChat's result)
        assertTrue(TestServer.store().markPaid(order.get("order_id").getAsString()));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A fresh WXPayEntryActivity is built and its onResp called directly with ERR_OK. The next
        // activity started from signUp must then be the group page.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        Intent groupPage = started(signUp);
        assertEquals(PingTuanSuccessActivity.class.getName(), groupPage.getComponent().getClassName());
        final PingTuanSuccessActivity group = open(PingTuanSuccessActivity.class, groupPage);
        final View invite = group.findViewById(R.id.inviteView);
        until(() -> invite.getVisibility() == View.VISIBLE && texts(invite).contains("Computer Vision Camp"));
        // the group's 24 hours count down from the seconds left
        String bar = ((TextView) invite.findViewById(R.id.btn_invite)).getText().toString();
        assertTrue(bar, bar.matches(ENDS_IN));

        // alice, in an open group, gets the invite button with its countdown on the course page
        final CourseDetailV33Activity mine = open(CourseDetailV33Activity.class, intent);
        final TextView inviteButton = mine.findViewById(R.id.inviteFriend);
        until(() -> inviteButton.getVisibility() == View.VISIBLE);
        assertTrue(inviteButton.getText().toString(), inviteButton.getText().toString().matches(ENDS_IN));
        // A member of an open group no longer gets the group buy button.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_small_join).getVisibility());

        // bob joins alice's group from its row on the course page: one order, paid at checkout
        as("bob");
        final CourseDetailV33Activity joining = open(CourseDetailV33Activity.class, intent);
        final View groups = joining.findViewById(R.id.smallgroupQueueView);
        // findViewWithTag compares with equals, so 0 here is an autoboxed Integer; it matches the
        // first group row only if that row was tagged with Integer 0.
        until(() -> groups.findViewWithTag(0) != null);
        String row = ((TextView) groups.findViewById(R.id.extra_time)).getText().toString();
        assertTrue(row, row.matches(ENDS_IN));
        groups.findViewWithTag(0).performClick();
        until(() -> (next[0] = started(joining)) != null);
        final CoursesSignUpActivity join = open(CoursesSignUpActivity.class, next[0]);
        until(() -> ((TextView) join.findViewById(R.id.price)).getText().toString().equals("¥ 399"));
        // Clearing the last toast makes the wait end on bob's submit, not alice's earlier one.
        ShadowToast.reset();
        join.findViewById(R.id.submit).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Joining leaves exactly one order for uid 1002.
        assertEquals(1, TestServer.store().where("orders", "uid", 1002).size());
    }
}
