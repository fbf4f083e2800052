/*
 * Displays CostBean rows in a RecyclerView from a list the adapter owns and only ever grows.
 * addDataAndRefreshed appends a batch and reports just the inserted range, so earlier rows are not
 * rebound. Each row shows the pay amount with a leading minus and a trailing 元, the apply time and
 * the type name. Nothing here clears or replaces the list, so loading from scratch needs a new
 * adapter.
 */
package com.ellevo.julyonline.mvp.fenxiao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CostBean;

import java.util.ArrayList;
import java.util.List;

public class CostAdapter extends RecyclerView.Adapter<CostAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first batch is added.
     */
    private List<CostBean> costBeanList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.cell_cost, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CostBean costBean = costBeanList.get(position);
        // A null entry still counts as a row, but the recycled holder keeps whatever text it
        // showed before.
        if (costBean == null)
            return;
        holder.setData(costBean);
    }

    @Override
    public int getItemCount() {
        return costBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.cost_type_name)
        TextView cost_type_name;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(CostBean costBean) {
            // Example: a pay amount of 12.5 shows as "-12.5元"; because of string concatenation a
            // null amount shows as "-null元".
            tv_money.setText("-"+costBean.getPay_amount() + "元");
            tv_time.setText(costBean.getApply_time());
            cost_type_name.setText(costBean.getType_name());
        }
    }
    public void addDataAndRefreshed(List<CostBean> list) {
        // A null batch is ignored; an empty list passes and reports a zero-length insertion.
        if (list == null) {
            return;
        }
        // The size must be read before addAll. Example: with 10 rows and a 5-item batch, positions
        // 10 to 14 are reported as inserted.
        int start = costBeanList.size();
        costBeanList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
