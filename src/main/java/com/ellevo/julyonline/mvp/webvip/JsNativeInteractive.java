/*
 * Connects script in a web page to native screens. Each @JavascriptInterface method takes string
 * arguments from page script and turns them into native values: a course id through
 * Integer.valueOf, or a JSON payload through the app's shared Gson. It then either starts an
 * Activity through the held Context or passes the work to the OnclickCallback supplied by the host
 * screen. The four share methods differ only in the integer type they pass to toShareEleven. The
 * callback can be swapped later with setCallback, and every forwarding method except toDistShare
 * does nothing when it is null.
 */
package com.ellevo.julyonline.mvp.webvip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.anniversary.AnniversarySignUpActivity;
import com.ellevo.julyonline.mvp.anniversary.DepositSignUpActivity;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.fenxiao.ImgUtils;
import com.ellevo.julyonline.mvp.fenxiao.activity.AccountMoneyActivity;
import com.ellevo.julyonline.mvp.mycart.MyCartActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.CourseStormBarrierActivity;
import com.ellevo.julyonline.mvp.wbActivity.yearactivite.DigistEntity;

import java.lang.reflect.Type;
import java.util.List;

public class JsNativeInteractive {

    private Context context;
    private OnclickCallback callback;

    /**
     * Implemented by the host screen to handle actions this bridge cannot finish alone, such as
     * sign-up, sharing, login and showing the digest dialog.
     */
    public interface OnclickCallback {
        void toCourseGetBless(int courseId);

        void JsTuneSignUp(int courseId);

        void toShareEleven(int type, ElevenShareInfo shareInfo);

        void toLogin();

        void toSelectCourse();

        void toLessonUnLogin(int courseId);

        void showDigstDialog(List<DigistEntity> entities);
    }

    public void setCallback(OnclickCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback may be null here and supplied later through setCallback.
     */
    public JsNativeInteractive(Context context, OnclickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @JavascriptInterface
    public void toCourse(String course_id) {
        // Integer.valueOf throws NumberFormatException for text like "12a"; "42" opens the detail
        // screen for course 42, with the id stored as an Integer extra under "course_id".
        Intent intent = new Intent(context, CourseDetailV33Activity.class);
        intent.putExtra("course_id", Integer.valueOf(course_id));
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toBlessingCourse(String CourseInfo) {
        // The type is written out in full to keep it apart from the String parameter that is also
        // named CourseInfo.
        com.ellevo.julyonline.mvp.webvip.CourseInfo courseInfo = App.getGson().fromJson(CourseInfo, com.ellevo.julyonline.mvp.webvip.CourseInfo.class);
        Intent intent = new Intent(context, CourseDetailV33Activity.class);
        intent.putExtra("course_id", courseInfo.getCourseId());
        intent.putExtra("type", courseInfo.getType());


        // The detail screen opens for every payload; a payload with type 0 opens it with no
        // blessing notice sent to the callback.
        context.startActivity(intent);
        if (callback != null) {
            //type 非 0 时通知回调
            if (courseInfo.getType() != 0) {
                callback.toCourseGetBless(courseInfo.getCourseId());
            }

        }

    }

    @JavascriptInterface
    public void toPay(String course_id) {
        if (callback != null) {
            // Payment is left to the host, which receives the parsed id, so non-numeric input
            // fails here before the callback is reached.
            callback.JsTuneSignUp(Integer.valueOf(course_id));
        }
    }

    @JavascriptInterface
    public void toShoppingCart(String course_id) {
        //购物车跳转页面
        Intent intent = new Intent(context, MyCartActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toDistShare(String scannote) {
        Log.e("tmx", "toDistShare");
        // The anonymous TypeToken subclass keeps the generic type List<DigistEntity>, so Gson
        // builds DigistEntity elements instead of generic maps.
        Type type = new TypeToken<List<DigistEntity>>() {
        }.getType();
        List<DigistEntity> digistUrl = App.getGson().fromJson(scannote, type);
        // A payload of "null" or "[]" shows no dialog.
        if (digistUrl != null && digistUrl.size() > 0) {
            callback.showDigstDialog(digistUrl);
        }
    }

    @JavascriptInterface
    public void toShare(String shareInfo) {
        if (callback != null) {
            ElevenShareInfo shareInfo11 = App.getGson().fromJson(shareInfo, ElevenShareInfo.class);
            // Share type 4 is used for the generic share; WXshare, QQshare and WBshare pass 1, 2
            // and 3.
            callback.toShareEleven(4, shareInfo11);
        }
    }

    @JavascriptInterface
    public void toLogin() {
        // The host is notified first, and the login screen then opens whether or not a callback is
        // set.
        if (callback != null) callback.toLogin();

        Intent intent = new Intent(context, LoginQuickActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toAccount() {
        Intent intent = new Intent(context, AccountMoneyActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void earnestMoney(String courseId) {
        Intent intent = new Intent(context, DepositSignUpActivity.class);
        // isWeb tells the deposit screen that it was opened from the web page.
        intent.putExtra("isWeb", true);
        intent.putExtra("course_id", Integer.valueOf(courseId));
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void TailMoney() {
        Intent intent = new Intent(context, AnniversarySignUpActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toQQ(String qqAccount) {
        // A null or empty account string is ignored.
        if (!TextUtils.isEmpty(qqAccount)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqAccount));
            // The intent is started only if some installed app can handle the URI, so an unhandled
            // scheme does nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void QQshare(String shareInfo) {
        ElevenShareInfo shareInfo11 = App.getGson().fromJson(shareInfo, ElevenShareInfo.class);
        if (callback != null) {
            callback.toShareEleven(2, shareInfo11);
        }
    }

    @JavascriptInterface
    public void WXshare(String shareInfo) {
        ElevenShareInfo shareInfo11 = App.getGson().fromJson(shareInfo, ElevenShareInfo.class);
        if (callback != null) {
            callback.toShareEleven(1, shareInfo11);
        }
    }

    @JavascriptInterface
    public void WBshare(String shareInfo) {
        ElevenShareInfo shareInfo11 = App.getGson().fromJson(shareInfo, ElevenShareInfo.class);
        if (callback != null) {
            callback.toShareEleven(3, shareInfo11);
        }
    }

    @JavascriptInterface
    public void toLiveRoom(String roomid) {
        Intent intent = new Intent(context, PcLivePlayActivity.class);
        // The room id is passed as the raw string under the key "roome_id", which must match the
        // key the live player reads.
        intent.putExtra("roome_id", roomid);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void saveImage(String url) {

        // Glide loads the bitmap asynchronously, so this method returns at once and the save
        // happens later in onResourceReady; the toast appears only if saving to the gallery
        // returns true.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            if (ImgUtils.saveImageToGallery(context, resource)) {
                                ToastUtils.showShort("~二维码图片保存成功, 请到相册查看~");
                            }
                        }
                    }
                });
    }

    @JavascriptInterface
    public void generateQRCode(String content) {
        // The QR image is 120 dp square, converted to pixels for the current screen; the toast
        // appears only when createQRImage reports success.
        if (ImgUtils.createQRImage(content, DensityUtil.dp2px(App.getContext(), 120f),
                DensityUtil.dp2px(App.getContext(), 120f), null)) {
            ToastUtils.showShort("~二维码图片保存成功, 请到相册查看~");
        }
    }

    @JavascriptInterface
    public void toQualityCourse() {
        if (callback != null) {
            callback.toSelectCourse();
        }
    }


    @JavascriptInterface
    public void toLearn(String course_id) {
        // BarrierActivity is a static reference to a running barrier screen; it is finished before
        // the new one starts so that the old screen is closed before one opens for the new course
        // id.
        if (CourseStormBarrierActivity.BarrierActivity != null) {
            if (!CourseStormBarrierActivity.BarrierActivity.isDestroyed() || !CourseStormBarrierActivity.BarrierActivity.isFinishing()) {
                CourseStormBarrierActivity.BarrierActivity.finish();
            }
        }
        Intent intent = new Intent(context, CourseStormBarrierActivity.class);
        intent.putExtra("course_id", Integer.valueOf(course_id));
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void toCoupon() {
        Intent intent = new Intent(context, MyCouponActivity.class);
        // whereIn 1 tells the coupon screen which entry point opened it.
        intent.putExtra("whereIn", 1);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void toSyllabusChapter(String course_id) {
        if (callback != null) {
            // Opening the syllabus is left to the host, which receives the parsed course id.
            callback.toLessonUnLogin(Integer.valueOf(course_id));
        }
    }


}
