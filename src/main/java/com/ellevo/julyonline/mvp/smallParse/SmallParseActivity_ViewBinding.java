/*
 * Binds the activity's view fields by looking up each one by id inside a source view and casting
 * it to the field's type, and sets them all back to null on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set when it runs.
 * Binding happens once in a constructor, and unbind may then run only once.
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SmallParseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private SmallParseActivity target;

  @UiThread
  public SmallParseActivity_ViewBinding(SmallParseActivity target) {
    // Uses the whole window's decor view as the search root, so every listed id must be somewhere
    // in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallParseActivity_ViewBinding(SmallParseActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is not found or the view is not of the requested class, so a
    // layout without any of these ids fails here at bind time rather than later on use.
    target.tv_quesNum = Utils.findRequiredViewAsType(source, R.id.tv_quesNum, "field 'tv_quesNum'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_cate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tv_cate'", TextView.class);
    target.ib_coll = Utils.findRequiredViewAsType(source, R.id.ib_coll, "field 'ib_coll'", ImageButton.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ib_share'", ImageButton.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.fl_vp_contain = Utils.findRequiredViewAsType(source, R.id.fl_vp_contain, "field 'fl_vp_contain'", FrameLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", TextView.class);
    target.commentCountView = Utils.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", TextView.class);
    // The quoted text names the field, not the id, so an error for iv_parse_card reports
    // 'ivParseCard'.
    target.ivParseCard = Utils.findRequiredViewAsType(source, R.id.iv_parse_card, "field 'ivParseCard'", ImageView.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.ibCorrection = Utils.findRequiredViewAsType(source, R.id.ib_correction, "field 'ibCorrection'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallParseActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to these views.
    target.tv_quesNum = null;
    target.tv_current = null;
    target.tv_cate = null;
    target.ib_coll = null;
    target.ib_back = null;
    target.ib_share = null;
    target.fl_container = null;
    target.fl_vp_contain = null;
    target.ll_bottom = null;
    target.et_comment = null;
    target.commentCountView = null;
    target.ivParseCard = null;
    target.llOperate = null;
    target.tvTime = null;
    target.llComment = null;
    target.ibCorrection = null;
  }
}
