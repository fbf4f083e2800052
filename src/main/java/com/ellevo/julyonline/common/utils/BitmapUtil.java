/*
 * Renders views into bitmaps for sharing and saving. getScrollViewBitmap draws a scroll view's
 * content, capped at ten screen heights. saveBitmap then uses mergeBitmap_TB to stack a header
 * naming the user, an optional white spacer and a footer, and writes the result to share.jpg on
 * external storage. The other public methods capture a RelativeLayout into a file, a gallery image
 * or a thumbnail, or turn a bitmap into a file path or JPEG bytes. The screen-size helpers cast
 * the given Context to Activity, so the share path needs an Activity.
 */
package com.ellevo.julyonline.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.bean.gson.qq.QQUserInfo;
import com.ellevo.julyonline.bean.gson.weibo.WBUserInfoBean;
import com.ellevo.julyonline.bean.gson.weixin.WXUserInfoBean;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * The Context must be an Activity because getScreenHeight casts it, and the scroll view must
     * already be laid out so its children report real heights.
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView, Context context, int shareType) {
        boolean isLongImage;
        scrollView.setDrawingCacheEnabled(true);
        scrollView.buildDrawingCache();
        int width = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        int height = 0;
        // ScrollView accepts only one direct child, so this sum is that child's height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Cap at ten screen heights: on a 1920-pixel screen the limit is 19200, so 25000 pixels of
        // content is cut to 19200 and flagged long, which later shows the footer's "more" row.
        // Content exactly at the limit also counts as long.
        int deviceHeight = getScreenHeight(context)*10;
        if(height < deviceHeight){
              isLongImage = false;
        }else{
            height = deviceHeight;
            isLongImage = true;
        }
        // RGB_565 has no alpha and uses two bytes per pixel, so 1080 by 19200 takes about 41 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        // The returned bitmap is the composite built by saveBitmap, not this raw capture.
        Bitmap b = saveBitmap(bitmap,context,shareType,isLongImage);
        scrollView.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * 拼接header、内容和footer，并保存为share.jpg
     */
    private static Bitmap saveBitmap(Bitmap bitmap,Context context,int shareType,boolean isLongImage) {
        // Each merge draws into a new bitmap, so a part can be recycled once it has been merged.
        Bitmap header = getHeaderView(context,shareType);
        Bitmap bitmap2 = mergeBitmap_TB(header,bitmap,true);
        header.recycle();
        // Share type 1 gets no spacer; every other type gets an 800-pixel, screen-wide white block
        // between the content and the footer.
        if(shareType != 1) {
            TextView view = new TextView(context);
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setHeight(800);
            view.setWidth(getScreenWidth(context));
            Bitmap c_bitmap = loadBitmapFromView(view);
            bitmap2 = mergeBitmap_TB(bitmap2, c_bitmap, true);
            c_bitmap.recycle();
        }
        Bitmap footer = getFooterView(context,isLongImage);
        bitmap2 = mergeBitmap_TB(bitmap2,footer,true);
        footer.recycle();
        // One fixed file name is used, so each call replaces the previous share image.
        File appDir = Environment.getExternalStorageDirectory();//获得sdcard
        File file = new File(appDir, "share.jpg");//设置保存的文件名
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A failed write is only printed, and the composite is returned either way.
            if (bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap2;
    }

    /**
     * 获取bitmap
     */
    public static Bitmap loadBitmapFromView(View v) {
        // UNSPECIFIED specs let the view take its own desired size, so a view with no parent still
        // gets a real width and height before layout.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        int height = v.getMeasuredHeight();
        int width = v.getMeasuredWidth();
        v.layout(0, 0, width, height);
        v.buildDrawingCache();
        // The result is the view's drawing cache, not a separate copy.
        return v.getDrawingCache();
    }

    /**
     * 生成header的view截图
     */
    public static Bitmap getHeaderView(Context context, int shareType) {
        View view = View.inflate(context, R.layout.header_view_share, null);
        String name = "无名氏";
        TextView tv_shareName = (TextView)view.findViewById(R.id.tv_sharename);
        TextView tv_shareText = (TextView)view.findViewById(R.id.tv_shareText);
        // The switch takes a display name from the stored profile for the last login type; a
        // missing profile keeps the default placeholder name.
        int loginType = MyTokenKeeper.getLoginType();
        switch (loginType){
            case LastLoginType.LOCAL:
                UserInfoBean infoBean = MyTokenKeeper.getUserInfoBean();
                if(infoBean != null && infoBean.getData() != null) {
                    name = infoBean.getData().getUser_name();
                }
                break;
            case LastLoginType.QQ:
                QQUserInfo qqUserInfo = MyTokenKeeper.getQQUserInfo();
                if(qqUserInfo != null)
                    name = qqUserInfo.getNickname();
                break;
            case LastLoginType.WEIXIN:
                WXUserInfoBean weixin = MyTokenKeeper.getWXUserInfo();
                if(weixin!=null)
                    name = weixin.getNickname();
                break;
            case LastLoginType.WEIBO:
                WBUserInfoBean weibo = MyTokenKeeper.getWBUserInfo();
                if(weibo!=null)
                    name = weibo.getName();
                break;
        }
        // A non-empty local account user name overrides whatever the switch chose, for any login
        // type: a QQ login with nickname "Tom" and local name "tom01" shows "@tom01".
        name = "@"+(MyTokenKeeper.getUserInfoBean()!=null&&MyTokenKeeper.getUserInfoBean().getData()!=null&&
                !TextUtils.isEmpty(MyTokenKeeper.getUserInfoBean().getData().getUser_name()) ? MyTokenKeeper.getUserInfoBean().getData().getUser_name() : name);
        tv_shareName.setText(name);
        // Share type 1 gets the caption for sharing a selected question; other types get the
        // invitation-to-answer caption.
        if(shareType == 1){
            tv_shareText.setText("分享给你一道精选题目");
        }else{
            tv_shareText.setText("邀您回答");
        }
        return loadBitmapFromView(view);
    }

    /**
     * 生成footer的view视图
     */
    public static Bitmap getFooterView(Context context, boolean isLongImage) {
        View view = View.inflate(context, R.layout.footer_view_share, null);
        View ll_more = view.findViewById(R.id.ll_more);
        // The "more" row appears only when the content was cut at the height cap.
        if(isLongImage) {
            ll_more.setVisibility(View.VISIBLE);
        } else {
            ll_more.setVisibility(View.GONE);
        }
        return loadBitmapFromView(view);
    }

    /**
     * 获屏幕高
     */
    public static int getScreenHeight(Context context) {
        // A Context that is not an Activity throws ClassCastException here.
        return ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight();
    }

    /**
     * 获屏幕宽
     */
    public static int getScreenWidth(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth();
    }

    /**
     * Stacks the first bitmap above the second in a new RGB_565 bitmap, and returns null if either
     * input is null or recycled. isShowMax picks the wider of the two widths, otherwise the
     * narrower.
     */
    public static Bitmap mergeBitmap_TB(Bitmap firstBitmap,
                                        Bitmap secondBitmap, boolean isShowMax) {
        if (firstBitmap == null || firstBitmap.isRecycled() || secondBitmap == null
                || secondBitmap.isRecycled()) {
            return null;
        }
        int width = 0;
        if (isShowMax) {
            width = firstBitmap.getWidth() > secondBitmap.getWidth() ? firstBitmap
                    .getWidth() : secondBitmap.getWidth();
        } else {
            width = firstBitmap.getWidth() < secondBitmap.getWidth() ? firstBitmap
                    .getWidth() : secondBitmap.getWidth();
        }
        // One input always already has the target width, so at most one is scaled, with its height
        // scaled by the same ratio. For 1080x200 over 720x1000 with isShowMax true, the second
        // becomes 1080x1500 and the result is 1080x1700.
        if (firstBitmap.getWidth() != width) {
            // 第一张图片的宽与目标宽不同时，按照比例缩放
            firstBitmap = Bitmap.createScaledBitmap(firstBitmap, width,
                    (int) (firstBitmap.getHeight() * 1.0f / firstBitmap.getWidth() * width),
                    false);
        } else if (secondBitmap.getWidth() != width) {
            // 第二张图片的宽与目标宽不同时，按照比例缩放
            secondBitmap = Bitmap.createScaledBitmap(secondBitmap, width,
                    (int) (secondBitmap.getHeight() * 1.0f / secondBitmap.getWidth() * width),
                    false);
        }

        int height = firstBitmap.getHeight() + secondBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(resultBitmap);
        Rect rect1 = new Rect(0, 0, firstBitmap.getWidth(),
                firstBitmap.getHeight());
        Rect rect2 = new Rect(0, 0, secondBitmap.getWidth(),
                secondBitmap.getHeight());
        // The second bitmap fills the band below the first; since it has the target width, the
        // source and target rectangles are the same size.
        Rect bottom = new Rect(0, firstBitmap.getHeight(), width, height);
        canvas.drawBitmap(firstBitmap, rect1, rect1, null);
        canvas.drawBitmap(secondBitmap, rect2, bottom, null);
        return resultBitmap;
    }

    /**
     * 生成视图快照
     */
    public static Bitmap creatBitmapThumbnail(RelativeLayout activity_root) {
        activity_root.setDrawingCacheEnabled(true);
        activity_root.buildDrawingCache();
        Bitmap bitmap = activity_root.getDrawingCache();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compressing to JPEG and decoding back yields a bitmap separate from the drawing cache,
        // which is why the cache can be recycled below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] buf = baos.toByteArray();
        Bitmap imageBitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        activity_root.setDrawingCacheEnabled(false);
        return imageBitmap;
    }


    public static String saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "julyWXShare";
        File appDirFile = new File(appDir);
        if (!appDirFile.exists()) {
            appDirFile.mkdir();
        }
        // Timestamped names keep earlier images, and mkdir creates only the last folder level.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDirFile, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            // Only an IOException removes the partial file and returns null; the compress result
            // itself is not checked.
            return null;
        }

        return appDir + "/" + fileName;
    }

    /**
     * The layout must already be measured, since the bitmap takes its current width and height.
     * The file gets a timestamped poster name in the external storage root, and null is returned
     * when writing fails.
     */
    public static File  getRelativeBitmap(RelativeLayout activity_root,Activity activity){
        activity_root.setDrawingCacheEnabled(true);
        activity_root.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(activity_root.getWidth(), activity_root.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        activity_root.draw(canvas);
        File file = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis()+"poster"+".jpg");
        if(file.exists())
        {
            file.delete();
        }
        FileOutputStream out = null;
        try
        {
            file.createNewFile();
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
            {
                out.flush();
                out.close();
            }
            else
            {
                // Turns a false compress result into an exception, so the catch below deletes the
                // file and returns null.
                throw new IOException("compress failed");
            }
        }
        catch (Exception e)
        {
            // 写入失败时删除文件并返回null
            e.printStackTrace();
            file.delete();
            file = null;
        }
        finally
        {
            // Closes the stream again on every path; an exception here, including when the stream
            // was never opened, is caught and only printed.
            try
            {
                out.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Recycled on every path, since only the file leaves this method.
            bitmap.recycle();
        }
        activity_root.setDrawingCacheEnabled(false);
        return file;
    }

    /**
     * Returns whether JPEG compression succeeded, writing to a timestamped file in a julyonline
     * folder under external storage.
     */
    public static boolean save(RelativeLayout activity_root, Context context) {
        activity_root.setDrawingCacheEnabled(true);
        activity_root.buildDrawingCache();
        // ARGB_8888 keeps alpha at four bytes per pixel, unlike the RGB_565 used elsewhere in this
        // class.
        Bitmap bitmap = Bitmap.createBitmap(activity_root.getWidth(), activity_root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        activity_root.draw(canvas);
        activity_root.setDrawingCacheEnabled(false);
        // 首先保存图片
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "julyonline";
        File appDirFile = new File(appDir);
        if (!appDirFile.exists()) {
            appDirFile.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDirFile, fileName);
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The media-scanner broadcast makes the file visible to gallery apps; it is sent even
            // when compress returned false.
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess ? true : false;
    }

    /**
     * The bitmap as JPEG bytes (quality 85), for share SDKs that take image data.
     */
    public static byte[] bitmap2ByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The input bitmap is not recycled, so the caller still owns it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
