/*
 * Connects the SmallErrowDetail activity's annotated view fields to the views in its layout, and
 * disconnects them again. bind creates an InnerUnbinder, whose constructor looks up each view id
 * through the Finder and assigns the matching field on the target. unbind sets all those fields
 * back to null and then drops its reference to the target, so it can succeed only once per bind.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.CommentCountView;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.widget.ScrollViewPager;

/**
 * Each call to bind returns a new InnerUnbinder that holds this target, so the target is bound as
 * part of creating it.
 */
public class SmallErrowDetail$$ViewBinder<T extends com.ellevo.julyonline.mvp.smallerrordetail.SmallErrowDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ellevo.julyonline.mvp.smallerrordetail.SmallErrowDetail> implements Unbinder {
    protected T target;

    /**
     * The views are resolved in field order. findRequiredViewAsType fails if the id is missing
     * from source or the view is not of the given class, and the quoted field name is used in its
     * error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ib_back = finder.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ScrollViewPager.class);
      target.ll_left = finder.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
      target.tv_now = finder.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
      target.tv_parse = finder.findRequiredViewAsType(source, R.id.tv_parse, "field 'tv_parse'", TextView.class);
      target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
      target.ib_coll = finder.findRequiredViewAsType(source, R.id.ib_coll, "field 'ib_coll'", ImageButton.class);
      target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
      target.ib_share = finder.findRequiredViewAsType(source, R.id.ib_share, "field 'ib_share'", ImageButton.class);
      target.ib_shareweibo = finder.findRequiredViewAsType(source, R.id.ib_shareweibo, "field 'ib_shareweibo'", ImageButton.class);
      target.ib_sharefrient = finder.findRequiredViewAsType(source, R.id.ib_sharefrient, "field 'ib_sharefrient'", ImageButton.class);
      target.fl_container = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
      target.commentCountView = finder.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", CommentCountView.class);
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran for this binding, so a second call throws here
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ib_back = null;
      target.vp = null;
      target.ll_left = null;
      target.tv_now = null;
      target.tv_parse = null;
      target.tv_total = null;
      target.ib_coll = null;
      target.loadingLayout = null;
      target.ib_share = null;
      target.ib_shareweibo = null;
      target.ib_sharefrient = null;
      target.fl_container = null;
      target.commentCountView = null;

      // Dropping the target last is what lets the check above detect a repeated unbind.
      this.target = null;
    }
  }
}
