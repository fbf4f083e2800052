/*
 * Copies the views of WrittenErrorListActivity's layout into its fields and routes clicks on five
 * of them to onViewClicked(View), which tells them apart by id. The one-argument constructor uses
 * the window's decor view as the root for the lookups. unbind() nulls every field and detaches
 * each saved listener, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class WrittenErrorListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    private WrittenErrorListActivity target;

    /**
     * Saved clickable views, kept so unbind() can detach their listeners after the activity's
     * fields are nulled.
     */
    private View icBackView;
    private View errorSearchView;
    private View seeAllErrorView;
    private View consolidateErrorView;
    private View ivToAddView;

    @UiThread
    public WrittenErrorListActivity_ViewBinding(WrittenErrorListActivity target) {
        // Using the decor view as the root lets ids anywhere in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrittenErrorListActivity_ViewBinding(final WrittenErrorListActivity target, View source) {
        this.target = target;

        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", Toolbar.class);
        View view;
        // Each clickable view is looked up once, cast to its field type and saved for unbind(). It
        // then gets a debouncing listener that passes the clicked view, so onViewClicked can
        // switch on its id.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
        target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_search, "field 'errorSearch' and method 'onViewClicked'");
        target.errorSearch = Utils.castView(view, R.id.error_search, "field 'errorSearch'", ImageView.class);
        errorSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.errorNum = Utils.findRequiredViewAsType(source, R.id.error_num, "field 'errorNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.see_all_error, "field 'seeAllError' and method 'onViewClicked'");
        target.seeAllError = Utils.castView(view, R.id.see_all_error, "field 'seeAllError'", TextView.class);
        seeAllErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.consolidate_error, "field 'consolidateError' and method 'onViewClicked'");
        target.consolidateError = Utils.castView(view, R.id.consolidate_error, "field 'consolidateError'", TextView.class);
        consolidateErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are not clickable are only looked up and cast. Any missing id or mismatched
        // type throws here.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.llScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'llScrollContent'", LinearLayout.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
        // The switch_on id fills the field named aSwitch.
        target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'aSwitch'", Switch.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_error, "field 'recyclerView'", RecyclerView.class);
        target.todayErrorNum = Utils.findRequiredViewAsType(source, R.id.today_error_num, "field 'todayErrorNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_add, "field 'ivToAdd' and method 'onViewClicked'");
        target.ivToAdd = Utils.castView(view, R.id.iv_to_add, "field 'ivToAdd'", ImageView.class);
        ivToAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WrittenErrorListActivity target = this.target;
        // A second call arrives here with target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.ivTop = null;
        target.icBack = null;
        target.errorSearch = null;
        target.errorNum = null;
        target.seeAllError = null;
        target.consolidateError = null;
        target.scrollView = null;
        target.llTitle = null;
        target.llTop = null;
        target.llScrollContent = null;
        target.errorTitle = null;
        target.aSwitch = null;
        target.recyclerView = null;
        target.todayErrorNum = null;
        target.ivToAdd = null;
        target.llEmpty = null;

        // Listeners are removed through the saved views because the activity's matching fields
        // were nulled above.
        icBackView.setOnClickListener(null);
        icBackView = null;
        errorSearchView.setOnClickListener(null);
        errorSearchView = null;
        seeAllErrorView.setOnClickListener(null);
        seeAllErrorView = null;
        consolidateErrorView.setOnClickListener(null);
        consolidateErrorView = null;
        ivToAddView.setOnClickListener(null);
        ivToAddView = null;
    }
}
