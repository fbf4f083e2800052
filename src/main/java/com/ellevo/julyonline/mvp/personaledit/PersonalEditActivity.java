/*
 * Shows the signed-in user's profile (nickname, sex, city, job, education and avatar) and lets the
 * user edit and save it. On start the presenter loads the profile, and onRequestDataSuccess turns
 * its numeric codes into labels in the row views and works out a completeness percentage. Tapping
 * edit puts every row and the avatar into edit mode. Tapping save checks the nickname, turns the
 * labels back into codes and passes a map to the presenter, first uploading a newly cropped avatar
 * when there is one. The fields isAvatorEnable and isUpdateAvator carry state between these steps:
 * one decides whether an avatar tap opens the picker, the other whether the upload runs.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.GetUserInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.photoPicker.BottomDialog;
import com.ellevo.julyonline.photoPicker.UploadUtils;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

public class PersonalEditActivity extends BaseActivity implements View.OnTouchListener, PersonalEditContract.View, LoadingLayout.OnRetryButtonClickListener, OSSProgressCallback<PutObjectRequest>, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.updateNickView)
    UpdateNickNemaView updateNickView;
    @BindView(R.id.updateSexView)
    UpdateSexView updateSexView;
    @BindView(R.id.updateCityView)
    UpdateCityView updateCityView;
    @BindView(R.id.updateJobView)
    UpdateJobView updateJobView;
    @BindView(R.id.updateEducationView)
    UpdateEducationView updateEducationView;
    @BindView(R.id.updateProgressView)
    UpdateProgressView updateProgressView;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_avator)
    LinearLayout ll_avator;
    @BindView(R.id.avator)
    CircleImageView avator;
    @BindView(R.id.avator_name)
    TextView avator_name;

    private PersonalEditPresenter presenter;
    private View statusBarView;
    /**
     * The cropped avatar image, set when a crop succeeds and uploaded by postAvator.
     */
    private File file;
    /**
     * File name of the cropped avatar, sent as avatar_file and stored after a successful save.
     */
    private String avitarName;
    /**
     * True only between the edit and save taps, so the avatar opens the picker dialog only in edit
     * mode.
     */
    boolean isAvatorEnable;
    /**
     * Set once a crop succeeds. It selects the upload-then-save path, the avatar_file entry in the
     * map, and which stored values are updated on success.
     */
    boolean isUpdateAvator;

    public static void show(Context context) {
        Intent intent = new Intent(context, PersonalEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_personal_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true).navigationBarColor(R.color.bg_fff).fitsSystemWindows(true).navigationBarDarkIcon(true)
                .init();
        presenter = new PersonalEditPresenter(this, this);
        // Placeholder value shown until the profile arrives and setProgress recalculates it.
        updateProgressView.setProgress(80);
        updateNickView.setRelativeView(avator_name);
        updateSexView.bindView(updateProgressView);
        updateCityView.bindView(updateProgressView);
        updateJobView.bindView(updateProgressView);
        updateEducationView.bindView(updateProgressView);
        presenter.requestData();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Each of these touch targets goes to onTouch, so tapping another row, the blank area or
        // the avatar closes the nickname keyboard.
        updateSexView.getTextView().setOnTouchListener(this);
        updateCityView.getTextView().setOnTouchListener(this);
        updateJobView.getTextView().setOnTouchListener(this);
        updateEducationView.getTextView().setOnTouchListener(this);
        empty.setOnTouchListener(this);
        ll_avator.setOnTouchListener(this);
        avator.setOnTouchListener(this);
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    @OnClick({R.id.ib_back, R.id.tv_edit, R.id.tv_save, R.id.avator})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            handleBack();
        } else if (view.getId() == R.id.tv_edit) {
            tv_edit.setVisibility(View.GONE);
            tv_save.setVisibility(View.VISIBLE);
            updateNickView.setEditStatus();
            updateSexView.setEditStatus();
            updateCityView.setEditStatus();
            updateJobView.setEditStatus();
            isAvatorEnable=true;
            updateEducationView.setEditStatus();

        } else if (view.getId() == R.id.tv_save) {
            // An empty trimmed nickname stops the save here and leaves edit mode on, so the user
            // can correct it.
            if (TextUtils.isEmpty(updateNickView.tvName.getText().toString().trim())) {
                ToastUtils.showShort("~用户昵称不能为空~");
                return;
            }
            // Runs before the rows switch back, while they still hold the edited labels. With a
            // new avatar, the actual save happens later from onSuccess.
            postAvator();
            tv_save.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
            updateNickView.setSaveStatus();
            updateSexView.setSaveStatus();
            updateCityView.setSaveStatus();
            updateJobView.setSaveStatus();
            updateEducationView.setSaveStatus();
            isAvatorEnable=false;

        }else if(view.getId()==R.id.avator){
            if(isAvatorEnable){
                BottomDialog dialog = new BottomDialog(this);
                dialog.build().setBgColor(Color.WHITE).setOutsideTouchEnabled(false).show();
            }
        }
    }

    /**
     * A visible save button means edit mode is on, so back asks for confirmation in a 250×100 dp
     * dialog. Cancel keeps the screen open; confirm closes it without saving. Outside edit mode
     * the screen closes at once.
     */
    private void handleBack() {
        if (tv_save.getVisibility() == View.VISIBLE) {
            final Dialog dialog = new Dialog(PersonalEditActivity.this, R.style.tipdialog);
            View view = View.inflate(PersonalEditActivity.this, R.layout.dialog_userinfoback, null);
            dialog.setContentView(view, new ViewGroup.LayoutParams(DensityUtil.dp2px(PersonalEditActivity.this, 250), DensityUtil.dp2px(PersonalEditActivity.this, 100)));
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The upload result comes back through this activity's OSS callbacks: onSuccess goes on to
     * save the profile, and onFailure reports the save as failed.
     */
    private void postAvator() {
        if(isUpdateAvator){//修改头像,先上传头像
            UploadUtils.getOssKey(this, file);
        }else{
            saveUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Glide.with(this).load(resultUri).into(avator);
            String filePath = resultUri.getPath();
            file = new File(filePath);
            avitarName = file.getName();
            isUpdateAvator=true;

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            ToastUtils.showShort(cropError.getMessage());
        } else if (resultCode == RESULT_OK && requestCode == BottomDialog.REQUEST_CAMERA) {
            File picture = new File(Environment.getExternalStorageDirectory(), "camera/cameraPhoto.jpg");
            if (picture.exists()) {
                handlePhoto(picture);
            } else {
                Log.e("mmm", "保存图片失败");
            }
        }
    }

    /**
     * Crops to a 1:1 square no larger than 520×520, saved as JPEG at quality 96 into a fresh cache
     * file. The crop result returns to onActivityResult with UCrop.REQUEST_CROP.
     */
    private void handlePhoto(File picture) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(96);
        UCrop uCrop = UCrop.of(Uri.fromFile(picture), Uri.fromFile(getPortraitFile()))
                .withAspectRatio(1, 1)
                .withMaxResultSize(520, 520)
                .withOptions(options);
        Intent intent = uCrop.getIntent(this);
        intent.putExtra(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, true);
        intent.putExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, Color.parseColor("#dd807a7a"));
        intent.putExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.parseColor("#dd807a7a"));
        uCrop.start(this);
    }

    /**
     * Makes sure the cache "portrait" directory exists and deletes every file in it, so only the
     * upcoming crop is kept there. It returns a new path built from the thread time, "A", an int
     * from a Random seeded with 5000, and "portrait.jpg". For example, thread time 1234 and int i
     * give "1234A" + i + "portrait.jpg".
     */
    public File getPortraitFile() {
        Random mRandom = new Random(5000);
        int i = mRandom.nextInt();
        File file = new File(getCacheDir(), "portrait");
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileUris[] = file.listFiles();
        for (File fileUri : fileUris) {
            fileUri.delete();
        }
        long quitTime = SystemClock.currentThreadTimeMillis();
        return new File(file, quitTime + "A" + i + "portrait.jpg");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (updateNickView != null && updateNickView.editName != null && updateNickView.editName.getVisibility() == View.VISIBLE) {
            updateNickView.editName.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // If hiding the keyboard throws, the same call is retried only when the window has
                // a focused view with a window token.
                try {
                    imm.hideSoftInputFromWindow(updateNickView.editName.getWindowToken(), 0);
                } catch (Exception e) {
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                        imm.hideSoftInputFromWindow(updateNickView.editName.getWindowToken(), 0);
                }
            }
        }
        return false;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public void onRequestDataSuccess(GetUserInfoBean bean) {
        loadingLayout.showContent();
        //加载图片
        Glide.with(this).load(bean.getAvatar_file()).dontAnimate().into(avator);
        //设置昵称
        updateNickView.editName.setText(bean.getUser_name());
        avator_name.setText(bean.getUser_name());
        //设置性别
        int gender = 0;
        // A missing or non-numeric sex keeps 0 and falls through to the third label. For example,
        // "1" gives the first label and "abc" gives 0, so the third.
        try{
            gender=Integer.parseInt(bean.getSex());
        }catch (Exception e){

        }
        if (gender == 1) {
            updateSexView.tvSex.setText("男");
        } else if (gender == 2) {
            updateSexView.tvSex.setText("女");
        } else {
            updateSexView.tvSex.setText("未知");
        }
        //地址
        if (TextUtils.isEmpty(bean.getProvince())) {
            updateCityView.tvCity.setText("未填写");
        } else {
            // Writes the "province - city" form that saveUserInfo splits apart again.
            updateCityView.tvCity.setText(bean.getProvince() + " - " + bean.getCity());
        }

        // Codes 1 to 14 map to the same labels saveUserInfo matches. A parse failure keeps 0, and
        // 0 or any other value shows the placeholder.
        int job=0;
        try{
            job=Integer.parseInt(bean.getJob_id());
        }catch (Exception e){

        }
        //职业
        if(job==1){
            updateJobView.tvJob.setText("机器学习");
        }else if(job==2){
            updateJobView.tvJob.setText("前端开发(例如:Web前端/Html5/JavaScript)");
        } else if(job==3){
            updateJobView.tvJob.setText("移动开发");
        } else if(job==4){
            updateJobView.tvJob.setText("后端开发(例如:Java/pYTHON/php/C#)");
        } else if(job==5){
            updateJobView.tvJob.setText("在读学生");
        } else if(job==6){
            updateJobView.tvJob.setText("搜索/推荐");
        } else if(job==7){
            updateJobView.tvJob.setText("技术总监/技术经理/CTO");
        } else if(job==8){
            updateJobView.tvJob.setText("产品/设计");
        } else if(job==9){
            updateJobView.tvJob.setText("运营/市场/编辑");
        } else if(job==10){
            updateJobView.tvJob.setText("人力/财务");
        } else if(job==11){
            updateJobView.tvJob.setText("数据挖掘");
        } else if(job==12){
            updateJobView.tvJob.setText("自然语言处理");
        }else if(job==13){
            updateJobView.tvJob.setText("硬件/底层开发");
        }else if(job==14){
            updateJobView.tvJob.setText("其他");
        }else{
            updateJobView.tvJob.setText("未填写");
        }

        // The default of 6 is outside 1 to 5, so a missing or non-numeric level shows the
        // placeholder.
        int edu=6;
        try{
            edu=Integer.parseInt(bean.getEdu_level());
        }catch (Exception e){

        }
        //教育等级
        if(edu==1){
            updateEducationView.tvEducation.setText("专科");
        }else if(edu==2){
            updateEducationView.tvEducation.setText("本科");
        }else if(edu==3){
            updateEducationView.tvEducation.setText("硕士");
        }else if(edu==4){
            updateEducationView.tvEducation.setText("博士");
        }else if(edu==5){
            updateEducationView.tvEducation.setText("其他");
        }else{
            updateEducationView.tvEducation.setText("未填写");
        }
        //设置进度
        setProgress();
    }


    @Override
    public void onRequestDataError(String errorMsg) {
        // Shows the error state; its retry button calls onRetryButtonClick, which requests the
        // profile again.
        loadingLayout.showError();
    }

    @Override
    public void saveUserInfoSuccess() {
        // Keeps the locally stored nickname, and the avatar file name when one was uploaded,
        // matching what was just saved.
        if (isUpdateAvator) {
            MyTokenKeeper.updateAvitarAndName(avitarName, updateNickView.tvName.getText().toString().trim());
        } else {
            MyTokenKeeper.updateNicName(updateNickView.tvName.getText().toString().trim());
        }
        ToastUtils.showShort("~用户资料更新成功~");

    }

    @Override
    public void saveUserInfoFailed() {
        ToastUtils.showShort("~用户资料更新失败~");
    }

    @Override
    public void onRetryButtonClick(View v) {
        presenter.requestData();
    }

    /**
     * Builds the save map from the row labels, as the reverse of onRequestDataSuccess. avatar_file
     * is sent only with a new avatar, and the address only when it is not the placeholder. sex is
     * always sent: 1 or 2 for the two labels, 3 for anything else.
     */
    private void saveUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        if(isUpdateAvator){
            map.put("avatar_file", avitarName);
        }
        map.put("user_name", updateNickView.tvName.getText().toString().trim());
        String sex = updateSexView.tvSex.getText().toString().trim();
        if ("男".equals(sex)) {
            map.put("sex", String.valueOf(1));
        } else if ("女".equals(sex)) {
            map.put("sex", String.valueOf(2));
        } else {
            map.put("sex", String.valueOf(3));
        }
        // The address is sent only when one is shown. For example, "A - B" gives province A and
        // city B, and "A - " (a province with no city) gives province A and an empty city.
        if (!"未填写".equals(updateCityView.tvCity.getText().toString().trim())) {
            String str[] = updateCityView.tvCity.getText().toString().split(" - ", -1);
            map.put("province", str[0]);
            map.put("city", str[1]);
        }

        // The placeholder label matches no branch, so job_id is left out of the map.
        String job=updateJobView.tvJob.getText().toString().trim();
        if(job.equals("机器学习")){
            map.put("job_id", String.valueOf(1));
        }else if(job.equals("前端开发(例如:Web前端/Html5/JavaScript)")){
            map.put("job_id", String.valueOf(2));
        }else if(job.equals("移动开发")){
            map.put("job_id", String.valueOf(3));
        }else if(job.equals("后端开发(例如:Java/pYTHON/php/C#)")){
            map.put("job_id", String.valueOf(4));
        }else if(job.equals("在读学生")){
            map.put("job_id", String.valueOf(5));
        }else if(job.equals("搜索/推荐")){
            map.put("job_id", String.valueOf(6));
        }else if(job.equals("技术总监/技术经理/CTO")){
            map.put("job_id", String.valueOf(7));
        }else if(job.equals("产品/设计")){
            map.put("job_id", String.valueOf(8));
        }else if(job.equals("运营/市场/编辑")){
            map.put("job_id", String.valueOf(9));
        }else if(job.equals("人力/财务")){
            map.put("job_id", String.valueOf(10));
        }else if(job.equals("数据挖掘")){
            map.put("job_id", String.valueOf(11));
        }else if(job.equals("自然语言处理")){
            map.put("job_id", String.valueOf(12));
        }else if(job.equals("硬件/底层开发")){
            map.put("job_id", String.valueOf(13));
        }else if(job.equals("其他")){
            map.put("job_id", String.valueOf(14));
        }

        // As with job, the placeholder or any other unmatched label leaves edu_level out of the
        // map.
        String education=updateEducationView.tvEducation.getText().toString().trim();
        if(education.equals("专科")){
            map.put("edu_level", String.valueOf(1));
        }else if(education.equals("本科")){
            map.put("edu_level", String.valueOf(2));
        }else if(education.equals("硕士")){
            map.put("edu_level", String.valueOf(3));
        }else if(education.equals("博士")){
            map.put("edu_level", String.valueOf(4));
        }else if(education.equals("其他")){
            map.put("edu_level", String.valueOf(5));
        }
        presenter.saveUserInfo(map);

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        saveUserInfo();
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // The upload reports on the OSS SDK's own thread. Without the avatar the profile is not saved.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveUserInfoFailed();
            }
        });
    }



    /**
     * Progress is 1 plus the five rows' isComple values, taken as a share of 6.
     */
    public void setProgress(){

        int progress=1+updateNickView.isComple()+updateSexView.isComple()+updateCityView.isComple()+updateJobView.isComple()+updateEducationView.isComple();

        // Uses integer division. For example, if only the nickname row returns 1 and the others 0,
        // progress is 2 and 2*100/6 = 33.
        updateProgressView.setProgress(progress*100/6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }


}
