/*
 * Binds a portrait view manager's fields to views under a root the caller supplies and routes five
 * views' taps to its methods, four of them to the one onClick. The constructor finds and
 * type-checks each view, keeping every clickable one in a private field. unbind nulls the
 * manager's fields, then uses those private references to detach the listeners, and may be called
 * only once.
 */
package com.ellevo.julyonline.cclive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PcLivePortraitViewManager_ViewBinding implements Unbinder {
  /**
   * The bound manager; nulled by unbind, where null marks a second call.
   */
  private PcLivePortraitViewManager target;

  /**
   * Share image routed to onClick, held so unbind can detach its listener.
   */
  private View view2131296940;

  /**
   * Scale image routed to showLandscapeLayout, held so unbind can detach it.
   */
  private View view2131296939;

  private View view2131296937;

  private View view2131296938;

  /**
   * The announcement text has no field in the manager, so this reference is unbind's only way to
   * reach its listener.
   */
  private View view2131297750;

  @UiThread
  public PcLivePortraitViewManager_ViewBinding(final PcLivePortraitViewManager target, View source) {
    // There is no overload based on a window, so the caller must pass a root containing every id
    // below; any missing or mistyped view throws IllegalStateException here.
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_portrait_live_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_portrait_announce_new, "field 'ivAnnounceNew'", ImageView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_right_layout, "field 'mRightLayout'", LinearLayout.class);
    // Share, back, play-status and announcement taps all reach target.onClick; the clicked view
    // passed as p0 is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_portrait_share, "field 'iv_portrait_share' and method 'onClick'");
    target.iv_portrait_share = Utils.castView(view, R.id.iv_portrait_share, "field 'iv_portrait_share'", ImageView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scale icon is the one clickable view here with its own handler, showLandscapeLayout.
    view = Utils.findRequiredView(source, R.id.iv_portrait_scale, "field 'iv_portrait_scale' and method 'showLandscapeLayout'");
    target.iv_portrait_scale = Utils.castView(view, R.id.iv_portrait_scale, "field 'iv_portrait_scale'", ImageView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLandscapeLayout(p0);
      }
    });
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_back, "field 'liveBack' and method 'onClick'");
    target.liveBack = Utils.castView(view, R.id.iv_portrait_live_back, "field 'liveBack'", ImageView.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_status, "field 'iv_play_pause_status' and method 'onClick'");
    target.iv_play_pause_status = Utils.castView(view, R.id.iv_portrait_live_status, "field 'iv_play_pause_status'", ImageView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPcPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPcPortraitLayout'", RelativeLayout.class);
    // Only a listener is attached: the lookup text names just the method, and the view is never
    // stored in the manager.
    view = Utils.findRequiredView(source, R.id.tv_portrait_live_announce, "method 'onClick'");
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcLivePortraitViewManager target = this.target;
    // A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine manager fields are nulled; the announcement view never had one.
    target.mTopLayout = null;
    target.ivAnnounceNew = null;
    target.mRightLayout = null;
    target.iv_portrait_share = null;
    target.iv_portrait_scale = null;
    target.mLeftLayout = null;
    target.liveBack = null;
    target.iv_play_pause_status = null;
    target.rlPcPortraitLayout = null;

    // Each listener is removed so the manager captured by the anonymous class is no longer
    // reachable from its view.
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
  }
}
