/*
 * Wraps a GsonConverterFactory and forwards both request and response conversion to it, so every
 * body goes through the given Gson. Instances come only from create, which falls back to a default
 * Gson when passed null.
 */
package cn.com.valsavel.network.retrofit.common;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description 普通接口的Gson转换器：请求体与响应体都按给定的Gson转换
 */

public class CommonGsonConvertFactory extends Converter.Factory {

    private final GsonConverterFactory mGsonFactory;

    public static CommonGsonConvertFactory create(Gson gson) {
        if (gson == null) {
            gson = new Gson();
        }
        return new CommonGsonConvertFactory(gson);
    }

    private CommonGsonConvertFactory(Gson gson) {
        // Both converters are returned for any type, so this factory accepts every body it is
        // asked about. Converter factories added after it on the same Retrofit are never consulted
        // for bodies.
        mGsonFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return mGsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
