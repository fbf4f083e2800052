/*
 * A vertical LinearLayout that builds group rows by hand. setData inflates one row per PddBean
 * showing the avatar, user name, a count with the 人 suffix and a countdown. It wires each row's
 * button either to the already-joined view or to the join flow, and closes the owning GroupDialog
 * afterwards. The join flow checks login first, then calls onJoinGroup.goSignUp with the row index
 * or offers login through a Snackbar. Each row's countdown view is collected so that releaseRes
 * can dispose of them all when the dialog closes.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PddBean;
import com.ellevo.julyonline.api.retrofit.bean.PddGroupInfoBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.CuntTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LinearListView extends LinearLayout {
    Context mContext;
    List<PddBean> data;
    GroupDialog dialog;
    int courseId;
    InviteCountTextView inviteFriend;
    boolean smallJoin;
    LinearLayout bottomToolBar;
    SmallGroupQueueView.onJoinGroup onJoinGroup;
    PddGroupInfoBean pddGroupInfoBean;

    public LinearListView(Context context) {
        super(context);
        mContext = context;
    }

    public LinearListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Holds the countdown view of every row built so far, so that releaseRes can dispose of them.
     */
    private List<CuntTextView> cuntTextViews =new ArrayList<>();

    /**
     * data must be non-null, and an empty list leaves the layout empty. Old rows are removed
     * first, and every argument is stored for the click handlers.
     */
    public void setData(List<PddBean> data,boolean smallJoin,GroupDialog dialog,int courseId,PddGroupInfoBean pddGroupInfoBean, LinearLayout bottomToolBar, InviteCountTextView inviteFriend, SmallGroupQueueView.onJoinGroup onJoinGroup) {
        this.removeAllViews();
        this.setOrientation(VERTICAL);

        this.bottomToolBar = bottomToolBar;
        this.inviteFriend = inviteFriend;
        this.onJoinGroup = onJoinGroup;
        this.data = data;
        this.dialog = dialog;
        this.courseId = courseId;
        this.smallJoin = smallJoin;
        this.pddGroupInfoBean = pddGroupInfoBean;
        for (int i = 0; i < data.size(); i++) {
            PddBean itemData = data.get(i);
            View view = View.inflate(mContext, R.layout.cell_group_cell, null);
            this.addView(view);

            CircleImageView iv_head = (CircleImageView) view.findViewById(R.id.iv_avator);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView extra_num = (TextView) view.findViewById(R.id.extra_num);
            CuntTextView extra_time = (CuntTextView) view.findViewById(R.id.extra_time);
            Button gotoGroup = (Button) view.findViewById(R.id.gotoGroup);
            Glide.with(mContext).load(itemData.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(iv_head);
            tv_name.setText(itemData.getUser_name());
            extra_num.setText(itemData.getNumber() + "人");
            extra_time.setCountText(itemData.getEnd_time());

            // The row index stored as the tag is the position later passed to goSignUp, so it
            // matches the index of that entry in data.
            gotoGroup.setTag(i);
            gotoGroup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When smallJoin is set, the tap opens the already-joined view instead of
                    // joining. In both branches the group dialog is dismissed afterwards, which
                    // also disposes the countdowns.
                    if(smallJoin){
                        new SmallJoinAlreadyView(mContext).build(inviteFriend,pddGroupInfoBean).setOutsideTouchEnabled(false).show();
                    }else{
                        int position = (int) v.getTag();
                        handleJoinGroup(position);
                    }
                    dialog.dismiss();
                }
            });
            cuntTextViews.add(extra_time);
        }
    }

    /**
     * //这个是进入拼团
     * @param position
     */
    private void handleJoinGroup(int position) {
        //去登录
        if (MyTokenKeeper.isLogin()) {
            // Only a logged-in user reaches goSignUp. Otherwise a long Snackbar anchored on
            // bottomToolBar offers an action that opens the quick login screen, and no join
            // happens.
            onJoinGroup.goSignUp(position);
        } else {
            Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, LoginQuickActivity.class));
                        }
                    }).show();
        }
    }

    /**
     * Calls dispose on each collected countdown view and then empties the list, so a second call
     * finds nothing to do.
     */
    public void releaseRes(){
        if(cuntTextViews!=null && cuntTextViews.size()>0){
            for(int i = 0;i<cuntTextViews.size();i++){
                cuntTextViews.get(i).dispose();
            }
            cuntTextViews.clear();
        }
    }
}
