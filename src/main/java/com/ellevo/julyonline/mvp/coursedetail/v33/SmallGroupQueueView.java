/*
 * Builds a vertical course-detail section that lists open group-buy teams and lets the user join
 * one. setData clears the old rows and stops their countdowns, then stacks a header, up to two
 * team rows and a footer. A team row's button either opens SmallJoinAlreadyView or starts a chain
 * of three steps. The chain creates an order, polls its pay status and then asks the host to sign
 * up or prompts a login. Pay status 2 sets isJoinGroup, and the next setData uses it to show the
 * joined dialog. Call setBtnInvite and setOnJoinGroup before setData, because the rows and dialogs
 * capture those fields when they are built.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.PddBean;
import com.ellevo.julyonline.api.retrofit.bean.PddGroupInfoBean;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.CuntTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SmallGroupQueueView extends LinearLayout {

    private View topView;
    private View bottomView;
    /**
     * Sent in every order and team-list request that this view makes.
     */
    int courseID;
    PddGroupInfoBean pddGroupInfoBean;
    Context context;
    InviteCountTextView inviteFriend;
    /**
     * When true, each row's join button opens SmallJoinAlreadyView instead of checking the team
     * list.
     */
    boolean smallJoin;
    /**
     * setData disposes and clears this list before it adds the countdowns of the new rows.
     */
    private List<CuntTextView> layouts;
    public static final String PDD_ORDER_ID = "PddOrderID";
    /**
     * Called by handleJoinGroup with the tapped row's position, and only when the user is logged
     * in.
     */
    private onJoinGroup onJoinGroup;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.group_now_num)
    TextView group_now_num;
    /**
     * Anchor view for the login Snackbar, and also passed to GroupDialog. It must be set by
     * setData before a row button is tapped.
     */
    LinearLayout bottomToolBar;
    /**
     * Set by getPddOrderStatus on pay status 2. The next setData reads it and resets it to false
     * only after the dialog is shown.
     */
    private boolean isJoinGroup = false;

    /**
     * This constructor keeps the default orientation.
     */
    public SmallGroupQueueView(Context context) {
        super(context);
        layouts = new ArrayList<CuntTextView>();
        this.context = context;
    }

    public SmallGroupQueueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layouts = new ArrayList<CuntTextView>();
        setOrientation(VERTICAL);
        this.context = context;
    }


    public interface onJoinGroup {
        void goSignUp(int position);
    }

    public void setOnJoinGroup(onJoinGroup onJoinGroup) {
        this.onJoinGroup = onJoinGroup;
    }


    /**
     * Rebuilds every child. Because each section is added to this view, the top, middle and bottom
     * sections stack in call order.
     */
    public void setData(int courseID, PddGroupInfoBean pddGroupInfoBean, LinearLayout bottomToolBar, boolean smallJoin) {
        // Stops the running countdowns before removeAllViews drops their views, so old rows do not
        // keep ticking.
        releaseResourse();
        this.removeAllViews();
        this.courseID = courseID;
        this.pddGroupInfoBean = pddGroupInfoBean;
        this.bottomToolBar = bottomToolBar;
        this.smallJoin = smallJoin;
        // The view is inflated with attachToRoot false and then added, so the header is placed
        // first among the children.
        topView = LayoutInflater.from(context).inflate(R.layout.top_smallqueue, this, false);
        addView(topView);
        // Binds tv_more and group_now_num from the header. The setText below depends on it, and it
        // must run on every call because each setData inflates a new header.
        ButterKnife.bind(this, topView);
        // pddGroupInfoBean must not be null here, because its now_groupon_total is read directly.
        group_now_num.setText(pddGroupInfoBean.now_groupon_total + "人正在开团,可直接参与");
        // Must run after topView exists, because an empty team list hides topView inside
        // setMiddleData.
        setMiddleData(pddGroupInfoBean);
        // If a status-2 poll set the flag, the joined dialog is shown at most once, and only when
        // groupon_member has at least one member. Without members the flag stays true for the next
        // call.
        if (isJoinGroup) {
            if (pddGroupInfoBean != null
                    && pddGroupInfoBean.groupon_member.member != null
                    && pddGroupInfoBean.groupon_member.member.size() > 0) {
                SmallJoinAlreadyView build = new SmallJoinAlreadyView(context)
                        .build(inviteFriend, pddGroupInfoBean);
                build.setOutsideTouchEnabled(false);
                build.show();
                isJoinGroup = false;
            }

        }
        // The footer is added after the rows, so it stacks below them. It is hidden when there are
        // no teams, matching the hidden header.
        bottomView = LayoutInflater.from(context).inflate(R.layout.bottom_smallqueue, this, false);
        addView(bottomView);
        if (pddGroupInfoBean != null && pddGroupInfoBean.now_groupon_list != null
                && pddGroupInfoBean.now_groupon_list.size() != 0) {

        } else {
            bottomView.setVisibility(View.GONE);
        }
    }


    /**
     * Adds a vertical container of team rows with a countdown and a join button for each row. If
     * the list is null or empty it adds nothing and hides the header.
     */
    private void setMiddleData(final PddGroupInfoBean pddGroupInfoBean) {
        if (pddGroupInfoBean != null && pddGroupInfoBean.now_groupon_list != null
                && pddGroupInfoBean.now_groupon_list.size() != 0) {
            LinearLayout linearLayout = new LinearLayout(context);
            this.addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Caps the rows at two. A list of 5 teams gives size 2, while a list of 1 gives 1.
            int size = pddGroupInfoBean.now_groupon_list.size() > 2 ? 2 : pddGroupInfoBean.now_groupon_list.size();
            for (int i = 0; i < size; i++) {
                final PddGroupInfoBean.GrouponMemberBean.NowGrouponListBean nowGrouponListBean = pddGroupInfoBean.now_groupon_list.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.cell_samllqueque, linearLayout, false);
                CircleImageView iv_avator = (CircleImageView) view.findViewById(R.id.iv_avator);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView extraNum = (TextView) view.findViewById(R.id.extra_num);
                CuntTextView extraTime = (CuntTextView) view.findViewById(R.id.extra_time);
                View viewDivider = view.findViewById(R.id.view_divider);
                Button gotoGroup = (Button) view.findViewById(R.id.gotoGroup);
                // Hides the divider under the last row. With size 2 that is the row at index 1.
                if (i == size - 1) {
                    viewDivider.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(nowGrouponListBean.avatar)
                        .placeholder(R.drawable.ic_default_member)
                        .dontAnimate()
                        .into(iv_avator);
                tvName.setText(nowGrouponListBean.user_name);
                extraNum.setText(nowGrouponListBean.number + "人");
                extraTime.setCountText(nowGrouponListBean.end_time);
                // The tag keeps the row index for the click, where it is read back as the position
                // for singleGroupFlow.
                gotoGroup.setTag(i);
                gotoGroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (smallJoin) {
                            SmallJoinAlreadyView build = new SmallJoinAlreadyView(context)
                                    .build(inviteFriend, pddGroupInfoBean);
                            build.setOutsideTouchEnabled(false);
                            build.show();
                        } else {
                            boolean alreadly = false;
                            // Scans every team, not only the two shown, and flags the case where a
                            // team's uid equals the logged-in user's uid. A logged-out user is
                            // never flagged.
                            for (int j = 0; j < pddGroupInfoBean.now_groupon_list.size(); j++) {
                                if (MyTokenKeeper.isLogin()) {
                                    if (pddGroupInfoBean.now_groupon_list.get(j).uid == MyTokenKeeper.getUserInfoBean().getData().getUid()) {
                                        alreadly = true;
                                    }
                                }
                            }

                            if (alreadly) {
                                SmallJoinAlreadyView build = new SmallJoinAlreadyView(context)
                                        .build(inviteFriend, pddGroupInfoBean);
                                build.setOutsideTouchEnabled(false);
                                build.show();
                            } else {
                                // Starts ordering against the tapped row's team, using the row
                                // index that was stored in the tag.
                                singleGroupFlow(courseID, nowGrouponListBean.pdd_order_id, (Integer) v.getTag());
                            }
                        }
                    }
                });

                linearLayout.addView(view);
                layouts.add(extraTime);
            }
        } else {
            // With no teams, the header is hidden along with the footer, so the section shows
            // nothing.
            topView.setVisibility(GONE);
        }
    }

    /**
     * Passes position to onJoinGroup when the user is logged in. Otherwise it shows a Snackbar
     * whose action opens LoginQuickActivity.
     */
    private void handleJoinGroup(int position) {
        if (MyTokenKeeper.isLogin()) {
            if (onJoinGroup != null) {
                onJoinGroup.goSignUp(position);
            }
        } else {
            Snackbar.make(bottomToolBar, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, LoginQuickActivity.class));
                        }
                    }).show();
        }
    }

    /**
     * Fetches the course's full group list and opens GroupDialog with this view's current state. A
     * failed request shows nothing.
     */
    @OnClick(R.id.tv_more)
    public void onClick(View v) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getPdd(courseID)
                .compose(RetrofitUtils.<List<PddBean>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<PddBean>>(App.getContext()) {
                    @Override
                    public void onSuccess(List<PddBean> pddBeanList) {
                        GroupDialog build = new GroupDialog(context).build(courseID,
                                smallJoin,
                                bottomToolBar,
                                pddGroupInfoBean,
                                inviteFriend,
                                onJoinGroup,
                                pddBeanList);
                        build.setOutsideTouchEnabled(false);
                        build.show();
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {

                    }
                });
    }

    /**
     * Stores the invite view passed to every SmallJoinAlreadyView and GroupDialog. It must be set
     * before setData for rows to use it.
     */
    public void setBtnInvite(InviteCountTextView inviteFriend) {
        this.inviteFriend = inviteFriend;
    }

    /**
     * Requests an order for the chosen team with the flag "false". When data is present, its oid
     * is handed to getPddOrderStatus. Otherwise the server message is shown, and errors appear as
     * a toast.
     */
    private void singleGroupFlow(int courseID, String pdd_order_id, final int position) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getOrder2(courseID, pdd_order_id, "false")
                .compose(RetrofitUtils.<OrderBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OrderBean>(getContext()) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {

                        // A null orderBean shows nothing and ends the chain.
                        if (orderBean != null) {
                            if (orderBean.getData() != null) {
                                String oid = orderBean.getData().getOid();
                                getPddOrderStatus(oid, position);
                            } else {
                                ToastUtils.showShort(orderBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches the pay status for oid and picks the next step from it.
     */
    private void getPddOrderStatus(String oid, final int position) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .paddOrderStatus(oid)
                .compose(RetrofitUtils.<PddOrderStatus>buildGsonSchedule())
                .subscribe(new RetrofitObserver<PddOrderStatus>(getContext()) {
                    @Override
                    public void onSuccess(PddOrderStatus pddOrderStatus) {
                        if (pddOrderStatus != null && pddOrderStatus.getInfo() != null) {
                            // Status 2 sets isJoinGroup and status 3 clears it, and both re-run
                            // the host's onResume. This requires the context to be a
                            // CourseDetailV33Activity. Status 3 also shows a toast, and any other
                            // status falls through to handleJoinGroup with the row position.
                            if (pddOrderStatus.getInfo().getPay_status() == 2) {
                                isJoinGroup = true;
                                ((CourseDetailV33Activity) getContext()).onResume();
                            } else if (pddOrderStatus.getInfo().getPay_status() == 3) {
                                isJoinGroup = false;
                                ((CourseDetailV33Activity) getContext()).onResume();
                                ToastUtils.showShort("拼团成功");
                            } else {
                                handleJoinGroup(position);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Disposes each recorded countdown and empties the list. It does nothing when the list is null
     * or empty, so repeated calls are harmless.
     */
    public void releaseResourse() {
        if (layouts != null && layouts.size() > 0) {
            for (int i = 0; i < layouts.size(); i++) {
                layouts.get(i).dispose();
            }
            layouts.clear();
        }
    }
}
