/*
 * Binds a dialog's views and clicks: it looks up the group member view and the invite and close
 * buttons under the dialog's window, stores them in the dialog's fields, and sends taps on either
 * button to the dialog's onViewClicked. The dialog then tells the two buttons apart by the View it
 * receives. unbind undoes all of this, and it may run only once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.GroupMemberView;

public class SingleGroupDialog_ViewBinding implements Unbinder {
  private SingleGroupDialog target;

  private View btnInviteView;
  private View ibCloseView;

  @UiThread
  public SingleGroupDialog_ViewBinding(SingleGroupDialog target) {
    // With no root given, lookups start from the window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleGroupDialog_ViewBinding(final SingleGroupDialog target, View source) {
    this.target = target;

    View view;
    target.groupMemberView = Utils.findRequiredViewAsType(source, R.id.groupMemberView, "field 'groupMemberView'", GroupMemberView.class);
    // findRequiredView fails at once if the layout lacks the id, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    // The raw view is kept so that unbind can detach its listener.
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button uses the same handler as the invite button, which is why the clicked View
    // is passed on.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleGroupDialog target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberView = null;
    target.btnInvite = null;
    target.ibClose = null;

    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
