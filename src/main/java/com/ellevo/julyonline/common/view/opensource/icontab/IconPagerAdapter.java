package com.ellevo.julyonline.common.view.opensource.icontab;

/**
 * The <code>IconPagerAdapter</code> interface.
 *
 */
public interface IconPagerAdapter {

    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
