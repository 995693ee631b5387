/*
 * Supplies the network settings for the account service: its base URL from UrlConstants, the
 * token-adding and token-receiving interceptors, 20-second connect and read timeouts, and logging
 * switched on.
 */
package cn.com.valsavel.network.retrofit.valsavel;

import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.network.retrofit.NetConfig;

import okhttp3.Interceptor;

import retrofit2.Converter;

/**
 * 爱学习账号服务网络配置
 */

public class ValsaVelAccountConfig implements NetConfig {
    @Override
    public String configBaseUrl() {
        return UrlConstants.HOST_VALSAVEL_ACCOUNT;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return null;
    }

    @Override
    public Interceptor[] configInterceptors() {
        // Each call builds a new array with new interceptor instances.
        return new Interceptor[]{new InterceptorAddToken(), new InterceptorReceiveToken()};
    }

    @Override
    public long configConnectTimeoutMills() {
        // 20 * 1000L is 20000 ms; the L suffix keeps the multiplication in long.
        return 20 * 1000L;
    }

    @Override
    public long configReadTimeoutMills() {
        return 20 * 1000L;
    }

    @Override
    public boolean configLogEnable() {
        return true;
    }
}
