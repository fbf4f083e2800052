/*
 * Displays IncomeBean rows in a RecyclerView from an adapter-owned list that only grows.
 * addDataAndRefreshed appends a batch and reports only the new range, so rows already shown are
 * not rebound. Each row shows the type name, the tip amount with a leading plus and a trailing 元,
 * and the audit time. There is no way to clear or replace the list once rows are added.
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
import com.ellevo.julyonline.api.retrofit.bean.IncomeBean;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until the first batch arrives.
     */
    private List<IncomeBean> incomeBeanList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.cell_income, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IncomeBean incomeBean = incomeBeanList.get(position);
        // A null entry still counts toward getItemCount, but its recycled holder keeps its earlier
        // text.
        if (incomeBean == null)
            return;
        holder.setData(incomeBean);
    }

    @Override
    public int getItemCount() {
        return incomeBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_name)
        TextView type_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(IncomeBean incomeBean) {
            type_name.setText(incomeBean.getType_name());
            // Example: a tip amount of 30 shows as "+30元"; concatenation turns a null amount into
            // "+null元".
            tv_money.setText("+" + incomeBean.getTip_amount() + "元");
            tv_time.setText(incomeBean.getAudit_time());
        }
    }

    public void addDataAndRefreshed(List<IncomeBean> list) {
        // A null batch is ignored; an empty list reports a zero-length insertion.
        if (list == null) {
            return;
        }
        // Read before addAll. Example: 20 existing rows plus a 4-item batch report positions 20 to
        // 23 as inserted.
        int start = incomeBeanList.size();
        incomeBeanList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
