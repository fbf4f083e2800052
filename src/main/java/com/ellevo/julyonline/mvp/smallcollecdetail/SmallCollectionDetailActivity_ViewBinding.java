/*
 * Connects the activity's view fields to the views in its layout by id and releases them again.
 * The single-argument constructor looks the views up in the activity's window decor view. Each
 * field is filled with Butter Knife's findRequiredViewAsType, which throws if the id is missing or
 * the view has another type; the quoted field name goes into that error message. unbind() nulls
 * every bound field and the target, so a second call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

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

public class SmallCollectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is cleared by unbind, which marks the binding as
   * released.
   */
  private SmallCollectionDetailActivity target;

  @UiThread
  public SmallCollectionDetailActivity_ViewBinding(SmallCollectionDetailActivity target) {
    // Searches the whole window, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallCollectionDetailActivity_ViewBinding(SmallCollectionDetailActivity target,
      View source) {
    this.target = target;

    // The pager is not bound here, because the activity creates it in code.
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
    SmallCollectionDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the activity no longer holds these views after unbinding.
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
