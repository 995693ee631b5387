/*
 * onCreate inflates the subclass layout, finds its WebView, applies the shared settings, ties the
 * progress dialog to page start and finish, and registers the subclass's script object. Subclasses
 * may call loadUrl only after super.onCreate, because mWebview is null until then. onDestroy
 * detaches and destroys the WebView and clears the field.
 */
package cn.com.valsavel.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.aienglish.aienglish.R;

/**
 * Activity showing a page in the WebView R.id.mWebView of the subclass layout. A progress dialog
 * shows while a page loads; a non-null getJavaScripInterface() is exposed to the page's scripts.
 */
public abstract class BaseWebActivity extends LearnBaseActivity {

    /**
     * 页面脚本中访问js接口的名称
     */
    public static final String JS_INTERFACE_NAME = "android";

    protected WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());

        // The subclass layout must hold a view with this id. Otherwise mWebview is null and the
        // init call on the next line throws.
        mWebview = findViewById(R.id.mWebView);
        BaseWebViewSetting.init(mWebview);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // onPageStarted can fire more than once while one navigation settles, so the
                // dialog is shown only if it is not already up.
                if (!isProgressShowing()) {
                    showProgress(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }
        });
        BaseJSInterface jsInterface = getJavaScripInterface();
        if (jsInterface != null) {
            // Registered before any loadUrl call, so the first page already finds the object under
            // the script name "android".
            mWebview.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        }
    }

    /**
     * 加载网页，url为空时不加载
     */
    protected void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so no dialog outlives the window being torn down.
        hideProgress();
        if (mWebview != null) {
            // The WebView is taken out of the view tree before destroy(), which the platform
            // expects for a WebView still attached to a layout.
            if (mWebview.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            }
            mWebview.destroy();
            // Nulling the field makes a repeated onDestroy skip this block instead of touching a
            // destroyed view.
            mWebview = null;
        }
        super.onDestroy();
    }

    protected abstract int getContentLayoutId();

    /**
     * 提供给页面js调用的接口对象，不需要时返回null
     */
    protected abstract BaseJSInterface getJavaScripInterface();

    /**
     * 页面js接口的基类，子类用@JavascriptInterface标注供js调用的方法
     */
    public static class BaseJSInterface {
    }
}
