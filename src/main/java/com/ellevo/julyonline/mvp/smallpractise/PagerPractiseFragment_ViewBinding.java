package com.ellevo.julyonline.mvp.smallpractise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.PicAndTextView;

/**
 * Fills PagerPractiseFragment's view fields from its layout, and clears them on unbind.
 */
public class PagerPractiseFragment_ViewBinding implements Unbinder {
  private PagerPractiseFragment target;

  @UiThread
  public PagerPractiseFragment_ViewBinding(PagerPractiseFragment target, View source) {
    this.target = target;

    target.tv_ques = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'tv_ques'", PicAndTextView.class);
    target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerPractiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ques = null;
    target.ll_options = null;
    target.scrollView = null;
  }
}
