/*
 * Connects CommentFragment to its inflated layout. The constructor looks up the comment text view
 * and the list by id, stores them in the fragment's fields, and routes clicks on the comment view
 * to onCommentClick. unbind reverses all of this and may be called only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  private View view7f0700b6;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onCommentClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    view7f0700b6 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not open the comment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind finds target null and throws. Because unbind nulls the fragment's fields,
    // CommentFragment.onDestroy checks recyclerView for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment = null;
    target.recyclerView = null;

    view7f0700b6.setOnClickListener(null);
    view7f0700b6 = null;
  }
}
