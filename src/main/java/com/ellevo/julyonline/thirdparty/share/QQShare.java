/*
 * Shares content to QQ friends or Qzone through the Tencent SDK, picking the request shape from
 * the entity's type: type 3 sends a view rendered to a local image, type 0 sends a link card with
 * title, summary and image URL, and any other type sends a poster read from share.jpg on external
 * storage. Every SDK call reports through one shared listener, which turns completion, error and
 * cancel into EventBus events tagged with QQ share codes. The Tencent instance is built in the
 * constructor and cleared by releaseResource, after which the field is null.
 */
package com.ellevo.julyonline.thirdparty.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.notification.eventbusentity.Code;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.BitmapUtil;
import com.ellevo.julyonline.common.utils.LeakUtils;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.mvp.quesexec.DialogDismisObservable;
import com.ellevo.julyonline.thirdparty.qq.QQConstants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QQShare implements Share {
    private Tencent tencent;
    private AppCompatActivity appCompatActivity;
    /**
     * One listener is handed to every request below; each outcome becomes an EventBus event with a
     * null payload, so subscribers learn only the code.
     */
    private IUiListener onShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // Success is posted under the plain QQ platform code, not a separate success code.
            EventBus.getDefault().post(new Event(Code.SharePlatform.QQ,null));
        }

        @Override
        public void onError(UiError uiError) {
            EventBus.getDefault().post(new Event(Code.SharePlatform.QQ_SHARE_FAILED,null));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new Event(Code.SharePlatform.QQ_SHARE_CANCEL,null));
        }
    };

    /**
     * Returns the same listener instance the share requests use, so anything it is passed to posts
     * the same events.
     */
    public IUiListener getOnShareListener() {
        return onShareListener;
    }

    public QQShare(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        // The SDK instance is tied to the app id in QQConstants and to this activity, which is
        // also the activity every request is sent from.
        tencent = Tencent.createInstance(QQConstants.QQ_APP_ID, this.appCompatActivity);
    }

    @Override
    public void share(ShareContentEntity shareContentEntity, ShareChannel shareChannel) {
        // A null entity returns without posting any event or dismissing the waiting dialog.
        if (shareContentEntity == null) {
            return;
        }
        if (shareContentEntity.getType() == 3) {
            File imageFile = BitmapUtil.getRelativeBitmap(shareContentEntity.getRelativeView(), shareContentEntity.getActivity());
            // A failed render is reported by calling onError directly with code -1, so subscribers
            // get QQ_SHARE_FAILED just as for an SDK failure.
            if (imageFile == null) {
                onShareListener.onError(new UiError(-1, "", ""));
            } else if (shareChannel == ShareChannel.QQFRIEND) {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 5);
                bundle.putString("summary", shareContentEntity.getContent());
                bundle.putString("imageLocalUrl",imageFile.getAbsolutePath());
                tencent.shareToQQ(appCompatActivity, bundle, onShareListener);
            } else if (shareChannel == ShareChannel.QZONE) {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 5);
                bundle.putString("summary", shareContentEntity.getContent());
                bundle.putString("imageLocalUrl", imageFile.getAbsolutePath());
                // The Qzone variant differs from the friend variant only by this cflag entry; it
                // still goes through shareToQQ.
                bundle.putInt("cflag",1);
                tencent.shareToQQ(appCompatActivity, bundle, onShareListener);
            }
        } else if (shareContentEntity.getType() == 0) {

            // For links, friends get a single imageUrl string via shareToQQ, while Qzone gets a
            // list of image URLs via shareToQzone.
            if (shareChannel == ShareChannel.QQFRIEND) {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                bundle.putString("title", shareContentEntity.getTitle());
                bundle.putString("summary", shareContentEntity.getDescription());
                bundle.putString("targetUrl", shareContentEntity.getShareUrl());
                bundle.putString("imageUrl", shareContentEntity.getShareImage());
                bundle.putString("appName", ResUtils.getString(R.string.app_name));
                tencent.shareToQQ(appCompatActivity, bundle, onShareListener);
            } else if (shareChannel == ShareChannel.QZONE) {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                // Concatenating with an empty string turns a null title or description into the
                // text "null".
                bundle.putString("title", ""+shareContentEntity.getTitle());
                bundle.putString("summary", ""+shareContentEntity.getDescription());
                bundle.putString("targetUrl", shareContentEntity.getShareUrl());
                // The Qzone call takes a list of image URLs; here it holds exactly one entry.
                ArrayList<String> imgArrayList = new ArrayList<>();
                imgArrayList.add(shareContentEntity.getShareImage());
                bundle.putStringArrayList("imageUrl", imgArrayList);
                tencent.shareToQzone(appCompatActivity, bundle, onShareListener);
            }
            // The waiting dialog is dismissed right after the request is handed to the SDK,
            // whichever channel matched.
            DialogDismisObservable.getInstance().notifyDismiss();
        } else {
            // The bitmap is kept only so it can be recycled; the request itself points at
            // share.jpg, not at this bitmap.
            Bitmap scrollViewBitmap = BitmapUtil.getScrollViewBitmap(shareContentEntity.getScrollView(), shareContentEntity.getActivity(), shareContentEntity.getIsAns());
            File sharePicFile = new File(Environment.getExternalStorageDirectory(), "share.jpg");

            // Here the dialog closes before the request is sent, unlike the link case.
            DialogDismisObservable.getInstance().notifyDismiss();//生成推广海报之后，关闭等待dialog


            if (shareChannel == ShareChannel.QQFRIEND) {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 5);
                bundle.putString("summary", shareContentEntity.getContent());
                bundle.putString("imageLocalUrl", sharePicFile.getAbsolutePath());
                tencent.shareToQQ(appCompatActivity, bundle, onShareListener);
                // Recycling after the call is possible because the request carries a file path,
                // not the bitmap.
                if (scrollViewBitmap != null) {
                    scrollViewBitmap.recycle();
                }
            } else if (shareChannel == ShareChannel.QZONE) {

                ArrayList<String> imgArrayList = new ArrayList<>();
                imgArrayList.add(sharePicFile.getAbsolutePath());
                Bundle bundle = new Bundle();
                // Posters to Qzone go through publishToQzone with the file path wrapped in a list.
                bundle.putInt("req_type", 3);
                bundle.putString("summary", shareContentEntity.getContent());
                bundle.putStringArrayList("imageUrl", imgArrayList);
                tencent.publishToQzone(appCompatActivity, bundle, onShareListener);
                if (scrollViewBitmap != null) {
                    scrollViewBitmap.recycle();
                }
            }
        }

    }

    @Override
    public void releaseResource() {
        // The null check plus clearing the field makes a second release call do nothing.
        if (tencent!=null){
            LeakUtils.releaseTencentInstance(tencent);
            tencent=null;
        }
    }
}
