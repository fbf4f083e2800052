/*
 * Shows one live session as a centred dialog built from the view_living layout and handles its
 * close, course and subscribe buttons. The call order is constructor, then build to create the
 * dialog and fill the card, optionally setOutsideTouchEnabled, then show, because dismiss, show
 * and setOutsideTouchEnabled all use the dialog that build creates. A preview with a course sends
 * the button through RedirectUrlHelper to either WebActivity or CourseDetailV33Activity. A preview
 * without a course that is not yet reserved posts a subscription through LivingService; on status
 * 0 it notifies FreeLiveStatusObservable and relabels the button.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingSubscribe;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LivingService;
import com.ellevo.julyonline.common.notification.FreeLiveStatusObservable;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

public class LivingView implements View.OnClickListener {
    private Dialog dialog;
    private Window window;
    private Activity context;
    /**
     * The detail bean supplies most card fields and course_id, and livingEntity supplies the start
     * time and is_prepare.
     */
    private LivingDetailBean entity;
    private LivingEntity livingEntity;

    private ImageView iv_flag;
    private com.makeramen.roundedimageview.RoundedImageView cover;
    private TextView tv_title,teach_name, tv_time, tv_desc;
    private Button btn_status;
    private ImageButton ib_close;

    public LivingView(Activity context) {
        this.context = context;
    }

    public LivingView build(LivingDetailBean entity,LivingEntity livingEntity) {
        this.entity = entity;
        this.livingEntity = livingEntity;
        dialog = new Dialog(context, R.style.ScaleDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.onWindowAttributesChanged(params);
        window.setGravity(Gravity.CENTER);
        // Removing the decor padding lets the content view set the dialog's size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        View contentView = View.inflate(context, R.layout.view_living, null);
        // The card is at least as large as the dp2px results for 280 by 502.
        contentView.setMinimumWidth(DensityUtil.dp2px(context, 280f));
        contentView.setMinimumHeight(DensityUtil.dp2px(context,502f));
        cover = contentView.findViewById(R.id.cover);
        iv_flag = contentView.findViewById(R.id.iv_flag);
        tv_title = contentView.findViewById(R.id.tv_title);
        teach_name = contentView.findViewById(R.id.teach_name);
        tv_time = contentView.findViewById(R.id.tv_time);
        tv_desc = contentView.findViewById(R.id.tv_desc);
        btn_status = contentView.findViewById(R.id.btn_status);
        ib_close = contentView.findViewById(R.id.ib_close);
        LinearLayout ll_bg = contentView.findViewById(R.id.ll_bg);
        // Here only the close button is wired, and setCardData decides per status whether
        // btn_status gets a listener.
        ib_close.setOnClickListener(this);
        dialog.setContentView(contentView);

        // Must run after both fields are assigned, because setCardData reads livingEntity as well
        // as the bean passed in.
        setCardData(entity);
        return this;
    }

    private void setCardData(LivingDetailBean entity) {
        Glide.with(context).load(entity.getLive_img()).centerCrop().into(cover);
        tv_title.setText(entity.getLive_title());
        teach_name.setText(entity.getLive_teacher_name());
        // The start time comes from the list entity, not from the detail bean.
        tv_time.setText(livingEntity.getLive_start_time());
        tv_desc.setText(entity.getLive_desc().replaceAll("<br />","").replaceAll("<br/>",""));
        // Only status 0 configures the flag and button here, and other statuses keep the layout's
        // defaults.
        if (entity.getLive_status() == 0){
            //预告
            iv_flag.setVisibility(View.VISIBLE);
            iv_flag.setImageResource(R.drawable.living_begin);
            //btn_status:
            //1.如果有'course_id'为'查看课程'
            //2.如果'course_id'为0且'is_prepare'为0则显示"预约"按钮
            //3.如果'course_id'为0且'is_prepare'为1则显示"已预约"
            if (entity.getCourse_id() != 0){
                btn_status.setText("查看课程");
                btn_status.setBackgroundResource(R.drawable.shape_living_lookdetail);
                // Handled by onClick through the btn_status id check.
                btn_status.setOnClickListener(this);
            }else {
                // Reservation state is read from the list entity, while course_id comes from the
                // detail bean.
                if (livingEntity.getIs_prepare() == 0){
                    btn_status.setText("预约");
                    // The room id is stored as the tag so that subscribeListener can pass it to
                    // subscribeLive.
                    btn_status.setTag(entity.getRoom_id());
                    btn_status.setOnClickListener(subscribeListener);
                    btn_status.setBackgroundResource(R.drawable.shape_living_subscribe);
                }else{
                    // No listener is set on this branch, so a reserved session's button triggers
                    // nothing.
                    btn_status.setText("已预约");
                    btn_status.setBackgroundResource(R.drawable.shape_living_ordered);
                }
            }
        }
    }

    private View.OnClickListener subscribeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a String, or the cast throws ClassCastException.
            String roomId = (String) v.getTag();
            subscribeLive(roomId);
        }
    };

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns this so the call can be chained between build and show.
     */
    public LivingView setOutsideTouchEnabled(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id, because both the close button and the course button
        // use this listener.
        if (view.getId() == R.id.ib_close) {
            dialog.dismiss();

        }else if (view.getId() == R.id.btn_status){
            // The callback closes the dialog, then opens the redirect URL in WebActivity if one is
            // returned, or otherwise the course detail screen for this course_id.
            RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
            redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                @Override
                public void onRedirect(RedirectUrlBean bean) {
                    dialog.dismiss();
                    if (bean !=null && !TextUtils.isEmpty(bean.getRedirect_url())) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url",bean.getRedirect_url());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, CourseDetailV33Activity.class);
                        intent.putExtra("course_id", entity.getCourse_id());
                        context.startActivity(intent);
                    }
                }
            });
            // The Activity given to the constructor must be a FragmentActivity, or this cast
            // throws.
            redirectUrlHelper.redirectPage((FragmentActivity) context,entity.getCourse_id());
        }
    }

    /**
     * 预约
     */
    private void subscribeLive(String liveRoomId){
        LivingService service = RetrofitUtils.getInstance().buildRetrofit(true,1).initService(LivingService.class);
        service.subscribeLive(liveRoomId,3,3)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<LivingSubscribe>(context) {
                    @Override
                    public void onSuccess(LivingSubscribe livingSubscribe) {
                        // The server message is shown for any non-null response, and only status 0
                        // counts as a successful reservation.
                        if (livingSubscribe !=null){
                            ToastUtils.showShort(livingSubscribe.getMsg());
                            if (livingSubscribe.getStatus() == 0) {
                                //预约成功
                                FreeLiveStatusObservable.getInstances().notifyRefresh();
                                btn_status.setText("预约成功");
                                btn_status.setBackgroundResource(R.drawable.shape_living_lookdetail);

                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // On failure only the error message is shown, and the button keeps its
                        // reserve label and listener.
                        ToastUtils.showShort(e.getMessage());
                    }
                });

    }

}
