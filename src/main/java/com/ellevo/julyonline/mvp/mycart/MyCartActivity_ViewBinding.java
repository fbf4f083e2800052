/*
 * Binds ten views of the cart screen into MyCartActivity fields and routes submit clicks to its
 * onSubmitClick. The second constructor does the work; the first passes the window's decor view as
 * the root to search. unbind reverses everything: it nulls each field, takes the click listener
 * off the submit view, and may run only once.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class MyCartActivity_ViewBinding implements Unbinder {
  private MyCartActivity target;

  /**
   * Holds the submit view after binding so unbind can still reach it once the activity field is
   * cleared.
   */
  private View view2131297531;

  @UiThread
  public MyCartActivity_ViewBinding(MyCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCartActivity_ViewBinding(final MyCartActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Submit is looked up untyped first because the same view is both cast into the field and
    // given the click listener; the description names both uses for the error ButterKnife raises
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131297531 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a single
    // tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.operateBox = Utils.findRequiredViewAsType(source, R.id.box_operate, "field 'operateBox'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LoadMoreScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.scrollRecy = Utils.findRequiredViewAsType(source, R.id.scrollRecy, "field 'scrollRecy'", ScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.checkBox = null;
    target.price = null;
    target.submit = null;
    target.operateBox = null;
    target.ll_empty = null;
    target.ll_content = null;
    target.loadingLayout = null;
    target.scrollRecy = null;

    // The anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable after unbinding.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
  }
}
