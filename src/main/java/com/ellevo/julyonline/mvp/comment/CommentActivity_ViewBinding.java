/*
 * Binds CommentActivity's cancel button, title, publish button and edit text by view id. Clicks on
 * cancel and publish are routed to the activity's handlers through Butter Knife's debouncing
 * listener. unbind() undoes all of this and may run only once.
 */
package com.ellevo.julyonline.mvp.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept only so that unbind() can remove the cancel click listener. The publish button's view is
   * kept in the next field for the same reason.
   */
  private View view2131296446;

  private View view2131297287;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description string names both of
    // them in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onPublishClick'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", Button.class);
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // The target is cleared before any field, so a second unbind() call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.publish = null;
    target.editText = null;

    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
  }
}
