/*
 * Supplies web page addresses, query keys and action scheme strings, choosing the event-details
 * address by the application's debug flag. assembleUrl appends a parameter map to any address as a
 * query string.
 */
package cn.com.valsavel.config;

import cn.com.valsavel.app.AiBaseApplication;

import java.util.HashMap;
import java.util.Map;

public class H5Config {

    public static final String URL_STATISTICS_FRAGMENT = "http://192.168.200.81:8600/statistics";//测试网址

    public static final String URL_EVENT_DETAILS_DEBUG ="http://192.168.200.81:8600/lesson/detail";//测试事件详情展示网址
    public static final String URL_EVENT_DETAILS_RELEASE = "http://m.ei.app.example/lesson/detail";//事件详情展示网址

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ORGANIZATION_ID = "organizationId";
    public static final String KEY_LESSION_ID = "lessonId";

    public static final String ACTION_SHOW_MAIN_TABS = "ei-action://tab-show";//显示首页底部tab菜单
    public static final String ACTION_HIDE_MAIN_TABS = "ei-action://tab-hide";//隐藏首页底部tab菜单
    public static final String ACTION_OPEN_EVENT = "ei-action://emit";//打开事件详情页面，参数从html传递过来
    public static final String ACTION_BACK = "ei-action://back";//关闭并返回上一个页面

    /**
     * @return 返回事件详情页面的Url
     */
    public static String getEventDetailsUrl(){
        if (AiBaseApplication.getInstance().isDebug()) {
            return URL_EVENT_DETAILS_DEBUG;
        }

        return URL_EVENT_DETAILS_RELEASE;
    }

    /**
     * Uses & when the url already has a ?, else ?; for example "x?a=1" with {userId=5} gives
     * "x?a=1&userId=5". Keys and values are appended as-is via toString, and map iteration decides
     * parameter order.
     */
    public static String assembleUrl(String url,HashMap<String,Object> params){
        StringBuilder sb=new StringBuilder();
        sb.append(url);
        if(url.contains("?")){
            sb.append("&");
        }else {
            sb.append("?");
        }

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String newUrl=sb.toString();
        // Drops the trailing & left by the loop; with an empty map and no ? in the url, the result
        // keeps a bare trailing ?.
        if(newUrl.endsWith("&")){
            newUrl=newUrl.substring(0,newUrl.length()-1);
        }
        return newUrl;
    }

}
