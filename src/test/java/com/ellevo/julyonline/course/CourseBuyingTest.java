/*
 * Exercises buying a course through the app's own screens under Robolectric against TestServer,
 * with alice signed in on fresh data before each test. The openCourse and checkout helpers open
 * the course page and reach checkout through buy now. The tests click views, wait with until while
 * the main looper delivers server replies, and check both screen texts and the server's store.
 * Results and started screens are passed between activities by hand: started takes each screen an
 * activity launched, and a coupon choice's result is handed back with receiveResult. The pay and
 * order tests read alice's newest order through lastOrder.
 */
package com.ellevo.julyonline.course;

import static com.ellevo.julyonline.course.CourseTesting.idle;
import static com.ellevo.julyonline.course.CourseTesting.lessons;
import static com.ellevo.julyonline.course.CourseTesting.open;
import static com.ellevo.julyonline.course.CourseTesting.signIn;
import static com.ellevo.julyonline.course.CourseTesting.started;
import static com.ellevo.julyonline.course.CourseTesting.texts;
import static com.ellevo.julyonline.course.CourseTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.mvp.buyrecord.BuyRecordActivity;
import com.ellevo.julyonline.mvp.coupon.use.UseCouponActivity;
import com.ellevo.julyonline.mvp.coupon.use.UseCouponAdapter;
import com.ellevo.julyonline.mvp.coupon.use.InvalidCouponAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.mycart.MyCartActivity;
import com.ellevo.julyonline.mvp.myorder.MyOrdersActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a course through the screens the app opens, against the course server stand-in: course
 * page, cart, checkout with coupons, pay (refused by the pay stand-ins), orders, and a course that a
 * test reports paid; a job class's consult bar, and one lesson checked out alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseBuyingTest {
    /**
     * Course used by most tests; its server price shows as 199, written ¥ 199.00 in the cart, ¥
     * 199 at checkout and 199.00 when paying an order again.
     */
    private static final int COURSE = 11;

    @Before
    public void setUp() {
        // signIn resets the server data, so each test starts with no orders and an empty cart for
        // alice.
        TestServer.start();
        signIn("alice");
    }

    /**
     * Both overloads return only once the title has text, which means the course details have been
     * loaded.
     */
    private CourseDetailV33Activity openCourse() throws Exception {
        return openCourse(COURSE);
    }

    private CourseDetailV33Activity openCourse(int course) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV33Activity.class);
        intent.putExtra("course_id", course);
        final CourseDetailV33Activity detail = open(CourseDetailV33Activity.class, intent);
        until(() -> ((TextView) detail.findViewById(R.id.course_title)).getText().length() > 0);
        return detail;
    }

    /** The course page's "buy now": the course goes to the cart and checkout opens. */
    private CoursesSignUpActivity checkout() throws Exception {
        final CourseDetailV33Activity detail = openCourse();
        detail.findViewById(R.id.buyNow).performClick();
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = started(detail)) != null);
        assertEquals(CoursesSignUpActivity.class.getName(), next[0].getComponent().getClassName());
        final CoursesSignUpActivity signUp = open(CoursesSignUpActivity.class, next[0]);
        until(() -> price(signUp).startsWith("¥"));
        return signUp;
    }

    private static String price(Activity activity) {
        return ((TextView) activity.findViewById(R.id.price)).getText().toString();
    }

    /**
     * Alice's newest order in the store, or null while she has none; the until conditions use the
     * null to wait for the order to be created.
     */
    private static JsonObject lastOrder() {
        java.util.List<JsonObject> orders = TestServer.store().where("orders", "uid", CourseTesting.ALICE);
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    @Test
    public void addedToTheCartTheCartListsTheCourseWithItsTotal() throws Exception {
        final CourseDetailV33Activity detail = openCourse();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Machine Learning Basics"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add2cart).getVisibility());

        detail.findViewById(R.id.add2cart).performClick();
        until(() -> detail.findViewById(R.id.gotocart).getVisibility() == View.VISIBLE);
        // The add is stored on the server, not only shown on the page: alice's cart holds one
        // course.
        assertEquals(1, TestServer.store().cartCount(CourseTesting.ALICE));

        detail.findViewById(R.id.gotocart).performClick();
        Intent next = started(detail);
        assertEquals(MyCartActivity.class.getName(), next.getComponent().getClassName());
        final MyCartActivity cart = open(MyCartActivity.class, next);
        // The cart total uses two decimals and a space after the currency sign, unlike the
        // checkout price.
        until(() -> price(cart).equals("¥ 199.00"));
        assertTrue(texts(cart.findViewById(R.id.recyclerview)).contains("Machine Learning Basics"));
    }

    /** "Select all" follows the rows: unticking one course unticks it, and ticking it chooses every course again. */
    @Test
    public void selectAllFollowsTheRowsAndChoosesEveryCourseAgain() throws Exception {
        // Puts two selected cart rows, with no coupon, straight into the store, so the cart opens
        // with both courses without using the course pages.
        for (int course : new int[]{COURSE, 16}) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", CourseTesting.ALICE);
            item.addProperty("course_id", course);
            item.addProperty("selected", 1);
            item.addProperty("coupon_id", 0);
            TestServer.store().list("carts").add(item);
        }
        final MyCartActivity cart = open(MyCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCartActivity.class));
        // 298 is 199 for course 11 plus 99 for course 16.
        until(() -> price(cart).equals("¥ 298.00"));
        CheckBox all = cart.findViewById(R.id.box_operate).findViewById(R.id.checkbox);
        assertTrue(all.isChecked());

        // The first checkbox inside the list belongs to the first row; unticking it leaves 99, so
        // that row is the 199 course.
        cart.findViewById(R.id.recyclerview).findViewById(R.id.checkbox).performClick();
        until(() -> price(cart).equals("¥ 99.00"));
        // Select all unticks as soon as any row is unticked.
        assertFalse(all.isChecked());

        all.performClick();
        until(() -> price(cart).equals("¥ 298.00"));
        assertTrue(all.isChecked());
        // Ticking select all is stored too: every one of alice's cart rows is selected again on
        // the server.
        for (JsonObject item : TestServer.store().where("carts", "uid", CourseTesting.ALICE)) {
            assertEquals(1, item.get("selected").getAsInt());
        }
    }

    @Test
    public void aCouponLowersTheCheckoutPriceAndExpiredOrForeignOnesAreRefused() throws Exception {
        final CoursesSignUpActivity signUp = checkout();
        assertEquals("¥ 199", price(signUp));

        // the course row's coupon box opens the coupon choice for the course
        final RecyclerView rows = signUp.findViewById(R.id.recyclerview);
        rows.getChildAt(0).findViewById(R.id.box_coupon).performClick();
        // The chooser is started for a result; its intent is kept so the result can be handed back
        // to checkout later.
        Intent choose = shadowOf(signUp).getNextStartedActivityForResult().intent;
        final UseCouponActivity coupons = open(UseCouponActivity.class, choose);
        final RecyclerView valid = coupons.findViewById(R.id.recyclerview);
        final RecyclerView invalid = coupons.findViewById(R.id.recyclerview_invalid);
        // Waits until either list has items, since the coupons arrive from the server.
        until(() -> valid.getAdapter().getItemCount() + invalid.getAdapter().getItemCount() > 0);
        // alice's WELCOME50 can be used; her OLD20 has expired; bob's BOB30 is not hers
        UseCouponAdapter validAdapter = (UseCouponAdapter) valid.getAdapter();
        assertEquals(1, validAdapter.getItemCount());
        // Only coupon 1 can be used; coupon 3 must be listed as unusable, while coupon 4 appears
        // in neither list.
        assertEquals(1, validAdapter.getDataList().get(0).getId());
        java.util.List<Integer> refused = new java.util.ArrayList<>();
        for (CourseCouponEntity.CouponsBean bean : ((InvalidCouponAdapter) invalid.getAdapter()).getDataList()) {
            refused.add(bean.getId());
        }
        assertTrue(refused.contains(3));
        assertFalse(refused.contains(4));

        ((EditText) coupons.findViewById(R.id.et_code)).setText("BOB30");
        coupons.findViewById(R.id.btn_exchange).performClick();
        // Trying to redeem the other user's code ends in an error toast from the server instead of
        // adding the coupon.
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已被使用"));

        valid.getChildAt(0).performClick();
        until(coupons::isFinishing);
        // Robolectric does not deliver results between activities by itself, so the chooser's
        // result intent is passed to checkout here.
        shadowOf(signUp).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 199 less the 50 coupon gives 149.
        until(() -> price(signUp).equals("¥ 149"));
    }

    /** With usable and expired coupons both listed, the "no usable coupon" line stays hidden. */
    @Test
    public void theNoUsableCouponLineStaysHiddenOverUsableCoupons() throws Exception {
        // Opens the chooser directly with only the course id, without going through checkout.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class);
        choose.putExtra(UseCouponActivity.EXTRA_COURSE_ID, COURSE);
        final UseCouponActivity coupons = open(UseCouponActivity.class, choose);
        final RecyclerView valid = coupons.findViewById(R.id.recyclerview);
        final RecyclerView invalid = coupons.findViewById(R.id.recyclerview_invalid);
        until(() -> valid.getAdapter().getItemCount() > 0 && invalid.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, valid.getVisibility());
        // INVISIBLE, not GONE, is what the screen sets for the empty line while usable coupons
        // exist.
        assertEquals(View.INVISIBLE, coupons.findViewById(R.id.empty_valid).getVisibility());
    }

    @Test
    public void aRefusedPaymentLeavesTheOrderUnpaidToPayAgainOrCancel() throws Exception {
        final CoursesSignUpActivity signUp = checkout();
        signUp.findViewById(R.id.submit).performClick();
        // The order exists on the server once submit is handled, and the refused payment is
        // reported by a toast.
        until(() -> lastOrder() != null && ShadowToast.getTextOfLatestToast() != null);
        // the Alipay stand-in answers unpaid
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertTrue(signUp.findViewById(R.id.submit).isEnabled());

        final MyOrdersActivity orders = open(MyOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class));
        final RecyclerView list = orders.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains(orders.getString(R.string.tv_status_wait_pay)));

        // "pay" on the unpaid order reopens checkout for that order at its amount
        list.getChildAt(0).findViewById(R.id.pay).performClick();
        // Paying an unpaid order reopens checkout with that order's amount, shown as 199.00
        // without the currency sign.
        Intent payAgain = started(orders);
        assertEquals(CoursesSignUpActivity.class.getName(), payAgain.getComponent().getClassName());
        CoursesSignUpActivity again = open(CoursesSignUpActivity.class, payAgain);
        assertEquals("199.00", price(again));

        list.getChildAt(0).findViewById(R.id.cancel_order).performClick();
        // Calls the confirm callback directly instead of tapping the cancel dialog's button.
        orders.onNormalSure();
        until(() -> list.getAdapter().getItemCount() == 0);
        // The list empties and the store marks the order with status 2, cancelled.
        assertEquals(2, lastOrder().get("status").getAsInt());
    }

    @Test
    public void aJobClassPageOffersConsultAndItsLessonIsCheckedOutAlone() throws Exception {
        // a browser on the phone takes the consult address
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);

        // course 12 is a job class: its bottom bar is the consult bar
        final CourseDetailV33Activity detail = openCourse(12);
        until(() -> detail.findViewById(R.id.fill_qq_consult).getVisibility() == View.VISIBLE);
        // The consult bar replaces buy now on this page.
        assertEquals(View.GONE, detail.findViewById(R.id.buyNow).getVisibility());
        detail.findViewById(R.id.fill_qq_consult).performClick();
        Intent consult = started(detail);
        assertEquals(Intent.ACTION_VIEW, consult.getAction());
        assertEquals("q.url.cn", consult.getData().getHost());

        // its lesson sold alone ("Convolutions", 29.00): the checkout lists it at its price
        idle();
        // The third lesson row of the first stage is the one sold alone.
        lessons(detail).getChildAt(2).performClick();
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = started(detail)) != null);
        final CoursesSignUpActivity signUp = open(CoursesSignUpActivity.class, next[0]);
        final RecyclerView rows = signUp.findViewById(R.id.recyclerview);
        until(() -> rows.getChildCount() == 1);
        // texts joins visible texts with newlines, so the title and price must be adjacent in the
        // row.
        assertTrue(texts(rows).contains("Convolutions\n¥29"));
        // A single lesson's total uses no space after the currency sign and keeps two decimals.
        assertEquals("¥29.00", price(signUp));
        assertEquals("To pay: ", ((TextView) signUp.findViewById(R.id.pay_hint)).getText().toString());
    }

    @Test
    public void aCourseATestReportsPaidIsInThePurchaseRecordShowsBoughtAndItsLessonsPlay() throws Exception {
        final CoursesSignUpActivity signUp = checkout();
        signUp.findViewById(R.id.submit).performClick();
        until(() -> lastOrder() != null && ShadowToast.getTextOfLatestToast() != null);

        // the test, not a stand-in, reports the payment: the provider's notice to the server and
        // WeChat's pay result to the app
        assertTrue(TestServer.store().markPaid(lastOrder().get("order_id").getAsString()));
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful WeChat pay result makes checkout open the purchase record.
        wx.onResp(paid);
        Intent next = started(signUp);
        assertNotNull(next);
        assertEquals(BuyRecordActivity.class.getName(), next.getComponent().getClassName());
        final BuyRecordActivity record = open(BuyRecordActivity.class, next);
        // The record's list wraps an inner RecyclerView, which is where the rows are.
        final RecyclerView bought = ((BaseRecyclerView) record.findViewById(R.id.recyclerview)).getRecyclerView();
        until(() -> bought.getChildCount() > 0);
        assertTrue(texts(bought).contains("Machine Learning Basics"));

        final CourseDetailV33Activity detail = openCourse();
        // Bought courses show the study button instead of buy now.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.studyStart).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.buyNow).getVisibility());
        // The second lesson row now opens the video player instead of checkout.
        lessons(detail).getChildAt(1).performClick();
        Intent play = started(detail);
        assertEquals(TestVideoPlayActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void payingAnOrderCancelledMeanwhileSaysThePaymentFailed() throws Exception {
        final CoursesSignUpActivity signUp = checkout();
        signUp.findViewById(R.id.submit).performClick();
        until(() -> lastOrder() != null && ShadowToast.getTextOfLatestToast() != null);

        // the order is cancelled in the order list, then paid again from the checkout still open
        final MyOrdersActivity orders = open(MyOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class));
        final RecyclerView list = orders.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.cancel_order).performClick();
        orders.onNormalSure();
        // Waits until the store holds the cancellation, so the second submit meets a cancelled
        // order.
        until(() -> lastOrder().get("status").getAsInt() == 2);
        // Clears earlier toasts so that the wait below only matches a toast shown after the second
        // submit.
        ShadowToast.reset();
        signUp.findViewById(R.id.submit).performClick();
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
