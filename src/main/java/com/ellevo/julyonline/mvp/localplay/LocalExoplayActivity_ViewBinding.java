/*
 * Injects the activity's player view into its videoview field when the binding is built, and
 * clears that field in unbind.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.NativeSimplePlayerView;

public class LocalExoplayActivity_ViewBinding implements Unbinder {
    private LocalExoplayActivity target;

    @UiThread
    public LocalExoplayActivity_ViewBinding(LocalExoplayActivity target) {
        // The single-argument form uses the window's decor view, so the lookup searches the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalExoplayActivity_ViewBinding(LocalExoplayActivity target, View source) {
        this.target = target;

        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", NativeSimplePlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalExoplayActivity target = this.target;
        // A second unbind throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoview = null;
    }
}
