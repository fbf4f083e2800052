/*
 * Walks a presale course's deposit and final payment through the app's real screens, backed by
 * TestServer's store, which the tests both read and change. orderDeposit goes from the course page
 * to the deposit sign-up screen, accepts "no refund", submits, and returns alice's newest order.
 * The first test checks that order. The second marks it paid in the store and goes on to the final
 * payment. The third changes the presale's final_end in the store between two taps on the same
 * screen. openDetail and lastOrder are shared by all three; lastOrder takes the last order the
 * store lists for ALICE as the newest one.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.mvp.anniversary.AnniversaryPayActivity;
import com.ellevo.julyonline.mvp.anniversary.AnniversarySignUpActivity;
import com.ellevo.julyonline.mvp.anniversary.DepositSignUpActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A presale course: its deposit and, once that is paid, its final payment, both ordered from the course page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DepositTest {
    /**
     * Course id sent as the course_id extra to open the presale course; the store's entry under
     * this id holds the "deposit" object whose final_end the third test changes.
     */
    private static final int PRESALE_COURSE = 17;

    @Test
    public void aDepositOrderIsMadeAtTheDepositAndStaysUnpaidWhenPaymentIsRefused() throws Exception {
        // The order is read only after the submit's toast appears, so it is the one this flow
        // created.
        JsonObject order = orderDeposit();
        // The amount is the deposit alone, the same 50 the deposit screen's "¥ 50" total showed.
        assertEquals(50.0, order.get("pay_amount").getAsDouble(), 0.001);
        // Status 0 is what the test name calls unpaid; nothing in this test calls markPaid.
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void afterAPaidDepositTheFinalPaymentListsTheCourseAndItsOrderStaysUnpaidWhenPaymentIsRefused() throws Exception {
        // markPaid must return true for the deposit order's id; only with that deposit paid does
        // the same course button lead to the final payment, asserted below.
        assertTrue(TestServer.store().markPaid(orderDeposit().get("order_id").getAsString()));
        final CourseDetailV33Activity detail = openDetail();
        // Here the test waits for the button to be enabled, not just visible as in the deposit
        // flow.
        until(() -> detail.findViewById(R.id.ll_pay_deposit).isEnabled());
        detail.findViewById(R.id.ll_pay_deposit).performClick();
        // Before the deposit is paid this button starts DepositSignUpActivity; once it is paid it
        // must start AnniversarySignUpActivity.
        Intent next = started(detail);
        assertEquals(AnniversarySignUpActivity.class.getName(), next.getComponent().getClassName());
        final AnniversarySignUpActivity sign = open(AnniversarySignUpActivity.class, next);
        final RecyclerView dueList = sign.findViewById(R.id.recyclerview);
        // One row is expected: the presale course whose final payment is due.
        until(() -> dueList.getChildCount() == 1);
        // with no course chosen there is nothing to pay
        final View choose = dueList.getChildAt(0).findViewById(R.id.iv_select_pay);
        // The row starts chosen, so one tap unchooses it and disables the pay button, and a second
        // tap chooses it again.
        choose.performClick();
        assertFalse(sign.findViewById(R.id.pay_anniversary).isEnabled());
        choose.performClick();
        assertTrue(sign.findViewById(R.id.pay_anniversary).isEnabled());

        sign.findViewById(R.id.pay_anniversary).performClick();
        final AnniversaryPayActivity pay = open(AnniversaryPayActivity.class, started(sign));
        final RecyclerView list = pay.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() == 1);
        // (?s) lets .* span line breaks. The row's text must hold the title, then at most one
        // line, then "-¥100" and "¥699" on consecutive lines. texts(list) is also the failure
        // message, so a mismatch prints the row.
        assertTrue(texts(list), texts(list).matches("(?s).*NLP Presale Camp\n([^\n]*\n)?-¥100\n¥699.*"));
        // 699 less the deposit's deduction of 100
        assertEquals("¥599", ((TextView) pay.findViewById(R.id.price)).getText().toString());

        // Clearing the last toast makes the wait below end on this tap's toast and not an earlier
        // one.
        ShadowToast.reset();
        pay.findViewById(R.id.anniversary_pay).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = lastOrder();
        // kind "final" separates this order from the deposit order made before it, and 599 is 699
        // less the 100 deduction.
        assertEquals("final", order.get("kind").getAsString());
        assertEquals(599.0, order.get("pay_amount").getAsDouble(), 0.001);
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void aDepositOrderRefusedOnceIsMadeOnTheNextTap() throws Exception {
        // This test does not reuse orderDeposit, because it must tap the order button twice on one
        // screen.
        TestServer.start();
        signIn("alice");
        final CourseDetailV33Activity detail = openDetail();
        until(() -> detail.findViewById(R.id.ll_pay_deposit).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ll_pay_deposit).performClick();
        final DepositSignUpActivity deposit = open(DepositSignUpActivity.class, started(detail));
        until(() -> ((TextView) deposit.findViewById(R.id.deposit_total_price)).getText().toString().startsWith("¥ 50"));
        deposit.findViewById(R.id.check_noback).performClick();
        idle();

        // the presale is closed when the first order is sent, and open again for the second
        JsonObject presale = TestServer.store().course(PRESALE_COURSE).getAsJsonObject("deposit");
        // The real end is kept so it can be put back; setting final_end to 0 makes the presale
        // count as closed for the first tap.
        long end = presale.get("final_end").getAsLong();
        presale.addProperty("final_end", 0);
        ShadowToast.reset();
        deposit.findViewById(R.id.deposit_order_sure).performClick();
        // The toast text must equal the presale-closed message exactly.
        until(() -> "预售已结束".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is not reopened: the same activity sends the second order after final_end is
        // restored.
        presale.addProperty("final_end", end);
        ShadowToast.reset();
        deposit.findViewById(R.id.deposit_order_sure).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The newest order is a deposit order, so the refused first tap did not block the second.
        assertEquals("deposit", lastOrder().get("kind").getAsString());
    }

    /** Orders the deposit from the course page (the payment is refused, so it stays unpaid). */
    private static JsonObject orderDeposit() throws Exception {
        TestServer.start();
        signIn("alice");
        final CourseDetailV33Activity detail = openDetail();
        // The deposit button becomes visible only once the course page has its presale data.
        until(() -> detail.findViewById(R.id.ll_pay_deposit).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.ll_pay_deposit).performClick();
        Intent next = started(detail);
        assertEquals(DepositSignUpActivity.class.getName(), next.getComponent().getClassName());
        final DepositSignUpActivity deposit = open(DepositSignUpActivity.class, next);
        final TextView total = deposit.findViewById(R.id.deposit_total_price);
        // The deposit screen writes the price as "¥ 50" with a space, unlike the "¥599" of the pay
        // screen.
        until(() -> total.getText().toString().startsWith("¥ 50"));

        // no order before "no refund" is agreed to
        assertFalse(deposit.findViewById(R.id.deposit_order_sure).isEnabled());
        // Ticking check_noback is what enables the order button, as the assertion on each side of
        // it shows.
        deposit.findViewById(R.id.check_noback).performClick();
        assertTrue(deposit.findViewById(R.id.deposit_order_sure).isEnabled());
        idle();
        deposit.findViewById(R.id.deposit_order_sure).performClick();
        // A toast ends the submit whether or not payment succeeds, so the order is read only after
        // it.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return lastOrder();
    }

    /**
     * Opens the course page for PRESALE_COURSE and returns once the title has text. Callers then
     * wait for their own buttons, which can appear later than the title.
     */
    private static CourseDetailV33Activity openDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", PRESALE_COURSE);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);
        return detail;
    }

    /**
     * Filters the store's orders by uid ALICE and takes the last. If the list is empty, get(-1)
     * throws IndexOutOfBoundsException and the test fails.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = TestServer.store().where("orders", "uid", CourseTesting.ALICE);
        return orders.get(orders.size() - 1);
    }
}
