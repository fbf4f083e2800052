/*
 * Keeps one process-wide OkHttp client and Retrofit, rebuilt on demand, plus RxJava transformers
 * for server replies. A caller first runs buildRetrofit(boolean, int), buildTimeRetrofit or
 * buildTokenRetrofit. Each replaces the client with one whose interceptor applies headers from
 * HeaderUtils, then picks a base URL by request type. initService then creates a service bound to
 * the Retrofit current at that moment. Because every build call overwrites the shared fields, the
 * build and the initService call must be paired. The transformers unwrap a BaseGsonBean into its
 * data or an error, running upstream on io and delivering on the Android main thread.
 */
package com.ellevo.julyonline.api.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.factory.GsonDConverterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * The default read and write timeouts, 30 s each. The common and timed builders also reuse
     * READ_TIME_OUT as their connect timeout.
     */
    private static final int READ_TIME_OUT = 30 * 1000;
    private static final int WRITE_TIME_OUT = 30 * 1000;
    /**
     * These use the internal numbering set in buildRetrofit(int), not the requestType argument.
     * Both start at 0, and when they differ the Retrofit is rebuilt with fresh converters.
     */
    private int lastRequestType;
    private int currentRequestType;


    /**
     * The JVM creates INSTANCE when this holder is first touched, which is the first getInstance
     * call. Class initialization guarantees that creation happens only once.
     */
    private static class RetrofitUtilsHolder {
        private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    }

    public static RetrofitUtils getInstance() {
        return RetrofitUtilsHolder.INSTANCE;
    }

    private RetrofitUtils() {

    }

    private Retrofit.Builder getRetrofitBuild(OkHttpClient okHttpClient, String baseUrl, int requestType) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.baseUrl(baseUrl);
        // Only type 7 gets the converter factory with the extra true flag. Both converters use
        // lenient Gson, which accepts some malformed JSON that strict parsing rejects.
        if (requestType == 7) {
            builder.addConverterFactory(GsonDConverterFactory.create(new GsonBuilder().setLenient().create(), true));
        } else {
            builder.addConverterFactory(GsonDConverterFactory.create(new GsonBuilder().setLenient().create()));
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder;
    }

    public RetrofitUtils buildTokenRetrofit(final String accessToken, final int uid, int requestType) {
        // Uses a 3 s connect timeout and no retry on connection failure.
        okHttpClient = getOkHttpClientBuild()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(3 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // headers(...) replaces every header the original request carried,
                        // including any from service annotations, with a set built for this
                        // request. Method and body are copied over unchanged.
                        requestBuilder.headers(HeaderUtils.buildTokenHeaders(accessToken, uid));
                        requestBuilder.method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();
        buildRetrofit(requestType);
        return this;
    }

    private Interceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("retrofit-head:::", "------>" + message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return interceptor;
    }


    /**
     * complete selects buildCompleteHeaders, which adds the stored login, over buildCommonHeaders.
     * All timeouts are 30 s, and connection failures are retried.
     */
    public RetrofitUtils buildRetrofit(final boolean complete, int requestType) {
        okHttpClient = getOkHttpClientBuild()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        if (complete) {
                            requestBuilder.headers(HeaderUtils.buildCompleteHeaders());
                        } else {
                            requestBuilder.headers(HeaderUtils.buildCommonHeaders());
                        }
                        requestBuilder.method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();
        buildRetrofit(requestType);
        return this;
    }

    /**
     * A negative timeout falls back to 30 s. Zero is passed through, and OkHttp treats zero as no
     * timeout: -1 gives 30,000 ms, while 0 waits indefinitely.
     */
    public RetrofitUtils buildTimeRetrofit(final boolean complete, int requestType, long readTimeout, long writeTimeout) {
        okHttpClient = getOkHttpClientBuild()
                .readTimeout(readTimeout < 0 ? READ_TIME_OUT : readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout < 0 ? WRITE_TIME_OUT : writeTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        if (complete) {
                            requestBuilder.headers(HeaderUtils.buildCompleteHeaders());
                        } else {
                            requestBuilder.headers(HeaderUtils.buildCommonHeaders());
                        }
                        requestBuilder.method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();
        buildRetrofit(requestType);
        return this;
    }


    private OkHttpClient.Builder getOkHttpClientBuild() {
        OkHttpClient.Builder builder;
        // Building from the previous client keeps its settings and connection pool. The
        // interceptor list is cleared first, so each rebuild ends up with a single header
        // interceptor.
        if (okHttpClient == null) {
            builder = new OkHttpClient.Builder();
        } else {
            builder = okHttpClient.newBuilder();
            if (builder.interceptors() != null) {
                builder.interceptors().clear();
            }
        }
        return builder;
    }

    public RetrofitUtils buildRetrofit(int requestType) {
        // Unknown types keep this main API URL. File.separator, which is "/" on Android, adds the
        // trailing slash.
        String baseUrl = "https://api.learnhub.example" + File.separator;

        switch (requestType) {
            case 1:
                baseUrl = "https://api.learnhub.example" + File.separator;
                currentRequestType = 1;
                break;
            case 2:
                baseUrl = "https://api.weixin.qq.com";
                currentRequestType = 2;
                break;
            // From here on the internal number lags the argument: 4→3, 5→4, 6→5, 7→6.
            case 4:
                baseUrl = "https://search.learnhub.example";
                currentRequestType = 3;
                break;

            case 5:
                baseUrl = "https://passport.learnhub.example" + File.separator;
                currentRequestType = 4;
                break;
            case 6:
                baseUrl = "https://api.weibo.com" + File.separator;
                currentRequestType = 5;
                break;

            case 7:
                baseUrl = "https://fast.learnhub.example" + File.separator;
                currentRequestType = 6;
                break;

            // Type 3 and unknown types keep the previous internal type, so they reuse the current
            // converters. For example, type 7 followed by type 3 stays at internal type 6 and
            // keeps the fast converter.
            case 3:
                // 测试环境, 不改变 currentRequestType
                baseUrl = "http://test.learnhub.example" + File.separator;
                break;
            default:
                break;
        }

        baseUrl = server(baseUrl);
        // A Retrofit is built from scratch when none exists yet or the internal type changed.
        // Otherwise newBuilder keeps the existing factories and swaps only the client and the base
        // URL.
        if (retrofit == null) {
            retrofit = getRetrofitBuild(okHttpClient, baseUrl, requestType).build();
        } else {
            if (currentRequestType != lastRequestType) {
                retrofit = getRetrofitBuild(okHttpClient, baseUrl, requestType).build();
            } else {
                retrofit = retrofit.newBuilder().client(okHttpClient).baseUrl(baseUrl).build();
            }
        }
        lastRequestType = currentRequestType;
        return this;
    }


    /**
     * With the system property julyonline.server set (a base URL such as http://127.0.0.1:8090), points
     * the scheme, host and port of url at that server, keeping its path and query (ws/wss become ws);
     * unset, returns url as written.
     */
    public static String server(String url) {
        String server = System.getProperty("julyonline.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        server = server.replaceAll("/+$", "");
        // For a url starting with ws, the server's leading http becomes ws, so an https server
        // yields wss.
        return (url.startsWith("ws") ? server.replaceFirst("^http", "ws") : server) + url.substring(end);
    }

    public <T> T initService(Class<T> clazz) {
        // Throws before any build call has run. The returned service stays bound to this Retrofit
        // even after later build calls replace the field.
        if (retrofit == null) {
            throw new NullPointerException("Retrofit Cannot be Null");
        }
        return retrofit.create(clazz);
    }

    /**
     * Tip: 加统一异常处理机制, 对结果进行解析
     */
    public static <T> ObservableTransformer<BaseGsonBean<T>, T> buildGsonSchedule() {
        return new ObservableTransformer<BaseGsonBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseGsonBean<T>> upstream) {
                // flatMap turns each reply into exactly one item or one error. subscribeOn runs
                // the upstream call on the io scheduler.
                return upstream.flatMap(new Function<BaseGsonBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull BaseGsonBean<T> tBaseGsonBean) throws Exception {
                        if (tBaseGsonBean != null) {
                            // errno 0 or 200 emits getData(), and a null data makes
                            // Observable.just throw, which reaches the subscriber as onError. 4013
                            // errors with the code alone. Other codes use the message when it is
                            // non-empty: errno 500 with "busy" gives HttpThrowable("busy").
                            if (tBaseGsonBean.getErrno() != 0 && tBaseGsonBean.getErrno() != 200) {
                                if (tBaseGsonBean.getErrno() == 4013) {
                                    return Observable.error(new HttpThrowable(tBaseGsonBean.getErrno()));
                                } else  {
                                    if (TextUtils.isEmpty(tBaseGsonBean.getMsg())) {
                                        return Observable.error(new HttpThrowable(tBaseGsonBean.getErrno()));
                                    } else {
                                        return Observable.error(new HttpThrowable(tBaseGsonBean.getMsg()));
                                    }
                                }
                            } else {
                                return Observable.just(tBaseGsonBean.getData());
                            }
                        } else {
                            return Observable.error(new NullPointerException("NullPointerException"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<BaseGsonBean<T>, T> buildFastGsonSchedule() {
        return new ObservableTransformer<BaseGsonBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseGsonBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseGsonBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull BaseGsonBean<T> tBaseGsonBean) throws Exception {
                        if (tBaseGsonBean != null) {
                            // The success rule matches buildGsonSchedule but reads code instead of
                            // errno. Every failing code, listed or not, becomes a ResultException
                            // carrying both the message and the code.
                            if (tBaseGsonBean.getCode() != 0 && tBaseGsonBean.getCode() != 200) {
                                if (tBaseGsonBean.getCode() == 4013||tBaseGsonBean.getCode() == 4040||tBaseGsonBean.getCode() == 4030) {
                                    return Observable.error(new ResultException(tBaseGsonBean.getMsg(), tBaseGsonBean.getCode()));
                                } else {
                                    return Observable.error(new ResultException(tBaseGsonBean.getMsg(), tBaseGsonBean.getCode()));
                                }
                            } else {
                                return Observable.just(tBaseGsonBean.getData());
                            }
                        } else {
                            return Observable.error(new NullPointerException("NullPointerException"));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Tip: 从IO线程调度到主线程
     */
    public static <T> ObservableTransformer<T, T> buildAsyncSchedule() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Only switches threads; no unwrapping or error mapping.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
