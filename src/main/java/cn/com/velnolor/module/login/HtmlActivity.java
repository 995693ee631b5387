package cn.com.velnolor.module.login;

import android.os.Bundle;
import android.view.View;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.utils.ActionBarUtils;

/**
 * The privacy policy page, opened from the login page and from Me. The text is the
 * privacy_policy_content string; back closes the page.
 */
public class HtmlActivity extends LearnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_activity_html);
        ActionBarUtils.immerseStatusBar(this, true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
