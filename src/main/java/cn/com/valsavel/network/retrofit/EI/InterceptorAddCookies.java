package cn.com.valsavel.network.retrofit.EI;

import android.text.TextUtils;

import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.storage.UserConfiguration;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session that InterceptorReceiveCookies saved in UserConfiguration back as the SESSION
 * cookie. Without a saved session the request goes out unchanged.
 */
public class InterceptorAddCookies implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String session = UserConfiguration.getInstance().getSession();
        if (TextUtils.isEmpty(session)) {
            return chain.proceed(request);
        }
        String cookie = ServerConstants.EI_COOKIE_KEY + "=" + session;
        String oldCookie = request.header("Cookie");
        if (!TextUtils.isEmpty(oldCookie)) {
            cookie = oldCookie + "; " + cookie;
        }
        return chain.proceed(request.newBuilder().header("Cookie", cookie).build());
    }
}
