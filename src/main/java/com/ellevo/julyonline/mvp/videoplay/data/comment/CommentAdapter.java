/*
 * Shows a list of comments, each with a nested list of its direct replies, and forwards praise,
 * reply and reply-row taps to an OnCommentItemClickListener. It keeps one ReplyAdapter per comment
 * in replyAdapters and looks it up by position, so a comment's folded or expanded replies keep
 * that state across rebinds. The first bind of a position creates and appends the adapter, and
 * later binds reuse it. Comments with more than two replies start folded behind a 32dp "show more"
 * bar. Tapping the bar unlocks the adapter and shrinks the bar to zero height.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.utils.UnitConvert;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentEntity.ReplyBean, CommentViewHolder> {

    /**
     * Cache of reply adapters, looked up by comment position; each one carries its reply data and
     * the lockCount fold flag.
     */
    private List<ReplyAdapter> replyAdapters = new ArrayList<>();

    public CommentAdapter(List<CommentEntity.ReplyBean> dataList, OnCommentItemClickListener baseOnItemClickListener) {
        super(dataList, baseOnItemClickListener);
    }

    /**
     * A new list (a refresh or another lesson) drops the stored reply adapters, so its comments do
     * not take the fold state of the comments that were at their positions before.
     */
    @Override
    public void setDataList(List<CommentEntity.ReplyBean> dataList) {
        replyAdapters.clear();
        super.setDataList(dataList);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // The listeners below are set again on every bind, so each one captures the position this
        // holder shows now.
        super.onBindViewHolder(holder, position);
        // The praise icon and the praise text both go to onThumpUpClick, and the reply button and
        // reply count both go to onReplyClick; every tap checks for a null listener first.
        holder.ivPraise.setOnClickListener(new View.OnClickListener() {//顶和踩
            @Override
            public void onClick(View v) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnCommentItemClickListener) getBaseOnItemClickListener()).onThumpUpClick(v, position, getDataList().get(position), holder);
                }
            }
        });
        holder.praise.setOnClickListener(new View.OnClickListener() {//顶和踩
            @Override
            public void onClick(View v) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnCommentItemClickListener) getBaseOnItemClickListener()).onThumpUpClick(v, position, getDataList().get(position), holder);
                }
            }
        });
        holder.reply.setOnClickListener(new View.OnClickListener() {//评论回复
            @Override
            public void onClick(View v) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnCommentItemClickListener) getBaseOnItemClickListener()).onReplyClick(v, position, getDataList().get(position), holder);
                }
            }
        });
        holder.replyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnCommentItemClickListener) getBaseOnItemClickListener()).onReplyClick(v, position, getDataList().get(position), holder);
                }
            }
        });

        CommentEntity.ReplyBean replyBean = getDataList().get(position);
        // bodyList holds the comment's direct replies in order; nameList holds the comment
        // author's name once for each of them.
        final List<CommentEntity.ReplyBean> bodyList = getReplyList(replyBean.getReply());
        final List<String> nameList = getReplyFatherNameList(replyBean);

        // An empty reply list shows "0"; otherwise the count of direct replies, e.g. "3".
        holder.replyCount.setText(bodyList == null || bodyList.isEmpty() ? "0" : "" + bodyList.size());
        // The same params object is changed here and inside the click listeners, then applied
        // again with setLayoutParams each time.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.showMore.getLayoutParams();
        // A cached adapter means this position was bound before, so reusing it keeps whether the
        // user already expanded the replies.
        if (replyAdapters != null && position < replyAdapters.size()) {
            final ReplyAdapter replyAdapter = replyAdapters.get(position);
            // Only a locked adapter with more than two replies needs the bar: 5 replies still
            // folded get 32dp, while 2 replies or an expanded list get 0dp and INVISIBLE.
            if (replyAdapter.isLockCount()) {
                if (bodyList.size() > 2) {
                    layoutParams.height = UnitConvert.dip2px(App.getContext(), 32);
                    holder.showMore.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.height = UnitConvert.dip2px(App.getContext(), 0);
                    holder.showMore.setVisibility(View.INVISIBLE);
                }
            } else {
                layoutParams.height = UnitConvert.dip2px(App.getContext(), 0);
                holder.showMore.setVisibility(View.INVISIBLE);
            }
            holder.showMore.setLayoutParams(layoutParams);
            replyAdapter.setNameList(nameList);
            replyAdapter.setReplyBeanList(bodyList);
            replyAdapter.setCommentPos(position);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
            holder.recyclerView.setAdapter(replyAdapter);
            //点击显示全部
            holder.showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyAdapter.setLockCount(false);
                    replyAdapter.notifyDataSetChanged();
                    layoutParams.height = UnitConvert.dip2px(App.getContext(), 0);
                    holder.showMore.setLayoutParams(layoutParams);
                    holder.showMore.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            //这是回复子项处理逻辑
            holder.recyclerView.setAdapter(new ReplyAdapter(holder.getContext(), false));

            if (bodyList == null || bodyList.isEmpty()) {
                // A comment with no replies still gets a locked adapter in the cache, so this
                // position also adds one entry.
                final ReplyAdapter emptyAdapter = new ReplyAdapter(holder.getContext(), true);
                forwardReplyTaps(emptyAdapter);
                emptyAdapter.setLockCount(true);
                replyAdapters.add(emptyAdapter);
                layoutParams.height = UnitConvert.dip2px(App.getContext(), 0);
                holder.showMore.setLayoutParams(layoutParams);
                holder.showMore.setVisibility(View.INVISIBLE);
            } else {
                // isFewCount is true when the comment has more than two replies; it is used both
                // as the constructor flag and as the initial lock. For example, 3 replies give
                // true and a visible bar, and 2 replies give false and no bar.
                boolean isFewCount = false;
                if (bodyList.size() > 2) {
                    isFewCount = true;
                    layoutParams.height = UnitConvert.dip2px(App.getContext(), 32);
                    holder.showMore.setVisibility(View.VISIBLE);
                } else {
                    isFewCount = false;
                    layoutParams.height = UnitConvert.dip2px(App.getContext(), 0);
                    holder.showMore.setVisibility(View.INVISIBLE);
                }
                holder.showMore.setLayoutParams(layoutParams);
                final ReplyAdapter replyAdapter = new ReplyAdapter(holder.getContext(), isFewCount);
                replyAdapter.setCommentPos(position);
                forwardReplyTaps(replyAdapter);
                replyAdapter.setReplyBeanList(bodyList);
                replyAdapter.setNameList(nameList);
                replyAdapter.setLockCount(isFewCount);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
                holder.recyclerView.setAdapter(replyAdapter);
                // Appended only after it is fully set up, so later binds of this position find it
                // in the cache.
                replyAdapters.add(replyAdapter);
                holder.showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyAdapter.setLockCount(false);
                        replyAdapter.notifyDataSetChanged();
                        layoutParams.height = UnitConvert.dip2px(App.getContext(), 0);
                        holder.showMore.setLayoutParams(layoutParams);
                        holder.showMore.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Turns a tap on a reply row into onReplyItemClick, passing the comment position and the reply
     * position. Only adapters created on a first bind get it; reused adapters keep the listener
     * they were given then.
     */
    private void forwardReplyTaps(ReplyAdapter replyAdapter) {
        replyAdapter.setOnItemClickListener(new ReplyAdapter.OnReplyItemClickListener() {
            @Override
            public void onReplyClick(View view, int viewPos, int replyPos, CommentEntity.ReplyBean replyBean) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnCommentItemClickListener) getBaseOnItemClickListener()).onReplyItemClick(view, viewPos, replyPos, replyBean);
                }
            }
        });
    }

    /**
     * Returns the comment author's own name once for each direct reply, e.g. three copies for
     * three replies, and an empty list when there are no replies.
     */
    private List<String> getReplyFatherNameList(CommentEntity.ReplyBean replyBean) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < replyBean.getReply().size(); i++) {
            strings.add(replyBean.getName());
            getReplyFatherNameList(replyBean.getReply().get(i));
        }
        return strings;
    }

    /**
     * Returns a new list with the given replies in their original order; the argument must not be
     * null, because its size is read straight away.
     */
    private List<CommentEntity.ReplyBean> getReplyList(List<CommentEntity.ReplyBean> replyBeans) {
        List<CommentEntity.ReplyBean> bodyList = new ArrayList<>();
        for (int i = 0; i < replyBeans.size(); i++) {
            bodyList.add(replyBeans.get(i));
            getReplyList(replyBeans.get(i).getReply());
        }
        return bodyList;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // layoutId is ignored and every row uses item_comment; the cast holds because the
        // constructor only accepts an OnCommentItemClickListener.
        return new CommentViewHolder(parent, R.layout.item_comment, (OnCommentItemClickListener) getBaseOnItemClickListener());
    }

    /**
     * Adds three tap callbacks to the base row click: praise and reply on the comment itself, and
     * a tap on one reply row identified by comment position and reply position.
     */
    public interface OnCommentItemClickListener extends BaseOnItemClickListener<CommentEntity.ReplyBean, CommentViewHolder> {
        //赞
        void onThumpUpClick(View view, int viewPos, CommentEntity.ReplyBean replyBean, CommentViewHolder holder);
        //评论
        void onReplyClick(View view, int viewPos, CommentEntity.ReplyBean replyBean, CommentViewHolder holder);
        //回复
        void onReplyItemClick(View view, int commentPos, int replyPos, CommentEntity.ReplyBean replyBean);
    }
}
