/*
 * Binds SearchActivity's view fields to layout ids and routes clicks on four of those views to its
 * onClick. The constructor looks up every view in a source view and throws if any required id is
 * missing. It keeps references to the four clickable views so unbind can detach their listeners.
 * unbind nulls every bound field and listener; a second call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.tag.SearchFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated unbind.
   */
  private SearchActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewSearchBack;

  private View viewSearchBtn;

  private View viewClearHistory;

  private View viewClearSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the lookup root, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onClick'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    viewSearchBack = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread re-enables
    // clicking, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'tvSearchBtn' and method 'onClick'");
    target.tvSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'tvSearchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'searchFlow'", SearchFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory' and method 'onClick'");
    target.tvClearSearchHistory = Utils.castView(view, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSearchRecord = Utils.findRequiredViewAsType(source, R.id.rv_search_record, "field 'rvSearchRecord'", RecyclerView.class);
    // The loading_search_history id is bound to the field named loadingSearch.
    target.loadingSearch = Utils.findRequiredViewAsType(source, R.id.loading_search_history, "field 'loadingSearch'", LoadingLayout.class);
    target.searchTab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'searchTab'", SlidingTabLayout.class);
    target.vpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'vpSearchResult'", ViewPager.class);
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearHint' and method 'onClick'");
    target.ivClearHint = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearHint'", ImageView.class);
    viewClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchBack = null;
    target.etSearchContent = null;
    target.tvSearchBtn = null;
    target.searchFlow = null;
    target.tvClearSearchHistory = null;
    target.rvSearchRecord = null;
    target.loadingSearch = null;
    target.searchTab = null;
    target.vpSearchResult = null;
    target.llSearchContent = null;
    target.ivClearHint = null;
    target.llSearchHistory = null;

    // Listeners are detached from the held views so those views no longer reference the activity.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
  }
}
