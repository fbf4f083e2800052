/*
 * Fills one course row from a CoursesBean: the cover image through Glide, the title, the
 * deduction, the current price, the original price struck through, and a coupon line whose content
 * depends on pay_way. The views are injected into the package-private fields below by the matching
 * binding class. The adapter reads some of these fields directly to toggle them.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class AnniversaryPayViewHolder extends BaseViewHolder<FinalOrderDetail.CoursesBean> {
  @BindView(R.id.iv_select_pay)
  ImageView ivSelectPay;
  @BindView(R.id.deposit_course_title)
  TextView depositCourseTitle;
  @BindView(R.id.deposit_deduction_price)
  TextView depositDeductionPrice;
  @BindView(R.id.deposit_price)
  TextView depositPrice;
  @BindView(R.id.iv_cover)
  RoundedImageView ivCover;
  @BindView(R.id.normal_price)
  TextView normalPrice;
  @BindView(R.id.final_order_coupon)
  TextView finalOrderCoupon;
  @BindView(R.id.ll_select_coupon)
  LinearLayout llSelectCoupon;
  @BindView(R.id.ll_deduction)
  LinearLayout llDeduction;
  @BindView(R.id.view_coupon)
  View viewCoupon;
  @BindView(R.id.rl_final_title)
  RelativeLayout rlFinalTitle;
  @BindView(R.id.iv_arrow)
  ImageView ivArrow;
  @BindView(R.id.view_deduction_margin)
  View viewMargain;

  public AnniversaryPayViewHolder(ViewGroup viewGroup, int layout) {
    super(viewGroup, layout);
  }

  @Override
  public void setData(FinalOrderDetail.CoursesBean bean) {
    Glide.with(getContext())
            .load(bean.getImage_name())
            .into(ivCover);
    depositCourseTitle.setText(bean.getCourse_title());
    // Amounts are joined to the symbol as the getters return them, with no formatting or rounding.
    depositDeductionPrice.setText("-¥" + bean.getDeduction_amount());
    depositPrice.setText("¥" + bean.getPrice1());
    normalPrice.setText("¥" + bean.getPrice0());
    // Strike-through is added to the existing paint flags, keeping others such
    // as anti-aliasing.
    normalPrice.setPaintFlags(normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // pay_way 1 shows a fixed coupon amount with no arrow, which matches the adapter refusing
    // coupon selection for these items. Text colour and visibility are set in every branch because
    // a recycled holder would otherwise keep the previous row's state.
    if (bean.getPay_way() == 1) {
      viewMargain.setVisibility(View.VISIBLE);
      ivArrow.setVisibility(View.GONE);
      finalOrderCoupon.setTextColor(Color.parseColor("#333333"));
      finalOrderCoupon.setText("-¥" + bean.getCoupon_amount());
    } else {
      viewMargain.setVisibility(View.GONE);
      ivArrow.setVisibility(View.VISIBLE);
      // A coupon description takes priority and is shown in red. Without one, the count is shown:
      // 0 gives "无" and 3 gives "3张可用".
      if (!TextUtils.isEmpty(bean.getCoupon_desc())) {
        finalOrderCoupon.setTextColor(Color.parseColor("#FF2121"));
        finalOrderCoupon.setText(bean.getCoupon_desc());
      } else {
        finalOrderCoupon.setTextColor(Color.parseColor("#666666"));
        // A negative count matches neither case, so the text keeps whatever a previous bind of
        // this holder set.
        if (bean.getCoupon_num() == 0) {
          finalOrderCoupon.setText("无");
        } else if (bean.getCoupon_num() > 0) {
          finalOrderCoupon.setText(bean.getCoupon_num() + "张可用");
        }
      }
    }
  }
}
