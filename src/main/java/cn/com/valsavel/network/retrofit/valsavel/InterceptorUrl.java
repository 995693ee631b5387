/*
 * Rewrites an outgoing request's scheme, host and port from a routing header, so one client can
 * reach several backends while each endpoint keeps its own path and query. The header is read and
 * removed, its value is mapped to one of three base URLs from UrlConstants, and the request
 * proceeds with the rebuilt URL; requests without the header pass through unchanged.
 */
package cn.com.valsavel.network.retrofit.valsavel;

import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.UrlConstants;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据头部重新拼装完整的url
 */
public class InterceptorUrl implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> headers = request.headers(ServerConstants.HEADER_KEY);
        if (null != headers && headers.size() > 0) {
            builder.removeHeader(ServerConstants.HEADER_KEY);
            // An unrecognised header value leaves httpUrl as the original URL, so the rebuild
            // below changes nothing beyond dropping the header.
            HttpUrl httpUrl = url;
            // Only the first header value is used, and the header has already been stripped so it
            // never reaches the server.
            String host = headers.get(0);
            if (ServerConstants.HEADER_LEARN.equals(host)) {
                httpUrl = HttpUrl.parse(UrlConstants.HOST_VALSAVEL_LEARN);
            } else if (ServerConstants.HEADER_ACCOUNT.equals(host)) {
                httpUrl = HttpUrl.parse(UrlConstants.HOST_VALSAVEL_ACCOUNT);
            } else if (ServerConstants.HEADER_LESSION.equals(host)) {
                httpUrl = HttpUrl.parse(UrlConstants.HOST_VALSAVEL_LESSION);
            }
            // Only scheme, host and port come from the target, so a request for sessions with its
            // query string keeps that path and query on the new host.
            HttpUrl newHttpUrl = url.newBuilder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .build();
            return chain.proceed(builder.url(newHttpUrl).build());
        }
        return chain.proceed(request);
    }
}
