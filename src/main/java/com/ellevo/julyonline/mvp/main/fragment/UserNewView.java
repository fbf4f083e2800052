/*
 * Builds and runs the new-user gift dialog. build must run first, because it creates the dialog,
 * inflates and binds its layout, and installs the dismiss listener that every later call relies
 * on. setUserGiftData then fills the list through a UserGiftAdapter, show registers for events,
 * and the clicks either open registration or close the dialog. An event with code 22 that arrives
 * while the dialog is showing removes the get button and marks every gift as received.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;
import com.ellevo.julyonline.mvp.account.register.RegisterLocalActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wraps the new-user gift dialog. It stays registered with EventBus from show until the
 * dialog is dismissed.
 */
public class UserNewView implements View.OnClickListener, DialogInterface.OnDismissListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_get)
    Button btn_get;
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private Context context;
    private Dialog dialog;
    private Window window;
    private UserNewCallback callback;
    private UserGiftAdapter userGiftAdapter;
    /**
     * Passed to each adapter so that tapping a general coupon can switch pages.
     */
    ViewPager viewPager;

    public UserNewView(Context activity) {
        this.context = activity;
    }

    public void setCallback(UserNewCallback callback) {
        this.callback = callback;
    }

    public UserNewView build(CustomViewPager viewPager) {
        this.viewPager = viewPager;

        // The dialog is created only here, so dismiss, show and setOutsideTouchEnabled throw
        // NullPointerException if build has not been called first.
        dialog = new Dialog(context, R.style.ScaleDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        dialog.onWindowAttributesChanged(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View rootView = View.inflate(context, R.layout.dialog_usernew, null);
        rootView.setMinimumWidth(DensityUtil.dp2px(context, 280));
        rootView.setMinimumHeight(DensityUtil.dp2px(context, 285));
        ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        dialog.setOnDismissListener(this);
        // Outside taps do not close the dialog unless setOutsideTouchEnabled(true) is called
        // later.
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public void setUserGiftData(List<UserGiftBean> list) {
        // Sizes the coupon area at 120 dp per gift, so 3 gifts give 360 dp. A null or empty list
        // keeps the layout's own height.
        if (list != null && list.size() > 0) {
            ViewGroup.LayoutParams layoutParams = llCoupon.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(context, 120 * list.size());
            llCoupon.setLayoutParams(layoutParams);
        }
        // A new adapter is made on each call and replaces any earlier one. The views bound in
        // build must already exist.
        userGiftAdapter = new UserGiftAdapter(context, list, viewPager, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(userGiftAdapter);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public UserNewView setOutsideTouchEnabled(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }


    public void show() {
        // EventBus rejects registering the same subscriber twice, so this check lets show be
        // called again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog.show();
    }

    @OnClick({R.id.btn_get, R.id.ib_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get:
                if (userGiftAdapter != null) {
                    Intent intent = new Intent(context, RegisterLocalActivity.class);
                    context.startActivity(intent);

                }
                break;
            case R.id.ib_close:
                if (callback != null) {
                    // The callback is notified before dismissing, so it runs while the dialog is
                    // still open.
                    callback.noNeedNewGift();
                }
                dialog.dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on any dismiss, including the close button and general coupon taps made
        // through the adapter. After it, events stop reaching this object until show registers it
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event != null) {
            int code = event.getCode();
            // Other codes, and events that arrive while the dialog is hidden, are ignored.
            // setUserGiftData must have run first, since the adapter is used here without a check.
            if (code == 22 && dialog.isShowing()) {
                ViewGroup parent = (ViewGroup) btn_get.getParent();
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                int itemCount = userGiftAdapter.getItemCount();
                // Resizes the button's container to 100 dp per gift, so 2 gifts give 200 dp, or to
                // 198 dp when the list is empty.
                if (itemCount > 0) {
                    int height = 100;
                    layoutParams.height = DensityUtil.dp2px(context, itemCount * height);
                } else {
                    layoutParams.height = DensityUtil.dp2px(context, 198);
                }
                parent.removeView(btn_get);
                parent.setLayoutParams(layoutParams);
                if (itemCount > 0) {
                    // Marking the gifts as received and then refreshing makes every row show its
                    // flag view.
                    userGiftAdapter.setDataListGet();
                }
                userGiftAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface UserNewCallback {
        void noNeedNewGift();
    }

}
