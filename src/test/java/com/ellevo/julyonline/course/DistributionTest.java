/*
 * Drives the distribution earnings screens against TestServer. The first test signs in as bob and
 * waits for a 50.0 balance. It then opens one bill's order detail and the income details, and
 * tries two withdrawals: 80, refused with a toast and nothing stored, and 50, which is stored and
 * leads to the success page. The second test signs in as alice, checks the share tip text and the
 * QR-code dialog that a withdraw tap opens, then switches to carol to read a single lesson's price
 * in her orders list.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.as;
import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.fenxiao.activity.AccountMoneyActivity;
import com.ellevo.julyonline.mvp.fenxiao.activity.CostDetailActivity;
import com.ellevo.julyonline.mvp.fenxiao.activity.OrderDetailActivity;
import com.ellevo.julyonline.mvp.fenxiao.activity.WithdrawActivity;
import com.ellevo.julyonline.mvp.fenxiao.activity.WithdrawSuccessActivity;
import com.ellevo.julyonline.mvp.myorder.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Distribution earnings: the balance of confirmed commissions, a bill's order, and withdrawing it;
 * the courses to share and the orders' rows show their amounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DistributionTest {

    @Test
    public void theEarningsAreDetailedAndAWithdrawAboveTheBalanceIsRefused() throws Exception {
        TestServer.start();
        signIn("bob");
        final AccountMoneyActivity account = open(AccountMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountMoneyActivity.class));
        final TextView balance = account.findViewById(R.id.tv_money);
        // The balance must read exactly "50.0"; the two withdraw amounts below sit on each side of
        // it.
        until(() -> balance.getText().toString().equals("50.0"));

        // a bill of a course order (newest first: course 11's) opens its order detail; a lesson's bill opens nothing
        final RecyclerView bills = account.findViewById(R.id.recyclerview);
        // Three bills are expected; index 0 is the newest, course 11's, and index 1 is a lesson's.
        until(() -> bills.getChildCount() == 3);
        bills.getChildAt(1).performClick();
        // started returns null here: tapping the lesson's bill launched no activity.
        assertNull(started(account));
        bills.getChildAt(0).performClick();
        final OrderDetailActivity detail = open(OrderDetailActivity.class, started(account));
        // The test waits for the buyer name "carol" to show that the detail loaded, then checks
        // that the order number is on the same screen.
        until(() -> texts(detail.getWindow().getDecorView()).contains("carol"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("O0900003"));

        // the income details list the confirmed commissions
        account.findViewById(R.id.cost_detail).performClick();
        final CostDetailActivity details = open(CostDetailActivity.class, started(account));
        until(() -> texts(details.getWindow().getDecorView()).contains("Share: Computer Vision Camp"));

        idle();
        account.findViewById(R.id.tv_cost).performClick();
        // A one-element array lets the lambda store the started intent; a reassigned local
        // variable could not be captured by it.
        final Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent for which the condition first held.
        until(() -> (next[0] = started(account)) != null);
        assertEquals(WithdrawActivity.class.getName(), next[0].getComponent().getClassName());
        final WithdrawActivity withdraw = open(WithdrawActivity.class, next[0]);

        ((EditText) withdraw.findViewById(R.id.et_input)).setText("80");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // 80 exceeds the 50.0 balance. The toast is read right after the click with no wait, so
        // the refusal happens on the screen itself.
        assertEquals("~剩余提现余额不足~", ShadowToast.getTextOfLatestToast());
        // No withdrawal for uid 1002 reached the store after the refused attempt.
        assertEquals(0, TestServer.store().where("withdrawals", "uid", 1002).size());
        idle();

        ((EditText) withdraw.findViewById(R.id.et_input)).setText("50");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // On success the withdraw screen finishes itself and starts WithdrawSuccessActivity.
        until(withdraw::isFinishing);
        final WithdrawSuccessActivity done = open(WithdrawSuccessActivity.class, started(withdraw));
        assertTrue(texts(done.getWindow().getDecorView()).contains(done.getString(R.string.withdraw_success_title)));
        // Exactly one withdrawal is stored: the 50 one, not the refused 80.
        assertEquals(1, TestServer.store().where("withdrawals", "uid", 1002).size());
    }

    @Test
    public void theCoursesToShareShowTheirTipAndALessonsOrderItsPrice() throws Exception {
        TestServer.start();
        signIn("alice");
        final AccountMoneyActivity account = open(AccountMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountMoneyActivity.class));
        // "分享赚30元" is the share tip of a course to share. The next check fails if any field on the
        // screen was rendered as the text "null".
        until(() -> texts(account.getWindow().getDecorView()).contains("分享赚30元"));
        assertFalse(texts(account.getWindow().getDecorView()).contains("null"));

        // alice has no WeChat bound: a withdraw shows her QR code to scan, whole, at a dialog's width
        account.findViewById(R.id.tv_cost).performClick();
        // Because alice has no WeChat bound, tv_cost opens a dialog instead of starting
        // WithdrawActivity.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final View qr = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        final ImageView code = qr.findViewById(R.id.iv_code);
        // The test waits for the image to be both loaded and laid out, since the width checks
        // below mean nothing before that.
        until(() -> code.getDrawable() != null && code.getHeight() > 0);
        // The dialog must be wider than 80% of the screen's decor view.
        assertTrue(qr.getWidth() > 0.8 * account.getWindow().getDecorView().getWidth());
        // The code image must not be drawn narrower than its intrinsic width.
        assertTrue(code.getWidth() >= code.getDrawable().getIntrinsicWidth());

        // carol bought a single lesson
        as("carol");
        final MyOrdersActivity orders = open(MyOrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class));
        final RecyclerView list = orders.findViewById(R.id.recyclerview);
        until(() -> texts(list).contains("Object detection"));
        // The lesson's price is shown as "¥ 39.00", with a space and two decimals.
        assertTrue(texts(list).contains("¥ 39.00"));
        assertFalse(texts(list).contains("null"));
    }
}
