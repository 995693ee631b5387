package cn.com.valsavel.network.retrofit;

import okhttp3.Interceptor;

import retrofit2.Converter;

/**
 * 功能作用:网络配置
 */
public interface NetConfig {
    //网络连接超时
    long configConnectTimeoutMills();
    //网络读取超时
    long configReadTimeoutMills();
    //baseUrl
    String configBaseUrl();
    //拦截器
    Interceptor[] configInterceptors();
    //gson
    Converter.Factory getConverterFactory();
    //是否打印log
    boolean configLogEnable();
}
