/*
 * Plugs Gson into Retrofit as the converter in both directions. Each response type gets a
 * GsonResponseBodyConverter, which checks a status code in the body before parsing. Each request
 * type gets a GsonRequestBodyConverter built from Gson's adapter for that type. The Gson instance
 * and the isUseCode flag are fixed when one of the create methods builds the factory, and every
 * response converter it makes receives them unchanged.
 */
package com.ellevo.julyonline.api.retrofit.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 对json解析的统一封装，错误model的抛出
 */
public final class GsonDConverterFactory extends Converter.Factory {

    /**
     * Chooses which field holds the status code: true reads getCode and false reads getErrno. The
     * plain create overloads set it to false.
     */
    private boolean isUseCode;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonDConverterFactory create() {
        return create(new Gson());
    }

    public static GsonDConverterFactory create(Gson gson) {
        return new GsonDConverterFactory(gson,false);
    }

    public static GsonDConverterFactory create(Gson gson,boolean isUseCode) {
        return new GsonDConverterFactory(gson,isUseCode);
    }

    private final Gson gson;

    private GsonDConverterFactory(Gson gson,boolean isUseCode) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.isUseCode = isUseCode;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type,isUseCode);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
