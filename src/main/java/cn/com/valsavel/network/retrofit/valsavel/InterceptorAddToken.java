/*
 * Adds the saved token as a header on each outgoing request. UserConfiguration is read on every
 * call, so a token saved later, for example by InterceptorReceiveToken, applies from the next
 * request.
 */
package cn.com.valsavel.network.retrofit.valsavel;

import android.text.TextUtils;

import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.storage.UserConfiguration;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头中加入用户token（登录时由UserConfiguration.saveToken保存），未登录时不加
 */
public class InterceptorAddToken implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserConfiguration.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header() replaces any value already set under this name instead of adding a second one.
        return chain.proceed(request.newBuilder()
                .header(ServerConstants.TOKEN_KEY, token)
                .build());
    }
}
