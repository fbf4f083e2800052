/*
 * Draws up to three round member avatars for a group-buy order and fills empty seats with a stock
 * image. setData clears the view, inflates the avatar layout into it and binds the three image
 * views, so each call rebuilds the contents from scratch. groupDes is compared with the member
 * count to decide where real avatars go, where the default image goes, and whether the third slot
 * is dropped.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupJoinView extends FrameLayout {

    @BindView(R.id.groupmember1)
    CircleImageView groupmember1;
    @BindView(R.id.groupmember2)
    CircleImageView groupmember2;
    @BindView(R.id.groupmember3)
    CircleImageView groupmember3;
    Context mContext;

    /**
     * Unlike the attribute constructor, this one does not call initView; both leave the view empty
     * until setData runs.
     */
    public GroupJoinView(Context context) {
        super(context);
        mContext = context;
    }

    public GroupJoinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    public void setData(int groupDes, List<MyOrderEntity.OrdersBean.PddInfoBean> member) {
        removeAllViews();
        // After removeAllViews, a null or empty member list leaves the view blank.
        if (member == null || member.size() == 0) return;
        // Inflating with attachToRoot true adds the layout to this view and returns this view, so
        // the binding below searches within it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_groupjoin, this, true);
        ButterKnife.bind(this, view);
        // The comparison is exact, so a member count above groupDes falls to the not-full branch
        // below.
        if (member.size() == groupDes) {//人数已满，全部显示真实头像
            if (groupDes > 2) {//需要显示3个人的头像
                Glide.with(mContext).load(member.get(0).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember1);
                Glide.with(mContext).load(member.get(1).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember2);
                Glide.with(mContext).load(member.get(2).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember3);
            } else {//需要显示2个人的头像
                Glide.with(mContext).load(member.get(0).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember1);
                Glide.with(mContext).load(member.get(1).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember2);
                // For a group of two or fewer, the third avatar is removed from its parent rather
                // than hidden.
                ViewGroup parent = (ViewGroup) groupmember3.getParent();
                parent.removeView(groupmember3);
            }
        } else {//人数未满，空位显示默认头像
            // Example: groupDes 3 with 2 members shows two real avatars and the stock image in
            // slot three; with 1 member, slots two and three both get the stock image.
            if (groupDes > 2) {//需要显示3个人的头像
                Glide.with(mContext).load(member.get(0).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember1);
                if (member.size() > 1) {//如果第2条有数据
                    Glide.with(mContext).load(member.get(1).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember2);
                } else {//如果第2条没有数据
                    Glide.with(mContext).load(R.drawable.group_mem).dontAnimate().placeholder(R.drawable.ic_default_member).into(groupmember2);
                }
                Glide.with(mContext).load(R.drawable.group_mem).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember3);
            } else {//需要显示2个人的头像
                Glide.with(mContext).load(member.get(0).getUser_avatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember1);
                Glide.with(mContext).load(R.drawable.group_mem).placeholder(R.drawable.ic_default_member).dontAnimate().into(groupmember2);
                ViewGroup parent = (ViewGroup) groupmember3.getParent();
                parent.removeView(groupmember3);
            }
        }
    }

    private void initView() {

    }
}
