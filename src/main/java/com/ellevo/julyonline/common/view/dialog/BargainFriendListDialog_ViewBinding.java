/*
 * Binds the friend-list dialog's views by resource id onto its package-visible fields and routes
 * taps on the close button to onViewClicked. unbind clears those fields and the listener so the
 * dialog no longer holds onto the views. The one-argument constructor searches the dialog window's
 * decor view, while the two-argument form accepts any root view.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class BargainFriendListDialog_ViewBinding implements Unbinder {
  private BargainFriendListDialog target;

  private View ibCloseView;

  @UiThread
  public BargainFriendListDialog_ViewBinding(BargainFriendListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainFriendListDialog_ViewBinding(final BargainFriendListDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain all three ids.
    target.rvHelpList = Utils.findRequiredViewAsType(source, R.id.rv_help_list, "field 'rvHelpList'", RecyclerView.class);
    target.bargainFirstlistNumber = Utils.findRequiredViewAsType(source, R.id.bargain_firstlist_number, "field 'bargainFirstlistNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    // Kept so unbind can still detach the click listener after the target's fields are cleared.
    ibCloseView = view;
    // A debouncing listener ignores a repeated tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainFriendListDialog target = this.target;
    // A second unbind fails fast here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHelpList = null;
    target.bargainFirstlistNumber = null;
    target.ibClose = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
