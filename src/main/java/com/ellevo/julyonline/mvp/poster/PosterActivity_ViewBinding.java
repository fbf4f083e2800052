/*
 * Binds the poster screen's views to fields of a PosterActivity and sends clicks on five share or
 * save views to its onShare method, then undoes all of it in unbind. The constructor finds each
 * required view in the source tree, casts it to the field's type and stores it on the target. The
 * clickable views are also kept in private fields here, so that unbind can detach their listeners.
 * unbind may run only once, and a second call throws because target has already been cleared.
 */
package com.ellevo.julyonline.mvp.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  /**
   * The five private view fields hold the clickable views found in the constructor, so that unbind
   * can remove their listeners; all of them are null after unbind.
   */
  private View view2131296960;

  private View view2131296942;

  private View view2131296962;

  private View view2131297163;

  private View view2131297271;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // Uses the window's decor view as the search root, so every bound id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat' and method 'onShare'");
    target.iv_wechat = Utils.castView(view, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    view2131296960 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onShare once; every clickable view here shares that one handler
    // and passes the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onShare'");
    target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'iv_weibo' and method 'onShare'");
    target.iv_weibo = Utils.castView(view, R.id.iv_weibo, "field 'iv_weibo'", ImageView.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_save, "field 'local_save' and method 'onShare'");
    target.local_save = Utils.castView(view, R.id.local_save, "field 'local_save'", ImageView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    // The posterView field is bound to the rl_haibao id, and the view there must be a PosterView
    // or the cast throws.
    target.posterView = Utils.findRequiredViewAsType(source, R.id.rl_haibao, "field 'posterView'", PosterView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.code_scan = Utils.findRequiredViewAsType(source, R.id.code_scan, "field 'code_scan'", ImageView.class);
    target.rl_inner = Utils.findRequiredViewAsType(source, R.id.rl_inner, "field 'rl_inner'", RelativeLayout.class);
    target.llPosterView = Utils.findRequiredViewAsType(source, R.id.ll_poster_view, "field 'llPosterView'", LinearLayout.class);
    // poster_wechat_quan gets a click handler but no field on the target, so it is held only in
    // its private view field.
    view = Utils.findRequiredView(source, R.id.poster_wechat_quan, "method 'onShare'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.ib_back = null;
    target.iv_wechat = null;
    target.iv_qq = null;
    target.iv_weibo = null;
    target.local_save = null;
    target.posterView = null;
    target.loadingLayout = null;
    target.tv_tip = null;
    target.code_scan = null;
    target.rl_inner = null;
    target.llPosterView = null;

    // Listeners are removed so the views stop holding anonymous classes that reference the target.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
  }
}
