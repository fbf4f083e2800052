/*
 * Looks up each view of a syllabus row inside the given source view, stores it on the matching
 * CourseBarrierViewHolder field, and clears those fields again on unbind. Each lookup is by
 * resource id and fails when the view is absent or has another type, so any layout used for this
 * holder must contain every one of these ids. The binding keeps a reference to the holder until
 * unbind, which can succeed only once.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CourseBarrierViewHolder_ViewBinding implements Unbinder {
  private CourseBarrierViewHolder target;

  @UiThread
  public CourseBarrierViewHolder_ViewBinding(CourseBarrierViewHolder target, View source) {
    this.target = target;

    // When the id is missing or the view has the wrong class, findRequiredViewAsType throws
    // IllegalStateException, and the quoted text is used only to name the field in that message.
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'imgAuthor'", ImageView.class);
    // viewDivider, viewTop, bgBottom and viewDosDivider are taken as plain View, so any widget
    // type at those ids is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llPracticeContent = Utils.findRequiredViewAsType(source, R.id.ll_practice_content, "field 'llPracticeContent'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.top_view, "field 'viewTop'");
    target.bgBottom = Utils.findRequiredView(source, R.id.bg_bottom, "field 'bgBottom'");
    // CustomEditText is used without an import, so it resolves to a class in this same package.
    target.customEdit = Utils.findRequiredViewAsType(source, R.id.custom_edit, "field 'customEdit'", CustomEditText.class);
    target.runningStatus = Utils.findRequiredViewAsType(source, R.id.running_status, "field 'runningStatus'", ImageView.class);
    target.runningResult = Utils.findRequiredViewAsType(source, R.id.running_result, "field 'runningResult'", TextView.class);
    target.runningJump = Utils.findRequiredViewAsType(source, R.id.running_jump, "field 'runningJump'", TextView.class);
    target.clRunCenter = Utils.findRequiredViewAsType(source, R.id.cl_run_center, "field 'clRunCenter'", ConstraintLayout.class);
    target.runningNext = Utils.findRequiredViewAsType(source, R.id.running_next, "field 'runningNext'", TextView.class);
    target.clDos = Utils.findRequiredViewAsType(source, R.id.cl_dos, "field 'clDos'", ConstraintLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.clEdit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'clEdit'", ConstraintLayout.class);
    target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
    target.viewDosDivider = Utils.findRequiredView(source, R.id.view_dos_divider, "field 'viewDosDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the binding drop its own reference before the fields are
    // cleared; a second call finds null and throws.
    CourseBarrierViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row views, so code that reads
    // these fields after unbind gets null.
    target.imgAuthor = null;
    target.viewDivider = null;
    target.llPracticeContent = null;
    target.viewTop = null;
    target.bgBottom = null;
    target.customEdit = null;
    target.runningStatus = null;
    target.runningResult = null;
    target.runningJump = null;
    target.clRunCenter = null;
    target.runningNext = null;
    target.clDos = null;
    target.etContent = null;
    target.tvSend = null;
    target.clEdit = null;
    target.llShell = null;
    target.viewDosDivider = null;
  }
}
