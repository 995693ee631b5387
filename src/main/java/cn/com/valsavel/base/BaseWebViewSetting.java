/*
 * Static helpers for a WebView: init applies the settings every page here uses, and loadData shows
 * a fragment of HTML as a page.
 */
package cn.com.valsavel.base;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView的通用设置与加载
 */
public class BaseWebViewSetting {

    /**
     * 通用设置：启用js与本地存储，页面自适应屏幕，并移除旧版WebView自带的js接口
     */
    public static void init(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode zooms a page laid out for a wider width out
        // to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 加载html片段（如消息正文），null按空内容处理
     */
    public static void loadData(WebView webView, String html) {
        // With a null base URL and history URL the content loads as about:blank. The charset is
        // given so that non-ASCII text in the fragment decodes as UTF-8.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
