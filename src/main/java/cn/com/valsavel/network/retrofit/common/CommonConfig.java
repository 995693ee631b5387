/*
 * Network settings for the common API: base URL UrlConstants.HOST, a Gson-based converter factory,
 * a token-adding interceptor, 20-second connect and read timeouts, and logging switched on.
 */
package cn.com.valsavel.network.retrofit.common;

import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.network.retrofit.NetConfig;
import cn.com.valsavel.network.retrofit.valsavel.InterceptorAddToken;
import cn.com.valsavel.network.retrofit.typeAdapter.GsonFactory;

import okhttp3.Interceptor;

import retrofit2.Converter;

/**
 * @Description 普通请求配置
 */
public class CommonConfig implements NetConfig {

    @Override
    public String configBaseUrl() {
        return UrlConstants.HOST;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return CommonGsonConvertFactory.create(GsonFactory.buildGson());
    }

    /**
     * Every request built with this config passes through InterceptorAddToken.
     */
    @Override
    public Interceptor[] configInterceptors() {
        //配置拦截器
        return new Interceptor[]{
                new InterceptorAddToken(),
        };
    }

    @Override
    public long configConnectTimeoutMills() {
        // The value is in milliseconds, so 20000 is 20 seconds.
        return 20000;
    }

    @Override
    public boolean configLogEnable() {
        return true;
    }

    @Override
    public long configReadTimeoutMills() {
        return 20000;
    }

}
