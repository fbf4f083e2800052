/*
 * Wires the video play screen's layout into its activity. The constructor looks up each view by id
 * under a root, checks its type, and stores it in the activity's field. For ten clickable views it
 * also installs debounced listeners that forward to the activity's handlers, and it keeps each of
 * those views in a private field. unbind nulls every activity field, detaches each listener
 * through those private fields, and throws if called a second time. A missing id or a wrong view
 * type makes construction fail with an exception naming the field.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class TestVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on that null check to refuse a second
   * call.
   */
  private TestVideoPlayActivity target;

  /**
   * These hold the clickable views themselves, so unbind can still detach their listeners after it
   * has cleared the activity's fields.
   */
  private View view2131296358;

  private View view2131296664;

  private View view2131297245;

  private View view2131297520;

  private View view2131297525;

  private View view2131297491;

  private View view2131296440;

  private View view2131296904;

  private View view2131296433;

  private View view2131297246;

  @UiThread
  public TestVideoPlayActivity_ViewBinding(TestVideoPlayActivity target) {
    // The decor view is the root of everything in the window, so every id below can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestVideoPlayActivity_ViewBinding(final TestVideoPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found untyped first, so the same object can be
    // cast for the field, remembered, and given its listener.
    View view;
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", NativeSimplePlayerView.class);
    target.bgVideo = Utils.findRequiredViewAsType(source, R.id.bg_video, "field 'bgVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296358 = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has handled, so a
    // quick double tap does not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.controlBarTool = Utils.findRequiredViewAsType(source, R.id.control_bar_tool, "field 'controlBarTool'", LinearLayout.class);
    target.boxVideo = Utils.findRequiredViewAsType(source, R.id.box_video, "field 'boxVideo'", FrameLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.digest_flag = Utils.findRequiredViewAsType(source, R.id.digest_flag, "field 'digest_flag'", TextView.class);
    target.rl_center = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
    // The buy buttons, and the pause controls further down, pass the clicked view, so the shared
    // onClick handler can tell by its id which one was pressed.
    view = Utils.findRequiredView(source, R.id.study_buy, "field 'study_buy' and method 'onClick'");
    target.study_buy = Utils.castView(view, R.id.study_buy, "field 'study_buy'", TextView.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_now, "field 'study_now', method 'onCenterStartClick', and method 'onClick'");
    target.study_now = Utils.castView(view, R.id.study_now, "field 'study_now'", TextView.class);
    view2131297525 = view;
    // Every click on study_now runs onCenterStartClick first and onClick second, in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterStartClick();
        target.onClick(v);
      }
    });
    target.rlSingleBuy = Utils.findRequiredViewAsType(source, R.id.rl_single_buy, "field 'rlSingleBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.single_buy, "field 'singleBuy' and method 'onClick'");
    target.singleBuy = Utils.castView(view, R.id.single_buy, "field 'singleBuy'", TextView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_all, "field 'buyAll' and method 'onClick'");
    target.buyAll = Utils.castView(view, R.id.buy_all, "field 'buyAll'", TextView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // et_comment, iv_download and btn_share all forward to commentClick with the clicked view, so
    // that handler must tell them apart by the view.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'commentClick'");
    target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", TextView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'commentClick'");
    target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageButton.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'commentClick'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", ImageButton.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
    // From here on, lookups without a listener only fill activity fields, so no private view field
    // is kept for them.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loading'", TextView.class);
    target.rlPauseBg = Utils.findRequiredViewAsType(source, R.id.rl_pause_bg, "field 'rlPauseBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pause_start_play, "field 'pauseStartPlay' and method 'onClick'");
    target.pauseStartPlay = Utils.castView(view, R.id.pause_start_play, "field 'pauseStartPlay'", ImageView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_back, "field 'pauseBack' and method 'onClick'");
    target.pauseBack = Utils.castView(view, R.id.pause_back, "field 'pauseBack'", ImageView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPlayFast = Utils.findRequiredViewAsType(source, R.id.tv_play_fast, "field 'tvPlayFast'", TextView.class);
    target.rlPracticeUnstart = Utils.findRequiredViewAsType(source, R.id.rl_practice_unstart, "field 'rlPracticeUnstart'", RelativeLayout.class);
    // practicePauseBack is bound only as a field; no click listener is installed for it here.
    target.practicePauseBack = Utils.findRequiredViewAsType(source, R.id.practice_pause_back, "field 'practicePauseBack'", ImageView.class);
    target.practiceName = Utils.findRequiredViewAsType(source, R.id.practice_name, "field 'practiceName'", TextView.class);
    target.practiceStartTime = Utils.findRequiredViewAsType(source, R.id.practice_start_time, "field 'practiceStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and nulled before any field is cleared, so a repeated call
    // fails at the check rather than half-clearing.
    TestVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the unbound activity from holding its views.
    target.videoview = null;
    target.bgVideo = null;
    target.back = null;
    target.toolbarTitle = null;
    target.controlBarTool = null;
    target.boxVideo = null;
    target.tab = null;
    target.viewpager = null;
    target.loadingLayout = null;
    target.digest_flag = null;
    target.rl_center = null;
    target.study_buy = null;
    target.study_now = null;
    target.rlSingleBuy = null;
    target.singleBuy = null;
    target.buyAll = null;
    target.ll_bottom = null;
    target.et_comment = null;
    target.iv_download = null;
    target.btn_share = null;
    target.loading = null;
    target.rlPauseBg = null;
    target.pauseStartPlay = null;
    target.pauseBack = null;
    target.tvPlayFast = null;
    target.rlPracticeUnstart = null;
    target.practicePauseBack = null;
    target.practiceName = null;
    target.practiceStartTime = null;

    // The listeners capture the activity as their target, so each is detached from its view before
    // the view reference is dropped.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
  }
}
