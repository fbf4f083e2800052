/*
 * Draws one coupon in the unusable-coupon list. setData hides the check mark and status, writes
 * the expiry line, then switches on ctype to fill the type label, the amount and the description.
 * It paints the card with fixed colours for types 1, 2 and 4. Type 0, and any type not listed,
 * changes none of these views, so a recycled row may keep the previous item's text and colours.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class InvalidCouponViewHolder extends BaseViewHolder<CourseCouponEntity.CouponsBean> {
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.expire_time)
    TextView expireTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.wave)
    ArcWaveView wave;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.box)
    LinearLayout box;
    @BindView(R.id.box_bottom)
    LinearLayout boxBottom;

    public InvalidCouponViewHolder(View itemView) {
        super(itemView);
    }

    public InvalidCouponViewHolder(ViewGroup parent, @LayoutRes int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void setData(CourseCouponEntity.CouponsBean couponsBean) {
        check.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
        // An expire_time of 0 means there is no deadline, so the "none" text is shown in place of
        // a date.
        if (couponsBean.getExpire_time() == 0) {
            expireTime.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + ResUtils.getString(R.string.tips_coupon_deadline_none));
        } else {
            expireTime.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + TimeUtils.stamp2DateStr(couponsBean.getExpire_time()));
        }
        switch (couponsBean.getCtype()) {
            case 0:
                break;

            case 1://金额抵扣券
                couponType.setText(R.string.type_coupon_money);
                String priceStr = couponsBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                SpannableString spannableString = new SpannableString(priceStr);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 28));
                // The span covers every character except the last, so the number is drawn at 28dp
                // and the final unit character keeps the default size. Example: an amount of 50
                // with a one-character unit gives a three-character string, and the span covers
                // indexes 0 to 2 (exclusive).
                spannableString.setSpan(sizeSpan, 0, priceStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                amount.setText(spannableString);
                // A limit_course of 0 gets the generic money-coupon text; any other value names
                // the course the coupon applies to.
                if (couponsBean.getLimit_course() == 0) {
                    description.setText(R.string.tips_coupon_money);
                } else {
                    description.setText(ResUtils.getString(R.string.tips_coupon_course_pre) + couponsBean.getCourse_title() + ResUtils.getString(R.string.tips_coupon_course_suffix));
                }
                box.setBackgroundColor(Color.parseColor("#999999"));
                wave.setArcColor(Color.parseColor("#FFFFFF"));
                wave.setBackgroundColor(Color.parseColor("#999999"));
                boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;

            case 2:
                // A course coupon shows the course title where the amount would be.
                amount.setText(couponsBean.getCourse_title());
                couponType.setText(R.string.type_coupon_course);
                description.setText(ResUtils.getString(R.string.tips_coupon_course_pre) + couponsBean.getCourse_title() + ResUtils.getString(R.string.tips_coupon_course_suffix));
                box.setBackgroundColor(Color.parseColor("#999999"));
                wave.setArcColor(Color.parseColor("#FFFFFF"));
                wave.setBackgroundColor(Color.parseColor("#999999"));
                boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;

            case 4:
                couponType.setText(R.string.type_coupon_expand);
                String expandPrice = couponsBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                SpannableString expandSpannableString = new SpannableString(expandPrice);
                AbsoluteSizeSpan expandSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 20));
                // This is smaller than the 28dp used for money coupons. The end is inclusive,
                // which matters only if text is later inserted at the span's end.
                expandSpannableString.setSpan(expandSizeSpan, 0, expandPrice.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                amount.setText(expandSpannableString);
                // Only this case sets the expiry line visible; the other cases leave its
                // visibility as it was.
                expireTime.setVisibility(View.VISIBLE);

                description.setText(ResUtils.getString(R.string.tips_coupon_money_all));
                box.setBackgroundColor(Color.parseColor("#999999"));
                wave.setArcColor(Color.parseColor("#FFFFFF"));
                wave.setBackgroundColor(Color.parseColor("#999999"));
                boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
