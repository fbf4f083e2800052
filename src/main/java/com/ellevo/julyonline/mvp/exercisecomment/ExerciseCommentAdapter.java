/*
 * Backs the comment ListView: dataList holds the rows, which the activity replaces or extends, and
 * each row view caches a ViewHolder in its tag. Each holder owns a CommetPresenter for liking and
 * gets the result back through onRecommendGood or onRecommendCancel, which update both the row
 * data and the shown count. Reply buttons share the adapter as their click listener and find their
 * row through the position stored as the view tag; a sent reply refreshes the shared refresh
 * layout. getList hands out a short copy of the rows.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentContract;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommetPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseCommentAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Never null; both refresh methods change its contents in place rather than keep a reference
     * to the caller's list.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private FragmentActivity activity;
    private int ques_id;
    private MaterialRefreshLayout refreshLayout;

    public ExerciseCommentAdapter(FragmentActivity activity, int ques_id, MaterialRefreshLayout layout) {
        this.activity = activity;
        this.ques_id = ques_id;
        this.refreshLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position set in bindData on every bind, so a recycled row view points at
        // the row it now shows.
        int position = (int) v.getTag();
        DataBean dataBean = dataList.get(position);
        // Replies to this row: the dialog gets the row's id and a prefix with the user's name,
        // unlike the activity's top-level comment.
        BottomReplyComment build = new BottomReplyComment(activity, ques_id, dataBean.getId(), "回复@" + dataBean.getUser_name()).build().setOutsideTouchEnabled(true);
        build.show();
        build.setListener(new BottomReplyComment.onSendCommitClickListener() {
            @Override
            public void onSendCommit(DataBean dataBean) {
                // Reloading through the refresh layout brings in the new reply with the rest of
                // the first page.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Replaces the rows with data; a null data empties them. The list view is notified either way.
     */
    public void clearDataAndRefreshed(List<DataBean> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addDataAndRefreshed(List<DataBean> data) {
        // A null page changes nothing and does not notify the list.
        if (data != null) {
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row view is inflated and its child views are looked up once; recycled views take
        // the holder back from their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_comment, parent, false);
            viewHolder.divider = convertView.findViewById(R.id.view_divider);
            viewHolder.profile_image = (CircleImageView) convertView.findViewById(R.id.profile_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_comment = (ExerciseCommentView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tv_replyName = (TextView) convertView.findViewById(R.id.tv_replyName);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.ib_good = (ImageButton) convertView.findViewById(R.id.ib_good);
            viewHolder.tv_good_count = (TextView) convertView.findViewById(R.id.tv_good_count);
            viewHolder.ib_tip_message = (ImageButton) convertView.findViewById(R.id.ib_tip_message);
            viewHolder.bottom_divider = convertView.findViewById(R.id.bottom_divider);
            viewHolder.tv_bottom = (TextView) convertView.findViewById(R.id.tv_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The top divider shows only on the first row.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        // On the last row the bottom divider is hidden, and tv_bottom shows only when there are at
        // least four rows: with 5 rows, row 4 shows it; with 3 rows, no row does.
        if (position == dataList.size() - 1) {
            viewHolder.bottom_divider.setVisibility(View.GONE);
            if (dataList.size() >= 4) {
                viewHolder.tv_bottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_bottom.setVisibility(View.GONE);
            }
        } else {
            viewHolder.bottom_divider.setVisibility(View.VISIBLE);
            viewHolder.tv_bottom.setVisibility(View.GONE);
        }
        viewHolder.bindData(dataList.get(position), position);
        return convertView;
    }

    /**
     * Returns a new list, never dataList itself: the first three rows when there are more than
     * three, otherwise all of them. For example, 10 rows give rows 0 to 2, and 2 rows give both.
     */
    public List<DataBean> getList() {
        List<DataBean> list = new ArrayList<>();
        if (dataList.size() > 3) {
            list.add(0, dataList.get(0));
            list.add(1, dataList.get(1));
            list.add(2, dataList.get(2));
        } else {
            list.addAll(dataList);
        }
        return list;
    }

    class ViewHolder implements CommentContract.View {
        public View divider;
        public CircleImageView profile_image;
        public TextView tv_name;
        public TextView tv_date;
        public ExerciseCommentView tv_comment;
        public TextView tv_replyName;
        public TextView tv_count;
        public ImageButton ib_good;
        public TextView tv_good_count;
        public ImageButton ib_tip_message;
        public View bottom_divider;
        public TextView tv_bottom;

        DataBean dataBean;

        /**
         * Each holder makes its own presenter with itself as the view, so like results come back
         * to the holder that sent them.
         */
        CommentContract.Presenter presenter = new CommetPresenter(this, activity);

        public void bindData(final DataBean dataBean, final int position) {
            this.dataBean = dataBean;
            Glide.with(activity).load(dataBean.getAvatar()).dontAnimate().into(profile_image);
            tv_name.setText("" + dataBean.getUser_name());
            // A positive parent id marks a reply, whose getReply() then supplies the name.
            // INVISIBLE keeps the line's space for top-level comments.
            if (dataBean.getParent_id() > 0) {
                tv_replyName.setVisibility(View.VISIBLE);
                tv_replyName.setText("回复 " + dataBean.getReply().getReply_name());
            } else {
                tv_replyName.setVisibility(View.INVISIBLE);
            }
            tv_date.setText("" + dataBean.getAdd_at());
            // Image level 6 when getIs_like is 0 and level 1 otherwise, the same levels that
            // onRecommendCancel and onRecommendGood set.
            if (dataBean.getIs_like() == 0) {
                ib_good.setImageLevel(6);
            } else {
                ib_good.setImageLevel(1);
            }
            tv_good_count.setText("" + dataBean.getLike_num());
            tv_count.setText(dataBean.getStorey() + "楼");
            // Rebuilds the comment body, which may be split into text and code parts.
            tv_comment.setCommentText(dataBean.getContent());
            ib_tip_message.setOnClickListener(ExerciseCommentAdapter.this);
            // Both tags are reset on each bind because row views are reused for other positions.
            ib_tip_message.setTag(position);
            ib_good.setTag(position);
            ib_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag, while the id comes from the dataBean
                    // captured at bind time.
                    int pos = (int) v.getTag();
                    presenter.recommend(dataBean.getId(), pos);
                }
            });
        }

        /**
         * Marks the row liked: the stored count and flag go up, and the shown count is its current
         * text plus one, so "7" becomes "8".
         */
        @Override
        public void onRecommendGood(int position) {
            ib_good.setImageLevel(1);
            dataList.get(position).setLike_num(dataList.get(position).getLike_num() + 1);
            dataList.get(position).setIs_like(1);
            tv_good_count.setText(String.valueOf(Integer.parseInt(tv_good_count.getText().toString().trim()) + 1));
        }

        /**
         * Mirror of onRecommendGood: level 6, flag 0, and the stored and shown counts go down by
         * one.
         */
        @Override
        public void onRecommendCancel(int position) {
            ib_good.setImageLevel(6);
            dataList.get(position).setLike_num(dataList.get(position).getLike_num() - 1);
            dataList.get(position).setIs_like(0);
            tv_good_count.setText(String.valueOf(Integer.parseInt(tv_good_count.getText().toString().trim()) - 1));
        }
    }
}
