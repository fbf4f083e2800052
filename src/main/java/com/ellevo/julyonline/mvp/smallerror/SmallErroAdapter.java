/*
 * Lists wrong questions in a RecyclerView. Each row holds a 1-based number, an optional category
 * flag, the question text and one inflated cell per option inside a LinearLayout. The list given
 * to the constructor is kept by reference, so addDataAndRefreshed also grows the caller's list.
 * This adapter is the single OnClickListener for every row. It reads the position and bean back
 * from view tags and hands them to the OnItemClickListener set through setListener.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;

import java.util.List;

public class SmallErroAdapter extends RecyclerView.Adapter<SmallErroAdapter.MyViewHolder> implements View.OnClickListener {

    private List<SmallErrorEntity.InfoBean> dataList;
    /**
     * Taken from the parent in onCreateViewHolder and used to inflate option cells in
     * onBindViewHolder, so binding relies on a holder having been created first.
     */
    private Context context;
    /**
     * Stays null until setListener is called, and clicks are dropped while it is null.
     */
    private OnItemClickListener listener;

    public SmallErroAdapter(List<SmallErrorEntity.InfoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_small_collec, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SmallErrorEntity.InfoBean questionItem = dataList.get(position);
        // The option list is read without a null check, so every bean must carry a non-null
        // options list.
        List<SmallErrorEntity.InfoBean.OptionsBean> optionsBeanList = dataList.get(position).getOptions();
        //处理选项
        holder.ll_option.removeAllViews();
        // The removeAllViews call above clears option cells left by the item this recycled holder
        // showed before. Without it, options would pile up across binds.
        for (int i = 0; i < optionsBeanList.size(); i++) {
            View optionsView = View.inflate(context, R.layout.cell_options,null);
            TextView tv_options_potition = (TextView) optionsView.findViewById(R.id.tv_options_position);
            NoPastePicAndTextView tv_options = (NoPastePicAndTextView) optionsView.findViewById(R.id.tv_options);
            // The label comes from OptionUtil for index i, and the option body goes into the
            // NoPastePicAndTextView.
            tv_options_potition.setText(OptionUtil.getText(i));
            tv_options.setContentText(optionsBeanList.get(i).getDes());

            tv_options.setUnselectedTextColor();
            tv_options.setTextSize(16);

            holder.ll_option.addView(optionsView);
            // Option cells alternate backgrounds: even indices (0, 2, …) get #F7F8F9 and odd ones
            // get #FFFFFF.
            if(i%2 == 0) {
                optionsView.setBackgroundColor(Color.parseColor("#F7F8F9"));
            }else {
                optionsView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Position and bean are stored as tags under rl_position and rl_data so that onClick can
        // read them back from the clicked view.
        holder.itemView.setTag(R.id.rl_position, position);
        holder.itemView.setTag(R.id.rl_data, dataList.get(position));
        holder.itemView.setOnClickListener(this);
        // position + 1 is evaluated before the string join, so position 4 shows 5, not 41.
        holder.tv_position.setText(position + 1 + "");
        // A non-empty category shows the flag and passes the same text to the question view as a
        // tag. Otherwise the flag is hidden and the tag cleared, which resets recycled holders.
        if(!TextUtils.isEmpty(questionItem.getCate())){
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.tv_flag.setText(questionItem.getCate());
            holder.tv_ques.setTagText(true, questionItem.getCate());
        } else {
            holder.tv_flag.setVisibility(View.GONE);
            holder.tv_ques.setTagText(false, "");
        }

        holder.tv_ques.setContentText(questionItem.getQues());
        holder.tv_ques.setUnselectedTextColor();
        holder.tv_ques.setTextSize(16);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binds do not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_position;
        TextView tv_flag;
        NoPastePicAndTextView tv_ques;
        LinearLayout ll_option;
        View itemView;
        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            tv_ques = (NoPastePicAndTextView) view.findViewById(R.id.tv_ques);
            ll_option = (LinearLayout) view.findViewById(R.id.ll_option);
        }
    }


    @Override
    public void onClick(View v) {
        // The position read here is the one stored at bind time, not a fresh adapter position.
        if(listener != null) {
            listener.onItemClick((Integer) (v.getTag(R.id.rl_position)) ,
                    (SmallErrorEntity.InfoBean)(v.getTag(R.id.rl_data)));
        }
    }

    /**
     * Null input is ignored. Otherwise the items are appended to the shared list and all rows are
     * redrawn.
     */
    public void addDataAndRefreshed(List<SmallErrorEntity.InfoBean> infoBean) {
        if (infoBean != null) {
            dataList.addAll(infoBean);
            notifyDataSetChanged();
        }
    }
    /**
     * Receives the bound position of the clicked row and its bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, SmallErrorEntity.InfoBean infoBean);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }



}
