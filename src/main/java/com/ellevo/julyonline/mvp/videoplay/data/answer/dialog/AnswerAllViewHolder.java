/*
 * Displays one answer row: the author avatar loaded through Glide, the name, the vote and comment
 * counts, the answer text with a full-text toggle, and agree and against icons and colours chosen
 * from user_is_spot. AnswerAllAdapter attaches tags and listeners to the package-visible view
 * fields declared here. It calls setIsShowMore once, right after construction. setData sets each
 * of these views again from one bean on every bind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerAllViewHolder extends BaseViewHolder<VideoAnswerAllBean> {

    @BindView(R.id.answer_author)
    CircleImageView answerAuthor;
    @BindView(R.id.answer_author_name)
    TextView commentAuthorName;
    @BindView(R.id.comment_content)
    EllipsizeTextView commentContent;
    @BindView(R.id.show_all_content)
    TextView showAllContent;
    @BindView(R.id.ques_more)
    ImageView quesMore;
    @BindView(R.id.ques_step)
    TextView quesStep;
    @BindView(R.id.ques_assist) TextView quesAssist;
    @BindView(R.id.ques_comment)
    TextView quesComment;

    /**
     * Created once per holder and reused for every answer bound to it.
     */
    private ToggleEllipseUtil ellipseUtil;
    private boolean isShowMore;

    public AnswerAllViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ellipseUtil = new ToggleEllipseUtil(getContext());
    }

    @Override
    public void setData(VideoAnswerAllBean videoAnswerAllBean) {
        Glide.with(getContext()).load(videoAnswerAllBean.getAvatar_file()).into(answerAuthor);
        commentAuthorName.setText(videoAnswerAllBean.getUser_name());
        // A count of zero or less shows as empty text, leaving only the icon; a count of 12 shows
        // as "12".
        quesStep.setText(videoAnswerAllBean.getAgainst_count() > 0 ? videoAnswerAllBean.getAgainst_count() + "" : "");
        quesAssist.setText(videoAnswerAllBean.getAgree_count() > 0 ? videoAnswerAllBean.getAgree_count() + "" : "");
        quesComment.setText(videoAnswerAllBean.getComment_count() > 0 ? videoAnswerAllBean.getComment_count() + "" : "");
        // Hands the answer text, the label 全文, the showAllContent toggle view and the value 4 to
        // ToggleEllipseUtil.
        ellipseUtil.replaceImageContent(commentContent, videoAnswerAllBean.getAnswer_content(), "全文", showAllContent, 4);
        // Each branch sets both buttons' icon and colour, the active one in colorPrimary and the
        // other grey. A value outside 0, 1 and 2 keeps whatever the previous bind set.
        if (videoAnswerAllBean.getUser_is_spot() == 0) { //0表示没有操作,1表示点赞，2表示踩
            quesStep.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_step), null, null, null);
            quesAssist.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist), null, null, null);
            quesAssist.setTextColor(getContext().getResources().getColor(R.color.colorAssistMiddleGrey));
            quesStep.setTextColor(getContext().getResources().getColor(R.color.colorAssistMiddleGrey));
        } else if (videoAnswerAllBean.getUser_is_spot() == 1){
            quesAssist.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_assisted), null, null, null);
            quesStep.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_step), null, null, null);
            quesAssist.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            quesStep.setTextColor(getContext().getResources().getColor(R.color.colorAssistMiddleGrey));
        } else if (videoAnswerAllBean.getUser_is_spot() == 2) {
            quesAssist.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist), null, null, null);
            quesStep.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_steped), null, null, null);
            quesAssist.setTextColor(getContext().getResources().getColor(R.color.colorAssistMiddleGrey));
            quesStep.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        // The more button shows on every row when isShowMore is set, and otherwise only on answers
        // whose this_user_answer is 1.
        if (isShowMore || videoAnswerAllBean.getThis_user_answer() == 1) {
            quesMore.setVisibility(View.VISIBLE);
        } else {
            quesMore.setVisibility(View.GONE);
        }

    }

    /**
     * Read only in setData, so the value takes effect from the next bind.
     */
    public void setIsShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }
}
