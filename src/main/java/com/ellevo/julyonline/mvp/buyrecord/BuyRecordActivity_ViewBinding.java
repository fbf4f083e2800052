/*
 * Binds the purchase-record activity's toolbar, list, empty-state container and scrolling list by
 * resource id into its fields, and later clears them. Lookups search a source view, which defaults
 * to the window's decor view, so binding must run after the activity's layout is set. After
 * binding, unbind may be called only once.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class BuyRecordActivity_ViewBinding implements Unbinder {
    private BuyRecordActivity target;

    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is of another class, and the quoted
        // field name identifies the failing binding in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LoadMoreScrollView.class);
        target.scrollRecy = Utils.findRequiredViewAsType(source, R.id.scrollRecy, "field 'scrollRecy'", ScrollRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyRecordActivity target = this.target;
        // A second unbind throws instead of doing nothing, so callers must not release the
        // bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.ll_empty = null;
        target.scrollRecy = null;
    }
}
