/*
 * Gives LocalVideoPlayActivity its videoview when constructed and takes it back on unbind; each
 * instance can be unbound once.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.widget.VitamioVideoView;

/**
 * Binds videoview by id; the lookup throws if the view is missing or is not a VitamioVideoView.
 */
public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
    private LocalVideoPlayActivity target;

    @UiThread
    public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
        // The activity form searches the whole window from the decor view, so the video view may
        // sit anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target, View source) {
        this.target = target;

        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VitamioVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalVideoPlayActivity target = this.target;
        // A second unbind throws, because target is set to null before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoview = null;
    }
}
