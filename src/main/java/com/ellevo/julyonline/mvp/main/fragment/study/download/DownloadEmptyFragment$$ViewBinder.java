/*
 * Fills the fragment's recyclerview field with the layout view whose id is recyclerview, and
 * clears it on unbind. The InnerUnbinder keeps the target between the two calls. A second unbind
 * throws IllegalStateException because the target has already been set to null.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.download;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;

public class DownloadEmptyFragment$$ViewBinder<T extends DownloadEmptyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DownloadEmptyFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Throws if the view is missing or is not a RecyclerView, and names the field in the
            // error.
            target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.recyclerview = null;

            this.target = null;
        }
    }
}
