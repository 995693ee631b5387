/*
 * Network config for the EI service on UrlConstants.HOST_LOGIN, used by
 * ServiceFactory.getEiServiceLogin; apart from the base URL it matches EIConfig.
 */
package cn.com.valsavel.network.retrofit.EI;

import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.network.retrofit.NetConfig;
import cn.com.valsavel.network.retrofit.valsavel.InterceptorAddToken;

import okhttp3.Interceptor;

import retrofit2.Converter;

public class EIConfigLogin implements NetConfig {


    @Override
    public String configBaseUrl() {
        return UrlConstants.HOST_LOGIN;
    }

    @Override
    public Interceptor[] configInterceptors() {
        // The cookie and token interceptors are recreated on every call, keeping the add-cookies,
        // receive-cookies, add-token order.
        return new Interceptor[]{
                new InterceptorAddCookies(),
                new InterceptorReceiveCookies(),
                new InterceptorAddToken()
        };
    }

    @Override
    public long configConnectTimeoutMills() {
        return 20000;
    }

    @Override
    public boolean configLogEnable() {
        // Logging is enabled for every build, and this config supplies no converter factory.
        return true;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return null;
    }

    @Override
    public long configReadTimeoutMills() {
        return 60000;
    }
}
