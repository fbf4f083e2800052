/*
 * Butter Knife binding that assigns the fragment's catalog RecyclerView from the inflated view and
 * clears it again on unbind.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.catalogRecycler = Utils.findRequiredViewAsType(source, R.id.catalog_recycler, "field 'catalogRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // unbind works once; target is nulled next, so a second call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catalogRecycler = null;
  }
}
