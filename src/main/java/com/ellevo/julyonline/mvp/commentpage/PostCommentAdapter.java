/*
 * Backs a ListView of comments the user has posted, building each row from a SendCommentBean with
 * avatar, date, name, comment and reply text, and a like button. The comment_table value of each
 * bean picks how a row behaves. Values 1 and 3 open a reply dialog, navigate to
 * CommentElseActivity and send like type 1, while 2 and any other value open a video comment
 * dialog, navigate to TestVideoPlayActivity and send like type 0. The owner replaces or extends
 * the shared data list through clearDataAndRefreshed and addDataAndRefreshed. gotoZan posts a like
 * request and writes the server's answer into both the button image and the bean.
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
import com.ellevo.julyonline.api.retrofit.bean.SendCommentBean;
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

public class PostCommentAdapter extends BaseAdapter {

    /**
     * Rows shown by getView, in order; owned by the adapter and changed only through the two
     * refresh methods, which also notify the list.
     */
    private List<SendCommentBean> data = new ArrayList<>();
    private FragmentActivity activity;

    public PostCommentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the passed view is not reused, so every row
        // starts from layout defaults before being filled.
        view = LayoutInflater.from(activity).inflate(R.layout.cell_postcomment, viewGroup, false);
        CircleImageView profile_image = view.findViewById(R.id.profile_image);
        TextView tv_date = view.findViewById(R.id.tv_date);
        TextView tv_name = view.findViewById(R.id.tv_name);
        CommentView tv_reply = view.findViewById(R.id.tv_reply);
        CommentView2 tv_comment = view.findViewById(R.id.tv_comment);
        final ImageButton ib_good = view.findViewById(R.id.ib_good);
        ImageButton ibTipMessage = view.findViewById(R.id.ib_tip_message);
        final SendCommentBean bean = data.get(i);
        Glide.with(activity).load(bean.getAvatar()).dontAnimate().into(profile_image);
        tv_date.setText(bean.getAdd_at());
        UserInfoBean userInfoBean = MyTokenKeeper.getUserInfoBean();
        // The name comes from the logged-in user's stored info, not from the bean, so every row
        // shows the same name; with no stored user it is empty.
        tv_name.setText(userInfoBean != null ? userInfoBean.getData().getUser_name() : "");
        // Level 6 marks a row not yet liked and level 1 a liked one; gotoZan's callback sets the
        // same two levels.
        if (bean.getIs_like() == 0){
            ib_good.setImageLevel(6);
        }else{
            ib_good.setImageLevel(1);
        }
        // The bean rides on the button so gotoZan's callback can update is_like; since getView
        // reads is_like, a later redraw keeps the server's answer.
        ib_good.setTag(bean);
        String str ;
        // Prefix for the title line: fixed texts for tables 1 and 2, otherwise "回复@ " plus
        // reply_name and a colon, e.g. reply_name "x" gives "回复@ x: ".
        if (bean.getComment_table() == 1){
            str = "评论题目: ";
        }else if (bean.getComment_table() == 2){
            str = "评论视频: ";
        }else if (bean.getComment_table() == 3){
            str = "回复@ " +bean.getReply_name() + ": " ;
        }else {
            str = "回复@ " +bean.getReply_name() + ": " ;
        }
        // Empty content or title gives blank text; a present title is shown as the prefix, three
        // asterisks and the title.
        tv_reply.setCommentText(TextUtils.isEmpty(bean.getContent())?"":bean.getContent()  );
        tv_comment.setCommentText(TextUtils.isEmpty(bean.getTitle())?"":str+"***"+bean.getTitle());
        // These checks run after the texts above so a nonzero state overwrites them with the
        // deleted notice: comm_id_state affects the title line and target_id_state the content
        // line.
        if (bean.getComm_id_state() != 0){
            tv_comment.setCommentText("该评论已被删除");
        }
        if (bean.getTarget_id_state() != 0){
            tv_reply.setCommentText("该评论已被删除");
        }
        // The reply button opens a bottom dialog addressed to "@" plus reply_name; tables 1 and 3
        // also pass the target id from target_data, so target_data must be present for them.
        ibTipMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getComment_table() == 1){
                    BottomReplyComment replyComment = new BottomReplyComment(activity,bean.getTarget_data().getTarget_id(),bean.getComm_id(),"@"+bean.getReply_name());
                    replyComment.build().setOutsideTouchEnabled(true).show();
                }else if (bean.getComment_table() == 2){
                    BottomVideoComment bottomVideoComment = new BottomVideoComment(activity,bean.getComm_id(),"@"+bean.getReply_name());
                    bottomVideoComment.build().setOutsideTouchEnabled(true).show();
                }else if(bean.getComment_table() == 3){
                    BottomReplyComment replyComment = new BottomReplyComment(activity,bean.getTarget_data().getTarget_id(),bean.getComm_id(),"@"+bean.getReply_name());
                    replyComment.build().setOutsideTouchEnabled(true).show();
                }else{
                    BottomVideoComment bottomVideoComment = new BottomVideoComment(activity,bean.getComm_id(),"@"+bean.getReply_name());
                    bottomVideoComment.build().setOutsideTouchEnabled(true).show();
                }
            }
        });
        // The like type sent to the server is 1 for tables 1 and 3 and 0 otherwise; the comment id
        // is sent in every case.
        ib_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getComment_table() == 1){
                    gotoZan(bean.getComm_id(),ib_good,1);
                }else if (bean.getComment_table() == 2){
                    gotoZan(bean.getComm_id(),ib_good,0);
                }else if (bean.getComment_table() == 3){
                    gotoZan(bean.getComm_id(),ib_good,1);
                }else{
                    gotoZan(bean.getComm_id(),ib_good,0);
                }
            }
        });
        // Tapping the row opens the commented item: tables 1 and 3 go to CommentElseActivity with
        // the comment id and question id, others to TestVideoPlayActivity with course and video
        // ids from target_data, an empty title and position 2.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getComment_table() == 1){
                    Intent intent = new Intent(activity, CommentElseActivity.class);
                    //获取评论ID
                    intent.putExtra("commentId", bean.getComm_id());
                    intent.putExtra("ques_id",bean.getTarget_data().getTarget_id());
                    activity.startActivity(intent);
                }else if (bean.getComment_table() == 2){
                    Intent intent = new Intent(activity, TestVideoPlayActivity.class);
                    intent.putExtra("ID_COURSE", bean.getTarget_data().getCourse_id());
                    intent.putExtra("TITLE_COURSE", "");
                    intent.putExtra("LESSON_ID", bean.getTarget_data().getVideo_id());
                    intent.putExtra("POSITION", 2);
                    activity.startActivity(intent);
                }else if (bean.getComment_table() == 3){
                    Intent intent = new Intent(activity, CommentElseActivity.class);
                    intent.putExtra("commentId",bean.getComm_id());
                    intent.putExtra("ques_id",bean.getTarget_data().getTarget_id());
                    activity.startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, TestVideoPlayActivity.class);
                    intent.putExtra("ID_COURSE", bean.getTarget_data().getCourse_id());
                    intent.putExtra("TITLE_COURSE", "");
                    intent.putExtra("LESSON_ID", bean.getTarget_data().getVideo_id());
                    intent.putExtra("POSITION", 2);
                    activity.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Appends to the current rows; null or empty input leaves the list untouched and sends no
     * notification, so an empty last page needs no special case.
     */
    public void addDataAndRefreshed(List<SendCommentBean> data) {
        if (data != null && data.size() > 0) {
            int startPos = this.data.size();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears first, so non-empty input replaces the list and null or empty input empties it;
     * either way the list is notified.
     */
    public void clearDataAndRefreshed(List<SendCommentBean> data) {
        this.data.clear();
        if (data != null && data.size() > 0) {
            int startPos = this.data.size();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Sends one like request for the comment id with c_type, on the schedule from
     * buildGsonSchedule, observed through a RetrofitObserver bound to the activity.
     */
    public void gotoZan(int id, final ImageButton ib_good, int c_type){
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(DianZanService.class)
                .gotoZan(id,c_type)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<DianZanBean>(activity) {

                    @Override
                    public void onSuccess(DianZanBean dianZanBean) {
                        // State 1 from the server means liked; any other state is treated as not
                        // liked, so the button shows what the server reports rather than flipping
                        // locally.
                        if (dianZanBean.getState() == 1){
                            ib_good.setImageLevel(1);
                            ((SendCommentBean) ib_good.getTag()).setIs_like(1);
                        }else{
                            ib_good.setImageLevel(6);
                            ((SendCommentBean) ib_good.getTag()).setIs_like(0);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // On failure the button and bean keep their previous state and only a
                        // short toast is shown.
                        ToastUtils.showShort("网络不可用");
                    }
                });
    }
}
