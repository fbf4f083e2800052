/*
 * Binds the single_tag_layout view inside a TagView to its singleTagLayout field and nulls that
 * field on unbind. The one-argument constructor searches the TagView itself, and a second unbind
 * throws IllegalStateException.
 */
package com.ellevo.julyonline.common.view.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class TagView_ViewBinding implements Unbinder {
  private TagView target;

  @UiThread
  public TagView_ViewBinding(TagView target) {
    this(target, target);
  }

  @UiThread
  public TagView_ViewBinding(TagView target, View source) {
    this.target = target;

    // A missing view, or one that is not a SingleTagLayout, makes this lookup throw.
    target.singleTagLayout = Utils.findRequiredViewAsType(source, R.id.single_tag_layout, "field 'singleTagLayout'", SingleTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleTagLayout = null;
  }
}
