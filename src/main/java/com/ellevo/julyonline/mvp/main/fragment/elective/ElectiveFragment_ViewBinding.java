/*
 * Connects ElectiveFragment's @BindView fields to views in the inflated layout and sends clicks on
 * three of them to the fragment's onClick. The constructor finds each view by ID and casts it to
 * the field's type; a missing view or a wrong type throws, with a message naming the field. unbind
 * reverses all of this by clearing every bound field and detaching the three click listeners. It
 * may be called only once.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LessMoreView;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class ElectiveFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; it is null afterwards, which is how a second unbind is detected.
     */
    private ElectiveFragment target;

    /**
     * The three clickable views, kept so unbind can remove their listeners.
     */
    private View view2131296953;
    private View view2131296909;
    private View view2131297397;

    @UiThread
    public ElectiveFragment_ViewBinding(final ElectiveFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the layout lacks the ID or holds a view of another
        // type, so errors surface when the view is created rather than on first use.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ImageView.class);
        target.lessmoreview = Utils.findRequiredViewAsType(source, R.id.lessmoreview, "field 'lessmoreview'", LessMoreView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_cart, "field 'ivShopCart' and method 'onClick'");
        target.ivShopCart = Utils.castView(view, R.id.iv_shop_cart, "field 'ivShopCart'", ImageView.class);
        view2131296953 = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_elective_download, "field 'ivElectiveDownload' and method 'onClick'");
        target.ivElectiveDownload = Utils.castView(view, R.id.iv_elective_download, "field 'ivElectiveDownload'", ImageView.class);
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        view2131297397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
        target.tvUnreadCart = Utils.findRequiredViewAsType(source, R.id.tv_unread_cart, "field 'tvUnreadCart'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // shadow and toolbar are declared as plain View, so no cast is needed.
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectiveFragment target = this.target;
        // A second call throws IllegalStateException, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means code that runs after unbind sees null views, which is why the
        // fragment null-checks some of them.
        target.tab = null;
        target.viewpager = null;
        target.expand = null;
        target.lessmoreview = null;
        target.loadingLayout = null;
        target.ivShopCart = null;
        target.ivElectiveDownload = null;
        target.rlSearch = null;
        target.tvSearchHint = null;
        target.tvUnreadCart = null;
        target.flContent = null;
        target.shadow = null;
        target.toolbar = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the fragment.
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
        view2131297397.setOnClickListener(null);
        view2131297397 = null;
    }
}
