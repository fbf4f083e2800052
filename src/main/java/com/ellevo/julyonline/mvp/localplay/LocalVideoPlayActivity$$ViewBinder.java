/*
 * Fills the activity's videoview field with the layout view whose id is videoview, and clears it
 * again on unbind. The InnerUnbinder keeps the target between bind and unbind. Because unbind sets
 * target to null, a second unbind throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.localplay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.widget.VitamioVideoView;

public class LocalVideoPlayActivity$$ViewBinder<T extends LocalVideoPlayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LocalVideoPlayActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Throws if the view is missing or is not a VitamioVideoView, and names the field in
            // the error.
            target.videoview = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VitamioVideoView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.videoview = null;

            this.target = null;
        }
    }
}
