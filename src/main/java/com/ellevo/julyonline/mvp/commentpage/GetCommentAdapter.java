/*
 * Shows a list of comment-reply records, building one row per record with avatar, name, date, the
 * commented text, the reply text and a like button. The fragment feeds records in through
 * clearDataAndRefreshed for a fresh load and addDataAndRefreshed for later pages, and getView
 * reads them by position. On each row, tapping the message button opens a bottom reply dialog,
 * tapping the like button calls gotoZan, and tapping the row opens a detail screen. Each of those
 * choices is made by the record's comment_table value. gotoZan writes the server's like state back
 * into both the button and the record stored in the button's tag.
 */
package com.ellevo.julyonline.mvp.commentpage;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.DianZanBean;
import com.ellevo.julyonline.api.retrofit.bean.GetCommentReply;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.DianZanService;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.utils.dialog.BottomVideoComment;
import com.ellevo.julyonline.mvp.commentelse.CommentElseActivity;
import com.ellevo.julyonline.mvp.commentpage.common.CommentView;
import com.ellevo.julyonline.mvp.commentpage.common.CommentView2;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GetCommentAdapter extends BaseAdapter {

    /**
     * Records in display order; the two refresh methods are the only code that changes its
     * contents.
     */
    private List<GetCommentReply> data = new ArrayList<GetCommentReply>();
    /**
     * Serves as the context for inflating rows, loading images, showing dialogs, starting screens
     * and building the network observer.
     */
    private FragmentActivity activity;

    public GetCommentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so no view state
        // carries over between positions; the like state therefore has to live in the record
        // itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.cell_getcomment, parent, false);
        final CircleImageView avatarImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        TextView dateText = (TextView) itemView.findViewById(R.id.tv_date);
        CommentView replyView = (CommentView) itemView.findViewById(R.id.tv_reply);
        CommentView2 commentView = (CommentView2) itemView.findViewById(R.id.tv_comment);
        final ImageButton ib_good = (ImageButton) itemView.findViewById(R.id.ib_good);
        ImageButton tipButton = (ImageButton) itemView.findViewById(R.id.ib_tip_message);
        View redTip = itemView.findViewById(R.id.view_redtip);
        // When the fragment adds a header view, ListView wraps this adapter, so the position here
        // still counts only records.
        final GetCommentReply bean = data.get(position);
        Glide.with(activity)
                .load(bean.getSend_avatar())
                .dontAnimate()
                .into(avatarImage);
        dateText.setText(bean.getAdd_at());
        // An is_like of 0 shows image level 6 and any other value shows level 1, the same mapping
        // gotoZan applies to the server's state.
        if(bean.getIs_like()==0){
            ib_good.setImageLevel(6);
        }else{
            ib_good.setImageLevel(1);
        }
        // The record travels on the button so that gotoZan's callback can update it without
        // knowing the row position.
        ib_good.setTag(bean);
        nameText.setText(bean.getSend_username());
        // Prefix for the commented text: '@', the saved user's name and ': ', or empty when no
        // user info is stored. For example, user name abc gives '@abc: ***' before the content.
        String at_user = "";
        UserInfoBean userInfoBean = MyTokenKeeper.getUserInfoBean();
        if(userInfoBean!=null){
             at_user = "@"+userInfoBean.getData().getUser_name()+": ";
        }
        // Empty content shows an empty string, without the prefix or the asterisks.
        commentView.setCommentText(TextUtils.isEmpty(bean.getU_content()) ? "" : at_user + "***" + bean.getU_content());
        replyView.setCommentText(TextUtils.isEmpty(bean.getReply_content()) ? "" : bean.getReply_content());

        // The deletion states override the texts set above: any non-zero state replaces that text
        // with a fixed deleted notice.
        if( bean.getU_comm_id_state()!=0){
            commentView.setCommentText("该评论已被删除");
        }
        if( bean.getSend_comm_id_state()!=0){
            replyView.setCommentText("该回复已被删除");
        }
        // For read records the tip is INVISIBLE rather than GONE, so the row keeps the tip's
        // space.
        if(bean.getIs_read()==0){
            redTip.setVisibility(View.VISIBLE);
        }else{
            redTip.setVisibility(View.INVISIBLE);
        }

        tipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values 1 and 3 open BottomReplyComment with the target id and the sender's
                // comment id, while 2 and any other value open BottomVideoComment with only the
                // comment id. Both prefill '@' followed by the sender's name.
                if(bean.getComment_table()==1){
                    new BottomReplyComment(activity, bean.getTarget_data().getTarget_id(),bean.getSend_comm_id(), "@"+bean.getSend_username())
                            .build()
                            .setOutsideTouchEnabled(true)
                            .show();
                }else if(bean.getComment_table()==2){
                    new BottomVideoComment(activity, bean.getSend_comm_id(),"@"+bean.getSend_username())
                            .build()
                            .setOutsideTouchEnabled(true)
                            .show();
                }else if(bean.getComment_table()==3){
                    new BottomReplyComment(activity, bean.getTarget_data().getTarget_id(),bean.getSend_comm_id(), "@"+bean.getSend_username())
                            .build()
                            .setOutsideTouchEnabled(true)
                            .show();
                }else {
                    new BottomVideoComment(activity, bean.getSend_comm_id(),"@"+bean.getSend_username())
                            .build()
                            .setOutsideTouchEnabled(true)
                            .show();
                }
            }
        });


        ib_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table_type sent to the server is 1 for comment_table 1 and 3, and 0 for
                // every other value.
                if(bean.getComment_table()==1){
                    gotoZan(bean.getSend_comm_id(),ib_good,1);
                }else if(bean.getComment_table()==2){
                    gotoZan(bean.getSend_comm_id(),ib_good,0);
                }else if(bean.getComment_table()==3){
                    gotoZan(bean.getSend_comm_id(),ib_good,1);
                }else{
                    gotoZan(bean.getSend_comm_id(),ib_good,0);
                }

            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same split as the other listeners. Values 1 and 3 open CommentElseActivity with
                // the comment and target ids, and anything else opens TestVideoPlayActivity on the
                // target's course and video.
                if(bean.getComment_table()==1){
                    Intent intent = new Intent(activity, CommentElseActivity.class);
                    intent.putExtra("commentId", bean.getSend_comm_id());
                    intent.putExtra("ques_id", bean.getTarget_data().getTarget_id());
                    activity.startActivity(intent);

                }else if(bean.getComment_table()==2){
                    Intent intent = new Intent(activity, TestVideoPlayActivity.class);
                    intent.putExtra("ID_COURSE", bean.getTarget_data().getCourse_id());//课程ID
                    intent.putExtra("TITLE_COURSE", "");//课程名
                    intent.putExtra("LESSON_ID", bean.getTarget_data().getVideo_id());//课程播放视频ID
                    intent.putExtra("POSITION", 2);//播放视频位置
                    activity.startActivity(intent);
                }else if(bean.getComment_table()==3){
                    Intent intent = new Intent(activity, CommentElseActivity.class);
                    intent.putExtra("commentId", bean.getSend_comm_id());
                    intent.putExtra("ques_id", bean.getTarget_data().getTarget_id());
                    activity.startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, TestVideoPlayActivity.class);
                    intent.putExtra("ID_COURSE", bean.getTarget_data().getCourse_id());//课程ID
                    intent.putExtra("TITLE_COURSE", "");//课程名
                    intent.putExtra("LESSON_ID", bean.getTarget_data().getVideo_id());//课程播放视频ID
                    intent.putExtra("POSITION", 2);//播放视频位置
                    activity.startActivity(intent);
                }

            }
        });
        return itemView;
    }

    /**
     * True when the text's measured width exceeds three times the view's inner width, a rough test
     * that it needs more than three lines. For example, an inner width of 300 px and text
     * measuring 950 px gives 950 > 900, which is true.
     */
    private boolean judgeFull(TextView textView) {
        return textView.getPaint().measureText(textView.getText().toString()) >
                3 * (textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft());
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default single row type, so ListView treats every row as the same kind.
        return super.getItemViewType(position);
    }

    public void addDataAndRefreshed(List<GetCommentReply> list) {
        // Null or empty pages are ignored without a refresh, so an empty last page leaves the list
        // as it was.
        if(list!=null&&list.size()>0){
            int len = data.size();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearDataAndRefreshed(List<GetCommentReply> list) {
        // Clears first, so null or empty input still empties the list and notifies the ListView.
        data.clear();
        if(list!=null&&list.size()>0){
            int len = data.size();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The button shows the server's returned state: 1 gives level 1, anything else gives level 6.
     * The row's bean takes the same state, so a re-inflated row keeps it.
     */
    public void gotoZan(int commentId, final ImageButton zanButton, int table_type) {
        // Each tap sends a new request with the comment id and table type. The state the server
        // returns, not a local toggle, decides the button's new look.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(DianZanService.class)
                .gotoZan(commentId, table_type)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<DianZanBean>(activity) {
                    @Override
                    public void onSuccess(DianZanBean dianZanBean) {

                        if(dianZanBean.getState()==1){
                            zanButton.setImageLevel(1);
                            ((GetCommentReply) zanButton.getTag()).setIs_like(1);
                        }else{
                            zanButton.setImageLevel(6);
                            ((GetCommentReply) zanButton.getTag()).setIs_like(0);
                        }
                    }
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // On failure the button and the record stay unchanged, and only a short
                        // toast is shown.
                        ToastUtils.showShort("网络不可用");
                    }
                });
    }
}
