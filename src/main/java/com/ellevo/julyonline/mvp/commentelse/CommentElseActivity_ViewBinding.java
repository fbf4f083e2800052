/*
 * Binds CommentElseActivity's list, comment label, empty view, loading layout, refresh layout and
 * bottom bar by view id. It routes clicks on the back button to onBackClick with the clicked view.
 * unbind() nulls those fields and removes the click listener. It throws on a second call.
 */
package com.ellevo.julyonline.mvp.commentelse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class CommentElseActivity_ViewBinding implements Unbinder {
  private CommentElseActivity target;

  /**
   * The back button is not stored on the activity. This reference exists only so unbind() can
   * clear its listener.
   */
  private View view2131296808;

  @UiThread
  public CommentElseActivity_ViewBinding(CommentElseActivity target) {
    // Searches from the window's decor view, which requires the activity's content view to be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentElseActivity_ViewBinding(final CommentElseActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The lookup is required, so a layout without this id throws and names onBackClick in the
    // message.
    view = Utils.findRequiredView(source, R.id.ib_back1, "method 'onBackClick'");
    view2131296808 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentElseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind() call fail at the check above.
    this.target = null;

    target.listView = null;
    target.et_comment = null;
    target.ll_empty = null;
    target.loadingLayout = null;
    target.refresh = null;
    target.ll_bottom = null;

    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
