package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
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

/** A presale course's deposit: ordered from the course page, unpaid while the payment is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DepositTest {
    private static final int PRESALE_COURSE = 17;

    @Test
    public void aDepositOrderIsMadeAtTheDepositAndStaysUnpaidWhenPaymentIsRefused() throws Exception {
        TestServer.start();
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", PRESALE_COURSE);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);
        until(() -> detail.findViewById(R.id.ll_pay_deposit).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.ll_pay_deposit).performClick();
        Intent next = started(detail);
        assertEquals(DepositSignUpActivity.class.getName(), next.getComponent().getClassName());
        final DepositSignUpActivity deposit = open(DepositSignUpActivity.class, next);
        final TextView total = deposit.findViewById(R.id.deposit_total_price);
        until(() -> total.getText().toString().startsWith("¥ 50"));

        deposit.findViewById(R.id.check_noback).performClick();
        idle();
        deposit.findViewById(R.id.deposit_order_sure).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        List<JsonObject> orders = TestServer.store().where("orders", "uid", CourseTesting.ALICE);
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(50.0, order.get("pay_amount").getAsDouble(), 0.001);
        assertEquals(0, order.get("status").getAsInt());
    }
}
