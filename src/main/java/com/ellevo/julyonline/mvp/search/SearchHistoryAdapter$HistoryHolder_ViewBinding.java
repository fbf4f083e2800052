/*
 * Looks up the two child views of a search-history row by id and stores them in the holder's
 * fields, then nulls them again on unbind. Utils.findRequiredViewAsType fails when a view is
 * missing or has another type, and the quoted field name is what its error reports.
 */
package com.ellevo.julyonline.mvp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SearchHistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.HistoryHolder target;

  @UiThread
  public SearchHistoryAdapter$HistoryHolder_ViewBinding(SearchHistoryAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    target.itemSearchContent = Utils.findRequiredViewAsType(source, R.id.item_search_content, "field 'itemSearchContent'", TextView.class);
    target.ivDeleteRecord = Utils.findRequiredViewAsType(source, R.id.iv_delete_record, "field 'ivDeleteRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.HistoryHolder target = this.target;
    // target is nulled by the first call, so unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSearchContent = null;
    target.ivDeleteRecord = null;
  }
}
