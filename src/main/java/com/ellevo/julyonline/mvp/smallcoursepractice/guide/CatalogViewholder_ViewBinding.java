/*
 * Butter Knife binding for a catalog row. It looks up five views by id in the row's view and
 * assigns them to the holder's fields; each lookup throws if the id is missing or the view has the
 * wrong type. unbind nulls those fields and detaches the target.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CatalogViewholder_ViewBinding implements Unbinder {
  private CatalogViewholder target;

  @UiThread
  public CatalogViewholder_ViewBinding(CatalogViewholder target, View source) {
    this.target = target;

    target.shutName = Utils.findRequiredViewAsType(source, R.id.shut_name, "field 'shutName'", TextView.class);
    target.shutStatus = Utils.findRequiredViewAsType(source, R.id.shut_status, "field 'shutStatus'", ImageView.class);
    target.llCatalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'llCatalog'", LinearLayout.class);
    target.shutProgress = Utils.findRequiredViewAsType(source, R.id.shut_progress, "field 'shutProgress'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.shut_layout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the guard above instead of
    // running twice.
    this.target = null;

    target.shutName = null;
    target.shutStatus = null;
    target.llCatalog = null;
    target.shutProgress = null;
    target.constraintLayout = null;
  }
}
