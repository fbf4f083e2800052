/*
 * Binds the activity's @BindView fields: each is looked up by id in the source view, checked
 * against its declared type and stored on the activity, and unbind clears them again. Lookups use
 * findRequiredViewAsType, so a missing id or a view of another type fails at bind time with a
 * message naming the field.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class SmallErrowDetailActivity_ViewBinding implements Unbinder {
  private SmallErrowDetailActivity target;

  @UiThread
  public SmallErrowDetailActivity_ViewBinding(SmallErrowDetailActivity target) {
    // With no view given, binds against the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallErrowDetailActivity_ViewBinding(SmallErrowDetailActivity target, View source) {
    // The activity is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup is independent, and a failure stops binding at the first field that cannot be
    // found or cast.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
    target.tv_parse = Utils.findRequiredViewAsType(source, R.id.tv_parse, "field 'tv_parse'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ib_coll = Utils.findRequiredViewAsType(source, R.id.ib_coll, "field 'ib_coll'", ImageButton.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ib_share'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.commentCountView = Utils.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", TextView.class);
    target.fl_vp_contain = Utils.findRequiredViewAsType(source, R.id.fl_vp_contain, "field 'fl_vp_contain'", FrameLayout.class);
    target.ibCorrection = Utils.findRequiredViewAsType(source, R.id.ib_correction, "field 'ibCorrection'", ImageButton.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallErrowDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.ib_back = null;
    target.ll_left = null;
    target.tv_now = null;
    target.tv_parse = null;
    target.tv_total = null;
    target.ib_coll = null;
    target.loadingLayout = null;
    target.ib_share = null;
    target.tv_title = null;
    target.fl_container = null;
    target.commentCountView = null;
    target.fl_vp_contain = null;
    target.ibCorrection = null;
    target.llComment = null;
  }
}
