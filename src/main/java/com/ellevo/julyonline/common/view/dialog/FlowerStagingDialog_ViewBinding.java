/*
 * Connects a FlowerStagingDialog's view fields to the views in its window, and routes clicks on
 * the three check rows to the dialog's onClick. The constructor looks up each view by id and fails
 * if any is missing. It also keeps its own references to the three clickable rows so that unbind
 * can later detach their listeners. unbind may run only once; it clears every field it set on the
 * dialog and removes the row listeners.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class FlowerStagingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FlowerStagingDialog target;

  /**
   * Row views are kept apart from the dialog's fields so their click listeners can still be
   * removed in unbind after those fields are nulled.
   */
  private View rlCheckThreeView;
  private View rlCheckSixView;
  private View rlCheckTwelveView;

  @UiThread
  public FlowerStagingDialog_ViewBinding(FlowerStagingDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowerStagingDialog_ViewBinding(final FlowerStagingDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source. A layout missing any of these views therefore fails here rather than
    // later with a null field.
    target.llFlowerStag = Utils.findRequiredViewAsType(source, R.id.ll_flower_stag, "field 'llFlowerStag'", LinearLayout.class);
    target.threePhase = Utils.findRequiredViewAsType(source, R.id.three_phase, "field 'threePhase'", TextView.class);
    target.flowerThreeFeeRate = Utils.findRequiredViewAsType(source, R.id.flower_three_fee_rate, "field 'flowerThreeFeeRate'", TextView.class);
    target.flowerCheckThreeStatus = Utils.findRequiredViewAsType(source, R.id.flower_check_three_status, "field 'flowerCheckThreeStatus'", ImageView.class);
    // The row is first fetched as a plain View so the same reference can take the listener and be
    // stored in rlCheckThreeView. It is then cast for the dialog's typed field.
    view = Utils.findRequiredView(source, R.id.rl_check_three, "field 'rlCheckThree' and method 'onClick'");
    target.rlCheckThree = Utils.castView(view, R.id.rl_check_three, "field 'rlCheckThree'", RelativeLayout.class);
    rlCheckThreeView = view;
    // The debouncing listener drops rapid repeat clicks. All three rows call the same onClick,
    // which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sixPhase = Utils.findRequiredViewAsType(source, R.id.six_phase, "field 'sixPhase'", TextView.class);
    target.flowerSixFeeRate = Utils.findRequiredViewAsType(source, R.id.flower_six_fee_rate, "field 'flowerSixFeeRate'", TextView.class);
    target.flowerCheckSixStatus = Utils.findRequiredViewAsType(source, R.id.flower_check_six_status, "field 'flowerCheckSixStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_six, "field 'rlCheckSix' and method 'onClick'");
    target.rlCheckSix = Utils.castView(view, R.id.rl_check_six, "field 'rlCheckSix'", RelativeLayout.class);
    rlCheckSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twelvePhase = Utils.findRequiredViewAsType(source, R.id.twelve_phase, "field 'twelvePhase'", TextView.class);
    target.flowerTwelveFeeRate = Utils.findRequiredViewAsType(source, R.id.flower_twelve_fee_rate, "field 'flowerTwelveFeeRate'", TextView.class);
    target.flowerCheckTwelveStatus = Utils.findRequiredViewAsType(source, R.id.flower_check_twelve_status, "field 'flowerCheckTwelveStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_twelve, "field 'rlCheckTwelve' and method 'onClick'");
    target.rlCheckTwelve = Utils.castView(view, R.id.rl_check_twelve, "field 'rlCheckTwelve'", RelativeLayout.class);
    rlCheckTwelveView = view;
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
    FlowerStagingDialog target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFlowerStag = null;
    target.threePhase = null;
    target.flowerThreeFeeRate = null;
    target.flowerCheckThreeStatus = null;
    target.rlCheckThree = null;
    target.sixPhase = null;
    target.flowerSixFeeRate = null;
    target.flowerCheckSixStatus = null;
    target.rlCheckSix = null;
    target.twelvePhase = null;
    target.flowerTwelveFeeRate = null;
    target.flowerCheckTwelveStatus = null;
    target.rlCheckTwelve = null;

    // The listeners are detached so the row views no longer hold the anonymous listeners, which
    // capture the dialog.
    rlCheckThreeView.setOnClickListener(null);
    rlCheckThreeView = null;
    rlCheckSixView.setOnClickListener(null);
    rlCheckSixView = null;
    rlCheckTwelveView.setOnClickListener(null);
    rlCheckTwelveView = null;
  }
}
