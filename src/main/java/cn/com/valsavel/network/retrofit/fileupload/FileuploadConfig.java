/*
 * Network settings for the file host: base URL UrlConstants.HOST_FILE, no interceptors, 20-second
 * timeouts, and logging on.
 */
package cn.com.valsavel.network.retrofit.fileupload;

import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.network.retrofit.NetConfig;

import okhttp3.Interceptor;

import retrofit2.Converter;

/**
 * @Description 文件上传的配置
 */

public class FileuploadConfig implements NetConfig {

    @Override
    public String configBaseUrl() {
        return UrlConstants.HOST_FILE;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        // Returns null, so this config supplies no converter factory of its own.
        return null;
    }

    @Override
    public Interceptor[] configInterceptors() {
        // Empty array, so requests to the file host get no token interceptor.
        return new Interceptor[0];
    }

    @Override
    public long configConnectTimeoutMills() {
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
