/*
 * Shows a web page in a full-screen WebView, with a title bar and a back button that closes the
 * screen. onCreate reads the page address and the title from the launching intent's extras
 * "extra_url" and "extra_title", then puts the title in the title bar. It then sets up the
 * WebView's settings and its SSL handling, and loads the address only after that. The screen keeps
 * no state beyond its views and those two extras.
 */
package cn.com.valsavel.module.me.base;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;

/**
 * 用户协议
 */
public class BaseUserAgreementActivity extends LearnBaseActivity {
    /** set by intent extra -----------------------------*/
    private String mUrl;// 访问页面 用

    /** define view  -----------------------------------*/
    private TextView mTitleTv;
    private ImageView mBackBtn;
    private WebView mWebView;

    /** define param ----------------------------------*/
    private String mTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_user_agreement);

        /************************   get data from extra  ****************************/
        mUrl = getIntent().getStringExtra("extra_url");
        mTitle = getIntent().getStringExtra("extra_title");

        /************************   find view  ****************************/
        mTitleTv = (TextView) findViewById(R.id.mTitleTv);
        mBackBtn = findViewById(R.id.mBackBtn);

        /************************   view update  ****************************/
        mTitleTv.setText(""+mTitle);

        /**************************   view interaction  **************************/
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this activity and sends no result, so the previous screen is
                // shown again as it was.
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.mWebView);
        //移除js调用
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //支持或不支持缩放
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //显示缩放按钮
        // 将设置wideViewport和loadWithOverviewMode参数调整视图至适合WebView大小
        // 启用或禁止WebView支持片段元属性<meta name="viewport">
        webSettings.setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //重写缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
         //支持本地存储
        webSettings.setDomStorageEnabled(true);
        // Text is drawn at 250 percent of its normal size, so 16px text in the page renders at
        // 40px.
        webSettings.setTextZoom(250);

        // 证书错误时取消加载
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so a page is never
                // shown over a connection the WebView has rejected.
                handler.cancel();
            }
        });

        // Loading comes last so that the settings and the client above already apply to the first
        // request.
        mWebView.loadUrl(mUrl);
    }
}
