/*
 * Fills one checkout row from a CoursesSignUpEntity.CourseBean. The text and prices are formatted
 * here, Glide loads the cover, and the coupon text and arrow are chosen from the coupon amount and
 * pay_way. Every text, the price0 visibility and the arrow visibility are set on each call, so a
 * recycled row keeps none of them from its previous course.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CoursesSignUpEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.StringUtils;

/**
 * One course row at checkout: cover, title, sale price (price1), struck-through original price
 * (price0) and the coupon box with the coupon amount taken off. Rows of an order that already exists
 * (pay_way 5) show the coupon without the arrow.
 */
public class CourseSignUpViewHolder extends BaseViewHolder<CoursesSignUpEntity.CourseBean> {
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price0)
    TextView price0;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.box_coupon)
    LinearLayout couponBox;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.coupon_arrow)
    ImageView couponArrow;

    public CourseSignUpViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(CoursesSignUpEntity.CourseBean data) {
        title.setText(data.getCourse_title());
        // Both prices go through StringUtils.doubleToString before the ¥ sign is added in front.
        price1.setText("¥" + StringUtils.doubleToString(data.getPrice1()));
        price0.setText("¥" + StringUtils.doubleToString(data.getPrice0()));
        // ORs the strike-through flag into the existing paint flags instead of replacing them.
        // Doing it again on a rebind changes nothing.
        price0.getPaint().setFlags(price0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price shows only when it is higher than the sale price. Equal prices, such
        // as 199 and 199, hide it.
        price0.setVisibility(data.getPrice0() > data.getPrice1() ? View.VISIBLE : View.GONE);
        Glide.with(getContext()).load(data.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(cover);
        String coupon = data.getCoupon_amount();
        // A null or empty string means no coupon. Otherwise the string is parsed, and a zero value
        // such as "0.00" also counts as none. A non-numeric string throws NumberFormatException
        // here.
        if (TextUtils.isEmpty(coupon) || Double.parseDouble(coupon) == 0) {
            couponPrice.setText(R.string.tv_no_coupon);
        } else {
            // The amount is shown exactly as received, so "20" becomes -¥20.
            couponPrice.setText("-¥" + coupon);
        }
        couponArrow.setVisibility(data.getPay_way() == 5 ? View.GONE : View.VISIBLE);
    }
}
