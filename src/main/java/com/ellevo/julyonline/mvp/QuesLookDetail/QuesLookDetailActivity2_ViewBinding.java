/*
 * Binds the question detail activity's view fields to views found by ID, and clears them again
 * under ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set or the lookups fail. The binding keeps the
 * activity in its target field until unbind. Unbind then nulls each bound field and the target, so
 * the activity no longer holds those views, and it may be called only once.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class QuesLookDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is non-null from construction until unbind, and unbind uses it to
   * detect a second call.
   */
  private QuesLookDetailActivity2 target;

  @UiThread
  public QuesLookDetailActivity2_ViewBinding(QuesLookDetailActivity2 target) {
    // Searching from the decor view means each ID below may sit anywhere in the activity's window
    // hierarchy, not just inside the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesLookDetailActivity2_ViewBinding(QuesLookDetailActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the given class, and the
    // quoted field name appears in that error. A failure partway through leaves the fields bound
    // before it still set.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.ib_coll = Utils.findRequiredViewAsType(source, R.id.ib_coll, "field 'ib_coll'", ImageButton.class);
    target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.fl_vp_container = Utils.findRequiredViewAsType(source, R.id.fl_vp_container, "field 'fl_vp_container'", FrameLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    target.im_right = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'im_right'", ImageView.class);
    target.im_left = Utils.findRequiredViewAsType(source, R.id.im_left, "field 'im_left'", ImageView.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ib_share'", ImageButton.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.commentCountView = Utils.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", TextView.class);
    // The field name and the resource ID can differ, as here where ibCorrection is found through
    // ib_correction.
    target.ibCorrection = Utils.findRequiredViewAsType(source, R.id.ib_correction, "field 'ibCorrection'", ImageButton.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesLookDetailActivity2 target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields on a stale
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as spent for the check above.
    this.target = null;

    target.ib_back = null;
    target.ib_coll = null;
    target.tv_now = null;
    target.tv_title = null;
    target.tv_total = null;
    target.fl_vp_container = null;
    target.loadingLayout = null;
    target.rl_cover = null;
    target.im_right = null;
    target.im_left = null;
    target.ib_share = null;
    target.ll_left = null;
    target.fl_container = null;
    target.commentCountView = null;
    target.et_comment = null;
    target.ibCorrection = null;
    target.llComment = null;
  }
}
