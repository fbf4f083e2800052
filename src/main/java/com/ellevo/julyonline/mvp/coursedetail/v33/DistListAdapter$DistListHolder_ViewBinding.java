/*
 * Binds the distribution row holder's avatar, name and amount fields to views inside the row,
 * found by ID, and sets them back to null on unbind.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DistListAdapter$DistListHolder_ViewBinding implements Unbinder {
  private DistListAdapter.DistListHolder target;

  /**
   * Takes the row view as an explicit source because the holder itself is not a View.
   */
  @UiThread
  public DistListAdapter$DistListHolder_ViewBinding(DistListAdapter.DistListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the field name if the view is missing or is of another type.
    target.distItemHead = Utils.findRequiredViewAsType(source, R.id.dist_item_head, "field 'distItemHead'", CircleImageView.class);
    target.distItemName = Utils.findRequiredViewAsType(source, R.id.dist_item_name, "field 'distItemName'", TextView.class);
    target.distItemPrice = Utils.findRequiredViewAsType(source, R.id.dist_item_price, "field 'distItemPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistListAdapter.DistListHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distItemHead = null;
    target.distItemName = null;
    target.distItemPrice = null;
  }
}
