/*
 * Binds one reply row under an exercise comment. It loads the avatar with Glide and shows a header
 * of name, the "回复" marker and the replied-to author, with the marker tinted. It also fills the
 * time, agree count, a collapsible body and a like icon. setData is the only entry point. The
 * colour span and the ellipsis helper are made once per holder and reused on every bind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExerciseChildCommentHolder extends BaseViewHolder<ExerciseCommentListBean.ExercisesCommentListBean.ChildrenBean> {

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
    @BindView(R.id.show_describe)
    TextView showDescribe;
    private final ToggleEllipseUtil ellipseUtil = new ToggleEllipseUtil(getContext());
    private ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));

    public ExerciseChildCommentHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void setData(ExerciseCommentListBean.ExercisesCommentListBean.ChildrenBean bean) {

        Glide.with(getContext()).load(bean.getAvatar()).into(commentAuthor);
        // Two spaces pad each side of the marker. For name "Ann" and author "Bo" the text is "Ann
        // 回复  Bo". indexOf returns 5, so the span covers indices 5 to 7, which is only the two
        // marker characters.
        String string = bean.getName() + "  回复  " + bean.getAuthor_name();
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(foregroundColorSpan
                , string.indexOf("回复"), string.indexOf("回复") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        commentAuthorName.setText(spannableString);
        commentData.setText(bean.getShow_time());
        // Concatenating with an empty string turns the int into text, so a count of zero shows as
        // "0" rather than being hidden.
        assistNum.setText(bean.getAgree_count() + "");
        ellipseUtil.replaceImageContent(commentContent, bean.getContent(),"全文", showDescribe, 4);

        // Only is_spot equal to 1 picks the filled icon; 0 or any other value picks the outline
        // icon.
        if (bean.getIs_spot() == 1) {
            assistNum.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_assisted)
                    , null, null, null);
        } else {
            assistNum.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist)
                    , null, null, null);
        }
    }
}
