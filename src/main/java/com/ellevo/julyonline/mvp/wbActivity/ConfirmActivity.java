/*
 * Lets the user confirm a nickname and avatar after a login. initView fills the name from stored
 * login data and shows the stored avatar. Tapping the avatar opens BottomDialog; a camera result
 * is cropped through UCrop into a cache file, which becomes the pending avatar. On confirm, an
 * unchanged avatar sends only the name through postName. A changed avatar goes to
 * UploadUtils.getOssKey, and the OSS completion callback this activity implements then posts the
 * avatar and name through postImageName. The comparison of avitarName with preAvitor_name is what
 * picks between the two paths.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.bean.gson.qq.QQUserInfo;
import com.ellevo.julyonline.bean.gson.weibo.WBUserInfoBean;
import com.ellevo.julyonline.bean.gson.weixin.WXUserInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.photoPicker.BottomDialog;
import com.ellevo.julyonline.photoPicker.EditNameView;
import com.ellevo.julyonline.photoPicker.UploadUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Random;

/**
 * li协议注册 确认头像名字
 */

public class ConfirmActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener,OSSProgressCallback<PutObjectRequest> ,OSSCompletedCallback<PutObjectRequest ,PutObjectResult>{

    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.editText)
    EditNameView editText;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_ww)
    TextView tv_ww;

    /**
     * Set only by a successful crop in onActivityResult, so it stays null while the avatar is
     * unchanged. onClick reads it only when avitarName differs from preAvitor_name, and that
     * happens only together with this assignment.
     */
    private File file;//修改后的头像文件
    /**
     * Starts equal to preAvitor_name. A crop result replaces it with the cropped file's name,
     * which sends the next confirm down the upload path.
     */
    private String avitarName;//头像名
    /**
     * Fallback when no login branch in initView supplies a name. It is overwritten there, then
     * with the edit text on confirm, and postImageName reads it.
     */
    String userName = "无名氏";
    /**
     * Last path segment of the stored avatar address: for example, .../a/b/abc.png gives abc.png.
     * It is empty when no user info is stored.
     */
    private String preAvitor_name;

    /**
     * 获取布局中的view根据需要判断是否使用butterknife
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //        获取第三方登录后的信息先判断显示 默认是无名氏
        int loginType = MyTokenKeeper.getLoginType();
        // Login types 0 to 3 choose where the nickname comes from, and any other value keeps the
        // default. Each branch overwrites userName only when its stored bean is present.
        switch (loginType) {
            case 0://网页
                UserInfoBean userInfoBean = MyTokenKeeper.getUserInfoBean();
                if (userInfoBean!=null) {
                    userName = userInfoBean.getData().getUser_name();
                }
                break;
            case 1://qq

                QQUserInfo qqUserInfo = MyTokenKeeper.getQQUserInfo();
                if (qqUserInfo!=null) {
                    userName = qqUserInfo.getNickname();
                }
                break;
            case 2://微信
                WXUserInfoBean wxUserInfo = MyTokenKeeper.getWXUserInfo();
                if (wxUserInfo!=null) {
                    userName = wxUserInfo.getNickname();
                }
                break;
            case 3://微博
                WBUserInfoBean wbUserInfo = MyTokenKeeper.getWBUserInfo();
                if (wbUserInfo!=null) {
                    userName = wbUserInfo.getName();
                }
                break;
        }
        // A non-empty stored user_name wins over the name picked by login type above; the switch
        // result only stays when it is empty or no user info is stored.
        if (MyTokenKeeper.getUserInfoBean() != null && !TextUtils.isEmpty(MyTokenKeeper.getUserInfoBean().getData().getUser_name())){
            userName = MyTokenKeeper.getUserInfoBean().getData().getUser_name();
        }
        editText.setText(userName);
        //获取avitar
        String avatar_file = MyTokenKeeper.getUserInfoBean() != null ? MyTokenKeeper.getUserInfoBean().getData().getAvatar_file() : "";
        // lastIndexOf returns -1 when there is no slash, so +1 gives 0 and the whole string is
        // kept. An empty address gives an empty name.
        preAvitor_name = avatar_file.substring(avatar_file.lastIndexOf("/") + 1);//老的头像名字
        avitarName = preAvitor_name;
        Glide.with(this).load(avatar_file).dontAnimate().into(avatar);

    }

    /**
     * 注册监听
     */

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_close.setOnClickListener(this);
        avatar.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        // The same touch listener is set on the button, the root layout and the avatar, so a touch
        // on any of them switches the name field to its not-editing look.
        btn_confirm.setOnTouchListener(this);
        ll_root.setOnTouchListener(this);
        avatar.setOnTouchListener(this);
        //设置按钮宽度自适应屏幕
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Divides before multiplying: a 1080-pixel-wide display gives 1080/4*3 = 810.
        int width = wm.getDefaultDisplay().getWidth()/4*3;
        btn_confirm.setWidth(width);
        btn_confirm.setBackgroundResource(R.drawable.shape_confirm);
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ib_close){
            // Closing notifies login observers, just as a successful name post does, before the
            // activity finishes.
            LoginObservable.getInstances().notifyUserLogin();
            finish();
        }else if (v.getId()==R.id.avatar){
            new BottomDialog(this).build().setOutsideTouchEnabled(false).show();
        }else if (v.getId()==R.id.btn_confirm){//点击注册按钮
            // Re-enabled on an empty name, in both postName callbacks and when the avatar upload
            // fails or its post is refused or fails.
            btn_confirm.setEnabled(false);//禁止多次点击
            //1.判断昵称是否填写 2.判断昵称是否被占用 3.判断是否换头像，换了就上传头像
            userName = editText.getText();
            // The name is checked before either network path, so an empty field never reaches the
            // server.
            if (TextUtils.isEmpty(userName)){
                btn_confirm.setEnabled(true);
                ToastUtils.showShort("昵称不可以为空");
                return;
            }
            // Equal names mean no crop has finished since initView, so only the nickname needs to
            // be sent.
            if (avitarName.equals(preAvitor_name)) {//没改过头像
                postName(userName);
            }else {
                // Uploads the cropped file set in onActivityResult. It is non-null here, because
                // avitarName changes only together with it.
                UploadUtils.getOssKey(this,file);
            }
        }

    }

    /**
     * Sends the nickname alone. Every outcome re-enables the button first. Only errno 0 stores the
     * name locally, notifies login observers and closes the activity.
     */
    private void postName(final String userName) {
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(NoneDataService.class).postNicName(userName)
                .subscribeOn(Schedulers.io())//子线程访问网络 Schedulers
                .observeOn(AndroidSchedulers.mainThread())//结果回调到主线程
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(this) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> gsonBean) {
                        btn_confirm.setEnabled(true);
                        if (gsonBean!=null){
                            if (gsonBean.getErrno()==0){//成功
                                MyTokenKeeper.updateNicName(userName);
                                LoginObservable.getInstances().notifyUserLogin();
                                finish();

                            }else {
                                // Concatenating with "" turns a null message into the text null
                                // instead of throwing.
                                ToastUtils.showShort(""+gsonBean.getMsg());
                            }
                        }else {
                            ToastUtils.showShort("接口异常");
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        btn_confirm.setEnabled(true);
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 裁剪图片处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are checked first. The camera branch only starts a crop, whose result comes
        // back here as REQUEST_CROP.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //the output image is stored on result
            Uri resultUri = UCrop.getOutput(data);
            Glide.with(this).load(resultUri).into(avatar);
            // The crop output is the file URI created by getPortraitFile, so its path names the
            // local file to upload.
            String filePath = resultUri.getPath();
            file = new File(filePath);
            // Moving avitarName away from preAvitor_name sends the next confirm to the upload
            // instead of the name-only post.
            avitarName = file.getName();

        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showShort(UCrop.getError(data).getMessage());
        }else if (resultCode== RESULT_OK&&requestCode==BottomDialog.REQUEST_CAMERA){//拍照返回的文件
            // The photo is read from a fixed path under external storage. If the file is missing,
            // the only result is a log line.
            File file = new File(Environment.getExternalStorageDirectory(),
                    "camera" + "/" + "cameraPhoto.jpg");
            if (file.exists()) {//文件存在
                handlePhoto(file);
            } else {
                Log.e("mmm", "保存图片失败");
            }
        }
    }

    /**
     * 裁剪选中的图片
     *
     * @param file
     */
    private void handlePhoto(File file) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat( Bitmap.CompressFormat.JPEG);//保存从相机中获取jpeg图片
        options.setCompressionQuality(96);


        // Crops the photo into a fresh cache file as a square, capped at 520 by 520 pixels and
        // saved as JPEG at quality 96. The extras below hide the bottom controls and tint the
        // status bar and toolbar.
        UCrop uCrop =
                UCrop.of(Uri.fromFile(file),Uri.fromFile(getPortraitFile()))
                .withAspectRatio(1,1)//宽高比，1比1，正方形
                        .withMaxResultSize(520,520)//最大分别辨率
                .withOptions(options);
        Intent intent = uCrop.getIntent(this);
        intent.putExtra("com.yalantis.ucrop.HideBottomControls", true);
        intent.putExtra("com.yalantis.ucrop.StatusBarColor", Color.parseColor("#dd807a7a"));
        intent.putExtra("com.yalantis.ucrop.ToolbarColor", Color.parseColor("#dd807a7a"));
        // REQUEST_CROP makes the result arrive in the first branch of onActivityResult.
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }
    //2.选择文件存放路径
    public   File getPortraitFile() {
        // The generator has a fixed seed, so i is the same on every call. The other part of the
        // name comes from SystemClock.currentThreadTimeMillis.
        Random random = new Random(5000);
        int i = random.nextInt();
        File dir = new File(getCacheDir(),"portrait");
        if (!dir.exists()){
            dir.mkdirs();
        }
        // Deletes earlier portrait files before naming the new one, so past crops don't accumulate
        // in the cache folder.
        File[] files = dir.listFiles();
        for (File f:files){//删除里面的所有文件
            f.delete();
        }
        return new File(dir,SystemClock.currentThreadTimeMillis()+"A"+i+"portrait.jpg");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editText.showNotEnableStatus();
        // Returning false leaves the event unconsumed, so the click handlers on the same views
        // still run.
        return false;
    }

    /**
     * 图片上传回调
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The upload reports on the OSS SDK's own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_confirm.setEnabled(true);
                ToastUtils.showShort("文件错误");
            }
        });
    }
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Both sizes are cast to int, and the bar's maximum is reset to the total on each report.
        pb_progress.setMax((int) totalSize);
        pb_progress.setProgress((int) currentSize);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        //修改信息，返回到主页面
        postImageName(avitarName);

    }

    /**
     * 修改昵称和头像
     * @param avitarName avatar name
     */
    private void postImageName(final String avitarName) {
        // Sends the new avatar name and the nickname together in one request.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(NoneDataService.class).postImageName(avitarName,userName)
                .subscribeOn(Schedulers.io())//子线程访问网络 Schedulers
                .observeOn(AndroidSchedulers.mainThread())//结果回调到主线程
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(this) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> gsonBean) {
                        // Only errno 0 saves the avatar and name, notifies login observers and
                        // opens LoginQuickActivity; this activity is not finished here. Any other
                        // answer re-enables the button and shows the server message.
                        if (gsonBean!=null && gsonBean.getErrno()==0){

                            MyTokenKeeper.updateAvitarAndName(avitarName,userName);
                            LoginObservable.getInstances().notifyUserLogin();
                            Intent intent = new Intent(ConfirmActivity.this, LoginQuickActivity.class);
                            startActivity(intent);
                        }else {
                            btn_confirm.setEnabled(true);
                            ToastUtils.showShort(gsonBean!=null ? ""+gsonBean.getMsg() : "接口异常");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        btn_confirm.setEnabled(true);
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public String getPVKey() {
        // Returns null for both the page-view key and the event id.
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_confirm;
    }


}
