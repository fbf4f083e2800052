/*
 * Binds GroupMemberView's three avatar fields to views found by id, and clears them again on
 * unbind. Each lookup throws with the field name in its message if the id is missing or the view
 * is not a CircleImageView.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberView_ViewBinding implements Unbinder {
  private GroupMemberView target;

  @UiThread
  public GroupMemberView_ViewBinding(GroupMemberView target) {
    // The one-argument form searches the target view itself as the root.
    this(target, target);
  }

  @UiThread
  public GroupMemberView_ViewBinding(GroupMemberView target, View source) {
    this.target = target;

    target.group_header = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'group_header'", CircleImageView.class);
    target.group_member1 = Utils.findRequiredViewAsType(source, R.id.group_member1, "field 'group_member1'", CircleImageView.class);
    target.group_member2 = Utils.findRequiredViewAsType(source, R.id.group_member2, "field 'group_member2'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberView target = this.target;
    // unbind works once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_header = null;
    target.group_member1 = null;
    target.group_member2 = null;
  }
}
