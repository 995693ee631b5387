/*
 * Holds the app's server base addresses and page URLs as static strings, read from string
 * resources and from the application's config object. Every field is filled once, when the class
 * is first used, so the application context and config must be available by then, and later
 * changes to those sources are not seen. The two getters choose among the fixed English, Chinese
 * and Japanese agreement URLs by the system language type on each call, so they follow a language
 * change without reloading the class.
 */
package cn.com.valsavel.network;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.utils.LanguageHelper;

/**
 * 功能作用:URL常量
 */
public class UrlConstants {

    /**
     * Each host is the base URL of one NetConfig; EIConfigLogin, EIConfig, EIConfig2 and
     * EIConfigDesk use these first four.
     */
    public static final String HOST_LOGIN = AiBaseApplication.getContext().getString(R.string.host_login);
    public static final String HOST = AiBaseApplication.getContext().getString(R.string.host_api);
    public static final String HOST2 = AiBaseApplication.getContext().getString(R.string.host_api2);
    public static final String HOST_DESK = AiBaseApplication.getContext().getString(R.string.host_desk);
    public static final String HOST_VERSION_CHECK = AiBaseApplication.getContext().getString(R.string.host_version);
    public static final String HOST_VALSAVEL_LEARN = AiBaseApplication.getContext().getString(R.string.host_valsavel);
    public static final String HOST_VALSAVEL_ACCOUNT = AiBaseApplication.getContext().getString(R.string.host_aiaccount);
    public static final String HOST_VALSAVEL_LESSION = AiBaseApplication.getContext().getString(R.string.host_ailession);
    public static final String HOST_FILE = AiBaseApplication.getContext().getString(R.string.host_file);
    public static final String HOST_EI = AiBaseApplication.getContext().getString(R.string.host_EI);
    /**
     * app版本检测接口
     */
    public static final String URL_VERSION_CHECK = HOST_VERSION_CHECK + "api/v2/appVersion/check";

    /**
     * 隐私政策（英文）
     */
    public static final String URL_PRIVACY_AGGREMENT_EN = AiBaseApplication.getInstance().getConfigConstant().getPrivacyAggrementUrlEN();
    /**
     * 隐私政策（中文）
     */
    public static final String URL_PRIVACY_AGGREMENT_CN = AiBaseApplication.getInstance().getConfigConstant().getPrivacyAggrementCN();
    /**
     * 隐私政策（日语）
     */
    public static final String URL_PRIVACY_AGGREMENT_JP = AiBaseApplication.getInstance().getConfigConstant().getPrivacyAggrementJP();
    /**
     * 服务协议（英文）
     */
    public static final String URL_SERVICE_AGGREMENT_EN = AiBaseApplication.getInstance().getConfigConstant().getServiceAggrementUrlEN();
    /**
     * 服务协议（中文）
     */
    public static final String URL_SERVICE_AGGREMENT_CN = AiBaseApplication.getInstance().getConfigConstant().getServiceAggrementUrlCN();
    /**
     * 服务协议(日语)
     */
    public static final String URL_SERVICEY_AGGREMENT_JP = AiBaseApplication.getInstance().getConfigConstant().getServiceAggrementUrlJP();

    //下载的apkurl
    public static final String URL_DOWNLOAD_URL = AiBaseApplication.getContext().getString(R.string.url_web_download_apk);

    /**
     * Defaults to English; language type 1 selects Chinese and 4 selects Japanese, so type 2, for
     * example, returns the English URL.
     */
    public static String getServiceAggrement() {
        String url = URL_SERVICE_AGGREMENT_EN;
        int mSysLanguage = LanguageHelper.getSysLanguageType();
        // 1: 中文, 4: 日语
        if (mSysLanguage == 1) {
            url = URL_SERVICE_AGGREMENT_CN;
        } else if (mSysLanguage == 4) {
            url = URL_SERVICEY_AGGREMENT_JP;
        }
        return url;
    }

    /**
     * Same selection as getServiceAggrement, applied to the privacy policy URLs.
     */
    public static String getPrivacyAggrement() {
        String url = URL_PRIVACY_AGGREMENT_EN;
        int mSysLanguage = LanguageHelper.getSysLanguageType();
        // 1: 中文, 4: 日语
        if (mSysLanguage == 1) {
            url = URL_PRIVACY_AGGREMENT_CN;
        } else if (mSysLanguage == 4) {
            url = URL_PRIVACY_AGGREMENT_JP;
        }
        return url;
    }
}
