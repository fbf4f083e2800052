/*
 * Renders one row of the compose coupon list: the amount with a currency unit, fixed type and
 * description text, and a red or grey color scheme chosen by the item's isUsable flag. The check
 * ImageView is shown only for usable items. Its icon is set by CouponComposeAdapter, not here.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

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
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class CouponComposeViewHolder extends BaseViewHolder<CouponComposeDate> {

    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.wave)
    ArcWaveView wave;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.box_bottom)
    LinearLayout boxBottom;
    @BindView(R.id.box)
    LinearLayout box;

    public CouponComposeViewHolder(ViewGroup viewGroup, @LayoutRes int layoutID) {
        super(viewGroup, layoutID);
    }

    @Override
    public void setData(CouponComposeDate data) {
        // Builds the text as the amount followed by the currency unit string.
        String amountText = data.getAmount() + ResUtils.getString(R.string.cny_unit);
        SpannableString spannableString = new SpannableString(amountText);
        // The 24dp size (the true flag selects dp) covers every character except the last one,
        // which fits a one-character unit. If the unit is longer, only its final character keeps
        // the default size.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, amountText.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        amount.setText(spannableString);
        couponType.setText(R.string.type_coupon_money);
        description.setText(R.string.tv_coupon_data);
        // Any value other than 1 takes the grey branch; the fragment sets 0 when the amount is
        // above the balance.
        if (data.getIsUsable() == 1) {//可兑换
            check.setVisibility(View.VISIBLE);
            description.setTextColor(Color.parseColor("#666666"));
            box.setBackgroundColor(Color.parseColor("#FE6161"));
            wave.setArcColor(Color.parseColor("#FFFFFF"));
            wave.setBackgroundColor(Color.parseColor("#FE6161"));
            boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {//余额不足，不可兑换
            // Both branches set every color and the check visibility, so a recycled row never
            // keeps the look of the other state.
            description.setTextColor(Color.parseColor("#999999"));
            check.setVisibility(View.GONE);
            box.setBackgroundColor(Color.parseColor("#AAAAAA"));
            wave.setArcColor(Color.parseColor("#FFFFFF"));
            wave.setBackgroundColor(Color.parseColor("#AAAAAA"));
            boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


    }
}
