/*
 * Binds question items to rows of a RecyclerView and turns clicks on each row's controls into
 * calls on an AnswerQuesCallBack. All rows share one listener object per control type. At bind
 * time each control gets a tag, and the listener reads it back to find its item in the inherited
 * dataList. Clicks do nothing while no callback is set. isDeleteAnswer is copied into each holder
 * when the holder is created, so setIsDeleteQues must run before rows are built to reach all of
 * them.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AnswerCommentAdapter extends BaseAdapter<VideoQuestionListBean.QuestionBean,AnswerCommentHolder> {

    private boolean isDeleteAnswer;
    private AnswerQuesCallBack callBack;
    private View.OnClickListener answerQuesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the adapter position at the last bind, so rows must be rebound, for
            // example with updatePosition, after items move for it to stay right.
            int position = (int) v.getTag();
            if (callBack!=null){
                callBack.toShowAnswerReply(dataList.get(position).getQuestion_id(),dataList.get(position).getCategory_id());
            }
        }
    };

    private View.OnClickListener followQuesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callBack!=null){
                callBack.followQues(position,dataList.get(position).getQuestion_id(),dataList.get(position).getUser_is_follow());
            }
        }
    };

    private View.OnClickListener answerAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callBack!=null){
                callBack.answerAll(position,dataList.get(position).getQuestion_id());
            }
        }
    };

    private View.OnClickListener deleteQuesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callBack!=null){
                callBack.deleteQues(position);
            }
        }
    };

    private View.OnClickListener answerCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callBack!=null){
                // For type 4 the first answer's id is sent, so that answer list must be non-empty;
                // other types send the question id.
                if (dataList.get(position).getType()==4){
                    callBack.commentDetail(dataList.get(position).getType(),dataList.get(position).getAnswer().get(0).getAnswer_id());
                }else {
                    callBack.commentDetail(dataList.get(position).getType(),dataList.get(position).getQuestion_id());
                }
            }
        }
    };

    private View.OnClickListener showAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callBack!=null){
                // The type code sent with the text says which text it is: 4 for a type-4
                // question's content when it has no answers, 1 for its first answer, and 2 for the
                // analysis of any other type.
                if (dataList.get(position).getType()==4){
                    if (dataList.get(position).getAnswer().size()<=0){
                        callBack.showAllText(dataList.get(position).getQuestion_content(),4);
                    }else {
                        callBack.showAllText(dataList.get(position).getAnswer().get(0).getAnswer_content(),1);
                    }
                }else {
                    callBack.showAllText(dataList.get(position).getAnalysis(),2);
                }
            }
        }
    };

    public void setCallBack(AnswerQuesCallBack callBack) {
        this.callBack = callBack;
    }

    public void setIsDeleteQues(boolean isDeleteAnswer){
        this.isDeleteAnswer = isDeleteAnswer;
    }

    public AnswerCommentAdapter(List<VideoQuestionListBean.QuestionBean> dataList, BaseOnItemClickListener itemClickListener) {
        super(dataList, itemClickListener);
    }

    @NonNull
    @Override
    public AnswerCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AnswerCommentHolder holder = new AnswerCommentHolder(parent, R.layout.item_video_question);
        holder.setIsDeleteAnswer(isDeleteAnswer);
        return holder;
    }

    @Override
    public void onBindViewHolder(AnswerCommentHolder holder, int position) {
        // Runs the base binding first, then re-tags every control on each bind, since a recycled
        // holder may now show a different position.
        super.onBindViewHolder(holder, position);

        holder.quesAnswer.setTag(position);
        holder.quesAnswer.setOnClickListener(answerQuesListener);

        holder.quesFollow.setTag(position);
        holder.quesFollow.setOnClickListener(followQuesListener);

        holder.answerAll.setTag(position);
        holder.answerAll.setOnClickListener(answerAllListener);

        // This tag holds the question id, and deleteQuesListener passes whatever the tag holds as
        // the callback's first argument.
        holder.quesDelete.setTag(dataList.get(position).getQuestion_id());
        holder.quesDelete.setOnClickListener(deleteQuesListener);

        holder.quesComment.setTag(position);
        holder.quesComment.setOnClickListener(answerCommentListener);

        holder.showDescribe.setTag(position);
        holder.showDescribe.setOnClickListener(showAllListener);

    }

    /**
     * Actions carried out by the screen hosting the list. This adapter itself calls only
     * toShowAnswerReply, followQues, answerAll, deleteQues, commentDetail and showAllText.
     */
    public interface AnswerQuesCallBack{
        void moreQues(int popPosition,int questionId, int by_type, int page, int page_size);

        void answerQues(int popPosition,int questionId,String content, ArrayList<String> list, List<String> stringList, int onlyRead, int categoryId);

        void answerComment(int popPosition,String content,int onlyRead,int setTop);

        void followQues(int popPosition,int questionId,int followed);

        void assistQues(int popPosition, int questionId, int assisted);

        void stepQues(int popPosition, int questionId, int stepped);

        void quesMore(int popPosition, int questionId, int follow);

        void discussSpotComment(int popPosition, int questionId, int setTop);

        void exerciseComment(int popPosition, String content, int setTop);

        void answerAll(int popPosition, int questionId);

        void recommendAnswer(int popPosition,int questionId,int elite);

        void deleteQues(int popPosition);

        void deleteAnswer(int popPosition,int answerId);

        void showAllText(String text,int type);

        void toShowAnswerReply(int questionId,int categoryId);

        void commentDetail(int type,int id);
    }

    /**
     * Rebinds one row, which also refreshes its control tags after the host changes that item.
     */
    public void updatePosition(int position){
        notifyItemChanged(position);
    }
}
