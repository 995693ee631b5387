/*
 * Builds the about screen. It shows the app's version string with the version name colored, and
 * underlines the service and privacy agreement texts, each of which opens
 * PhoneUserAgreementActivity with its title and URL. When version updates are enabled in settings,
 * it asks the server on creation whether a newer version exists. The reply decides whether the
 * up-to-date text or the update button is visible, and it keeps the VersionBean that the button
 * later hands to CustomUpdateDialog. A dialog still showing is dismissed on destroy.
 */
package cn.com.valsavel.module.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.main.bean.VersionBean;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.common.CommonCallBack;
import cn.com.valsavel.storage.AppConfiguration;
import cn.com.valsavel.upgrade.CustomUpdateDialog;
import cn.com.valsavel.utils.BarUtils;

import com.binaryfork.spanny.Spanny;
import com.pelnevo.common.utils.AppUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关于我们
 */
public class AlAboutUsActivity extends LearnBaseActivity implements View.OnClickListener{

    private static final String TAG = "AlAboutUsActivity";
    private ImageView mBackBtn;

    private TextView mTitleTv;
    private TextView mVersionNameTv;
    private TextView btnAggreeService;
    private TextView btnAggreePrivacy;
    private Context mContext;
    /**
     * At most one dialog is kept: doCheckVersion replaces it and onDestroy dismisses it.
     */
    private CustomUpdateDialog mCustomUpdateDialog;
    /**
     * Set only by a successful version check that found an update to offer. The update button does
     * nothing while it is null.
     */
    private VersionBean mVersionBean;
    private TextView text_latest_version;
    private Button btn_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al_activity_about_us);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mBackBtn =  findViewById(R.id.mBackBtn);
        mBackBtn.setOnClickListener(this);

        mTitleTv =  findViewById(R.id.mTitleTv);
        mTitleTv.setText(R.string.about_us);
        this.setPageName("关于我们");
        mVersionNameTv =  findViewById(R.id.tv_version_name);
        btnAggreeService =  findViewById(R.id.btn_aggree_service);
        btnAggreePrivacy =  findViewById(R.id.btn_aggree_privacy);
        this.mContext = this;
        text_latest_version = findViewById(R.id.text_latest_version);

        // The formatted version text is searched for the version name itself, so only that part
        // takes the primary color.
        mVersionNameTv.setText(matcherSearchText(getResources().getColor(R.color.colorPrimary), String.format(getResources().getString(R.string.version_num),AppUtils.getVersionName())
                , AppUtils.getVersionName()));

        btn_update = findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);

        // Without the request, neither the latest-version text nor the update button changes
        // visibility from the layout's.
        if (AiBaseApplication.getSettingConstant().isVersionUpdateEnabled()) {
            doRequestCheckVersion();
        }

        Spanny spanny = new Spanny();
        // Rewraps the layout's text in an UnderlineSpan. The plain text is still what gets passed
        // as the page title on click.
        spanny.append(btnAggreeService.getText(),new UnderlineSpan());
        btnAggreeService.setText(spanny);
        btnAggreeService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mActivity, PhoneUserAgreementActivity.class);
                intent.putExtra("extra_title", btnAggreeService.getText().toString());
                String url = UrlConstants.getServiceAggrement();
                intent.putExtra("extra_url", url);
                startActivity(intent);
            }
        });
        Spanny spanny1 = new Spanny();
        spanny1.append(btnAggreePrivacy.getText(),new UnderlineSpan());
        btnAggreePrivacy.setText(spanny1);
        btnAggreePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mActivity, PhoneUserAgreementActivity.class);
                intent.putExtra("extra_title", btnAggreePrivacy.getText().toString());
                String url = UrlConstants.getPrivacyAggrement();
                intent.putExtra("extra_url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Colors every match of keyword in text. The keyword is compiled as a regular expression, so a
     * dot matches any character. Each match gets its own ForegroundColorSpan because setting one
     * span object again would move it rather than add a second range. Example: text "V1.2.0" with
     * keyword "1.2.0" colors characters 1 to 6.
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        Matcher matcher = Pattern.compile(keyword).matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == btn_update) {
            // Re-checks the setting and requires a stored version reply, so a tap before the check
            // has answered does nothing.
            if (AiBaseApplication.getSettingConstant().isVersionUpdateEnabled() && mVersionBean != null) {
                doCheckVersion();
            }
        }
    }

    /**
     * 询问用户是否更新
     */
    private void doCheckVersion() {
        if (mVersionBean == null) {
            return;
        }

        // Dismissing any earlier dialog before creating a new one keeps repeated taps from
        // stacking dialogs.
        if (mCustomUpdateDialog != null) {
            mCustomUpdateDialog.dismiss();
        }
        mCustomUpdateDialog = new CustomUpdateDialog(mContext, R.layout.al_upgrade_dialog_common);
        mCustomUpdateDialog.show(mVersionBean);
    }

    /**
     * 检查更新
     */
    private void doRequestCheckVersion() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", ServerConstants.APP_CODE_ANDROID);
        // Sends the numeric version code as a string, not the version name shown on screen.
        params.put("versionNum", AppUtils.getVersionCode() + "");
        ServiceFactory.getCommonService().checkVersion(UrlConstants.URL_VERSION_CHECK, params).enqueue(new CommonCallBack<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean versionBean) {
                // A null reply is treated as up to date, so the update button stays hidden; so is an
                // optional version the user chose to ignore.
                if (null != versionBean && !versionBean.isLatest() && (versionBean.isMandatory()
                        || versionBean.getVersionNum() != AppConfiguration.getInstance().getUpdateVersion())) {
                    // Stored so that the update button's click can pass it to the dialog.
                    mVersionBean = versionBean;
                    text_latest_version.setVisibility(View.GONE);
                    btn_update.setVisibility(View.VISIBLE);
                }else {
                    text_latest_version.setVisibility(View.VISIBLE);
                    btn_update.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(ErrorCode error) {
                handleError(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog's window does not outlive the
        // activity.
        if (mCustomUpdateDialog != null && mCustomUpdateDialog.isShowing()) {
            mCustomUpdateDialog.dismiss();
        }
        super.onDestroy();
    }
}
