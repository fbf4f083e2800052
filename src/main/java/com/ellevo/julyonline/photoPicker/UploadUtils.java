/*
 * Uploads files to Alibaba Cloud OSS in two stages. Each get…OssKey method first asks OssService,
 * through RetrofitUtils, for temporary STS credentials. Only when the status code in the response
 * body is 200 does it pass them to the matching upload method. That method builds a new OSSClient
 * with fixed timeouts and retry settings and queues asynchronous put requests to one bucket. The
 * calling activity or fragment is handed to the SDK as the completion callback (three of the five
 * flows also use it as the progress callback), so upload results go to the caller and not to this
 * class.
 */
package com.ellevo.julyonline.photoPicker;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.OssBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.OssService;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.personaledit.PersonalEditActivity;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerQuestionFragment;
import com.ellevo.julyonline.mvp.wbActivity.ConfirmActivity;

import java.io.File;
import java.util.List;

public class UploadUtils {

    /**
     * Gets a credential for ConfirmActivity and uploads one file. A non-200 status and a failed
     * request each show a short toast and upload nothing.
     */
    public static void getOssKey(final ConfirmActivity context, final File file) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(OssService.class)
                .getOss()
                .compose(RetrofitUtils.<OssBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OssBean>(context){

                    @Override
                    public void onSuccess(OssBean ossBean) {
                        // The status code is read from the response body, so a call that succeeds
                        // at HTTP level can still be refused here; only exactly 200 moves on to
                        // the upload.
                        if (ossBean.getData().getInfo().getStatusCode() == 200){
                            uploadFile(ossBean, context, file);
                        }else {
                            ToastUtils.showShort("获取上传证书失败!");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort("服务器挂了!");
                    }
                });
    }

    // 用上传证书把文件上传到阿里云OSS
    public static void uploadFile(OssBean ossBean, ConfirmActivity context, final File file) {
        // All three STS values must come from the same response, because the provider signs every
        // request of this client with them.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getData().getInfo().getAccessKeyId() ,
                ossBean.getData().getInfo().getAccessKeySecret() ,
                ossBean.getData().getInfo().getSecurityToken());
        // Up to 5 requests run at once. A failing request is retried at most 2 more times, so one
        // put can make 3 attempts in total.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // A new client is built on every call. It gets the application context, and the activity
        // itself is only passed to the SDK below as a callback.
        OSS oss = new OSSClient(context.getApplicationContext(),
                RetrofitUtils.server("https://oss-cn-beijing.aliyuncs.com"),
                credentialProvider, conf);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(
                "julyedu-img-public",
                file.getName(),
                file.getAbsolutePath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(context);
        // The object key is the bare file name, so files with the same name from different folders
        // map to the same key in the bucket. The call returns at once, and success or failure
        // later reaches the activity's OSSCompletedCallback methods, which ConfirmActivity must
        // implement for this to compile.
        oss.asyncPutObject(put,context);
    }

    /**
     * Same flow as the ConfirmActivity getOssKey, with PersonalEditActivity receiving the progress and result
     * callbacks.
     */
    public static void getOssKey(final PersonalEditActivity context, final File file) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(OssService.class)
                .getOss()
                .compose(RetrofitUtils.<OssBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OssBean>(context){
                    @Override
                    public void onSuccess(OssBean ossBean) {
                        if (ossBean.getData().getInfo().getStatusCode() == 200){
                            uploadFile(ossBean, context,file);
                        }else {
                            ToastUtils.showShort("获取上传证书失败!");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort("服务器挂了!");
                    }
                });
    }

    // 用上传证书把文件上传到阿里云OSS
    public static void uploadFile(OssBean ossBean, PersonalEditActivity context, final File file) {
        // Same client settings as the ConfirmActivity upload: 15 s connection and socket timeouts,
        // 5 concurrent requests, 2 retries.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getData().getInfo().getAccessKeyId() ,
                ossBean.getData().getInfo().getAccessKeySecret() ,
                ossBean.getData().getInfo().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSS oss = new OSSClient(
                context.getApplicationContext(),
                RetrofitUtils.server("https://oss-cn-beijing.aliyuncs.com"),
                credentialProvider, conf);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(
                "julyedu-img-public",
                file.getName(),
                file.getAbsolutePath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(context);
        // Both progress and completion go to PersonalEditActivity, so it has to implement the
        // SDK's progress and completion callback interfaces.
        oss.asyncPutObject(put,context);
    }

    /**
     * Uploads several images for SuggestActivity under a single credential. fileNames and
     * filePaths are parallel lists that are matched by index.
     */
    public static void getSuggestOssKey(final SuggestActivity context, final List<String> fileNames,final List<String> filePaths) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(OssService.class)
                .getOss()
                .compose(RetrofitUtils.<OssBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OssBean>(context){
                    @Override
                    public void onSuccess(OssBean ossBean) {
                        // One credential response covers every file in the lists, so a non-200
                        // status uploads none of them.
                        if (ossBean.getData().getInfo().getStatusCode() == 200){
                            uploadSuggestImg(ossBean, context,fileNames,filePaths);
                        }else {
                            ToastUtils.showShort("获取上传证书失败!");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort("服务器挂了!");
                    }
                });
    }

    // 上传图片文件
    private static void uploadSuggestImg(OssBean ossBean, SuggestActivity context, List<String> fileNames, List<String> filePaths) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getData().getInfo().getAccessKeyId() ,
                ossBean.getData().getInfo().getAccessKeySecret() ,
                ossBean.getData().getInfo().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // One client is shared by all puts of this batch, so its limit of 5 concurrent requests
        // applies across the whole list.
        OSS oss = new OSSClient(
                context.getApplicationContext(),
                RetrofitUtils.server("https://oss-cn-beijing.aliyuncs.com"),
                credentialProvider, conf);

        // Index i pairs fileNames.get(i) as the object key with filePaths.get(i) as the local
        // file. filePaths must be at least as long as fileNames, or get(i) throws; extra paths are
        // ignored. Empty lists send nothing. With 3 names, the loop queues 3 puts and
        // SuggestActivity receives one completion callback per file.
        for (int i=0;i<fileNames.size();i++){
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(
                    "julyedu-img-public",
                    fileNames.get(i),
                    filePaths.get(i));
            // 异步上传时可以设置进度回调
            put.setProgressCallback(context);
            oss.asyncPutObject(put,context);
        }


    }

    /**
     * Same two-stage flow for TestVideoPlayActivity, with the same index pairing of names and
     * paths as the suggestion upload.
     */
    public static void getVideoQuesOssKey(final TestVideoPlayActivity context, final List<String> fileNames,final List<String> filePaths) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(OssService.class)
                .getOss()
                .compose(RetrofitUtils.<OssBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OssBean>(context){
                    @Override
                    public void onSuccess(OssBean ossBean) {
                        if (ossBean.getData().getInfo().getStatusCode() == 200){
                            uploadVideoQuesImg(ossBean, context,fileNames,filePaths);
                        }else {
                            ToastUtils.showShort("获取上传证书失败!");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort("服务器挂了!");
                    }
                });
    }

    // 上传图片问答图片文件
    private static void uploadVideoQuesImg(OssBean ossBean, TestVideoPlayActivity context, List<String> fileNames, List<String> filePaths) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getData().getInfo().getAccessKeyId() ,
                ossBean.getData().getInfo().getAccessKeySecret() ,
                ossBean.getData().getInfo().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSS oss = new OSSClient(
                context.getApplicationContext(),
                RetrofitUtils.server("https://oss-cn-beijing.aliyuncs.com"),
                credentialProvider, conf);

        for (int i=0;i<fileNames.size();i++){
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(
                    "julyedu-img-public",
                    fileNames.get(i),
                    filePaths.get(i));
            // No progress callback is set in this method, so the activity receives only the
            // completion result for each file.
            oss.asyncPutObject(put,context);
        }


    }

    /**
     * Fragment variant: the observer is built with the fragment's getContext() rather than the
     * fragment, since RetrofitObserver takes a context here.
     */
    public static void getVideoQuesOssKey(final AnswerQuestionFragment context, final List<String> fileNames,final List<String> filePaths) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(OssService.class)
                .getOss()
                .compose(RetrofitUtils.<OssBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OssBean>(context.getContext()){
                    @Override
                    public void onSuccess(OssBean ossBean) {
                        if (ossBean.getData().getInfo().getStatusCode() == 200){
                            uploadVideoQuesImg(ossBean, context, fileNames,filePaths);
                        }else {
                            ToastUtils.showShort("获取上传证书失败!");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort("服务器挂了!");
                    }
                });
    }

    // 上传图片问答图片文件
    private static void uploadVideoQuesImg(OssBean ossBean, AnswerQuestionFragment context, List<String> fileNames, List<String> filePaths) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getData().getInfo().getAccessKeyId() ,
                ossBean.getData().getInfo().getAccessKeySecret() ,
                ossBean.getData().getInfo().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The client takes App.getContext() rather than a context from the fragment. The fragment
        // serves only as the completion callback, and no progress callback is set.
        OSS oss = new OSSClient(
                App.getContext(),
                RetrofitUtils.server("https://oss-cn-beijing.aliyuncs.com"),
                credentialProvider, conf);

        for (int i=0;i<fileNames.size();i++){
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(
                    "julyedu-img-public",
                    fileNames.get(i),
                    filePaths.get(i));
            oss.asyncPutObject(put,context);
        }


    }
}
