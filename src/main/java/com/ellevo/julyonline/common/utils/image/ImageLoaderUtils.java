/*
 * Loads network images with two libraries: Glide puts a URL straight into an ImageView, plain or
 * circle-cropped, while Universal Image Loader decodes a URL to a Bitmap and reports it through
 * OnBitmapLoadListener. The Universal Image Loader path needs its ImageLoader to be configured
 * before the first call, as that library requires.
 */
package com.ellevo.julyonline.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads pictures from the net: into an ImageView (Glide), a round avatar, or as a Bitmap handed
 * to a listener (for sharing).
 */
public class ImageLoaderUtils {

    /**
     * Callback for loadBitmapFromUrl: a loaded bitmap arrives through the success method; a failed
     * load, or a completed one with no bitmap, arrives through the error method, each with the URI
     * the loader reports.
     */
    public interface OnBitmapLoadListener {
        void onLoadBitmapSuccess(Bitmap bitmap, String url);

        void onLoadBitmapError(String url);
    }

    public static void loadFromNet(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A user's avatar, cropped to a circle. */
    public static void loadHeaderFromNet(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadBitmapFromUrl(String url, final OnBitmapLoadListener listener) {
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A completed load can still hand back no bitmap, so that case goes to the error
                // callback, and success never sees a null bitmap.
                if (loadedImage == null) {
                    listener.onLoadBitmapError(imageUri);
                } else {
                    listener.onLoadBitmapSuccess(loadedImage, imageUri);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadBitmapError(imageUri);
            }
        });
    }
}
