package com.ellevo.julyonline.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.common.notification.eventbusentity.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutID(), binds the views, then calls initView and
 * initListener; registers on EventBus when asked. Holds the title a pager shows for it.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private String title;
    /** The fragment's inflated layout, set before initView. */
    protected View rootView;
    /** The state this fragment's view was created with, for pages that load it later (LazyFragment). */
    protected Bundle savedInstanceState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        rootView = view;
        this.savedInstanceState = savedInstanceState;
        unbinder = ButterKnife.bind(this, view);
        if (isNeedRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(inflater, container, savedInstanceState);
        initListener(inflater, container, savedInstanceState);
        return view;
    }

    public abstract int getLayoutID();

    protected abstract void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Page name for analytics. */
    public abstract String getPVKey();

    /** Event id for analytics. */
    public abstract String getEventID();

    /** Whether this fragment receives EventBus events (handleEvent). */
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
