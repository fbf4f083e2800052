/*
 * Shows distribution bills in a RecyclerView from a list that only grows. addDataAndRefreshed
 * appends a page and redraws, and onBindViewHolder fills each row's four texts from its
 * WraperBean. A row tap passes that bean to the listener from setListener, which is read at tap
 * time and so may be set or replaced at any point.
 */
package com.ellevo.julyonline.mvp.fenxiao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.WraperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Append-only list of distribution bills: the course, the buyer, the commission in 元 and the time;
 * a tap hands the bill to the listener.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private List<WraperBean> orderList = new ArrayList<>();
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored. Any other list is appended after the rows already held, with
     * duplicates kept, and notifyDataSetChanged then rebinds every row.
     */
    public void addDataAndRefreshed(List<WraperBean> list) {
        if (list == null) {
            return;
        }
        orderList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dist_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WraperBean bean = orderList.get(position);
        holder.tv_course_name.setText(bean.getCourse_name());
        holder.tv_buyer.setText(bean.getBuy_user_name());
        // The commission is shown signed and in 元, so a value of 12.5 reads "+12.5元".
        holder.tv_money.setText("+" + bean.getTip_amount() + "元");
        holder.tv_time.setText(bean.getAudit_time());
        // A new listener is set on every bind and captures the bean for this position, so a
        // recycled row reports the bill it now shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_course_name;
        TextView tv_buyer;
        TextView tv_money;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_course_name = (TextView) itemView.findViewById(R.id.dist_course);
            tv_buyer = (TextView) itemView.findViewById(R.id.dist_buyer);
            tv_money = (TextView) itemView.findViewById(R.id.dist_tip);
            tv_time = (TextView) itemView.findViewById(R.id.dist_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WraperBean data);
    }
}
