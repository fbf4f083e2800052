/*
 * FrameLayout that covers its first child, the real content, with a loading, empty or error view.
 * Both constructors pick the three layouts, inflate them and connect the error view's refresh
 * button to a retry path. After inflation the loading view is shown. showView removes the children
 * after the first before adding the chosen view, and CONTENT only clears them. isReady records
 * that content was shown, which keeps the loading view away until showLoading or an error resets
 * it.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevo.julyonline.R;

public class LoadingLayout extends FrameLayout {


    private View loadingView;
    private View emptyView;
    private View errorView;
    private boolean isReady = false;

    private TextView retry;
    private ImageView imageLoading;
    private AnimationDrawable loadingDrawable;

    /**
     * Set by both constructors; the single-argument constructor uses the bundled layouts.
     */
    private int loadingResID, emptyResID, errorResID;


    public interface OnRetryButtonClickListener {
        public void onRetryButtonClick(View v);
    }

    private OnRetryButtonClickListener onRetryButtonClickListener;

    public void setOnRetryButtonClickListener(OnRetryButtonClickListener onRetryButtonClickListener) {
        this.onRetryButtonClickListener = onRetryButtonClickListener;
    }

    public LoadingLayout(@NonNull Context context) {
        super(context);
        loadingResID = R.layout.layout_loading_loading;
        emptyResID = R.layout.layout_loading_empty;
        errorResID = R.layout.layout_loading_error;
        initView(context);
        initListener();
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
        // Attributes are read by index, so 2, 0 and 1 must match the LoadingLayout styleable's
        // order for loading, empty and error.
        loadingResID = typedArray.getResourceId(2, R.layout.layout_loading_loading);
        emptyResID = typedArray.getResourceId(0, R.layout.layout_loading_empty);
        errorResID = typedArray.getResourceId(1, R.layout.layout_loading_error);

        typedArray.recycle();
        initView(context);
        initListener();
        setBackgroundColor(Color.WHITE);
    }

    private void initView(Context context) {
        loadingView = LayoutInflater.from(context).inflate(loadingResID, this, false);
        emptyView = LayoutInflater.from(context).inflate(emptyResID, this, false);
        errorView = LayoutInflater.from(context).inflate(errorResID, this, false);
        // A custom error layout needs a TextView with id refresh. A custom loading layout needs an
        // ImageView with id image whose drawable is an AnimationDrawable, or the cast here or the
        // listener setup fails.
        retry = (TextView) errorView.findViewById(R.id.refresh);
        imageLoading =(ImageView) loadingView.findViewById(R.id.image);
        loadingDrawable = (AnimationDrawable)imageLoading.getDrawable();
    }
    private void initListener(){
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing without a listener. With one, the loading view goes up before
                // the listener is called.
                if (onRetryButtonClickListener != null) {
                    refreshFromError();
                    onRetryButtonClickListener.onRetryButtonClick(v);
                }
            }
        });
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content child is required, and the loading view is shown first.
        if (getChildAt(0) == null)
            throw new RuntimeException("LoadingLayout must has one children at least");
        showView(ViewType.LOADING);
    }


    public void showContent(){
        showView(ViewType.CONTENT);
    }
    public void showLoading(){
        isReady = false;
        showView(ViewType.LOADING);
    }
    public void showError(){
        showView(ViewType.ERROR);
    }
    public void showView(ViewType viewType) {

        clearTopView();

        switch (viewType) {
            case LOADING:
                // Skipped once content has been shown, until showLoading or ERROR clears isReady.
                // A plain showView(LOADING) then leaves the content uncovered.
                if (!isReady){
                    loadingDrawable.start();
                    // Detaches the loading view from any earlier parent, because addView throws
                    // for a view that already has one.
                    if (loadingView.getParent() != null)
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    addView(loadingView);
                }

                break;
            case ERROR:
                isReady = false;
                loadingDrawable.stop();
                addView(errorView);
                break;
            case EMPTY:
                loadingDrawable.stop();
                addView(emptyView);
                break;
            case CONTENT:
                // No view is added here, so after clearTopView the content child is uncovered.
                isReady = true;
                loadingDrawable.stop();
                break;
        }
    }

    public void refreshFromError() {
        showView(ViewType.LOADING);
    }

    private void clearTopView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i != 0) { //0 是我们预定好的布局,不能移除，把其他的都移除，这样加载的时候，就是我们现在在界面上看到的那个布局。
                removeView(getChildAt(i));
            }
        }
    }

    public enum ViewType {
        LOADING, EMPTY, ERROR, CONTENT
    }
}
