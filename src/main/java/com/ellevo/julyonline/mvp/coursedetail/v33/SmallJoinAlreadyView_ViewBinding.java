/*
 * Looks up the dialog's three required views in an inflated layout, assigns them to a
 * SmallJoinAlreadyView, and clears those assignments again on unbind.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.GroupMemberView;

public class SmallJoinAlreadyView_ViewBinding implements Unbinder {
  private SmallJoinAlreadyView target;

  @UiThread
  public SmallJoinAlreadyView_ViewBinding(SmallJoinAlreadyView target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has the wrong type, naming the field
    // in the message.
    target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", ImageButton.class);
    target.groupMemberView = Utils.findRequiredViewAsType(source, R.id.groupMemberView, "field 'groupMemberView'", GroupMemberView.class);
    target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallJoinAlreadyView target = this.target;
    // A second unbind() fails fast, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_close = null;
    target.groupMemberView = null;
    target.btn_invite = null;
  }
}
