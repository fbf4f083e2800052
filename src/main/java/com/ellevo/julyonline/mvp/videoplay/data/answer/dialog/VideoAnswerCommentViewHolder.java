/*
 * Binds one top-level comment into a row: avatar, name, time, like count and icon, a collapsible
 * message, and a nested list of its replies. The constructor makes one child adapter per holder
 * and reuses it on every bind, swapping in the current replies. The nested list's callbacks come
 * from setAnswerChildCallback, which must run before setData to reach the child adapter.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoAnswerCommentViewHolder extends BaseViewHolder<VideoAnswerCommentBean.AnswerCommentListBean> {

    @BindView(R.id.comment_author)
    CircleImageView commentAuthor;
    @BindView(R.id.comment_author_name)
    TextView commentAuthorName;
    @BindView(R.id.comment_data)
    TextView commentData;
    @BindView(R.id.comment_content)
    EllipsizeTextView commentContent;
    @BindView(R.id.assist_num)
    TextView assistNum;
    @BindView(R.id.child_comment_recycler)
    RecyclerView childRecycler;
    @BindView(R.id.show_describe)
    TextView showDescribe;
    private AnswerChildCommentAdapter childCommentAdapter;
    private final ToggleEllipseUtil ellipseUtil = new ToggleEllipseUtil(getContext());
    private AnswerCommentAdapter.AnswerQuesCallBack callBack;
    private AnswerChildCommentAdapter.AnswerChildCommentCallBack commentBack;

    public VideoAnswerCommentViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        // Runs after super, which must already have bound childRecycler for this setup to work.
        childCommentAdapter = new AnswerChildCommentAdapter(null, null);
        childRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        childRecycler.setAdapter(childCommentAdapter);
    }

    @Override
    public void setData(VideoAnswerCommentBean.AnswerCommentListBean bean) {

        Glide.with(getContext()).load(bean.getAvatar()).into(commentAuthor);
        commentAuthorName.setText(bean.getName());
        commentData.setText(bean.getShow_time());
        // A count of zero or less shows no number: 3 shows "3", and 0 leaves the text empty.
        assistNum.setText(bean.getAgree_count() > 0 ? bean.getAgree_count() + "" : "");
        if (bean.getIs_spot() == 1) {
            assistNum.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_assisted)
                    , null, null, null);
        } else {
            assistNum.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist)
                    , null, null, null);
        }

        // Passes 4 and the "全文" label, the same arguments the exercise reply rows use.
        ellipseUtil.replaceImageContent(commentContent, bean.getMessage(), "全文", showDescribe, 4);

        // A null or empty reply list hides the nested list. A non-empty one replaces the old
        // contents entirely, because this holder may have shown another comment's replies before.
        if (bean.getChildren() != null && bean.getChildren().size() > 0) {
            childRecycler.setVisibility(View.VISIBLE);
            // Callbacks are reapplied on every bind, so the child adapter always carries the
            // holder's current ones.
            childCommentAdapter.setCommentCallBack(commentBack);
            childCommentAdapter.setChildCallback(callBack);
            childCommentAdapter.clearWithNotify();
            childCommentAdapter.appendListWithNotify(bean.getChildren());
        } else {
            childRecycler.setVisibility(View.GONE);
        }
    }

    public void setAnswerChildCallback(AnswerCommentAdapter.AnswerQuesCallBack callBack,
                                       AnswerChildCommentAdapter.AnswerChildCommentCallBack commentBack) {
        this.callBack = callBack;
        this.commentBack = commentBack;
    }
}
