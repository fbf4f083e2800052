/*
 * Shows notices in a RecyclerView, each row holding a NotifySiXinView, a date label and a top
 * spacer. addDataAndRefreshed appends each batch in reverse order and notifies only the inserted
 * range. onBindViewHolder hides a row's date when its first five characters match those of the row
 * below, so in a run of equal keys only the last row shows the date.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.OfficalNotifyBean;

import java.util.ArrayList;
import java.util.List;

public class SiXinAdapter extends RecyclerView.Adapter<SiXinAdapter.ViewHolder>{

    private Context context;
    private List<OfficalNotifyBean> dataList = new ArrayList<>();

    public SiXinAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SiXinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sixin,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SiXinAdapter.ViewHolder holder, int position) {

        OfficalNotifyBean bean = dataList.get(position);
        holder.notifySiXinView.setText(bean.getMessage());
        // add_time must have at least 16 characters; the label shows characters 5 through 15.
        String date = bean.getAdd_time().substring(5, 16);
        holder.tv_date.setText(date);

        // The last row has no row below it, so its date always shows.
        if (position == dataList.size() - 1) {
            holder.tv_date.setVisibility(View.VISIBLE);

        } else {
            String earlierDate = date.substring(0, 5);
            // Compares with position + 1, the row below: keys "A", "A", "B" at positions 0, 1, 2
            // give hidden, visible, visible.
            String laterDate = dataList.get(position + 1).getAdd_time().substring(5, 16).substring(0, 5);
            if (earlierDate.equals(laterDate)) {
                holder.tv_date.setVisibility(View.GONE);

            } else {
                holder.tv_date.setVisibility(View.VISIBLE);

            }

        }

        // Only the first row shows the spacer. Both branches set visibility because holders are
        // reused for other positions.
        if(position == 0){
            holder.firstSpace.setVisibility(View.VISIBLE);
        }else{
            holder.firstSpace.setVisibility(View.GONE);
        }
    }

    public void addDataAndRefreshed(List<OfficalNotifyBean> list){
        if (list != null && list.size() > 0){
            int previousSize = dataList.size();
            for (int i = list.size() - 1;i >= 0; i--){
                dataList.add(list.get(i));
            }
            // With 3 existing items and a batch of 2, this reports 2 items inserted at position 3.
            notifyItemRangeInserted(previousSize,dataList.size()-previousSize);
            // The old last item is rebound so that its date is compared with the item now below it.
            if (previousSize > 0){
                notifyItemChanged(previousSize - 1);
            }
        }
    }

    public void clearWithNotify(){
        // Nothing is notified when the list is already empty.
        if (dataList != null && dataList.size() > 0){
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.notifySiXinView)
         NotifySiXinView notifySiXinView;
        @BindView(R.id.tv_date)
         TextView tv_date;
        @BindView(R.id.firstSpace)
        View firstSpace;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
