/*
 * Looks up the cart screen's toolbar, loading layout, refresh layout, recycler list, operation bar
 * and empty-state scroll view by id, stores them in the activity's fields, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the activity's content view is set.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class MyCartsActivity_ViewBinding implements Unbinder {
    private MyCartsActivity target;

    @UiThread
    public MyCartsActivity_ViewBinding(MyCartsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCartsActivity_ViewBinding(MyCartsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so a layout that drops one of these ids breaks binding at once.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.box_operate = Utils.findRequiredViewAsType(source, R.id.box_operate, "field 'box_operate'", LinearLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LoadMoreScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCartsActivity target = this.target;
        // A second unbind call reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.loadingLayout = null;
        target.refresh = null;
        target.recyclerview = null;
        target.box_operate = null;
        target.ll_empty = null;
    }
}
