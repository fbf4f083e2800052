package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ellevo.julyonline.mvp.coursedetail.v33.InviteCountTextView;

/**
 * The countdown text of an open group in the course page's group lists; the same countdown as
 * InviteCountTextView (setCountText seconds, dispose).
 */
public class CuntTextView extends InviteCountTextView {

    public CuntTextView(Context context) {
        super(context);
    }

    public CuntTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
