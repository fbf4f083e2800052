/*
 * Shows a list of DataBean comments, each row with avatar, name, date, floor number, content, an
 * optional reply target and a like count with a like button. Callers replace or extend the rows
 * through clearDataAndRefreshed and addDataAndRefreshed, and getView reads each row from that list
 * by position. Tapping a row's message button opens a BottomReplyComment for that entry, and once
 * a reply is sent the shared MaterialRefreshLayout's autoRefresh reloads the list. Tapping the
 * like button calls gotoZan, which sends the request through DianZanService and then sets the
 * button level, the bean's is_like flag and the shown count from the returned state.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.DianZanBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.DianZanService;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the click listener for every row's message button, and the row position
 * travels on each button's tag.
 */
public class CommentAdapter2 extends BaseAdapter implements View.OnClickListener {

    /**
     * Passed unchanged to every BottomReplyComment opened from this adapter.
     */
    private int ques_id;
    /**
     * Only the refresh methods change this list, and they copy the given items into it, so a
     * caller's list can change later without changing the rows.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private FragmentActivity activity;
    /**
     * Calling autoRefresh on this is the only way a sent reply reaches the list; the adapter never
     * inserts the new comment itself.
     */
    private MaterialRefreshLayout refreshLayout;

    public CommentAdapter2(FragmentActivity activity,int ques_id,MaterialRefreshLayout refreshLayout,ListView v) {
        this.activity = activity;
        this.ques_id = ques_id;
        this.refreshLayout = refreshLayout;

    }

    @Override
    public void onClick(View v) {
        // getView stores the row position as the button's tag, so this index points into dataList
        // as it was when the row was bound.
        Integer position = (Integer) v.getTag();
        final DataBean dataBean = dataList.get(position);
        // The reply target is the tapped comment's id plus its user name prefixed with @, e.g.
        // user_name "lee" becomes "@lee".
        BottomReplyComment bottomReplyComment = new BottomReplyComment(activity,ques_id,dataBean.getId(),"@"+dataBean.getUser_name()).build().setOutsideTouchEnabled(true);
        bottomReplyComment.show();
        // The comment data passed to the send callback is ignored; the whole list is reloaded
        // instead.
        bottomReplyComment.setListener(new BottomReplyComment.onSendCommitClickListener() {
            @Override
            public void onSendCommit(DataBean commentData) {
                refreshLayout.autoRefresh();
            }
        });
    }
    /**
     * Replaces all rows; a null argument leaves the list empty and still notifies, so the view
     * clears.
     */
    public void clearDataAndRefreshed(List<DataBean> dataList){
        this.dataList.clear();
        if (dataList != null){
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends a page of rows; a null page is ignored and no notify happens.
     */
    public void addDataAndRefreshed(List<DataBean> dataList){
        if (dataList != null){
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return dataList != null?dataList.size():0;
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
        // A new row is inflated on every call and convertView is not reused, so every lookup and
        // listener below is set again for each row.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_comment2,parent,false);
        CircleImageView profile_image = (CircleImageView) convertView.findViewById(R.id.profile_image);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        ExerciseCommentView tv_comment = (ExerciseCommentView) convertView.findViewById(R.id.tv_comment);
        TextView tv_replyName = (TextView) convertView.findViewById(R.id.tv_replyName);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        final ImageButton ib_good = (ImageButton) convertView.findViewById(R.id.ib_good);
        final TextView tv_good_count = (TextView) convertView.findViewById(R.id.tv_good_count);
        ImageButton ib_tip_message = (ImageButton) convertView.findViewById(R.id.ib_tip_message);

        final DataBean dataBean = dataList.get(position);
        Glide.with(activity).load(dataBean.getAvatar()).dontAnimate().into(profile_image);
        tv_name.setText(""+dataBean.getUser_name());
        // A positive parent_id marks a reply, and only then is getReply() read; otherwise the
        // label is INVISIBLE and keeps its space in the layout.
        if (dataBean.getParent_id() > 0) {
            tv_replyName.setVisibility(View.VISIBLE);
            tv_replyName.setText("回复 "+dataBean.getReply().getReply_name());
        }else {
            tv_replyName.setVisibility(View.INVISIBLE);
        }
        tv_date.setText(""+dataBean.getAdd_at());
        // is_like 0 gives image level 6 and any other value gives level 1; gotoZan sets the same
        // two levels, so a row bound later matches the state after a tap.
        if (dataBean.getIs_like() == 0) {
            ib_good.setImageLevel(6);
        }else{
            ib_good.setImageLevel(1);
        }
        tv_good_count.setText(""+dataBean.getLike_num());
        // The floor number is shown with a fixed suffix, e.g. storey 3 becomes "3楼".
        tv_count.setText(dataBean.getStorey()+"楼");
        tv_comment.setCommentText(dataBean.getContent());
        // One shared listener (the adapter) handles every row's message button; the position tag
        // tells onClick which entry was tapped.
        ib_tip_message.setOnClickListener(this);
        ib_tip_message.setTag(position);

        // The listener captures this row's bean and count view, so the like result updates the
        // entry that was bound here.
        ib_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoZan(dataBean,(ImageButton) v, tv_good_count);
            }
        });
        return convertView;
    }

    /**
     * The new row state comes from the returned state, not from the bean's earlier is_like: state
     * 1 means liked now, and any other value means not liked.
     */
    public void gotoZan(final DataBean bean, final ImageButton v, final TextView tv_good_count) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(DianZanService.class)
                .gotoZan(bean.getId(),1)
                .compose(RetrofitUtils.<DianZanBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<DianZanBean>(activity) {
                    @Override
                    public void onSuccess(DianZanBean dianZanBean) {
                            // Example: count text "12" with state 1 becomes "13", and with any
                            // other state it becomes "11". The count is parsed from the TextView,
                            // so that text must hold the plain integer that getView set.
                            if (dianZanBean.getState() == 1) {
                                v.setImageLevel(1);
                                bean.setIs_like(1);
                                int integer = Integer.parseInt(tv_good_count.getText().toString().trim());
                                tv_good_count.setText(""+(integer+1));
                            } else {
                                v.setImageLevel(6);
                                bean.setIs_like(0);
                                int integer = Integer.parseInt(tv_good_count.getText().toString().trim());
                                tv_good_count.setText(""+(integer-1));
                            }
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        // On failure no local state changes; only a short toast is shown.
                        ToastUtils.showShort("~网络有点不通顺哦~");
                    }
                });
    }
}
