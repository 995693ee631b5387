/*
 * Supplies a NetConfig for Retrofit clients: base URL from UrlConstants.HOST, no interceptors,
 * logging enabled, 20-second connect and read timeouts, and a null converter factory.
 */
package cn.com.valsavel.network.retrofit.other;

import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.network.retrofit.NetConfig;

import okhttp3.Interceptor;

import retrofit2.Converter;

public class OtherConfig implements NetConfig {
    @Override
    public String configBaseUrl() {
        return UrlConstants.HOST;
    }

    @Override
    public Interceptor[] configInterceptors() {
        return new Interceptor[0];
    }

    @Override
    public long configConnectTimeoutMills() {
        // 20 * 1000 = 20000 milliseconds, the same value the read timeout below uses.
        return 20 * 1000;
    }

    @Override
    public boolean configLogEnable() {
        return true;
    }

    @Override
    public long configReadTimeoutMills() {
        return 20 * 1000;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return null;
    }

}
