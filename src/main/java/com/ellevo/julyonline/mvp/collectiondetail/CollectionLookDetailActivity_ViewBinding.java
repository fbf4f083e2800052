/*
 * Binds the views of CollectionLookDetailActivity to its annotated fields by id and clears those
 * fields again on unbind. The constructor looks up each field's view and fails if a view is
 * missing or has the wrong type. unbind nulls every field once and refuses a second call.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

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

public class CollectionLookDetailActivity_ViewBinding implements Unbinder {
  private CollectionLookDetailActivity target;

  @UiThread
  public CollectionLookDetailActivity_ViewBinding(CollectionLookDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionLookDetailActivity_ViewBinding(CollectionLookDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.ib_coll = Utils.findRequiredViewAsType(source, R.id.ib_coll, "field 'ib_coll'", ImageButton.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
    target.tv_parse = Utils.findRequiredViewAsType(source, R.id.tv_parse, "field 'tv_parse'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ib_share'", ImageButton.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.fl_vp_contain = Utils.findRequiredViewAsType(source, R.id.fl_vp_contain, "field 'fl_vp_contain'", FrameLayout.class);
    target.commentCountView = Utils.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", TextView.class);
    target.ibCorrection = Utils.findRequiredViewAsType(source, R.id.ib_correction, "field 'ibCorrection'", ImageButton.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionLookDetailActivity target = this.target;
    // A second call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets a repeated unbind fail fast instead of touching the activity
    // again.
    this.target = null;

    // Clears each bound field so the views can be released along with the layout.
    target.ib_back = null;
    target.ib_coll = null;
    target.ll_left = null;
    target.tv_now = null;
    target.tv_parse = null;
    target.tv_title = null;
    target.tv_total = null;
    target.loadingLayout = null;
    target.ib_share = null;
    target.fl_container = null;
    target.fl_vp_contain = null;
    target.commentCountView = null;
    target.ibCorrection = null;
    target.llComment = null;
  }
}
