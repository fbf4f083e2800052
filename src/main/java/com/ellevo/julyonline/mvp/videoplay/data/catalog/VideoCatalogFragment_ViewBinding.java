/*
 * Connects the fragment's list and loading-layout fields to views in its inflated layout and
 * clears them on unbind. Each lookup fails at once if an id is absent or of another type. A second
 * unbind throws because the target is cleared first.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class VideoCatalogFragment_ViewBinding implements Unbinder {
    private VideoCatalogFragment target;

    @UiThread
    public VideoCatalogFragment_ViewBinding(VideoCatalogFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_catalog, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCatalogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's loadingLayout and recyclerView are null, so view callbacks
        // that touch them must not arrive afterwards.
        target.recyclerView = null;
        target.loadingLayout = null;
    }
}
