/*
 * Shares content to WeChat chats or Moments through the WeChat open SDK, branching on the entity
 * type like the other sharers. Type 3 renders a view to a thumbnail, saves it to the gallery and
 * sends it as an image with a 135x240 scaled thumbnail; type 0 loads the share image
 * asynchronously and sends a web page card from whichever load callback fires; other types send
 * the poster file share.jpg from external storage. Any channel other than WECHATCIRCLE is sent to
 * a chat session, so non-WeChat channels are not rejected. The API object is created and
 * registered in the constructor, then unregistered and detached in releaseResource.
 */
package com.ellevo.julyonline.thirdparty.share;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.common.utils.BitmapUtil;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.mvp.quesexec.DialogDismisObservable;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WeChatShare implements Share {
    private IWXAPI iwxapi;
    private AppCompatActivity appCompatActivity;

    public WeChatShare(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        // Built from the application context, not the activity, and the same app id is registered
        // with WeChat right after.
        iwxapi = WXAPIFactory.createWXAPI(appCompatActivity.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 将位图压缩为PNG字节数组，needRecycle为true时回收该位图
     */
    private byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        // For PNG, Android's compress ignores the quality argument because the format is lossless.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling after compress is fine because the pixels are already encoded into the stream.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the catch only prints the stack trace.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void share(ShareContentEntity shareContentEntity, ShareChannel shareChannel) {
        if (shareContentEntity == null) {
            return;
        }
        if (shareContentEntity.getType() == 3) {//分享图片
            // The thumbnail bitmap is saved to the gallery so the request can refer to it by path.
            Bitmap bitmap = BitmapUtil.creatBitmapThumbnail(shareContentEntity.getRelativeView());
            String imageUrl = BitmapUtil.saveImageToGallery(bitmap);
            // A failed save returns silently, without a request, an event or dismissing any
            // dialog.
            if (imageUrl == null) {
                return;
            }
            //初始化一个WXImageObject对象
            WXImageObject imageObject = new WXImageObject();
            //设置本地图片的路径
            imageObject.setImagePath(imageUrl);
            //初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            //将图片的信息传给该msg
            msg.mediaObject = imageObject;
            //缩略图
            msg.thumbData = bitmapToByteArray(Bitmap.createScaledBitmap(bitmap, 135, 240, true), true);
            //初始化一个SendMessageToWX的Req.初始化一个SendMessageToWX对象，
            // 并将msg传入到该对象的message中。transaction字段用与唯一标示一个请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The thumbnail above is a scaled copy that bitmapToByteArray recycles; the gallery
            // bitmap itself is not recycled. The transaction tag is the fixed string "img", so
            // every image request carries the same tag.
            req.transaction = "img";
            req.message = msg;

            // WECHATCIRCLE posts to Moments; every other channel value, including QQ or Weibo
            // ones, goes to a chat.
            if (shareChannel == ShareChannel.WECHATCIRCLE) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession; // 0 = 微信好友， 1 = 朋友圈， 2 = 收藏
            }

            // 调用api接口发送数据到微信
            iwxapi.sendReq(req);
        } else if (shareContentEntity.getType() == 0) {//分享链接
            // Both callbacks build the same web page card; only the success path attaches a
            // 300x300 thumbnail, so a failed image load still shares the link.
            ImageLoaderUtils.loadBitmapFromUrl(shareContentEntity.getShareImage(), new ImageLoaderUtils.OnBitmapLoadListener() {
                @Override
                public void onLoadBitmapError(String s) {//加载图片不成功
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareContentEntity.getShareUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareContentEntity.getTitle();
                    msg.description = shareContentEntity.getDescription();
                    // This request sets no transaction tag, unlike the image and success paths'
                    // sibling image share.
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    if (shareChannel == ShareChannel.WECHATCIRCLE) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneSession; // 0 = 微信好友， 1 = 朋友圈， 2 = 收藏
                    }
                    iwxapi.sendReq(req);
                }

                @Override
                public void onLoadBitmapSuccess(Bitmap bitmap, String s) {//加载图片成功
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareContentEntity.getShareUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareContentEntity.getTitle();
                    msg.description = shareContentEntity.getDescription();
                    // A success callback with a null bitmap sends the card without a thumbnail.
                    if (bitmap!=null){
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
                        msg.setThumbImage(thumbBmp);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    if (shareChannel == ShareChannel.WECHATCIRCLE) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneSession; // 0 = 微信好友， 1 = 朋友圈， 2 = 收藏
                    }
                    iwxapi.sendReq(req);
                }
            });

            // Runs as soon as the load starts, so the dialog can close before either callback has
            // sent the request.
            DialogDismisObservable.getInstance().notifyDismiss();//关闭等待dialog
        } else {//分享海报
            // As in QQShare, the bitmap is only recycled; the message points at share.jpg and
            // carries no thumbnail data.
            Bitmap scrollViewBitmap = BitmapUtil.getScrollViewBitmap(shareContentEntity.getScrollView(), shareContentEntity.getActivity(), shareContentEntity.getIsAns());
            File sharePicFile = new File(Environment.getExternalStorageDirectory(), "share.jpg");
            //初始化一个WXImageObject对象
            WXImageObject imageObject = new WXImageObject();
            //设置本地图片的路径
            imageObject.setImagePath(sharePicFile.getAbsolutePath());
            //初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            //将图片的信息传给该msg
            msg.mediaObject = imageObject;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            if (shareChannel == ShareChannel.WECHATCIRCLE) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession; // 0 = 微信好友， 1 = 朋友圈， 2 = 收藏
            }

            // 调用api接口发送数据到微信
            iwxapi.sendReq(req);
            // Recycled after sendReq because the message references the file path, not the bitmap.
            if (scrollViewBitmap != null) {
                scrollViewBitmap.recycle();
            }

            DialogDismisObservable.getInstance().notifyDismiss();//生成推广海报之后，关闭等待dialog
        }
    }

    @Override
    public void releaseResource() {
        // The field is not cleared afterwards, so a second call unregisters and detaches the same
        // object again.
        if (iwxapi!=null){
            iwxapi.unregisterApp();
            iwxapi.detach();
        }
    }
}
