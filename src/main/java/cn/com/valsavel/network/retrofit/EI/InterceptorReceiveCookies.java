/*
 * OkHttp interceptor that forwards each request unchanged. From every Set-Cookie header on the
 * response, it stores the SESSION cookie value in the UserConfiguration singleton, using
 * parseCookie to split each header into name-value pairs.
 */
package cn.com.valsavel.network.retrofit.EI;

import android.text.TextUtils;

import cn.com.valsavel.storage.UserConfiguration;

import com.pelnevo.common.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

public class InterceptorReceiveCookies implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.headers("Set-Cookie").isEmpty()) {
            // Every header is scanned, so when several carry SESSION, the last one wins. The break
            // only leaves the inner key loop.
            for (String header : response.headers("Set-Cookie")) {
                HashMap<String, String> cookieMap = parseCookie(header);
                for (String key : cookieMap.keySet()) {
                    if ("SESSION".equals(key)) {
                        UserConfiguration.getInstance().setSession(cookieMap.get(key));
                        Logger.printE(this, "save Cookie");
                        break;
                    }
                }
            }
        }
        return response;
    }

    private HashMap<String, String> parseCookie(String text) {
        HashMap<String, String> data = new HashMap<>();
        String s;
        String[] tmp;
        if (TextUtils.isEmpty(text)) {
            return data;
        }
        tmp = text.split(";");
        for (String entry : tmp) {
            s = entry;
            // Only parts with exactly one "=" are kept. "SESSION=abc" is stored, but a value
            // containing "=" such as "a=b=" is dropped, and so are attributes like "HttpOnly".
            // Keys are not trimmed, but the cookie name comes first, so SESSION still matches.
            String[] kv = s.split("=");
            if (kv != null && kv.length == 2) {
                data.put(kv[0], kv[1]);
            }
        }
        return data;
    }
}
