/*
 * Wires VideoPlayActivity to its layout: the constructor finds each view under a root, checks its
 * type, writes it into the activity's field and, for clickable views, installs a listener that
 * calls the activity's handler. The clickable views are also kept in private fields so that unbind
 * can take the listeners off again. Construction must happen after the activity's content is set,
 * and unbind may run only once; it nulls every field it filled, then detaches every listener.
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
import com.ellevo.julyonline.common.widget.VitamioVideoView;

/**
 * Binds VideoPlayActivity's views and clicks, in the form of the other _ViewBinding classes (the
 * same bindings as its ButterKnife 7 VideoPlayActivity$$ViewBinder).
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private VideoPlayActivity target;

  /**
   * Each of these view fields holds one clickable view only so that unbind can clear its listener;
   * this one is the back button.
   */
  private View view2131296324;

  private View view2131296966;

  private View view2131296967;

  private View view2131296496;

  private View view2131296368;

  private View view2131296628;

  private View view2131296373;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's window can be
   * found; call it only after setContentView has run.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another type, so a layout that lacks any of these views fails here at bind time
    // rather than with a null later.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VitamioVideoView.class);
    target.bgVideo = Utils.findRequiredViewAsType(source, R.id.bg_video, "field 'bgVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296324 = view;
    // The listener captures target, and DebouncingOnClickListener ignores further clicks until the
    // re-enable it posts to the main thread has run, so a quick double tap calls onBackClick once.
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
    view = Utils.findRequiredView(source, R.id.study_buy, "field 'study_buy' and method 'onClick'");
    target.study_buy = Utils.castView(view, R.id.study_buy, "field 'study_buy'", TextView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so that onClick can tell study_buy from study_now by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_now, "field 'study_now', method 'onCenterStartClick', and method 'onClick'");
    target.study_now = Utils.castView(view, R.id.study_now, "field 'study_now'", TextView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One click runs both handlers in this order, and onClick receives the view just as it
        // does for study_buy.
        target.onCenterStartClick();
        target.onClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // et_comment, btn_message, iv_download and btn_share all go to commentClick with the clicked
    // view, so that method must tell the four apart by id.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'commentClick'");
    target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", TextView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btn_message' and method 'commentClick'");
    target.btn_message = Utils.castView(view, R.id.btn_message, "field 'btn_message'", ImageButton.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'commentClick'");
    target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageButton.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'commentClick'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", ImageButton.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes any later unbind hit the check above and
    // throw.
    this.target = null;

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
    target.ll_bottom = null;
    target.et_comment = null;
    target.btn_message = null;
    target.iv_download = null;
    target.btn_share = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable or call into it after unbind.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
