/*
 * Shows the replies under one comment as RecyclerView rows, each reading "name 回复
 * replyName:content" with both names colored blue. Callers supply two parallel lists, the reply
 * beans and the names being replied to, plus the index of the parent comment. Binding draws
 * nothing unless the two lists match in size. getItemCount can cap the list at two rows as a
 * collapsed preview. A tap on a row's comment icon goes to OnReplyItemClickListener with the
 * comment index, the row index and the reply bean.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;
import com.ellevo.julyonline.common.utils.ResUtils;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {

    private List<CommentEntity.ReplyBean> replyBeanList;
    /**
     * Names of the users each reply answers, index-aligned with replyBeanList; a size mismatch
     * leaves every row unbound.
     */
    private List<String> nameList;
    private Context context;
    /**
     * Index of the parent comment, passed through to the click listener; it stays -1 unless
     * setCommentPos is called.
     */
    private int commentPos = -1;
    /**
     * When true and there are more than two replies, only the first two rows are shown.
     */
    private boolean lockCount = false;
    private OnReplyItemClickListener onItemClickListener;

    public OnReplyItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnReplyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public int getCommentPos() {
        return commentPos;
    }

    public void setCommentPos(int commentPos) {
        this.commentPos = commentPos;
    }

    public boolean isLockCount() {
        return lockCount;
    }

    public void setLockCount(boolean lockCount) {
        this.lockCount = lockCount;
    }

    public ReplyAdapter(Context context, boolean lockCount) {
        this.lockCount = lockCount;
        this.context = context;
    }


    public List<CommentEntity.ReplyBean> getReplyBeanList() {
        return replyBeanList;
    }

    public void setReplyBeanList(List<CommentEntity.ReplyBean> replyBeanList) {
        this.replyBeanList = replyBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means item_reply's root layout_ attributes are not applied;
        // the RecyclerView's layout manager supplies the row's layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows outside the reply list are left as they are, and the name list must be parallel to
        // the replies or the row is not filled.
        if (replyBeanList == null || replyBeanList.isEmpty() || position >= replyBeanList.size()) {
            return;
        }
        if (nameList == null || nameList.isEmpty() || nameList.size() != replyBeanList.size()) {
            return;
        }
        String name = replyBeanList.get(position).getName();
        if (TextUtils.isEmpty(name)) {
            name = ResUtils.getString(R.string.tv_nickname_empty);
        }
        String replyName = nameList.get(position);
        if (TextUtils.isEmpty(replyName)) {
            replyName = ResUtils.getString(R.string.tv_nickname_empty);
        }
        String content = replyBeanList.get(position).getContent();

        // "\t回复\t" is four characters, so the replied-to name starts at name.length() + 4. For
        // name "Ann" and replyName "Bo", the blue spans cover 0–3 and 7–9. Empty names were
        // replaced above, so these lengths match the text.
        SpannableString spannableString = new SpannableString(name + "\t回复\t" + replyName + ":" + content);
        //第一个Color
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //第二个Color
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), name.length() + 4, name.length() + replyName.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.content.setText(spannableString);
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // position is captured when the row is bound, so the listener receives the
                    // index the row had at bind time.
                    onItemClickListener.onReplyClick(view, commentPos, position, replyBeanList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (replyBeanList != null) {
            // With lockCount true, 5 replies give 2 rows; with it false, all 5 are shown, and a
            // null list gives 0.
            if (replyBeanList.size() <= 2) {
                return replyBeanList.size();
            } else {
                if (lockCount) {
                    return 2;
                } else {
                    return replyBeanList.size();
                }
            }
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.comment)
        ImageView comment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnReplyItemClickListener {
        void onReplyClick(View v, int commentPos, int replyPos, CommentEntity.ReplyBean replyBean);
    }
}
