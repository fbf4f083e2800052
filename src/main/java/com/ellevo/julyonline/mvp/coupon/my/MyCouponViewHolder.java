/*
 * Fills one coupon card from a MyCouponEntity. setData first resets everything that differs
 * between coupon types: the status and expiry text, which of the normal and expand sections is
 * shown, and the amount's text size. This matters because RecyclerView may hand in a holder last
 * bound to another type. A switch on ctype then sets the type label, amount, description and
 * colors for types 1, 2 and 4; any other value gets only the shared setup. Money values are shown
 * as the number plus the currency unit string, with the number enlarged by an AbsoluteSizeSpan.
 */
package com.ellevo.julyonline.mvp.coupon.my;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyCouponEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class MyCouponViewHolder extends BaseViewHolder<MyCouponEntity> {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.wave)
    ArcWaveView waveView;
    @BindView(R.id.box)
    LinearLayout box;
    @BindView(R.id.box_bottom)
    LinearLayout bottomBox;
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.expire_time)
    TextView expireTime;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.expand_progress)
    ProgressBar expandProgress;
    @BindView(R.id.expand_start_amount)
    TextView expandStartAmount;
    @BindView(R.id.expand_limit_amount)
    TextView expandLimitAmount;
    @BindView(R.id.expand_price)
    TextView expandPrice;

    /**
     * The amount view's original size in pixels, captured on the first bind so that the 18sp size
     * set for type 2 can be undone on later binds.
     */
    private float amountTextSize;

    public MyCouponViewHolder(View itemView) {
        super(itemView);
    }

    public MyCouponViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(MyCouponEntity dataBean) {
        // Seconds left until expiry, since expire_time is compared with Unix seconds; the value is
        // negative once the coupon has expired.
        int expireIn = dataBean.getExpire_time() - (int) (System.currentTimeMillis() / 1000);
        // 0 means no expiry. Otherwise anything within 86400 s, including coupons that have
        // already expired, gets the deadline-coming text; e.g. 3600 s left matches, while 90000 s
        // does not.
        if (dataBean.getExpire_time() != 0 && expireIn <= 86400) {
            status.setText(ResUtils.getString(R.string.tips_coupon_deadline_coming));
        } else {
            status.setText(ResUtils.getString(R.string.bargain_make));
        }
        if (dataBean.getExpire_time() == 0) {
            expireTime.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + ResUtils.getString(R.string.tips_coupon_deadline_none));
        } else {
            expireTime.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + TimeUtils.stamp3DateStr(dataBean.getExpire_time()));
        }
        description.setMaxWidth(DensityUtil.dp2px(getContext(), 160));
        expireTime.setVisibility(View.VISIBLE);
        llCoupon.setVisibility(View.VISIBLE);
        llExpand.setVisibility(View.GONE);
        // 0 means the size is not yet captured; later binds reuse the first value.
        if (amountTextSize == 0) {
            amountTextSize = amount.getTextSize();
        }
        // Pixels, because getTextSize returns pixels; the default unit would scale the value a
        // second time.
        amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize);
        switch (dataBean.getCtype()) {
            case 1:
                String str = dataBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                SpannableString spannableString = new SpannableString(str);
                // AbsoluteSizeSpan takes pixels, hence dp2px. The span covers all but the last
                // character, e.g. amount 50 with a one-character unit gives a large "50" and a
                // normal-size unit.
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 20)), 0, str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                amount.setText(spannableString);
                couponType.setText(R.string.type_coupon_money);
                // limit_course 0 gives the general text; otherwise the text names the course.
                if (dataBean.getLimit_course() == 0) {
                    description.setText(R.string.tips_coupon_money);
                } else {
                    description.setText(ResUtils.getString(R.string.tips_coupon_course_pre) + dataBean.getCourse_title() + ResUtils.getString(R.string.tips_coupon_course_suffix));
                }
                box.setBackgroundColor(Color.parseColor("#FE6161"));
                waveView.setArcColor(Color.parseColor("#FFFFFF"));
                waveView.setBackgroundColor(Color.parseColor("#FE6161"));
                bottomBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                // This sp size is what the amountTextSize reset undoes on the next bind.
                amount.setTextSize(18f);
                amount.setText(dataBean.getCourse_title());
                couponType.setText(R.string.type_coupon_course);
                description.setText(ResUtils.getString(R.string.tips_coupon_course_pre) + dataBean.getCourse_title() + ResUtils.getString(R.string.tips_coupon_course_suffix));
                box.setBackgroundColor(Color.parseColor("#E0B97B"));
                waveView.setArcColor(Color.parseColor("#FFFFFF"));
                waveView.setBackgroundColor(Color.parseColor("#E0B97B"));
                bottomBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Replaces the expiry-based status text set above.
                status.setText(ResUtils.getString(R.string.redeem_now));
                break;
            case 4:
                couponType.setText(R.string.type_coupon_expand);
                // expand_status 1 swaps the normal coupon area for the progress area and moves the
                // expiry date into the description. Other values show the amount as type 1 does,
                // with an empty description.
                if (dataBean.getExpand_status() == 1) {
                    expireTime.setVisibility(View.GONE);
                    llCoupon.setVisibility(View.GONE);
                    llExpand.setVisibility(View.VISIBLE);
                    status.setText(ResUtils.getString(R.string.make_expand_end));
                    String priceStr = dataBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                    SpannableString priceSpannableString = new SpannableString(priceStr);
                    priceSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 16)), 0, priceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    expandPrice.setText(priceSpannableString);
                    expandStartAmount.setText(dataBean.getExpand_start_amount() + ResUtils.getString(R.string.cny_unit));
                    expandLimitAmount.setText(dataBean.getExpand_limit_amount() + ResUtils.getString(R.string.cny_unit));
                    // Share of the range from the start amount to the limit amount already
                    // reached, in percent; e.g. start 10, limit 30, amount 20 gives 50. The math
                    // is done in double, so equal start and limit give NaN or Infinity instead of
                    // an exception.
                    double percent = ((double) dataBean.getAmount() - (double) dataBean.getExpand_start_amount()) * 100 / ((double) dataBean.getExpand_limit_amount() - (double) dataBean.getExpand_start_amount());
                    // keep a small visible progress when nothing has been expanded yet
                    if (percent == 0) {
                        // Only an exact 0 is raised; e.g. 1.5 stays as it is and casts to 1.
                        percent = 3;
                    }
                    // The cast truncates, e.g. 66.7 becomes 66.
                    expandProgress.setProgress((int) percent);
                    expandProgress.setMax(100);
                    description.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + TimeUtils.stamp3DateStr(dataBean.getExpire_time()));
                } else {
                    String htStr = dataBean.getAmount() + ResUtils.getString(R.string.cny_unit);
                    SpannableString htString = new SpannableString(htStr);
                    htString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 20)), 0, htStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    amount.setText(htString);
                    // Cleared so a recycled holder does not keep a previous row's description.
                    description.setText("");
                }
                box.setBackgroundColor(Color.parseColor("#8361FE"));
                waveView.setArcColor(Color.parseColor("#FFFFFF"));
                waveView.setBackgroundColor(Color.parseColor("#8361FE"));
                bottomBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
    }

}
