/*
 * Shows one category's questions as RecyclerView rows, colours each row by its done and last-seen
 * flags, and passes taps to an OnItemClickListener. The activity does the loading:
 * clearDataAndRefreshed replaces all rows, addDataAndRefreshed appends a later page and
 * insertDataAndRefreshed prepends an earlier one. getMinPage and getMaxPage give the page numbers
 * at each end so the activity can pick the next page. As a QuestionObserve the adapter also gets
 * update calls that move the last-seen mark to another question id, which flips flags in dataList
 * and rebinds the rows involved; previousBean carries the marked row between binds and updates.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.mvp.exercisecomment.QuestionObserve;

import java.util.ArrayList;
import java.util.List;

class QuesListForListAdapter extends RecyclerView.Adapter<QuesListForListAdapter.ViewHolder> implements QuestionObserve {
    private Context context;
    /**
     * Rows live only here and are changed in place, so adapter positions are plain indexes into
     * this list.
     */
    private List<QueListBean.InfoBean> dataList = new ArrayList<>();
    /**
     * Null until setListener is called; while it is null, taps do nothing.
     */
    public OnItemClickListener listener;

    /**
     * These hold the row last bound with last_ques == 1: its position (-1 if none) and its bean
     * (null if none). update also sets the bean to the row it marks. A full reload resets both.
     */
    int previousSee=-1;
    QueListBean.InfoBean previousBean;

    public QuesListForListAdapter(QuesLookforListActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_ques_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final QueListBean.InfoBean infoBean = dataList.get(position);
        holder.listBrowseNum.setText(infoBean.getRead_num());
        holder.listCommentNum.setText(infoBean.getComment_num());
        // New rows show iv_isNew and get eight leading spaces; e.g. position 3 with ques "Q" reads
        // "        3.Q" when new and "3.Q" otherwise.
        if (infoBean.isNew()) {
            holder.iv_isNew.setVisibility(View.VISIBLE);
            holder.tv_ques.setContentText("        " + infoBean.getPosition() + "." + infoBean.getQues());
        }else {
            holder.tv_ques.setContentText(infoBean.getPosition() + "." + infoBean.getQues());
            holder.iv_isNew.setVisibility(View.GONE);
        }

        // Done rows split two ways: the last-seen one gets the selected colour and is recorded,
        // and the others get the read colour and grey counts. Rows that are not done get the
        // unselected colour and primary-dark counts.
        if(infoBean.getIs_done()==1) {
            if (infoBean.getLast_ques() == 1) {

                holder.tv_ques.setSelectedTextColor();
                previousSee=position;
                previousBean=infoBean;
            } else {
                holder.tv_ques.setReadedTextColor();
                holder.listCommentNum.setTextColor(context.getResources().getColor(R.color.colorAssistGrey));
                holder.listBrowseNum.setTextColor(context.getResources().getColor(R.color.colorAssistGrey));
            }
        }else{
            holder.tv_ques.setUnselectedTextColor();
            holder.listCommentNum.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.listBrowseNum.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
        holder.tv_ques.setTextSize(16);
        // Only the last row shows tvBottom, so an append has to rebind the old last row.
        if (position == dataList.size() - 1) {
            holder.tvBottom.setVisibility(View.VISIBLE);
        } else {
            holder.tvBottom.setVisibility(View.GONE);
        }
        // The listener captures the bean and position of this bind, and every later bind replaces
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(infoBean,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;
        @BindView(R.id.iv_isNew)
        TextView iv_isNew;
        @BindView(R.id.tv_ques)
        NoPastePicAndTextView tv_ques;
        @BindView(R.id.list_browse_num)
        TextView listBrowseNum;
        @BindView(R.id.list_comment_num)
        TextView listCommentNum;
        @BindView(R.id.tv_bottom)
        View tvBottom;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView and is set to the same view
         * below.
         */
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding that fills the @BindView fields from the row view.
            ButterKnife.bind(this, itemView);
            this.itemView=itemView;
        }
    }

    /**
     * Last-seen tracking is reset because the old beans are gone; a null or empty list leaves the
     * adapter empty.
     */
    public void clearDataAndRefreshed(List<QueListBean.InfoBean> list){
        previousBean=null;
        previousSee = -1;
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * E.g. with 20 rows and 10 new ones, rows 20 to 29 are announced as inserted and row 19 is
     * rebound. A null or empty list changes nothing and announces nothing.
     */
    public void addDataAndRefreshed(List<QueListBean.InfoBean> list){
        int positionStart = dataList.size();
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
            // The old last row is rebound so that it hides its bottom view.
            if (positionStart > 0) {
                notifyItemChanged(positionStart - 1);
            }
        }
    }
    /**
     * Prepends at index 0. Every existing row shifts, so the whole list is refreshed, even when
     * the list is null or empty.
     */
    public void insertDataAndRefreshed(List<QueListBean.InfoBean> list){

        if (list != null && list.size() > 0) {
            dataList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    /**
     * Both page getters return -1 on an empty list, and the activity's refresh handlers treat that
     * value as no page.
     */
    public int getMinPage() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0).getPage();
        }
        return -1;
    }

    public int getMaxPage() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(dataList.size() - 1).getPage();
        }
        return -1;
    }

    @Override
    public void update(BackInfoBean bean, int position) {

        // If the marked bean already has this id, nothing changes. The return also keeps the
        // unmarking loop below from clearing a mark that would just be set again.
        if (previousBean != null) {
            if(previousBean.getQues_id() == bean.getLastSeeId()) return;
        }
        QueListBean.InfoBean seeBean = null;
        // Every matching row is marked done and last-seen, then rebound. seeBean ends as the last
        // match, or as null when none matches, and in that case previousBean is cleared after the
        // old row is unmarked.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getQues_id() == bean.getLastSeeId()) {
                dataList.get(i).setLast_ques(1);
                dataList.get(i).setIs_done(1);
                seeBean = dataList.get(i);
                notifyItemChanged(i);
            }
        }

        // previousBean still refers to the old row at this point. It is replaced by the newly
        // marked row below, not only when that row is rebound, so the next move unmarks it.
        if (previousBean != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getQues_id() == previousBean.getQues_id()) {
                    dataList.get(i).setLast_ques(0);
                    notifyItemChanged(i);
                }
            }
        }
        previousBean = seeBean;
    }

    public interface OnItemClickListener{
        void onItemClick(QueListBean.InfoBean bean,int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
