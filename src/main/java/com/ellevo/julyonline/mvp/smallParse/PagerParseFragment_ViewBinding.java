/*
 * Connects each bound field of PagerParseFragment to its view in the inflated layout and releases
 * them again. The constructor looks up every id under source with Utils.findRequiredViewAsType,
 * which throws an exception naming the field when a view is missing or has the wrong type, so the
 * layout must contain all sixteen ids. unbind clears the same sixteen fields and the stored
 * target, so each binding can be released once.
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;

public class PagerParseFragment_ViewBinding implements Unbinder {
  private PagerParseFragment target;

  /**
   * Runs on the UI thread and fills every field that PagerParseFragment reads in initView and the
   * later callbacks.
   */
  @UiThread
  public PagerParseFragment_ViewBinding(PagerParseFragment target, View source) {
    this.target = target;

    target.tv_ques = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'tv_ques'", PicAndTextView.class);
    target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_judge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'tv_judge'", TextView.class);
    target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", PicAndTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_comment_count = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'll_comment_count'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ry_course = Utils.findRequiredViewAsType(source, R.id.ry_course, "field 'ry_course'", RecyclerView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    // The recycleView field is looked up under the scrollRecycleView id, not an id named after the
    // field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.scrollRecycleView, "field 'recycleView'", ScrollRecycleView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    target.tipBottom = Utils.findRequiredViewAsType(source, R.id.tip_bottom, "field 'tipBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerParseFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ques = null;
    target.ll_options = null;
    target.ll_content = null;
    target.tv_judge = null;
    target.tv_ans = null;
    target.scrollView = null;
    target.ll_empty = null;
    target.ll_comment_count = null;
    target.tv_comment_count = null;
    target.ll_comment = null;
    target.ry_course = null;
    target.ll_course = null;
    target.recycleView = null;
    target.llNormal = null;
    target.tvMoreComment = null;
    target.tipBottom = null;
  }
}
