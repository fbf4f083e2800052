/*
 * A ClickableSpan that forwards clicks on its text to a listener and passes along the widget that
 * was clicked.
 */
package com.ellevo.julyonline.common.view;

import android.text.style.ClickableSpan;
import android.view.View;

public class CustomUrlSpan extends ClickableSpan {

    private String url;
    private OnLinkClickListener mListener;

    public CustomUrlSpan(String url, OnLinkClickListener listener) {
        this.url = url;
        this.mListener = listener;
    }

    /**
     * Performs the click action associated with this span.
     */
    @Override
    public void onClick(View widget) {
        // With a null listener the click does nothing, while ClickableSpan still applies its link
        // styling.
        if(mListener != null){
            mListener.onLinkClick(widget);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view);
    }

}
