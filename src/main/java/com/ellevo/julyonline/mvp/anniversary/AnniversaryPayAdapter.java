/*
 * Shows the course entries of an order detail as list rows and adds pay-selection and
 * coupon-selection click callbacks on top of BaseAdapter's binding. In sign mode, set through
 * isSign, each row hides its deduction and coupon parts, shows a title section, and draws a
 * selected or unselected pay icon from a Boolean list that runs parallel to dataList by position.
 * That list must be supplied through setIsChecked, with at least as many entries as dataList,
 * before rows are bound in sign mode. Clicks go to a listener set through setItmeClickListener and
 * are ignored while it is null.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AnniversaryPayAdapter extends BaseAdapter<FinalOrderDetail.CoursesBean,
        AnniversaryPayViewHolder> {
    private boolean isSignPage;
    /**
     * Indexed by adapter position. While it is still the empty default, binding any row in sign
     * mode throws IndexOutOfBoundsException.
     */
    private List<Boolean> isChecked = new ArrayList<>();
    private FinalOrderItmeClickListener itmeClickListener;
    private boolean isSign;

    public AnniversaryPayAdapter(List<FinalOrderDetail.CoursesBean> dataList, BaseOnItemClickListener listener) {
        super(dataList, listener);
    }

    @NonNull
    @Override
    public AnniversaryPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnniversaryPayViewHolder(parent, R.layout.item_anniversary);
    }

    @Override
    public void onBindViewHolder(AnniversaryPayViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Visibility and the pay icon are changed only in sign mode. Outside it, rows keep
        // whatever the layout or an earlier bind left.
        if (isSign) {
            holder.llDeduction.setVisibility(View.GONE);
            holder.viewCoupon.setVisibility(View.GONE);
            holder.llSelectCoupon.setVisibility(View.GONE);
            holder.rlFinalTitle.setVisibility(View.VISIBLE);
            if (isChecked.get(position)) {
                holder.ivSelectPay.setImageResource(R.drawable.pay_way_select);
            } else {
                holder.ivSelectPay.setImageResource(R.drawable.pay_way_unselect);
            }
        }
        // A fresh listener is set on every bind, so a recycled holder reports its current position
        // and not the one it was first bound to.
        holder.ivSelectPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itmeClickListener != null) {
                    itmeClickListener.onSelectPay(position, dataList.get(position));
                }
            }
        });
        //pay_way 为 1 的订单不能选优惠券
        if (dataList.get(position).getPay_way() != 1) {
            holder.llSelectCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itmeClickListener != null) {
                        itmeClickListener.onSelectCoupon(position, dataList.get(position));
                    }
                }
            });
        } else {
            // The listener is cleared explicitly because holders are recycled. A row that was last
            // bound to an item with another pay_way would otherwise keep that item's coupon click.
            holder.llSelectCoupon.setOnClickListener(null);
        }
    }

    public void setItmeClickListener(FinalOrderItmeClickListener itmeClickListener) {
        this.itmeClickListener = itmeClickListener;
    }

    public interface FinalOrderItmeClickListener {
        void onSelectPay(int position, FinalOrderDetail.CoursesBean coursesBean);

        void onSelectCoupon(int position, FinalOrderDetail.CoursesBean coursesBean);
    }

    /**
     * Stores the caller's list as is, so the caller, getIsChecked and the binding all share one
     * list. Changing an entry and then notifying the adapter updates that row's icon.
     */
    public void setIsChecked(List<Boolean> isChecked) {
        this.isChecked = isChecked;
    }

    public List<Boolean> getIsChecked() {
        return isChecked;
    }

    /**
     * Read only at bind time, so existing rows change only after they are bound again.
     */
    public void isSign(boolean b) {
        isSign = b;
    }

}
