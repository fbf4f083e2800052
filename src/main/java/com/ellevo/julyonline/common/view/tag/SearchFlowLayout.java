/*
 * Lays out adapter-supplied tag views left to right and wraps to a new line when the next tag
 * would pass the right padding. setAdapter builds one child per adapter item and registers an
 * observer whose onChanged rebuilds them. Each child's click reports its adapter position to the
 * TagItemClickListener. onMeasure and onLayout walk the children with the same wrapping rule,
 * spacing tags by mTagSpacing and lines by mLineSpacing.
 */
package com.ellevo.julyonline.common.view.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SearchFlowLayout extends ViewGroup {
    /**
     * Gap in pixels added between wrapped lines.
     */
    private int mLineSpacing = 36;
    /**
     * Gap in pixels added after each tag on a line.
     */
    private int mTagSpacing = 48;
    private BaseAdapter mAdapter;
    private DataChangeObserver mObserver;
    private TagItemClickListener mListener;

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化tag标签
     */
    private void drawLayout() {
        // Old tags are removed first, so a missing or empty adapter leaves the layout empty.
        removeAllViews();
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No convertView is passed, so the adapter cannot reuse a view and each rebuild
            // creates new ones.
            View view = mAdapter.getView(i, null, null);
            // Final copy so each click listener captures its own item's index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = 0;
        int sizeHeight = 0;
        // With a desired size of 0, resolveSize returns the spec's size only under EXACTLY; under
        // AT_MOST or UNSPECIFIED it returns 0.
        int maxWidth = resolveSize(sizeWidth, widthMeasureSpec);

        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int left = paddingLeft;
        int top = paddingTop;

        int lineHeight = 0;

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            LayoutParams mLayoutParams = child.getLayoutParams();

            //子view测量
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, mLayoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, mLayoutParams.height));

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            //换行
            if (left + childWidth + paddingRight > maxWidth) {
                top += (lineHeight + mLineSpacing);
                left = paddingLeft;
                // The first tag on a new line starts that line's height.
                lineHeight = childHeight;
            }
            lineHeight = Math.max(childHeight, lineHeight);
            left += (childWidth + mTagSpacing);
        }
        // The top of the last line plus its height and the bottom padding; with no children this
        // is only the vertical padding.
        sizeHeight += (top + lineHeight + paddingBottom);
        setMeasuredDimension(maxWidth, resolveSize(sizeHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually assigned, which can differ from the measured width.
        int maxWidth = r - l;

        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();

        int left = paddingLeft;
        int top = paddingTop;

        int lineHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // GONE children are skipped here, although onMeasure still counts them.
            if (child.getVisibility() == View.GONE)
                continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (left + childWidth + paddingRight > maxWidth) {
                top += (lineHeight + mLineSpacing);
                left = paddingLeft;
                lineHeight = childHeight;
            }
            lineHeight = Math.max(childHeight, lineHeight);
            //确定子view位置
            child.layout(left, top, left + childWidth, top + childHeight);
            left += (childWidth + mTagSpacing);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 设置LayoutParams,在addView（）方法调用的时候需要
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds plain ViewGroup.LayoutParams, which hold only width and height, so tag margins
        // from XML are not kept.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * 设置adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        // Once an adapter is set, later calls do nothing, so a different adapter cannot replace
        // it.
        if (mAdapter == null) {
            mAdapter = adapter;
            if (mObserver == null) {
                mObserver = new DataChangeObserver();
                mAdapter.registerDataSetObserver(mObserver);
            }
            drawLayout();
        }
    }

    public void setItemClickListener(TagItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * DataSet 观察者
     */
    class DataChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Any data change rebuilds every tag view from scratch.
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    /**
     * item 的 点击事件
     */
    public interface TagItemClickListener {
        /**
         * position is the adapter index of the clicked tag.
         */
        void itemClick(int position);
    }
}
