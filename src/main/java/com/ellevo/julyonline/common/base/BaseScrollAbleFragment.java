/*
 * Abstract BaseFragment subtype that acts as a ScrollableHelper scrollable container.
 */
package com.ellevo.julyonline.common.base;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

public abstract class BaseScrollAbleFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
