/*
 * Feeds searched questions into a RecyclerView. Every row is inflated from one question layout
 * stretched to screen width and bound by position from the question list, with keyword
 * highlighting done by one shared SearchKeywordUtils. A click on a row reads the position stored
 * in the row's tag and reports it through OnItemClickListener. Only the question list sets the
 * item count; the category list only changes getItemViewType, and the view type does not change
 * what onCreateViewHolder builds.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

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
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.SearchKeywordUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchInterViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<InterviewBean.InfoBean.SearchDataBean.QuesBean> quesBeanList;
    private List<InterviewBean.InfoBean.SearchDataBean.CategoryBean> categoryList;
    private final int enter;
    private SearchKeywordUtils keywordUtils;

    public SearchInterViewAdapter(Context context, int enter) {
        this.context = context;
        this.quesBeanList = new ArrayList<>();
        this.categoryList = new ArrayList<>();
        this.enter = enter;
        keywordUtils = new SearchKeywordUtils();
    }

    public void setData(List<InterviewBean.InfoBean.SearchDataBean.QuesBean> quesBeanList,
                        List<InterviewBean.InfoBean.SearchDataBean.CategoryBean> categoryList) {
        // A null or empty list leaves the current list in place, so passing empty lists does not
        // empty the adapter; clearData does that.
        if (quesBeanList != null && quesBeanList.size() > 0)
            this.quesBeanList = quesBeanList;
        if (categoryList != null && categoryList.size() > 0)
            this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * The lists are cleared in place, and setData keeps the caller's list objects rather than
     * copies, so the caller's own lists are emptied too.
     */
    public void clearData(){
        if (quesBeanList != null)
            quesBeanList.clear();
        if (categoryList != null)
            categoryList.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_ques, parent, false);
        LinearLayout llInterView = (LinearLayout) view.findViewById(R.id.ll_interview);
        ViewGroup.LayoutParams layoutParams = llInterView.getLayoutParams();
        // Overrides whatever width the layout XML gives the inner LinearLayout with the full
        // screen width from MobileInfo.
        layoutParams.width = MobileInfo.getScreenWidth();
        llInterView.setLayoutParams(layoutParams);
        return new InterviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InterviewHolder interviewHolder = (InterviewHolder) holder;
        InterviewBean.InfoBean.SearchDataBean.QuesBean quesBean = quesBeanList.get(position);
        // Holders are recycled, so both branches must set visibility: the top spacer shows only on
        // row 0 and the bottom spacer only on the last row, and with one item both show.
        if (position == 0) {
            interviewHolder.interviewTop.setVisibility(View.VISIBLE);
        } else {
            interviewHolder.interviewTop.setVisibility(View.GONE);
        }

        if (position == quesBeanList.size() - 1) {
            interviewHolder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            interviewHolder.viewBottom.setVisibility(View.GONE);
        }

        keywordUtils.searchIndex(interviewHolder.itemSearchQues, quesBean.getQues(), quesBean.getKeyword());
        keywordUtils.searchIndex(interviewHolder.itemSearchAnalysis,quesBean.getAnalysis(),quesBean.getKeyword());
        // Prefixing "" makes the value a String, so the text overload of setText is used.
        interviewHolder.itemQuesBrowse.setText("" + quesBean.getPoint_num());
        // getComment_num() must not return null here, as toString() is called on it directly.
        interviewHolder.itemQuesComment.setText("" + quesBean.getComment_num().toString());
        // quesFlg is always hidden in this adapter, and the status label is shown again each bind
        // because a recycled row may have hidden it.
        interviewHolder.quesFlg.setVisibility(View.GONE);
        interviewHolder.tvQuesStatus.setVisibility(View.VISIBLE);
        // The wrong flag wins over the done flag: a question with both set to 1 shows the 做错过
        // label; with neither, the label is hidden.
        if (quesBean.getIs_wrong() == 1){
            interviewHolder.tvQuesStatus.setText("做错过");
        }else if(quesBean.getIs_done() == 1){
            interviewHolder.tvQuesStatus.setText("已做过");
        }else{
            interviewHolder.tvQuesStatus.setVisibility(View.GONE);
        }
        // The tag is rewritten on every bind, so a recycled row reports its current position when
        // clicked.
        interviewHolder.itemView.setTag(position);
        interviewHolder.itemView.setOnClickListener(questionListener);

    }

    @Override
    public int getItemViewType(int position) {
        // With 2 categories, positions 0 and 1 return 1 and position 2 onward return 2.
        if (position < categoryList.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    private View.OnClickListener questionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is an Integer set in onBindViewHolder and unboxed here; with no listener
            // set, the click does nothing.
            int pos = (int) view.getTag();

            if (itemClickListener != null) {
                itemClickListener.onItemClick(pos);
            }
        }
    };


    private View.OnClickListener categoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the position from the tag like questionListener, but reports it through
            // onItemCategoryClick.
            int pos = (int) view.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemCategoryClick(pos);
            }
        }
    };

    @Override
    public int getItemCount() {
        return quesBeanList.size();
    }

    /**
     * Fields are filled by ButterKnife through SearchInterViewAdapter$InterviewHolder_ViewBinding
     * when the holder is built.
     */
    class InterviewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_ques)
        TextView itemSearchQues;
        @BindView(R.id.item_search_analysis)
        TextView itemSearchAnalysis;
        @BindView(R.id.item_ques_browse)
        TextView itemQuesBrowse;
        @BindView(R.id.item_ques_comment)
        TextView itemQuesComment;
        @BindView(R.id.ques_flg)
        TextView quesFlg;
        @BindView(R.id.tv_ques_status)
        TextView tvQuesStatus;
        @BindView(R.id.interview_top)
        View interviewTop;
        @BindView(R.id.view_bottom)
        View viewBottom;


        public InterviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives adapter positions, not data ids; callers look up the bean in their own list by that
     * index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemCategoryClick(int position);
    }
}
