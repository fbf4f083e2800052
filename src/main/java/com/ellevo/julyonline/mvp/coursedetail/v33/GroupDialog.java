/*
 * Wraps an Android Dialog that lists joinable groups for a course, one row per PddBean, inside a
 * LinearListView. build creates the centered window, binds the close button and the list, and
 * hands the data to the list along with the join callback, toolbar, invite countdown and this
 * object, so a row tap can start joining or show the already-joined view and then close the
 * dialog. Closing through the close button, a row tap or a cancel releases the list's countdown
 * views. Callers must call build before show, dismiss or setOutsideTouchEnabled.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.PddBean;
import com.ellevo.julyonline.api.retrofit.bean.PddGroupInfoBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.common.utils.DensityUtil;

import java.util.List;

public class GroupDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private Window window;

    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.listView)
    LinearListView listView;

    public GroupDialog(Context context) {
        this.context = context;
    }

    /**
     * These fields are kept from build so getData can rebuild the list with the same settings and
     * callbacks.
     */
    int courseId;
    LinearLayout bottomToolBar;
    PddGroupInfoBean pddGroupInfoBean;
    InviteCountTextView inviteFriend;
    boolean smallJoin;
    //这个是进入拼团
    private SmallGroupQueueView.onJoinGroup onJoinGroup;
    public GroupDialog build(int courseId, boolean smallJoin,LinearLayout bottomToolBar, PddGroupInfoBean pddGroupInfoBean, InviteCountTextView inviteFriend,SmallGroupQueueView.onJoinGroup onJoinGroup,List<PddBean> data) {
        this.courseId = courseId;
        this.smallJoin = smallJoin;
        this.bottomToolBar = bottomToolBar;
        this.inviteFriend = inviteFriend;
        this.pddGroupInfoBean = pddGroupInfoBean;
        this.onJoinGroup = onJoinGroup;

        // The dialog and window exist only after this point; show, dismiss and
        // setOutsideTouchEnabled all use dialog, so calling them before build fails on a null
        // field.
        dialog = new Dialog(context, R.style.ScaleDialog);
        //获取Dialog所在的窗体
        window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        dialog.onWindowAttributesChanged(params);
        //设置Dialog位置
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.dialog_group, null);
        view.setMinimumWidth(DensityUtil.dp2px(App.getContext(),252));
        view.setMinimumHeight(DensityUtil.dp2px(App.getContext(),354));
        // Binding must come before the next line, because it fills ib_close and listView from the
        // inflated layout; using either one earlier hits a null field.
        ButterKnife.bind(this,view);
        listView.setData(data,smallJoin,this,courseId ,pddGroupInfoBean,bottomToolBar,inviteFriend,onJoinGroup);
        dialog.setContentView(view);
        ib_close.setOnClickListener(this);
        // A back press or an outside touch cancels the dialog without going through dismiss(), so
        // this listener releases the row countdowns on that path too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listView.releaseRes();
            }
        });
        return this;
    }
    /**
     * Requests the group list for courseId and, on success, rebuilds the rows with the stored
     * settings; a failure leaves the current rows as they are.
     */
    private void getData(int courseId){
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(CourseDetailService.class)
                .getPdd(courseId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<PddBean>>(App.getContext()) {
                    @Override
                    public void onSuccess(List<PddBean> t) {
                        listView.setData(t,smallJoin,GroupDialog.this,courseId,pddGroupInfoBean,bottomToolBar,inviteFriend,onJoinGroup);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {

                    }
                });
    }
    /**
     * The close button and every row tap end here: the window closes first, then each row's
     * countdown view is disposed.
     */
    public void dismiss() {
        dialog.dismiss();
        listView.releaseRes();
    }

    public GroupDialog setOutsideTouchEnabled(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
