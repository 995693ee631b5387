/*
 * Displays the URL passed in the intent extra "extra_url" in the web view inherited from
 * BaseWebActivity, and uses the back key to step back through web history before closing the
 * screen.
 */
package cn.com.valsavel.module.main;

import android.os.Bundle;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseWebActivity;

public class BannerDetailsActivity extends BaseWebActivity {
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("Banner详情");
        mUrl = getIntent().getStringExtra("extra_url");
        loadUrl(mUrl);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.main_activity_banner_details;
    }

    @Override
    public void onBackPressed() {
        hideProgress();
        // The back key goes back one page while the web view has history; only on the first loaded
        // page does it close the activity.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected BaseWebActivity.BaseJSInterface getJavaScripInterface() {
        return null;
    }
}
