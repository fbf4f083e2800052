package com.ellevo.julyonline.thirdparty.share;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * What one share sends: the link texts (type 0), the view whose snapshot is shared (type 3) or the
 * scroll view drawn into a poster (any other type), with the activity that hosts them.
 */
public class ShareContentEntity {
    private String title;
    private String description;
    private String shareUrl;
    private String shareImage;
    private String content;
    private int type;
    private int isAns;
    private Activity activity;
    private ScrollView scrollView;
    private RelativeLayout relativeView;
    private Dialog shareView;

    /** Forgets the texts and the type of the last share. */
    public void clear() {
        title = null;
        description = null;
        shareUrl = null;
        shareImage = null;
        content = null;
        type = 0;
        isAns = 0;
    }

    /** Forgets the views the snapshots were drawn from, the share dialog and the activity. */
    public void clearAll() {
        scrollView = null;
        relativeView = null;
        shareView = null;
        activity = null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsAns() {
        return isAns;
    }

    public void setIsAns(int isAns) {
        this.isAns = isAns;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** The poster's scroll view taken from a pager page; the same view getScrollView returns. */
    public void setViewGroup(ScrollView viewGroup) {
        this.scrollView = viewGroup;
    }

    public RelativeLayout getRelativeView() {
        return relativeView;
    }

    public void setRelativeView(RelativeLayout relativeView) {
        this.relativeView = relativeView;
    }

    public void setShareView(Dialog shareView) {
        this.shareView = shareView;
    }
}
