package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it. Sharing to Weibo is not available here: a share
 * says so, and a share result that comes back reports failure.
 */
public class WbShareHandler {
    public static final String NOT_AVAILABLE = "Weibo sharing is not available here";
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }

    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
        if (response != null) {
            BaseResponse result = new BaseResponse();
            result.errCode = WBConstants.ErrorCode.ERR_FAIL;
            response.onResponse(result);
        }
        return true;
    }
}
