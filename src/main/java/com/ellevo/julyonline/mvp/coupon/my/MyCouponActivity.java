/*
 * Hosts two coupon pages in a swipeable pager with a sliding tab strip. The two fragments are
 * created once in initView and kept in fields, so the pager adapter hands back the same instances
 * and updateCoupon can reach the list page directly. Tab titles come from titles by position. A
 * whereIn extra of 1 moves the pager to the second page once the tabs are wired.
 */
package com.ellevo.julyonline.mvp.coupon.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;
import com.ellevo.julyonline.mvp.coupon.my.fragment.CouponComposeFragment;
import com.ellevo.julyonline.mvp.coupon.my.fragment.CouponFragment;

/**
 * My coupons: a tab with the user's coupons (exchange a code, end an expansion) and a tab that
 * composes a coupon from the balance. Extra whereIn 1 opens on the compose tab.
 */
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * Order matters: index 0 titles the coupon list and index 1 the compose page, matching
     * getItem, and getCount follows the array length.
     */
    private final String[] titles = {"我的优惠券", "余额兑换"};
    private CouponFragment couponFragment;
    private CouponComposeFragment couponComposeFragment;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        couponFragment = new CouponFragment();
        couponComposeFragment = new CouponComposeFragment();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the compose fragment, which holds because
                // getCount is 2.
                return position == 0 ? couponFragment : couponComposeFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter because the tab strip builds its tabs from the pager's adapter and
        // page titles.
        tabLayout.setViewPager(viewPager);
        // With the default of 0 the pager stays on the first page; only 1 switches to the compose
        // page.
        if (getIntent().getIntExtra("whereIn", 0) == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** A coupon was composed from the balance: the coupon list reloads to show it. */
    public void updateCoupon() {
        // Goes through the field set in initView, so it must not be called before initView has
        // run.
        couponFragment.updateData();
    }
}
