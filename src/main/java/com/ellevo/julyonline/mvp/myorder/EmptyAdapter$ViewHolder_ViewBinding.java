/*
 * Finds the cover image and the title, description and two price text views inside one list row
 * and writes them into the holder's fields; unbind clears the same fields and drops the holder
 * reference.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class EmptyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EmptyAdapter.ViewHolder target;

    @UiThread
    public EmptyAdapter$ViewHolder_ViewBinding(EmptyAdapter.ViewHolder target, View source) {
        this.target = target;

        // source is the row view, so ids are resolved within that row only; a missing id or a
        // wrong view type throws.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.price0 = Utils.findRequiredViewAsType(source, R.id.price0, "field 'price0'", TextView.class);
        target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyAdapter.ViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.description = null;
        target.price0 = null;
        target.price1 = null;
    }
}
