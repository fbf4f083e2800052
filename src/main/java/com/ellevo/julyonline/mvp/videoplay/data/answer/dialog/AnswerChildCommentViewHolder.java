/*
 * Displays one child reply: the avatar loaded through Glide, a "name  回复  author" line with the
 * word 回复 coloured, the time text, the agree count and icon, and the message with its full-text
 * toggle. The constructor builds the colour span and the ToggleEllipseUtil once. Every setData
 * call on this holder reuses them.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerChildCommentViewHolder extends BaseViewHolder<VideoAnswerCommentBean.AnswerCommentListBean.ChildrenBean>{

    @BindView(R.id.comment_author)
    CircleImageView commentAuthor;
    @BindView(R.id.comment_author_name)
    TextView commentAuthorName;
    @BindView(R.id.comment_data)
    TextView commentData;
    @BindView(R.id.assist_num)
    TextView assistNum;
    @BindView(R.id.comment_content)
    EllipsizeTextView commentContent;
    @BindView(R.id.show_describe)
    TextView showDescribe;

    private final ToggleEllipseUtil ellipseUtil;
    private final ForegroundColorSpan foregroundColorSpan;

    public AnswerChildCommentViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ellipseUtil = new ToggleEllipseUtil(getContext());
        foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void setData(VideoAnswerCommentBean.AnswerCommentListBean.ChildrenBean childBean) {
        Glide.with(getContext()).load(childBean.getAvatar()).into(commentAuthor);
        // Example: name A and author B give "A  回复  B". 回复 starts at index 3, so the span covers
        // indexes 3 and 4, the two characters of that word.
        String targetStr = childBean.getName() + "  回复  " + childBean.getAuthor_name();
        SpannableString spannableString = new SpannableString(targetStr);
        spannableString.setSpan(foregroundColorSpan, targetStr.indexOf("回复"), targetStr.indexOf("回复") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        commentAuthorName.setText(spannableString);
        commentData.setText(childBean.getShow_time());
        // Unlike the answer row, this count is shown even when it is 0.
        assistNum.setText(childBean.getAgree_count() + "");
        ellipseUtil.replaceImageContent(commentContent, childBean.getMessage(), "全文", showDescribe, 4);
        // Only is_spot 1 gets the filled icon; every other value shows the plain one.
        if (childBean.getIs_spot() == 1) {
            assistNum.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_assisted), null, null, null);
        } else {
            assistNum.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist), null, null, null);
        }

    }
}
