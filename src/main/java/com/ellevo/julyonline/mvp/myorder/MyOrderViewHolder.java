/*
 * Binds one order row: setData fills in the order number and amounts, then picks the status text,
 * action buttons and extra panels from the order type and payment state, and last attaches a
 * nested list of the order's courses. Each bind first restores the pay button's text colour and
 * hides the group, deposit, hint, earnest and reduction panels, so a reused holder never shows
 * panels left over from an earlier order. Type 1 or 2 orders are judged by how many group members
 * have joined. Types 5 and 6 carry deposit or balance details. Every other type falls back to a
 * paid or awaiting-payment layout.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.layoutmanager.ScrollLinearLayoutManager;

import java.util.ArrayList;

public class MyOrderViewHolder extends BaseViewHolder<MyOrderEntity.OrdersBean> {
    @BindView(R.id.orderno)
    TextView orderno;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sumup)
    TextView sumup;
    @BindView(R.id.coupon_discount)
    TextView couponDiscount;
    @BindView(R.id.trueprice)
    TextView trueprice;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.box_pay)
    LinearLayout boxPay;
    @BindView(R.id.groupJoinView)
    GroupJoinView groupJoinView;
    @BindView(R.id.ll_bottomstatus)
    LinearLayout ll_bottomstatus;
    @BindView(R.id.cancel_order)
    Button cancel_order;
    @BindView(R.id.orders_balance_price)
    TextView orders_balance_price;
    @BindView(R.id.ll_orders_balance)
    LinearLayout ll_orders_balance;
    @BindView(R.id.deposit_price)
    TextView depositPrice;
    @BindView(R.id.ll_earnest)
    LinearLayout llEarnest;
    @BindView(R.id.reduction_type)
    TextView reductionType;
    @BindView(R.id.reduction_price)
    TextView reductionPrice;
    @BindView(R.id.ll_full_reduction)
    LinearLayout llFullReduction;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.deposit_end)
    TextView depositEnd;
    @BindView(R.id.anniversary_hint)
    TextView anniversaryHint;
    @BindView(R.id.need_pay_end)
    TextView needPayEnd;

    /**
     * Text colours of the pay button as the layout defines them, or null before the first bind.
     * Later binds use it to undo the red text that the invite branch sets.
     */
    private ColorStateList payDefaultTextColor;

    public MyOrderViewHolder(View itemView) {
        super(itemView);
    }

    public MyOrderViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(MyOrderEntity.OrdersBean data) {
        orderno.setText(data.getOid()+"");
        sumup.setText(StringUtils.doubleToString(data.getAmount()));
        // The coupon amount is joined to the text as it is, while the subtotal and the balance go
        // through StringUtils.doubleToString.
        couponDiscount.setText("- " + data.getCoupon_amount());
        String truePriceStr = StringUtils.doubleToString(data.getPay_amount());
        orders_balance_price.setText("-" + StringUtils.doubleToString(data.getAccount_cut()));
        // Index of the decimal point in the formatted paid amount, or -1 when there is none.
        int pointIndex = truePriceStr.contains(".") ? truePriceStr.indexOf(".") : -1;
        // For the text 128.50, pointIndex is 3, so "128" is drawn at 15dp and ".50" at 12dp. Both
        // sizes are turned into pixels because AbsoluteSizeSpan(int) takes pixels. Without a
        // point, trueprice is not set here.
        if (pointIndex != -1) {
            SpannableString truePaySpannableString = new SpannableString(truePriceStr);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 15));
            truePaySpannableString.setSpan(sizeSpan, 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpanPoint = new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 12));
            truePaySpannableString.setSpan(sizeSpanPoint, pointIndex, truePriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trueprice.setText(truePaySpannableString);
        }
        // Only the fallback branch reads this, and it truncates the value to int.
        double payTime = data.getPay_time();
        // 1、2:拼团  5:周年庆定金  6:周年庆尾款
        if (payDefaultTextColor == null) {
            payDefaultTextColor = pay.getTextColors();
        }
        pay.setTextColor(payDefaultTextColor);
        // RecyclerView reuses holders, so every optional panel starts hidden and only the branch
        // for this order shows its own panels again.
        groupJoinView.setVisibility(View.GONE);
        llDeposit.setVisibility(View.GONE);
        anniversaryHint.setVisibility(View.GONE);
        llEarnest.setVisibility(View.GONE);
        llFullReduction.setVisibility(View.GONE);
        // With member_num 3, a pdd_info of three entries means the group is full, so only the
        // member view is shown. A pdd_info of one entry means the order is paid but members are
        // missing, so the pay button turns into the invite button. A null pdd_info or a member_num
        // of 0 fits neither case, and only the bottom bar and the pay box change.
        if (data.getType() == 1 || data.getType() == 2) {
            ll_bottomstatus.setVisibility(View.VISIBLE);
            boxPay.setVisibility(View.VISIBLE);
            if (data.getPdd_info() != null && data.getPdd_info().size() == data.getMember_num() && data.getMember_num() != 0) {
                //拼团成功
                status.setText("拼团成功");
                status.setTextColor(Color.parseColor("#111111"));
                pay.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
                groupJoinView.setVisibility(View.VISIBLE);
                groupJoinView.setData(data.getMember_num(),data.getPdd_info());
            } else if (data.getPdd_info() != null && data.getPdd_info().size() != data.getMember_num() && data.getMember_num() != 0) {
                //支付成功--> 邀请好友
                status.setText("支付成功");
                status.setTextColor(Color.parseColor("#111111"));
                pay.setText(" 邀请好友 ");
                // This red text is the reason payDefaultTextColor is restored at the start of
                // every bind.
                pay.setTextColor(Color.parseColor("#E02E24"));
                pay.setBackgroundResource(R.drawable.shape_invite);
                pay.setVisibility(View.VISIBLE);
                cancel_order.setVisibility(View.GONE);
                ll_bottomstatus.setVisibility(View.VISIBLE);
                groupJoinView.setVisibility(View.VISIBLE);
                groupJoinView.setData(data.getMember_num(),data.getPdd_info());
            }
        }else if (data.getType()==5){
            anniversaryHint.setVisibility(View.VISIBLE);
            anniversaryHint.setText("(定金)");
            if (data.getPay_time() > 0) {
                status.setText("支付完成");
                status.setTextColor(Color.parseColor("#111111"));
                ll_bottomstatus.setVisibility(View.GONE);
                llDeposit.setVisibility(View.VISIBLE);
                if (data.getIs_overdue()==1){
                    needPayEnd.setVisibility(View.GONE);
                    depositEnd.setText("支付尾款时间已过");
                    depositEnd.setTextColor(getContext().getResources().getColor(R.color.colorAssistGrey));
                }else{
                    needPayEnd.setVisibility(View.VISIBLE);
                    depositEnd.setText(data.getFinal_end_time()+"结束付尾款");
                    depositEnd.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                }

                pay.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
            } else {
                status.setText(R.string.tv_status_wait_pay);
                status.setTextColor(Color.parseColor("#0099FF"));
                pay.setText(" 去支付 ");
                pay.setBackgroundResource(R.drawable.btn_item_order_pay);
                ll_bottomstatus.setVisibility(View.VISIBLE);
                cancel_order.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
            }
            // This runs after the payment branch, so is_buy alone decides the deposit panel for
            // type 5. A value of 1 hides it even when the deposit is paid, and any other value
            // shows it even while payment is pending.
            if (data.getIs_buy()==1){
                llDeposit.setVisibility(View.GONE);
            }else {
                llDeposit.setVisibility(View.VISIBLE);
            }
        }else if(data.getType()==6){
            anniversaryHint.setVisibility(View.VISIBLE);
            anniversaryHint.setText("(尾款)");
            llEarnest.setVisibility(View.VISIBLE);
            if (data.getFull_cut()>0){
                llFullReduction.setVisibility(View.VISIBLE);
                reductionType.setText("满" + data.getFull_amount() + "减" + data.getFull_cut() + "：");
                reductionPrice.setText("-"+data.getFull_cut()+"元");
            }else{
                llFullReduction.setVisibility(View.GONE);
            }
            depositPrice.setText("-"+data.getDeposit_cut()+"元");
            if (data.getPay_time() > 0) {
                status.setText("交易成功");
                status.setTextColor(Color.parseColor("#111111"));
                ll_bottomstatus.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
            } else {
                status.setText(R.string.tv_status_wait_pay);
                status.setTextColor(Color.parseColor("#0099FF"));
                pay.setText(" 去支付 ");
                pay.setBackgroundResource(R.drawable.btn_item_order_pay);
                cancel_order.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                ll_bottomstatus.setVisibility(View.VISIBLE);
            }
        }else {
            if (data.getFull_cut()>0){
                llFullReduction.setVisibility(View.VISIBLE);
                reductionType.setText("满" + data.getFull_amount() + "减" + data.getFull_cut() + "：");
                reductionPrice.setText("-"+data.getFull_cut()+"元");
            }else{
                llFullReduction.setVisibility(View.GONE);
            }
            groupJoinView.setVisibility(View.GONE);
            // The row counts as awaiting payment only when the pay time truncates to 0 and the
            // order has no group members, so a pay time of 0.5 still counts as unpaid.
            // MyOrdersActivity.onPayClick uses the same test to open sign-up.
            if ((int) payTime == 0 && data.getMember_num() == 0) {
                //待付款
                status.setText(R.string.tv_status_wait_pay);
                status.setTextColor(Color.parseColor("#0099FF"));
                pay.setText(" 去支付 ");
                pay.setBackgroundResource(R.drawable.btn_item_order_pay);
                cancel_order.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                ll_bottomstatus.setVisibility(View.VISIBLE);
            } else {
                //购买成功
                status.setText("支付成功");
                status.setTextColor(Color.parseColor("#111111"));
                ll_bottomstatus.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                cancel_order.setVisibility(View.GONE);
            }
        }


        recyclerview.setAdapter(new OrderAdapter(new ArrayList(),null));
        // A new layout manager and adapter are built on every bind, so the nested list always
        // shows data.getCourse() for this order and never courses from a previously bound order.
        ScrollLinearLayoutManager layoutManager=new ScrollLinearLayoutManager(getContext());
        layoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(layoutManager);
        OrderCourseAdapter adapter = new OrderCourseAdapter(data.getCourse(),null);
        recyclerview.setAdapter(adapter);
    }
}
