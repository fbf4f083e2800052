/*
 * Shares content to Weibo through the Weibo SDK share handler, but first checks for a saved, valid
 * access token. Without one it starts a login through WeiboLogin; a valid token from login is
 * stored and share is called again with the same entity, while failed, cancelled or invalid logins
 * clear the stored token and end without sharing. With a token it branches on type like the other
 * sharers: 3 sends a rendered view image with text, 0 loads the share image and sends title,
 * description and URL as text plus optional image bytes, and other types send the poster file
 * share.jpg. The channel argument is never consulted.
 */
package com.ellevo.julyonline.thirdparty.share;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.ellevo.julyonline.common.utils.BitmapUtil;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.mvp.quesexec.DialogDismisObservable;
import com.ellevo.julyonline.thirdparty.login.WeiboLogin;
import com.ellevo.julyonline.thirdparty.weibo.AccessTokenKeeper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.File;

public class WeiboShare implements Share {
    private WbShareHandler shareHandler;
    private AppCompatActivity appCompatActivity;
    private WeiboLogin weiboLogin;

    public WeiboShare(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        // The share handler is created and registered once per instance, then reused by every
        // share call.
        shareHandler = new WbShareHandler(this.appCompatActivity);
        shareHandler.registerApp();
        // The login helper is shared by the login-for-share flow, getWeiboLogin and
        // releaseResource.
        weiboLogin = new WeiboLogin(this.appCompatActivity);
    }

    /**
     * Returns the helper created in the constructor, the same one share starts logins with.
     */
    public WeiboLogin getWeiboLogin() {
        return weiboLogin;
    }

    @Override
    public void share(ShareContentEntity shareContentEntity, ShareChannel shareChannel) {
        if (shareContentEntity == null) {
            return;
        }
        // The token is read from storage on every call rather than cached, so the retry after
        // login sees the newly written token.
        Oauth2AccessToken oauth2AccessToken = AccessTokenKeeper.readAccessToken(appCompatActivity);
        if (oauth2AccessToken == null||!oauth2AccessToken.isSessionValid()) {//如果没有登陆则走登陆流程
            weiboLogin.loginForShare(new WbAuthListener() {
                @Override
                public void onSuccess(Oauth2AccessToken oauth2Accesstoken) {
                    // On a valid token it is written first, so the recursive share call reads it
                    // back and takes the sharing branch instead of logging in again.
                    if (oauth2Accesstoken.isSessionValid()){
                        AccessTokenKeeper.writeAccessToken(appCompatActivity,oauth2Accesstoken);
                        share(shareContentEntity,ShareChannel.WEIBO);//登陆成功后请求分享
                        Log.e("weibo","登陆开始分享");
                    }else{
                        // An invalid token from a successful login is cleared and nothing is
                        // shared or posted.
                        AccessTokenKeeper.clear(appCompatActivity);
                    }
                }

                @Override
                public void cancel() {
                    AccessTokenKeeper.clear(appCompatActivity);
                }

                @Override
                public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                    AccessTokenKeeper.clear(appCompatActivity);
                }
            });
        } else {
            if (shareContentEntity.getType() == 3) {
                File imageFile = BitmapUtil.getRelativeBitmap(shareContentEntity.getRelativeView(), shareContentEntity.getActivity());
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                // If rendering failed, the empty message is still passed to shareMessage.
                if (imageFile != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.imagePath = imageFile.getAbsolutePath();
                    weiboMultiMessage.imageObject = imageObject;

                    TextObject textObject = new TextObject();
                    textObject.text = shareContentEntity.getContent();
                    weiboMultiMessage.textObject = textObject;
                }
                shareHandler.shareMessage(weiboMultiMessage, false);
            } else if (shareContentEntity.getType() == 0) {
                ImageLoaderUtils.loadBitmapFromUrl(shareContentEntity.getShareImage(), new ImageLoaderUtils.OnBitmapLoadListener() {
                    @Override
                    public void onLoadBitmapError(String s) {
                        WeiboMultiMessage weiboMultiMessage=new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        // Title, description and URL are joined with newlines; a null part appears
                        // as the text "null".
                        textObject.text = shareContentEntity.getTitle()+"\n"+ shareContentEntity.getDescription()+"\n"+shareContentEntity.getShareUrl();
                        weiboMultiMessage.textObject = textObject;

                        shareHandler.shareMessage(weiboMultiMessage, false);
                    }

                    @Override
                    public void onLoadBitmapSuccess(Bitmap bitmap, String s) {
                        WeiboMultiMessage weiboMultiMessage=new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        textObject.text = shareContentEntity.getTitle()+"\n"+ shareContentEntity.getDescription()+"\n"+shareContentEntity.getShareUrl();
                        weiboMultiMessage.textObject = textObject;
                        if (bitmap != null) {
                            ImageObject imageObject = new ImageObject();
                            // The image is sent as raw bytes from BitmapUtil rather than as a file
                            // path.
                            imageObject.imageData = BitmapUtil.bitmap2ByteArray(bitmap);
                            weiboMultiMessage.imageObject = imageObject;
                        }
                        shareHandler.shareMessage(weiboMultiMessage, false);
                    }
                });
                // Runs as soon as the load starts, so the dialog may close before either callback
                // shares.
                DialogDismisObservable.getInstance().notifyDismiss();//关闭等待dialog
            } else {
                Bitmap scrollViewBitmap = BitmapUtil.getScrollViewBitmap(shareContentEntity.getScrollView(), shareContentEntity.getActivity(), shareContentEntity.getIsAns());
                File sharePicFile = new File(Environment.getExternalStorageDirectory(), "share.jpg");
                // The bitmap is recycled at once; only whether it was null is used below, to
                // decide if share.jpg and the content text are attached.
                if (scrollViewBitmap != null) {
                    scrollViewBitmap.recycle();
                }
                WeiboMultiMessage weiboMultiMessage=new WeiboMultiMessage();
                if (scrollViewBitmap != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.imagePath = sharePicFile.getAbsolutePath();
                    weiboMultiMessage.imageObject = imageObject;

                    TextObject textObject = new TextObject();
                    textObject.text = shareContentEntity.getContent();
                    weiboMultiMessage.textObject = textObject;
                }
                shareHandler.shareMessage(weiboMultiMessage, false);
                DialogDismisObservable.getInstance().notifyDismiss();//生成推广海报之后，关闭等待dialog
            }
        }
    }

    @Override
    public void releaseResource() {
        // Only the login helper is released; the share handler is left as is.
        if (weiboLogin!=null){
            weiboLogin.releaseResource();
        }
    }
}
