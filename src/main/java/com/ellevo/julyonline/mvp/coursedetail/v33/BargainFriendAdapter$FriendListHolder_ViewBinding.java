/*
 * Binds the friend row holder's avatar, name and price fields to views inside the row, found by
 * ID, and sets them back to null on unbind.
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

public class BargainFriendAdapter$FriendListHolder_ViewBinding implements Unbinder {
  private BargainFriendAdapter.FriendListHolder target;

  /**
   * There is no one-argument form because a holder is not a View, so the row view must be passed
   * in as the source.
   */
  @UiThread
  public BargainFriendAdapter$FriendListHolder_ViewBinding(BargainFriendAdapter.FriendListHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view here fails at bind time, and the error names the field.
    target.bargainFriendHead = Utils.findRequiredViewAsType(source, R.id.bargain_friend_head, "field 'bargainFriendHead'", CircleImageView.class);
    target.bargainFriendName = Utils.findRequiredViewAsType(source, R.id.bargain_friend_name, "field 'bargainFriendName'", TextView.class);
    target.bargainFriendPrice = Utils.findRequiredViewAsType(source, R.id.bargain_friend_price, "field 'bargainFriendPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainFriendAdapter.FriendListHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bargainFriendHead = null;
    target.bargainFriendName = null;
    target.bargainFriendPrice = null;
  }
}
