/*
 * Looks up the recycler view, cancel button, container and title of a JulyShareDialog by resource
 * id and stores them in the dialog's fields, then nulls them again on unbind.
 */
package com.ellevo.julyonline.common.view.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class JulyShareDialog_ViewBinding implements Unbinder {
  private JulyShareDialog target;

  @UiThread
  public JulyShareDialog_ViewBinding(JulyShareDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JulyShareDialog_ViewBinding(JulyShareDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'buttonCancel'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.dlgShareTitle = Utils.findRequiredViewAsType(source, R.id.dlg_share_title, "field 'dlgShareTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JulyShareDialog target = this.target;
    // The first unbind nulls target, so any later unbind throws here rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.buttonCancel = null;
    target.container = null;
    target.dlgShareTitle = null;
  }
}
