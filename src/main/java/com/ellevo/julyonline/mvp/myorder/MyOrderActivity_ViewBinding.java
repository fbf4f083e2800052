/*
 * Binds the order screen's toolbar and its BaseRecyclerView list from the activity's window and
 * releases them on unbind.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Lookups start at the decor view, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        // The field recyclerView is filled from the id recyclerview, and the view must be a
        // BaseRecyclerView or the lookup throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
