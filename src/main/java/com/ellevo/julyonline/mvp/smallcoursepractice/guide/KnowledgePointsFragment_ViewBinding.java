/*
 * Connects KnowledgePointsFragment's catalogRecycler field to the catalog_recycler view inside the
 * given root, and clears it again on unbind.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class KnowledgePointsFragment_ViewBinding implements Unbinder {
    private KnowledgePointsFragment target;

    @UiThread
    public KnowledgePointsFragment_ViewBinding(KnowledgePointsFragment target, View source) {
        this.target = target;

        // The lookup is required, so a missing id or a view that is not a RecyclerView fails here,
        // with the field named in the message.
        target.catalogRecycler = Utils.findRequiredViewAsType(source, R.id.catalog_recycler, "field 'catalogRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgePointsFragment target = this.target;
        // Unbinding twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.catalogRecycler = null;
    }
}
