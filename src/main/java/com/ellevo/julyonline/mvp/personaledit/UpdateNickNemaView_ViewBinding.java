/*
 * Fills UpdateNickNemaView's dividerLine, editName and tvName fields from its inflated layout and
 * clears them on unbind. No click handlers are wired here, because the view listens for text
 * changes itself.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class UpdateNickNemaView_ViewBinding implements Unbinder {
  private UpdateNickNemaView target;

  @UiThread
  public UpdateNickNemaView_ViewBinding(UpdateNickNemaView target) {
    // The view is its own lookup root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public UpdateNickNemaView_ViewBinding(UpdateNickNemaView target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    // Typed lookups fail at once if an id is missing or the view has the wrong type.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickNemaView target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.editName = null;
    target.tvName = null;
  }
}
