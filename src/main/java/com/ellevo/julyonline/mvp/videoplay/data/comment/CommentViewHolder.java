/*
 * Binds one comment entry to its row: the avatar loaded from the network, the name, the text, a
 * relative posting time, the like count, and an icon for the like status. The relative time comes
 * from TimeUtils.calculateCommentInterval, which returns a map with an "interval" value and a
 * "type" that picks the wording. Clicks go through the listener the adapter passes in.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

public class CommentViewHolder extends BaseViewHolder<CommentEntity.ReplyBean> {


    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.reply)
    ImageView reply;
    @BindView(R.id.reply_count)
    TextView replyCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.showMore)
    TextView showMore;

    /**
     * Set only by the three-argument constructor; the one-argument constructor leaves it null.
     */
    private CommentAdapter.OnCommentItemClickListener onCommentItemClickListener;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }

    public CommentViewHolder(ViewGroup parentView, @LayoutRes int layoutID,CommentAdapter.OnCommentItemClickListener listener) {
        super(parentView, layoutID);
        onCommentItemClickListener = listener;
    }

    @Override
    public void setData(CommentEntity.ReplyBean item) {

        ImageLoaderUtils.loadHeaderFromNet(getContext(),item.getAvatar(),avatar);
        name.setText("" + item.getName());
        content.setText("" + item.getContent());

        //时间格式化
        time.setText("" + item.getAdd_time());
        Map<String, Object> calculateResult =
                TimeUtils.calculateCommentInterval(Long.valueOf(item.getAdd_time()),
                        System.currentTimeMillis()/1000);
        Object time_interval = calculateResult.get("interval");
        TimeUtils.INTERVAL_TYPE time_interval_type = (TimeUtils.INTERVAL_TYPE) calculateResult.get("type");

        String test_time = time_interval.toString();
        // Example: type MINUTE with interval 5 shows 5 followed by the minute suffix string.
        // JUSTNOW and SECOND show a fixed literal, DAY shows a full date, and any other type shows
        // the bare interval.
        if (time_interval_type == TimeUtils.INTERVAL_TYPE.JUSTNOW || time_interval_type == TimeUtils.INTERVAL_TYPE.SECOND) {
            test_time = "刚刚";
        } else if (time_interval_type == TimeUtils.INTERVAL_TYPE.MINUTE) {
            test_time += ResUtils.getString(R.string.tv_mine_last_study_minute);
        } else if (time_interval_type == TimeUtils.INTERVAL_TYPE.HOUR) {
            test_time += ResUtils.getString(R.string.tv_mine_last_study_hour);
        } else if (time_interval_type == TimeUtils.INTERVAL_TYPE.DAY) {
            test_time = TimeUtils.stamp2DateStr(Long.valueOf(item.getAdd_time()));
        }
        time.setText("" + test_time);
        praise.setText("" + item.getFav_num());
        // Status 1 means liked, as set by onThumpUpSuccess, and picks the up icon; any other value
        // shows the down icon.
        if (item.getStatus() == 1) {
            ivPraise.setImageResource(R.mipmap.comment_praise_up);
        } else {
            ivPraise.setImageResource(R.mipmap.comment_praise_down);
        }

    }


}
