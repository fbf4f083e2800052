/*
 * RecyclerView adapter that renders collection rows from the cell_ques_look_collec layout, with a
 * PicAndTextView for the question text, and reports taps through OnItemClickListener. Each bound
 * row stores its position and its InfoBean as keyed view tags. The adapter itself is the shared
 * click listener: onClick reads those tags back and forwards them to the listener if one is set.
 * setDataAndRefreshed replaces the list by reference and redraws every row.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.common.view.PicAndTextView;

import java.util.List;

public class QuesLookCollecAdapter extends RecyclerView.Adapter<QuesLookCollecAdapter.MyViewHolder> implements View.OnClickListener {

    private List<CollectionEntity.InfoBean> dataList;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemClickListener listener;

    public QuesLookCollecAdapter(List<CollectionEntity.InfoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ques_look_collec,parent,false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CollectionEntity.InfoBean infoBean = dataList.get(position);
        // The tags are keyed by resource ids, so position and bean sit side by side on the
        // itemView without overwriting each other. Both are set again on every bind, so a recycled
        // view carries its current row.
        holder.itemView.setTag(R.id.rl_position,position);
        holder.itemView.setTag(R.id.rl_data,dataList.get(position));

        holder.itemView.setOnClickListener(this);
        // Numbering is 1-based: position 4 shows "5".
        holder.tv_position.setText(""+(position+1));
        holder.tv_flag.setText(infoBean.getCate());

        holder.tv_ques.setContentText("       "+infoBean.getQues());
        holder.tv_ques.setUnselectedTextColor();
    }

    @Override
    public int getItemCount() {
        return dataList == null?0:dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            // Unboxing the position tag relies on onBindViewHolder having set both tags before it
            // attached this listener.
            listener.onItemClick((Integer) v.getTag(R.id.rl_position),(CollectionEntity.InfoBean) v.getTag(R.id.rl_data));
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view that the superclass stores in its own itemView field.
         */
        View itemView;
        TextView tv_position;
        TextView tv_flag;
        PicAndTextView tv_ques;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
            tv_ques = (PicAndTextView) itemView.findViewById(R.id.tv_ques);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, CollectionEntity.InfoBean bean);
    }

    public void setDataAndRefreshed(List<CollectionEntity.InfoBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
