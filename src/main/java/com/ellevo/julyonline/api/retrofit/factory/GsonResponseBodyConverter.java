/*
 * Parses each response body twice from one string: first as BaseGsonBean to read a status code,
 * then into the requested type if that code is 0 or 200. Any other code throws ResultException
 * carrying the body's message and the code. The finally block closes the body on every path,
 * including when a parse or the status check throws.
 */
package com.ellevo.julyonline.api.retrofit.factory;

import com.google.gson.Gson;
import com.ellevo.julyonline.api.retrofit.ResultException;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;
    private boolean isUseCode;

    GsonResponseBodyConverter(Gson gson, Type type, boolean isUseCode) {
        this.gson = gson;
        this.type = type;
        this.isUseCode = isUseCode;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a string once so that both parses can use it.
        String response = value.string();
        try {
            BaseGsonBean gsonBean = gson.fromJson(response, BaseGsonBean.class);
            int errno;
            if (isUseCode){
                errno = gsonBean.getCode();
            }else {
                errno = gsonBean.getErrno();
            }
            // Example: a body with errno 0 or 200 parses into type; a body with errno 4013 throws
            // ResultException(msg, 4013) and the second parse never runs.
            if (errno != 0 && errno != 200) {
                throw new ResultException(gsonBean.getMsg(),errno);
            }else {
                return gson.fromJson(response, type);
            }

        } finally {
            value.close();
        }
    }
}
