/*
 * Tests the response-envelope handling in RetrofitUtils and GsonDConverterFactory. await pumps the
 * main looper until a TestObserver holds a value or an error, and gson passes one BaseGsonBean
 * through buildGsonSchedule. Statuses 4013, 409 and 500 become errors, while 0 and 200 pass the
 * data on. buildFastGsonSchedule reads code and keeps msg. The converter reads errno by default
 * and code when created with true. A stale token fails with 4013, while a token from
 * TestServer.login returns alice's info.
 */
package com.ellevo.julyonline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.ellevo.julyonline.TestServer;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.ResultException;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.factory.GsonDConverterFactory;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The envelope rules every request rests on: errno/code handling, the converter, the server a request goes to. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitRulesTest {

    /**
     * Polls up to 500 times with a 10 ms sleep each, about 5 seconds, idling the main looper every
     * round because results may be delivered on it. A final idle runs anything posted after the
     * last check. It returns even when nothing arrived, so a caller's get(0) then throws.
     */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    /**
     * Runs one bean through buildGsonSchedule and waits for its outcome.
     */
    private static <T> TestObserver<T> gson(BaseGsonBean<T> bean) throws InterruptedException {
        return await(Observable.just(bean).compose(RetrofitUtils.<T>buildGsonSchedule()).test());
    }

    @Test
    public void gsonScheduleTurnsErrnoIntoHttpThrowableAndPassesDataOn() throws Exception {
        // The arguments are status, message, data, as the 409 case shows by getting its message
        // back.
        HttpThrowable expired = (HttpThrowable) gson(new BaseGsonBean<>(4013, "登录已过期", "x")).errors().get(0);
        assertEquals(4013, expired.getErrno());
        assertEquals("手机号已注册", gson(new BaseGsonBean<>(409, "手机号已注册", "x")).errors().get(0).getMessage());
        // An empty message still yields an HttpThrowable carrying errno 500.
        assertEquals(500, ((HttpThrowable) gson(new BaseGsonBean<>(500, "", "x")).errors().get(0)).getErrno());
        // Both 0 and 200 count as success and emit only the data field.
        gson(new BaseGsonBean<>(0, "ok", "data")).assertValue("data");
        gson(new BaseGsonBean<>(200, "ok", "data")).assertValue("data");
    }

    @Test
    public void fastScheduleReadsCodeAndKeepsItsMessage() throws Exception {
        Type type = new TypeToken<BaseGsonBean<String>>() { }.getType();
        // Parsed from JSON so code and msg are set as a response body would set them; this bean
        // has no errno.
        BaseGsonBean<String> crowded = new Gson().fromJson("{\"code\":4030,\"msg\":\"已在别处登录\",\"data\":\"x\"}", type);
        Throwable e = await(Observable.just(crowded).compose(RetrofitUtils.<String>buildFastGsonSchedule()).test()).errors().get(0);
        assertEquals(4030, ((ResultException) e).getErrno());
        assertEquals("已在别处登录", ((ResultException) e).getMsg());
        // Code 200 succeeds even though errno is 7, so the fast schedule decides by code alone.
        BaseGsonBean<String> ok = new Gson().fromJson("{\"code\":200,\"errno\":7,\"data\":\"d\"}", type);
        await(Observable.just(ok).compose(RetrofitUtils.<String>buildFastGsonSchedule()).test()).assertValue("d");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void converterReadsTheStatusFromErrnoOrFromCode() throws Exception {
        // errno 0 and code 4040 disagree on purpose, so one body tells the two converter modes
        // apart.
        String body = "{\"errno\":0,\"code\":4040,\"msg\":\"下线\",\"data\":{\"uid\":7}}";
        Type type = new TypeToken<BaseGsonBean<UserInfoEntity>>() { }.getType();
        Converter<ResponseBody, ?> byErrno = GsonDConverterFactory.create(new Gson())
                .responseBodyConverter(type, new Annotation[0], null);
        Object parsed = byErrno.convert(ResponseBody.create(null, body));
        assertEquals(7, ((BaseGsonBean<UserInfoEntity>) parsed).getData().getUid());
        // Created with true, the converter reads code, so 4040 raises ResultException with msg as
        // its message.
        Converter<ResponseBody, ?> byCode = GsonDConverterFactory.create(new Gson(), true)
                .responseBodyConverter(type, new Annotation[0], null);
        try {
            byCode.convert(ResponseBody.create(null, body));
            fail("code 4040 must fail");
        } catch (ResultException e) {
            assertEquals(4040, e.getErrno());
            assertEquals("下线", e.getMsg());
        }
    }

    @Test
    public void requestsGoToTheConfiguredServerAndAStaleTokenFailsWith4013() throws Exception {
        // TestServer is started without a reset; the checks rely only on user 1001 being alice.
        TestServer.start();
        // "stale" is not a token the server issued, so the request must be refused.
        UserInfoService stale = RetrofitUtils.getInstance().buildTokenRetrofit("stale", 1001, 1)
                .initService(UserInfoService.class);
        // buildAsyncSchedule is typed to the whole envelope, and the refusal arrives as a
        // ResultException with errno 4013.
        Throwable e = await(stale.getUserInfo().compose(RetrofitUtils.<BaseGsonBean<UserInfoEntity>>buildAsyncSchedule()).test())
                .errors().get(0);
        assertEquals(4013, ((ResultException) e).getErrno());

        // TestServer.login("alice") gives a token the server accepts for 1001, so the same call
        // succeeds and buildGsonSchedule unwraps the user.
        UserInfoService signedIn = RetrofitUtils.getInstance()
                .buildTokenRetrofit(TestServer.login("alice"), 1001, 1).initService(UserInfoService.class);
        UserInfoEntity user = await(signedIn.getUserInfo().compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule()).test())
                .values().get(0);
        assertEquals(1001, user.getUid());
        assertEquals("alice", user.getUser_name());
    }
}
