/*
 * Connects DanMuLayout's three view fields to the views with matching ids under a root view, and
 * disconnects them again. The one-argument constructor uses the layout itself as the root. unbind
 * may run only once: a second call finds target null and throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DanMuLayout_ViewBinding implements Unbinder {
  private DanMuLayout target;

  @UiThread
  public DanMuLayout_ViewBinding(DanMuLayout target) {
    this(target, target);
  }

  @UiThread
  public DanMuLayout_ViewBinding(DanMuLayout target, View source) {
    this.target = target;

    // Each id must exist under source with the stated type; the quoted field name appears in the
    // error when it does not.
    target.danmu_avator = Utils.findRequiredViewAsType(source, R.id.danmu_avator, "field 'danmu_avator'", CircleImageView.class);
    target.danmu_username = Utils.findRequiredViewAsType(source, R.id.danmu_username, "field 'danmu_username'", TextView.class);
    target.danmu_detail = Utils.findRequiredViewAsType(source, R.id.danmu_detail, "field 'danmu_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanMuLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.danmu_avator = null;
    target.danmu_username = null;
    target.danmu_detail = null;
  }
}
