/*
 * Fills one coupon card from a CouponsBean: an expiry warning and date, then amount text,
 * description and colors chosen by ctype. setData first restores the views that the expansion
 * branch can hide and puts back the amount's original text size, because the same holder can be
 * bound again to a different coupon; the ctype switch then overrides those defaults. The annotated
 * fields are the ones UseCouponViewHolder_ViewBinding assigns from the item layout.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class UseCouponViewHolder extends BaseViewHolder<CourseCouponEntity.CouponsBean> {
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.expire_time)
    TextView expireTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.wave)
    ArcWaveView wave;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.box_bottom)
    LinearLayout boxBottom;
    @BindView(R.id.box)
    LinearLayout box;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.expand_start_amount)
    TextView expandStartAmount;
    @BindView(R.id.expand_limit_amount)
    TextView expandLimitAmount;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.expand_price)
    TextView expandPrice;
    @BindView(R.id.expand_progress)
    ProgressBar expandProgress;
    /**
     * Pixel text size the amount view had at its first bind, kept so the 18sp size set for case 2
     * can be undone on later binds; zero means not yet captured.
     */
    private float amountTextSize;

    public UseCouponViewHolder(View itemView) {
        super(itemView);
    }

    public UseCouponViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(CourseCouponEntity.CouponsBean couponsBean) {
        // expire_time is in seconds since the epoch, with 0 meaning no deadline, as the checks
        // below treat it.
        int expireTimeSecond = couponsBean.getExpire_time();
        // Dividing milliseconds by 1000 puts the current time in the same seconds unit as
        // expire_time.
        int currentTimeSecond = (int) (System.currentTimeMillis() / 1000);
        // 距离过期三天以内时提示即将过期
        if (expireTimeSecond == 0 || (expireTimeSecond - currentTimeSecond) > 259200) {
            status.setVisibility(View.GONE);
            status.setText("");
        } else {
            status.setVisibility(View.VISIBLE);
            status.setText(ResUtils.getString(R.string.tips_coupon_deadline_coming));
        }
        // Zero gets the "none" suffix instead of a formatted date, matching the rule above that 0
        // means no deadline.
        if (couponsBean.getExpire_time() == 0) {
            expireTime.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + ResUtils.getString(R.string.tips_coupon_deadline_none));
        } else {
            expireTime.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + TimeUtils.stamp3DateStr(couponsBean.getExpire_time()));
        }
        // Caps the description at 160dp, converted to pixels for this screen's density.
        description.setMaxWidth(DensityUtil.dp2px(getContext(), 160));
        // These resets undo what the expand_status 1 branch of case 4 hides or shows, so a holder
        // reused for another coupon starts from the normal layout.
        check.setVisibility(View.VISIBLE);//默认显示对号(勾)
        llExpand.setVisibility(View.GONE);
        llCoupon.setVisibility(View.VISIBLE);
        expireTime.setVisibility(View.VISIBLE);
        // Captured only once, before any case has changed the size, so the value is the layout's
        // own size.
        if (amountTextSize == 0) {
            amountTextSize = amount.getTextSize();
        }
        // getTextSize returns pixels, so the restore must use COMPLEX_UNIT_PX; the plain
        // setTextSize would read the number as sp and scale it a second time.
        amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize);
        switch (couponsBean.getCtype()) {
            case 1://代金券
                String mSpannStrMoney = couponsBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                SpannableString mSpannableMoney = new SpannableString(mSpannStrMoney);
                // The span runs from 0 to length − 1, covering every character except the last;
                // with a one-character unit string, an amount of 50 shows "50" at 30dp (the true
                // flag means dip) and the unit at the base size.
                mSpannableMoney.setSpan(new AbsoluteSizeSpan(30, true),
                        0, mSpannStrMoney.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//setBigText
                amount.setText(mSpannableMoney);
                couponType.setText(R.string.type_coupon_money);
                // limit_course 0 gets the generic money text; any other value puts the course
                // title between the prefix and suffix strings.
                if (couponsBean.getLimit_course() == 0) {
                    description.setText(R.string.tips_coupon_money);
                } else {
                    description.setText(ResUtils.getString(R.string.tips_coupon_course_pre) + couponsBean.getCourse_title() + ResUtils.getString(R.string.tips_coupon_course_suffix));
                }
                box.setBackgroundColor(Color.parseColor("#FE6161"));
                wave.setArcColor(Color.parseColor("#FFFFFF"));
                wave.setBackgroundColor(Color.parseColor("#FE6161"));
                boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 2://课程券
                // This float overload sets sp, which is why amountTextSize is cached and restored
                // at the top of every bind.
                amount.setTextSize(18f);
                amount.setText(couponsBean.getCourse_title());
                couponType.setText(R.string.type_coupon_course);
                description.setText(ResUtils.getString(R.string.tips_coupon_course_pre) + couponsBean.getCourse_title() + ResUtils.getString(R.string.tips_coupon_course_suffix));
                box.setBackgroundColor(Color.parseColor("#E0B97B"));
                wave.setArcColor(Color.parseColor("#FFFFFF"));
                wave.setBackgroundColor(Color.parseColor("#E0B97B"));
                boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 4://扩展券
                couponType.setText(R.string.type_coupon_expand);
                // expand_status 1 swaps the normal coupon area for the expansion panel: check
                // mark, expiry line and llCoupon are hidden, and llExpand and status are shown
                // with the expansion-end text.
                if (couponsBean.getExpand_status() == 1) {
                    check.setVisibility(View.GONE);
                    expireTime.setVisibility(View.GONE);
                    llCoupon.setVisibility(View.GONE);
                    llExpand.setVisibility(View.VISIBLE);
                    status.setVisibility(View.VISIBLE);
                    status.setText(ResUtils.getString(R.string.make_expand_end));
                    String mSpannStrExpand = couponsBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                    SpannableString mSpannExpand = new SpannableString(mSpannStrExpand);
                    // The size here is already converted from 16dp to pixels, so the span is built
                    // without the dip flag.
                    mSpannExpand.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 16)),
                            0, mSpannStrExpand.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//setBigText
                    expandPrice.setText(mSpannExpand);
                    expandStartAmount.setText(couponsBean.getExpand_start_amount() + ResUtils.getString(R.string.cny_unit));
                    expandLimitAmount.setText(couponsBean.getExpand_limit_amount() + ResUtils.getString(R.string.cny_unit));
                    // Progress is how far the amount has grown from the start amount toward the
                    // limit, in percent. Example: start 50, limit 100, amount 60 gives (60 − 50) ×
                    // 100 / (100 − 50) = 20.
                    double percent = (couponsBean.getAmount() - couponsBean.getExpand_start_amount()) * 100
                            / (couponsBean.getExpand_limit_amount() - couponsBean.getExpand_start_amount());
                    // A zero result is raised to 3 so the bar still shows a small filled part.
                    if (percent == 0) {
                        percent = 3;
                    }
                    expandProgress.setProgress((int) percent);
                    expandProgress.setMax(100);
                    // In this branch the expiry date moves into description, because expireTime is
                    // hidden above.
                    description.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + TimeUtils.stamp3DateStr(couponsBean.getExpire_time()));
                } else {
                    // Any other expand_status shows the coupon like a money coupon, with the
                    // amount span at 20dp converted to pixels and the description for use on all
                    // courses.
                    llExpand.setVisibility(View.GONE);
                    llCoupon.setVisibility(View.VISIBLE);
                    expireTime.setVisibility(View.VISIBLE);
                    String mSpannStrExpand = couponsBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                    SpannableString mSpannExpand = new SpannableString(mSpannStrExpand);
                    mSpannExpand.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 20)),
                            0, mSpannStrExpand.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//setBigText
                    amount.setText(mSpannExpand);
                    description.setText(ResUtils.getString(R.string.tips_coupon_money_all));
                }
                // The colors are applied after both branches, so they are the same whatever
                // expand_status is.
                box.setBackgroundColor(Color.parseColor("#8361FE"));
                wave.setArcColor(Color.parseColor("#FFFFFF"));
                wave.setBackgroundColor(Color.parseColor("#8361FE"));
                boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

}
