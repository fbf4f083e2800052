/*
 * Fills a row of three circular avatar slots, one leader slot and two member slots, from group-buy
 * data. Layout inflation and view binding happen once in the constructor, after which one of the
 * setters chooses which images Glide loads into each slot. Members whose user_type is 1 or 3
 * always go to the header slot; other members may fill the member slots, and the group_mem
 * drawable fills slots with no member. In several branches the second member slot is removed from
 * its parent so only two avatars remain.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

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
import com.ellevo.julyonline.api.retrofit.bean.PddGroupInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMemberView extends FrameLayout {
    /**
     * Kept for inflation and as the Glide context for every image request.
     */
    Context mContext;
    @BindView(R.id.group_header)
    CircleImageView group_header;

    @BindView(R.id.group_member1)
    CircleImageView group_member1;

    @BindView(R.id.group_member2)
    CircleImageView group_member2;
    /**
     * Passes null attrs so code construction and XML inflation share one initialisation path.
     */
    public GroupMemberView(Context context) {
        this(context,null);
    }
    public GroupMemberView( Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    private void initView() {
        // With attachToRoot true the layout's children are added straight into this FrameLayout
        // and inflate returns this view, so binding against it finds the three CircleImageViews.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cell_group_member, this, true);
        ButterKnife.bind(this,view);
    }

    /**
     * getScale is a String parsed to int here, so a non-numeric scale throws NumberFormatException
     * before any view is touched.
     */
    public void setData(PingTuanSuccessBean data){
        int scale = Integer.parseInt(data.getScale());
        int number = data.getNumber();
        List<PingTuanSuccessBean.GrouponMemberBean> list= data.getGroupon_member();


        // Every leader-type member is loaded into the header; if several match, the last request
        // replaces the earlier ones on the same target.
        for (int m=0;m<list.size();m++){
            PingTuanSuccessBean.GrouponMemberBean grouponMemberBean=list.get(m);
            if(grouponMemberBean.getUser_type()==1||grouponMemberBean.getUser_type()==3){
                Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_header);
            }
        }

        // With scale 2 the member slots change only when number is 1; for any other number they
        // keep whatever they already showed.
        if(scale==2){
        if(number==1){//显示 未成团 显示正在召唤小伙伴
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                // Removing the view takes it out of the layout entirely rather than hiding it, so
                // the row shrinks to two avatars.
                ViewGroup parent= (ViewGroup) group_member2.getParent();
                parent.removeView(group_member2);
        }
        }else {
            // Each non-leader member loads into member1 in turn, so the last one stays visible;
            // e.g. [A type 1, B type 2, C type 2] gives header A, member1 C, member2 the group_mem
            // image.
            if (list.size()>1){
                for (int i=0;i<list.size();i++){
                    PingTuanSuccessBean.GrouponMemberBean grouponMemberBean=list.get(i);
                    if(grouponMemberBean.getUser_type()==1||grouponMemberBean.getUser_type()==3){

                    }else {
                        Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                    }
                }
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member2);

            }else {
                //显示 未成团 显示正在召唤小伙伴
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member2);

            }

        }

    }


    /**
     * Used for a finished group: with scale 2 every non-leader goes to member1 and member2 is
     * removed; otherwise the slot depends on the member's list index.
     */
    public void setSuccessData(PingTuanSuccessBean data){
        int scale = Integer.parseInt(data.getScale());
        //已经拼团成功
        if(scale==2){
            for (int i=0;i<data.getGroupon_member().size();i++){
                PingTuanSuccessBean.GrouponMemberBean grouponMemberBean=data.getGroupon_member().get(i);
                if(grouponMemberBean.getUser_type()==1||grouponMemberBean.getUser_type()==3){
                    Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_header);
                }else {
                    Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                }
            }
            ViewGroup parent= (ViewGroup) group_member2.getParent();
            parent.removeView(group_member2);
        }else {
            for (int i=0;i<data.getGroupon_member().size();i++){
                PingTuanSuccessBean.GrouponMemberBean grouponMemberBean=data.getGroupon_member().get(i);
                if(grouponMemberBean.getUser_type()==1||grouponMemberBean.getUser_type()==3){
                    Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_header);
                }else {
                    // Only a non-leader at index 2 goes to member1, any other index goes to
                    // member2; e.g. [leader, B, C] puts B in member2 and C in member1.
                    if(i==2){
                        Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                    }else {
                        Glide.with(mContext).load(grouponMemberBean.getAvatar()).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member2);
                    }
                }
            }
        }
    }

    /**
     * Returns without touching any view when data is null or its member list is null or empty.
     */
    public void setData(PddGroupInfoBean data) {
        if(data==null){
            return;
        }
        List<PddGroupInfoBean.GrouponMemberBean.MemberBean> list= data.groupon_member.member;
        if(list==null){
            return;
        }
        if(list.size()<=0){
            return;
        }
        for (int m=0;m<list.size();m++){
            PddGroupInfoBean.GrouponMemberBean.MemberBean grouponMemberBean=list.get(m);
            if(grouponMemberBean.user_type==1||grouponMemberBean.user_type==3){
                Glide.with(mContext).load(grouponMemberBean.avatar).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_header);
            }
        }

        // scale is an int field here, and scale 2 shows the group_mem image in member1 and removes
        // member2 whatever the member count, unlike the other setData which also needs number to
        // be 1.
        if(data.scale==2){

            Glide.with(mContext).load(R.drawable.group_mem)
                    .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
            ViewGroup parent= (ViewGroup) group_member2.getParent();
            parent.removeView(group_member2);
        }else{
            // Same filling as the other setData: last non-leader in member1, group_mem image in
            // member2; with one member both slots show group_mem.
            if (list.size()>1){
                for (int i=0;i<list.size();i++){
                    PddGroupInfoBean.GrouponMemberBean.MemberBean grouponMemberBean=list.get(i);
                    if(grouponMemberBean.user_type==1||grouponMemberBean.user_type==3){

                    }else {
                        Glide.with(mContext).load(grouponMemberBean.avatar).placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                    }
                }
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member2);

            }else {
                //显示 未成团 显示正在召唤小伙伴
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member1);
                Glide.with(mContext).load(R.drawable.group_mem)
                        .placeholder(R.drawable.ic_default_member).dontAnimate().into(group_member2);

            }
        }


    }
}
