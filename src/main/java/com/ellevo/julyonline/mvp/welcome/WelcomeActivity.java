/*
 * Shows a full-screen splash image, counts app launches, asks for storage and phone-state
 * permissions, and then opens MainActivity. The image is chosen by whether the real screen height
 * is an exact multiple of the width. Once the permission request reports a result or fails, the
 * screen writes .nomedia files and posts a delayed message. MyHandler receives that message,
 * records app status, clears the first-run flag, starts MainActivity and finishes this screen.
 * onDestroy removes the pending message and disposes the permission subscription, so MainActivity
 * is not opened after this screen has been destroyed.
 */
package com.ellevo.julyonline.mvp.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ellevo.julyonline.AppStatusManager;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.FileUtils;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.SDCardUtils;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;

public class WelcomeActivity extends AppCompatActivity {
    private static final int JUMP_DURATION = 1000;
    /**
     * Created with the activity; onDestroy sets it to null after removing its pending message.
     */
    private MyHandler myHandler = new MyHandler(this);
    private RxPermissions rxPermissions;

    private ImageView ivWelcome;

    private int number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content, so the title
        // bar and fullscreen flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        ivWelcome = findViewById(R.id.iv_welcome);
        /**
         * 屏幕高度为宽度整数倍时使用另一张欢迎图
         */
        if (MobileInfo.getScreenWidth() != 0) {
            // The width is checked for zero above, so this modulo cannot divide by zero; for
            // example 2160 % 1080 == 0 picks welcome2, while 1920 % 1080 = 840 picks welcome.
            if (MobileInfo.getRealHeight() % MobileInfo.getScreenWidth() == 0) {

                ivWelcome.setImageResource(R.mipmap.welcome2);
            } else {
                ivWelcome.setImageResource(R.mipmap.welcome);
            }

        }
        /**
         *  读取并累加打开app的次数
         */

        number = (int) SPUtils.get("comeJuly", "openAppNumber", 0);

        Log.e("lyh", "comeAPP get: number::  " + number);

        // The first launch reads the default 0 and stores 1, and each later launch adds one to the
        // stored value.
        number++;
        SPUtils.put("comeJuly", "openAppNumber", number);

        Log.e("lyh", "comeAPP put: number::  " + number);

        // The permission callback is the only path in this class that schedules the jump to
        // MainActivity.
        requestPermission();

        // This runs on every launch until MyHandler stores first_in_v30 as false, so saved login
        // info is cleared again if the user leaves before the jump.
        clearLocalUserInfoForV30();

        if (MyTokenKeeper.isLogin()) {
            SPUtils.put("comeJuly", "isLogined", true);
        }

        // This flag is set back to true on every launch, whatever its earlier value.
        SPUtils.put("comeJuly", "isNeedShowOrderNotify", true);
    }

    /**
     * Holds the permission subscription so onDestroy can dispose it if the request is still open.
     */
    private Disposable mdisposable;

    private void requestPermission() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(false);

        // RxPermissions reports one Boolean for the whole group, and it is true only if all three
        // permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mdisposable = d;
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        createNoMediaFile();
                        // The jump goes ahead whether or not the permissions were granted.
                        jump();
                    }

                    @Override
                    public void onError(Throwable e) {
                        createNoMediaFile();
                        // An error in the permission stream still leads to the main screen, so the
                        // splash cannot get stuck.
                        jump();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 延时跳转到主页
     */
    private void jump() {
        // Message code 1098 has to match the code that onDestroy removes; the delay is 1500 ms.
        myHandler.sendEmptyMessageDelayed(1098, 1500);
    }

    private void clearLocalUserInfoForV30() {

        //首次运行时清除本地保存的用户登录信息
        boolean isFirstRunInV30 = (boolean) SPUtils.get("user_setting", "first_in_v30", true);
        // The default is true, so a fresh install with no stored value also clears the saved login
        // fields.
        if (isFirstRunInV30) {
            SPUtils.put("last_user_info", "last_login_type", -1);
            SPUtils.put("last_user_info", "last_user_account", "");
            SPUtils.put("last_user_info", "last_user_pwd", "");
            SPUtils.put("last_user_info", "last_login_info", "");
        }
    }

    /**
     * 生成.nomedia文件，屏蔽视频被图库刻录
     */
    private void createNoMediaFile() {
        String externalStoragePath = SDCardUtils.getStoragePath(false);
        String sdCardPath = SDCardUtils.getStoragePath(true);
        // getExternalFilesDir can return null when storage is not available, so it is checked
        // before its path is used.
        if (SDCardUtils.checkMounted(externalStoragePath) && getExternalFilesDir("video") != null) {
            FileUtils.makeFile(
                    getExternalFilesDir("video").getAbsolutePath()
                            + File.separator +
                            ".nomedia");
        }

        // For the second storage root, the app's files/video path is built by hand from the
        // returned root path.
        if (SDCardUtils.checkMounted(sdCardPath)) {
            FileUtils.makeFile(sdCardPath
                    + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.ellevo.julyonline"
                    + File.separator + "files"
                    + File.separator + "video"
                    + File.separator + ".nomedia");
        }
    }

    /**
     * The class is static and holds a WeakReference, so the queued delayed message does not keep
     * the activity alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WelcomeActivity> mActivity;

        public MyHandler(WelcomeActivity activity) {
            mActivity = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeActivity activity = mActivity.get();
            // The reference is null if the activity has already been collected, and then nothing
            // is launched.
            if (activity != null) {
                AppStatusManager.getInstance().setAppStatus(1);
                // The first-run flag is cleared only here, after the splash has reached the point
                // of opening the main screen.
                SPUtils.put("user_setting", "first_in_v30", false);
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing this screen keeps Back from returning to the splash.
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (myHandler != null) {
            // Removing the pending message stops handleMessage from starting MainActivity after
            // this screen is gone.
            myHandler.removeMessages(1098);
            myHandler = null;
        }
        if (mdisposable != null && !mdisposable.isDisposed()) {
            mdisposable.dispose();
            mdisposable = null;
        }
        super.onDestroy();
    }
}
