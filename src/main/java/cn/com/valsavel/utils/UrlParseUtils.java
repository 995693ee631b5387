/*
 * Wraps android.net.Uri to pull pieces out of a URL string; the public helper returns the final
 * path segment.
 */
package cn.com.valsavel.utils;

import android.net.Uri;

import java.util.List;

public class UrlParseUtils {

    private void parse(String url){
        Uri myUri = Uri.parse(url);
        String scheme = myUri.getScheme();//获取该Uri的scheme部分
        String ssp = myUri.getSchemeSpecificPart();//返回除去scheme和fragment部分的内容
        String authority = myUri.getAuthority();//获取该Uri的authority部分
        String fragment = myUri.getFragment();//获取该Uri的fragment部分
        String host = myUri.getHost();//获取该Uri的host部分
        int port = myUri.getPort();//获取该Uri的port部分
        String path = myUri.getPath();//获取该Uri的path部分
        String query = myUri.getQuery();//获取该Uri的query部分

        for(String param : myUri.getPathSegments()) {//获取该Uri的path部分按"/"拆分后的List<String>
        }

        for(String param : myUri.getQueryParameterNames()) {//获取query的参数列表
        }

        myUri.getQueryParameter("id");//根据参数获取值
        myUri.getQueryParameter("name");//根据参数获取值
        myUri.getQueryParameter("old");//根据参数获取值
    }

    public static String getLastPathSegment(String url) {
        // Uri.parse splits the path on slashes, so a path such as /a/b yields b. A string with no
        // path segments yields the empty string rather than null.
        Uri myUri = Uri.parse(url);
        List<String> paths = myUri.getPathSegments();
        int len = paths.size();
        if (len > 0) {
            return paths.get(len - 1);
        }
        return "";
    }

}
