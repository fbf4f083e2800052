/*
 * Connects InviteFriendView's fields to the views in its inflated layout and routes btn_invite
 * clicks to onClick. The clicked view is kept in a field so unbind can detach its listener; unbind
 * also nulls every bound field and cannot be called twice. Each lookup throws with the field name
 * in its message if the id is missing or the view has another type.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteFriendView_ViewBinding implements Unbinder {
  private InviteFriendView target;

  /**
   * Holds the button that got the click listener, so unbind can remove it.
   */
  private View view2131296426;

  @UiThread
  public InviteFriendView_ViewBinding(InviteFriendView target) {
    this(target, target);
  }

  @UiThread
  public InviteFriendView_ViewBinding(final InviteFriendView target, View source) {
    this.target = target;

    View view;
    // The button is first looked up as a plain View because the same view serves both the field
    // and the click listener, and the error message names both.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btn_invite' and method 'onClick'");
    target.btn_invite = Utils.castView(view, R.id.btn_invite, "field 'btn_invite'", Button.class);
    view2131296426 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after a
    // handled click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.course_cover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'course_cover'", RoundedImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tv_groupCount = Utils.findRequiredViewAsType(source, R.id.tv_groupCount, "field 'tv_groupCount'", TextView.class);
    target.groupMemberView = Utils.findRequiredViewAsType(source, R.id.groupMemberView, "field 'groupMemberView'", GroupMemberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_invite = null;
    target.course_cover = null;
    target.tv_title = null;
    target.tvDescription = null;
    target.tv_groupCount = null;
    target.groupMemberView = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the unbound target.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
