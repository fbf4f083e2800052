/*
 * Binds a list of VideoAnswerAllBean answers to AnswerAllViewHolder rows and sends taps on each
 * row's buttons to an AnswerCommentAdapter.AnswerQuesCallBack. onBindViewHolder stores either the
 * row position or the answer text as each button's tag. That lets the five shared listeners read
 * the tag back to find their row in dataList. The agree and against listeners also change the
 * bean's vote state and counts locally and redraw the row, so the change shows at once.
 * setVideoAllCommentCallback has to run before rows are created, because isShowMore is copied into
 * each holder only in onCreateViewHolder.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import java.util.List;

public class AnswerAllAdapter extends BaseAdapter<VideoAnswerAllBean, AnswerAllViewHolder> {

    private AnswerCommentAdapter.AnswerQuesCallBack callback;
    private boolean isShowMore;
    private int quesId;

    /**
     * Stores the callback used by every listener. With a null callback the callback calls are
     * skipped, but the agree and against listeners still change the local counts.
     */
    public void setVideoAllCommentCallback(AnswerCommentAdapter.AnswerQuesCallBack callback, boolean isShowMore, int quesId) {
        this.callback = callback;
        this.isShowMore = isShowMore;
        this.quesId = quesId;
    }

    /**
     * One listener shared by all rows. Its tag holds the full answer text, not a position;
     * onBindViewHolder sets it.
     */
    private View.OnClickListener showAllListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String describe = (String) v.getTag();
            if (callback != null){
                callback.showAllText(describe, 1);
            }
        }
    };

    private View.OnClickListener commentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (callback != null){
                callback.commentDetail(4, dataList.get(pos).getAnswer_id());
            }
        }
    };

    /**
     * Toggles the agree vote, where user_is_spot 0 means no vote, 1 agree and 2 against. For
     * example, state 2 with agree 3 and against 5 becomes state 1 with agree 4 and against 4.
     * State 1 goes back to 0 and drops agree by one. The callback is told before the local change
     * is made.
     */
    private View.OnClickListener assistListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos  = (int) v.getTag();
            if (callback != null){
                callback.assistQues(pos, dataList.get(pos).getAnswer_id(), 1);
            }
            if (dataList.get(pos).getUser_is_spot() == 0) {//未按踩或者赞
                dataList.get(pos).setUser_is_spot(1); //设置为赞
                dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() + 1);
            } else if (dataList.get(pos).getUser_is_spot() == 1) {// 已经点过赞
                dataList.get(pos).setUser_is_spot(0);
                dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() - 1);
            } else if (dataList.get(pos).getUser_is_spot() == 2) {// 已经点过踩
                dataList.get(pos).setUser_is_spot(1);
                dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() + 1);
                dataList.get(pos).setAgainst_count(dataList.get(pos).getAgainst_count() - 1);
            }            notifyItemChanged(pos);

        }
    };

    /**
     * Mirrors assistListener for the against vote. State 0 goes to 2 and adds one against. State 1
     * goes to 2, adds one against and removes one agree. State 2 returns to 0 and removes one
     * against. Any other value changes nothing, but the row is still redrawn.
     */
    private View.OnClickListener stepListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos  = (int) v.getTag();
            if (callback != null){
                callback.stepQues(pos, dataList.get(pos).getAnswer_id(), 1);
            }
            if (dataList.get(pos).getUser_is_spot() == 0) {//未按踩或者赞
                dataList.get(pos).setUser_is_spot(2); //设置为踩点
                dataList.get(pos).setAgainst_count(dataList.get(pos).getAgainst_count() + 1);
            } else if (dataList.get(pos).getUser_is_spot() == 1) {// 已经点过赞
                dataList.get(pos).setUser_is_spot(2);
                dataList.get(pos).setAgainst_count(dataList.get(pos).getAgainst_count() + 1);
                dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() - 1);
            } else if (dataList.get(pos).getUser_is_spot() == 2) {// 已经点过踩
                dataList.get(pos).setUser_is_spot(0);
                dataList.get(pos).setAgainst_count(dataList.get(pos).getAgainst_count() - 1);
            }
            notifyItemChanged(pos);
        }
    };

    /**
     * Passes the row's ownership flag, recommendation flag, answer id and question id for the more
     * action, with 1 in the fourth argument.
     */
    private View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (callback != null){
                callback.moreQues(dataList.get(pos).getThis_user_answer(),
                        dataList.get(pos).getIs_recommend(),
                        dataList.get(pos).getAnswer_id(),
                        1,
                        dataList.get(pos).getQuestion_id()
                );
            }
        }
    };


    public AnswerAllAdapter(List<VideoAnswerAllBean> dataList, BaseOnItemClickListener itemClickListener) {
        super(dataList, itemClickListener);
    }

    @NonNull
    @Override
    public AnswerAllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder keeps the isShowMore value current at its creation. A later call to
        // setVideoAllCommentCallback does not reach holders that already exist.
        AnswerAllViewHolder viewHolder = new AnswerAllViewHolder(parent, R.layout.item_answer_all);
        viewHolder.setIsShowMore(isShowMore);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AnswerAllViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.showAllContent.setTag(dataList.get(position).getAnswer_content());
        holder.showAllContent.setOnClickListener(showAllListener);
        // Positions are stored as tags at bind time, so the listeners index dataList with the
        // position the row had when it was last bound.
        holder.quesComment.setTag(position);
        holder.quesComment.setOnClickListener(commentListener);
        holder.quesAssist.setTag(position);
        holder.quesAssist.setOnClickListener(assistListener);
        holder.quesStep.setTag(position);
        holder.quesStep.setOnClickListener(stepListener);
        holder.quesMore.setTag(position);
        holder.quesMore.setOnClickListener(moreListener);


    }
}
