/*
 * Binds the five views of a knowledge point row to the holder's fields by id, and sets them all
 * back to null on unbind.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class KnowledgePointsViewHolder_ViewBinding implements Unbinder {
    private KnowledgePointsViewHolder target;

    @UiThread
    public KnowledgePointsViewHolder_ViewBinding(KnowledgePointsViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a mismatched view type fails while the
        // binding is built, with the field named in the message.
        target.shutName = Utils.findRequiredViewAsType(source, R.id.shut_name, "field 'shutName'", TextView.class);
        target.shutStatus = Utils.findRequiredViewAsType(source, R.id.shut_status, "field 'shutStatus'", ImageView.class);
        target.shutProgress = Utils.findRequiredViewAsType(source, R.id.shut_progress, "field 'shutProgress'", TextView.class);
        target.shutLayout = Utils.findRequiredViewAsType(source, R.id.shut_layout, "field 'shutLayout'", ConstraintLayout.class);
        target.klPoint = Utils.findRequiredViewAsType(source, R.id.kl_point, "field 'klPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgePointsViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, and any later setData or click wiring on
        // this holder would throw NullPointerException.
        target.shutName = null;
        target.shutStatus = null;
        target.shutProgress = null;
        target.shutLayout = null;
        target.klPoint = null;
    }
}
