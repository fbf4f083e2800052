/*
 * Screen with a search bar (back icon, text field, clear icon, search button) above a
 * SlidingTabLayout and a ViewPager for results. The views reach the @BindView fields from the
 * activity_search_result layout.
 */
package com.ellevo.julyonline.mvp.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;

public class SearchResultActivity extends BaseActivity {

  @BindView(R.id.iv_search_back)
  ImageView ivSearchBack;
  @BindView(R.id.et_search_content)
  EditText etSearchContent;
  @BindView(R.id.iv_clear_search)
  ImageView ivClearSearch;
  @BindView(R.id.tv_search_btn)
  TextView tvSearchBtn;
  @BindView(R.id.search_tab)
  SlidingTabLayout searchTab;
  @BindView(R.id.vp_search_result)
  ViewPager vpSearchResult;

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected void initListener(Bundle savedInstanceState) {

  }

  @Override
  public int getLayoutResourceID() {
    // The ids in this layout must match every @BindView field, or binding fails.
    return R.layout.activity_search_result;
  }

  @Override
  public String getEventID() {
    return null;
  }

  @Override
  public String getPVKey() {
    return null;
  }
}
