/*
 * ButterKnife binding for BaseRecyclerView. Its constructor looks up the nine annotated views by
 * id in the given source tree and stores them in the widget's package-private fields; unbind nulls
 * them again. ButterKnife.bind(this, view) in BaseRecyclerView reaches the two-argument
 * constructor with the inflated layout as source.
 */
package com.ellevo.julyonline.common.base.recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseSwipeRefreshLayout;

public class BaseRecyclerView_ViewBinding implements Unbinder {
  private BaseRecyclerView target;

  @UiThread
  public BaseRecyclerView_ViewBinding(BaseRecyclerView target) {
    // Uses the widget itself as the search root.
    this(target, target);
  }

  @UiThread
  public BaseRecyclerView_ViewBinding(BaseRecyclerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted name
    // appears in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rccv_base, "field 'recyclerView'", RecyclerView.class);
    target.tipsBox = Utils.findRequiredViewAsType(source, R.id.box_tips, "field 'tipsBox'", LinearLayout.class);
    target.imageTips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'imageTips'", ImageView.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.btnTips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btnTips'", TextView.class);
    target.llEmptyLearning = Utils.findRequiredViewAsType(source, R.id.ll_learning_empty, "field 'llEmptyLearning'", LinearLayout.class);
    target.tvAddLearning = Utils.findRequiredViewAsType(source, R.id.tv_add_learning, "field 'tvAddLearning'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_base_recycler, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerView target = this.target;
    // Unbinding twice fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any BaseRecyclerView method that touches these views would hit null.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tipsBox = null;
    target.imageTips = null;
    target.txtTips = null;
    target.btnTips = null;
    target.llEmptyLearning = null;
    target.tvAddLearning = null;
    target.frameLayout = null;
  }
}
