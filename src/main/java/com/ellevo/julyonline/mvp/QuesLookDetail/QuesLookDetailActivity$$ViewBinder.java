/*
 * Binds the views of QuesLookDetailActivity for Butter Knife. Binding looks up each view the
 * activity needs by its resource id in the given source, checks it against the expected widget
 * type and assigns it to the matching field. The returned Unbinder later nulls those same fields.
 * Binding must run before the activity touches any of these fields, and unbind may run only once.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.CommentCountView;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.widget.ScrollViewPager;


/**
 * Generic over subtypes of QuesLookDetailActivity, so the same binder fills the inherited fields
 * of any subclass.
 */
public class QuesLookDetailActivity$$ViewBinder<T extends QuesLookDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup happens in the InnerUnbinder constructor, so the returned object both
        // performs the binding and keeps the reference needed to undo it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends QuesLookDetailActivity> implements Unbinder {

        /**
         * Set while the bindings are live; unbind resets it to null, and that null is how a
         * repeated unbind is detected.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // A required lookup fails instead of yielding null when the id is absent from the
            // source or the view is of another type. The quoted field name identifies the field in
            // that failure's message.
            target.ib_back = finder.findRequiredViewAsType(source, R.id.ib_back,
                    "field 'ib_back'", ImageButton.class);
            target.ib_coll = finder.findRequiredViewAsType(source, R.id.ib_coll,
                    "field 'ib_coll'", ImageButton.class);
            target.tv_now = finder.findRequiredViewAsType(source, R.id.tv_now,
                    "field 'tv_now'", TextView.class);
            target.tv_parse = finder.findRequiredViewAsType(source, R.id.tv_parse,
                    "field 'tv_parse'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title,
                    "field 'tv_title'", TextView.class);
            target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total,
                    "field 'tv_total'", TextView.class);
            target.vp = finder.findRequiredViewAsType(source, R.id.vp,
                    "field 'vp'", ScrollViewPager.class);
            target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout,
                    "field 'loadingLayout'", LoadingLayout.class);
            target.rl_cover = finder.findRequiredViewAsType(source, R.id.rl_cover,
                    "field 'rl_cover'", RelativeLayout.class);
            target.im_right =  finder.findRequiredViewAsType(source, R.id.im_right,
                    "field 'im_right'", ImageView.class);
            target.im_left =  finder.findRequiredViewAsType(source, R.id.im_left,
                    "field 'im_left'", ImageView.class);
            target.ib_share =  finder.findRequiredViewAsType(source, R.id.ib_share,
                    "field 'ib_share'", ImageButton.class);
            target.ib_sharefrient = finder.findRequiredViewAsType(source, R.id.ib_sharefrient,
                    "field 'ib_sharefrient'", ImageButton.class);
            target.ib_shareweibo = finder.findRequiredViewAsType(source, R.id.ib_shareweibo,
                    "field 'ib_shareweibo'", ImageButton.class);
            target.ll_left = finder.findRequiredViewAsType(source, R.id.ll_left,
                    "field 'll_left'", LinearLayout.class);
            target.fl_container = finder.findRequiredViewAsType(source, R.id.fl_container,
                    "field 'fl_container'", FrameLayout.class);
            target.commentCountView = finder.findRequiredViewAsType(source, R.id.commentCountView,
                    "field 'commentCountView'", CommentCountView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so callers must unbind exactly
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Each field assigned in the constructor is cleared here, so a field added to one list
            // must also be added to the other; the activity must not use these views after
            // unbinding.
            target.ib_back = null;
            target.ib_coll = null;
            target.tv_now = null;
            target.tv_parse = null;
            target.tv_title = null;
            target.tv_total = null;
            target.vp = null;
            target.loadingLayout = null;
            target.rl_cover = null;
            target.im_right = null;
            target.im_left = null;
            target.ib_share = null;
            target.ib_sharefrient = null;
            target.ib_shareweibo = null;
            target.ll_left = null;
            target.fl_container = null;
            target.commentCountView = null;
            // Clearing the target last releases the activity and makes the already-cleared check
            // above fire on any later call.
            this.target = null;
        }
    }
}
