/*
 * Connects ExpandEndDialog's four fields to its layout views. Both buttons send their clicks to
 * the one onViewClicked method. Each constructor looks up views under source and casts them to the
 * field types. unbind clears the fields and both click listeners, and it works only once per
 * instance.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ExpandEndDialog_ViewBinding implements Unbinder {
    private ExpandEndDialog target;

    /**
     * Both button views are kept so unbind can detach the listeners it set.
     */
    private View expandEndCancelView;
    private View expandEndView;

    @UiThread
    public ExpandEndDialog_ViewBinding(ExpandEndDialog target) {
        // The decor view is searched, so the dialog's content must already be in its window when
        // this form is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpandEndDialog_ViewBinding(final ExpandEndDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.expand_end_cancel, "field 'expandEndCancel' and method 'onViewClicked'");
        target.expandEndCancel = Utils.castView(view, R.id.expand_end_cancel, "field 'expandEndCancel'", TextView.class);
        expandEndCancelView = view;
        // The clicked view is passed on as p0 so the dialog's switch can tell the cancel button
        // from the end button by id. Debouncing drops repeat taps until the main thread re-enables
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.expand_end, "field 'expandEnd' and method 'onViewClicked'");
        target.expandEnd = Utils.castView(view, R.id.expand_end, "field 'expandEnd'", TextView.class);
        expandEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.expandContent = Utils.findRequiredViewAsType(source, R.id.expand_content, "field 'expandContent'", TextView.class);
        // The field expand_end_limit is filled from the id expand_end_limits. The names differ,
        // and the message string records both.
        target.expand_end_limit = Utils.findRequiredViewAsType(source, R.id.expand_end_limits, "field 'expand_end_limit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpandEndDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandEndCancel = null;
        target.expandEnd = null;
        target.expandContent = null;
        target.expand_end_limit = null;

        expandEndCancelView.setOnClickListener(null);
        expandEndCancelView = null;
        expandEndView.setOnClickListener(null);
        expandEndView = null;
    }
}
