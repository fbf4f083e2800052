/*
 * Shows a list of collected question entries as rows, each with a 1-based number, an optional
 * category flag, the question text and one inflated sub-row per option. The adapter is itself the
 * click listener for every row: onBindViewHolder stores the row's position and entry as view tags,
 * and onClick reads them back and passes them to the listener set through setListener. The context
 * taken from the parent in onCreateViewHolder is used later to inflate the option sub-rows.
 * setDataAndRefreshed swaps in a new list and redraws every row.
 */
package com.ellevo.julyonline.mvp.smallcollec;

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
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;

import java.util.List;

public class SmallCollAdapter extends RecyclerView.Adapter<SmallCollAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Held as given, not copied, so a caller that changes this same list sees the change after the
     * next notify call; null is allowed and shows no rows.
     */
    private List<CollectionEntity.InfoBean> dataList;
    private OnItemClickListener  listener ;
    /**
     * Null until the first view holder is created; onBindViewHolder inflates option rows with it.
     */
    private Context context;
    public SmallCollAdapter(List<CollectionEntity.InfoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are applied.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_small_collec,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CollectionEntity.InfoBean  bean = dataList.get(position);

        //选项
        TextView tv_options_position;   //序号
        NoPastePicAndTextView tv_options;  //选项内容
        LinearLayout item_ll_options;
        List<CollectionEntity.InfoBean.OptionsBean>   optionsBeanList = dataList.get(position).getOptions();
        // Holders are recycled, so option rows from an earlier bind must be cleared first, or they
        // would pile up under the new ones.
        holder.ll_option.removeAllViews();
        for(int i=0; i < optionsBeanList.size(); i++){
            // Inflated with no parent, so the root layout_* attributes of cell_options are not
            // applied until addView attaches it.
            View    mView = View.inflate(context, R.layout.cell_options,null);
            tv_options_position = mView.findViewById(R.id.tv_options_position);
            tv_options = mView.findViewById(R.id.tv_options);
            item_ll_options = (LinearLayout) mView.findViewById(R.id.item_ll_options);
            // The label comes from OptionUtil for the zero-based index, so the first option asks
            // for index 0.
            tv_options_position.setText(OptionUtil.getText(i));
            tv_options.setContentText(optionsBeanList.get(i).getDes());
            tv_options.setUnselectedTextColor();
            tv_options.setTextSize(16);
            holder.ll_option.addView(mView);
            // Even indexes get the shaded background and odd ones white, so three options come out
            // shaded, white, shaded.
            if (i%2 == 0){
                item_ll_options.setBackgroundColor(Color.parseColor("#F8F8FB"));
            }else {
                item_ll_options.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Tags are rewritten on every bind, so a recycled view always reports the position and
        // entry it currently shows.
        holder.itemView.setTag(R.id.rl_position,position);
        holder.itemView.setTag(R.id.rl_data1,dataList.get(position));
        holder.itemView.setOnClickListener(this);

        // Shown one-based: position 0 displays "1".
        holder.tv_position.setText(position+1+"");
        // A non-empty category shows the flag and is passed to the question view as its tag.
        // Otherwise the flag is hidden and the tag cleared, so a recycled row does not keep an old
        // category.
        if(!TextUtils.isEmpty(bean.getCate())){
            String cate = bean.getCate();
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.tv_flag.setText(bean.getCate());
            holder.tv_ques.setTagText(true, cate);
        }else{
            holder.tv_flag.setVisibility(View.GONE);
            holder.tv_ques.setTagText(false, "");
        }
        holder.tv_ques.setContentText(bean.getQues());
        holder.tv_ques.setUnselectedTextColor();
        holder.tv_ques.setTextSize(16);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        View   itemView;
        TextView tv_position,tv_flag;
        NoPastePicAndTextView tv_ques;
        LinearLayout ll_option;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_flag = itemView.findViewById(R.id.tv_flag);
            tv_ques = itemView.findViewById(R.id.tv_ques);
            ll_option = itemView.findViewById(R.id.ll_option);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set; the tags read here are set in
        // onBindViewHolder before the row gets this listener.
        if(listener != null){
            listener.onItemClick((int)view.getTag(R.id.rl_position),(CollectionEntity.InfoBean) view.getTag(R.id.rl_data1));
        }

    }

    //刷新数据
    public void setDataAndRefreshed(List<CollectionEntity.InfoBean> data) {
        // Takes the new list by reference and redraws all rows, not only the changed ones.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public interface  OnItemClickListener{
        void onItemClick(int position, CollectionEntity.InfoBean data);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
