/*
 * Draws a divider drawable along the bottom edge of each visible RecyclerView child except the
 * last one. Each divider is inset by a fixed left and right padding.
 */
package com.ellevo.julyonline.mvp.account.area;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

@SuppressWarnings("ALL")
public class AreaCodeDividerDecoration extends RecyclerView.ItemDecoration{
	private final Drawable mDivider;
	private final int mPaddingLeft;
	private final int mPaddingRight;

	public AreaCodeDividerDecoration(Drawable dividerDrawable, int paddingLeft, int paddingRight) {
		mDivider = dividerDrawable;
		mPaddingLeft = paddingLeft;
		mPaddingRight = paddingRight;
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int count = parent.getChildCount();
		// Stopping at count - 1 leaves the last visible child without a line; with 5 children,
		// dividers are drawn under indices 0 to 3.
		for (int i = 0; i < count - 1; i++) {
			View child = parent.getChildAt(i);

			// The bounds are one pixel tall and end at the child's bottom, whatever the drawable's
			// own height is.
			mDivider.setBounds(mPaddingLeft, child.getBottom() - 1, child.getRight() - mPaddingRight, child.getBottom());
			mDivider.draw(c);
		}
	}
}
