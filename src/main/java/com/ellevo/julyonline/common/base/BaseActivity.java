package com.ellevo.julyonline.common.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's activities: sets the layout, binds the views, then calls initView and
 * initListener; registers on EventBus when asked, and disposes the requests it collected when
 * it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedChangeStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutResourceID());
        unbinder = ButterKnife.bind(this);
        if (isNeedRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initListener(savedInstanceState);
    }

    /** Layout of this screen. */
    public abstract int getLayoutResourceID();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener(Bundle savedInstanceState);

    /** Page name for analytics. */
    public abstract String getPVKey();

    /** Event id for analytics. */
    public abstract String getEventID();

    /** Whether the status bar is turned light (white with dark icons). */
    protected boolean isNeedChangeStatusBar() {
        return true;
    }

    /** Whether this screen receives EventBus events (handleEvent). */
    protected boolean isNeedRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event != null) {
            handleEvent(event);
        }
    }

    protected void handleEvent(Event event) {
    }

    /** Keeps a request's subscription so that it is disposed with this screen. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Shows the screen's loading spinner (one per screen). */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.submit_loading);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
