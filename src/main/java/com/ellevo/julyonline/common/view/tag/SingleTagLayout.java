/*
 * Keeps its children on one horizontal row and drops those that do not fit. onLayout places each
 * child after the previous one, taking left and right margins and the right padding into account.
 * A child that would pass the measured width is removed, and the index steps back so the child
 * that moved into its slot is checked next.
 */
package com.ellevo.julyonline.common.view.tag;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SingleTagLayout extends LinearLayout {
    public SingleTagLayout(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
    }

    public SingleTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = this.getChildCount();
        final int totalWidth = this.getMeasuredWidth();
        int lLeft = this.getPaddingLeft();
        int rRight = this.getPaddingRight();
        int lastrootX = lLeft;
        for (int i = 0; i < count; i++) {
            final View componentView = this.getChildAt(i);
            if (componentView == null)
                continue;
            LayoutParams layoutParams = (LayoutParams) componentView.getLayoutParams();
            final int frameWidth = componentView.getMeasuredWidth();
            final int leftMargin = layoutParams.leftMargin;
            final int rightMargin = layoutParams.rightMargin;
            //真实x
            int rootX = lastrootX + leftMargin;
            // Example: width 500, no padding or margins, 200-wide tags. The third would end at
            // 600, which is more than 500, so it is removed.
            if ((rootX + frameWidth + rightMargin + rRight) > totalWidth) {
                this.removeView(componentView);
                // Without this step back, the child that moved into index i would be skipped.
                i--;
            } else {
                // Each child spans the full height of the row from y 0, so top and bottom padding
                // are not applied.
                componentView.layout(rootX, 0, rootX + frameWidth, bottom - top);
                lastrootX = rootX + frameWidth + rightMargin;
            }
        }
    }


}
