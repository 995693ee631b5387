/*
 * Passes the request on unchanged and inspects the reply. A non-empty token header overwrites the
 * stored token, which InterceptorAddToken then sends on later requests.
 */
package cn.com.valsavel.network.retrofit.valsavel;

import android.text.TextUtils;

import cn.com.valsavel.storage.UserConfiguration;

import com.pelnevo.common.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 服务器在响应头"token"中下发（新的）token时保存到UserConfiguration，与登录时读取的响应头一致
 */
public class InterceptorReceiveToken implements Interceptor {
    private static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is saved only once a response arrives. A failed call throws here before
        // anything is stored.
        Response response = chain.proceed(chain.request());
        String token = response.header(HEADER_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            UserConfiguration.getInstance().saveToken(token);
            Logger.printE(this, "save token");
        }
        return response;
    }
}
