/*
 * Builds one equal-width tab per page of a bound ViewPager and keeps the selected tab in step with
 * the pager, whether the page changes by a tab tap or a swipe. The pager's change callbacks are
 * forwarded to an optional outside listener. setViewPager must come before setCurrentItem, which
 * throws while no pager is bound, and before notifyDataSetChanged, which rebuilds the tabs from
 * the bound pager's adapter.
 */
package com.ellevo.julyonline.common.view.opensource.icontab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs bound to a ViewPager, one per page: the page's icon (when the adapter is an
 * IconPagerAdapter) above its title. A tap on a tab shows its page; the tab of the current page is
 * selected, so state-list icons and colours show it.
 */
public class IconTabPageIndicator extends LinearLayout implements PageIndicator {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the tabs are not rebuilt and this
        // listener is not added twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // notifyDataSetChanged reads the adapter's count and titles, so a pager without one is
        // refused.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Only the child whose index equals item is marked selected; an index with no tab leaves
        // every tab unselected.
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Pages of a plain PagerAdapter get icon id 0, which addTab treats as no icon.
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i), iconAdapter == null ? 0 : iconAdapter.getIconResId(i));
        }
        // Keeps the remembered index within the new page count: index 5 with 3 pages becomes 2;
        // with 0 pages it becomes -1, and the max below turns that into 0.
        if (selectedIndex >= adapter.getCount()) {
            selectedIndex = adapter.getCount() - 1;
        }
        setCurrentItem(Math.max(selectedIndex, 0));
    }

    private void addTab(final int index, CharSequence title, int iconResId) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // Converts 4dp to pixels, for example 8 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        if (iconResId != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconResId);
            // Lets the tab's selected state reach the icon, so a state-list drawable shows the
            // selection.
            icon.setDuplicateParentStateEnabled(true);
            tab.addView(icon);
        }
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setGravity(Gravity.CENTER);
        text.setDuplicateParentStateEnabled(true);
        tab.addView(text);
        // The final index is captured so each tab's click selects its own page.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(index);
            }
        });
        // Width 0 with weight 1 splits the row equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the tab selection before the outside listener hears of the new page.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
