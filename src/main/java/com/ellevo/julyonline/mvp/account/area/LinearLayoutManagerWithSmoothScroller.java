/*
 * A LinearLayoutManager, vertical by default, whose smooth scroll stops with the target item
 * aligned at the top of the list. The scroll moves at a per-pixel speed scaled by screen density.
 * An inner scroller supplies the direction, the snap rule and the speed.
 */
package com.ellevo.julyonline.mvp.account.area;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

	public LinearLayoutManagerWithSmoothScroller(Context context) {
		super(context, VERTICAL, false);
	}

	public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// A fresh scroller is built for each request, targeting the given adapter position.
		RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	private class TopSnappedSmoothScroller extends LinearSmoothScroller {
		private static final float SPEED = 2f;

		public TopSnappedSmoothScroller(Context context) {
			super(context);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			// Delegates to the outer manager, which knows the orientation and reverse layout
			// needed to give the scroll direction.
			return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
		}

		@Override
		protected int getVerticalSnapPreference() {
			// SNAP_TO_START aligns the target's top with the list's top instead of the nearest
			// edge, so jumping to a group shows its header first.
			return SNAP_TO_START;
		}

		@Override
		protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
			// The return value is time per pixel, so a larger SPEED scrolls slower; at 480 dpi it
			// gives 2 / 480, about 0.0042 ms per pixel.
			return SPEED / displayMetrics.densityDpi;
		}
	}

	@Override
	public void scrollToPosition(int position) {

	}
}
