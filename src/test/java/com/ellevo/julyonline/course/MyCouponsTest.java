/*
 * Signs in as alice and opens MyCouponActivity. The test waits for three coupons, exchanges the
 * code GIFT88, and waits for a fourth. It then checks that the store now gives ALICE as that
 * coupon's owner.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user's coupons, as the "mine" tab opens them: listed, and a code exchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyCouponsTest {

    @Test
    public void myCouponsListTheUsersCouponsAndAnExchangedCodeJoinsThem() throws Exception {
        TestServer.start();
        signIn("alice");
        final MyCouponActivity coupons = open(MyCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        // The list sits inside a BaseRecyclerView, so the inner RecyclerView is taken. Counting
        // adapter items also counts rows that are not laid out.
        final RecyclerView list = ((BaseRecyclerView) coupons.findViewById(R.id.recyclerview)).getRecyclerView();
        until(() -> list.getAdapter().getItemCount() == 3);

        ((EditText) coupons.findViewById(R.id.et_code)).setText("GIFT88");
        coupons.findViewById(R.id.btn_exchange).performClick();
        // A fourth item shows that the list reloaded after the exchange.
        until(() -> list.getAdapter().getItemCount() == 4);
        // The store's coupon with code GIFT88 must now have ALICE as its owner, not just appear in
        // the list.
        assertTrue(TestServer.store().find("coupons", "code", "GIFT88").get("owner").getAsInt() == CourseTesting.ALICE);
    }
}
