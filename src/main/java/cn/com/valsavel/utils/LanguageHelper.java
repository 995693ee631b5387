/*
 * Maps locales to three app language codes (1 Chinese, 3 English, 4 Japanese) and applies the
 * chosen language to resources. getSysLanguageType reads the top locale from a context's
 * configuration, and any language it does not know maps to English. The user's choice is stored in
 * AppConfiguration, where a negative value means "follow the system". getLocaleOfSetting turns the
 * stored value into a Locale. setLanguageType saves it and then pushes it into the application
 * Resources, and wrapContext gives a context whose resources use it.
 */
package cn.com.valsavel.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.storage.AppConfiguration;

import com.pelnevo.common.app.BaseApplication;
import com.pelnevo.common.utils.Logger;

import java.util.Locale;

/**
 * 语言工具类
 */

public class LanguageHelper {
    /**
     * 简体中文
     */
    public static final int LANGUAGE_SIMPLE_CHINA = 1;
    /**
     * 英文
     */
    public static final int LANGUAGE_ENGLISH = 3;
    /**
     * 日语
     */
    public static final int LANGUAGE_JAPAN = 4;

    /**
     * 获取系统默认的语言类型
     */
    public static int getSysLanguageType(Context context) {
        // Any exception, such as a null locale, gives English, so this method only returns 1, 3 or
        // 4.
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = null;
            //Android7.0有多语言设置获取顶部的语言
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the configuration holds a ranked list, and index 0 is the user's
                // first choice.
                locale = configuration.getLocales().get(0);
            } else {
                locale = configuration.locale;
            }
            // Only the language part is compared, so a zh_TW locale also yields "zh" and maps to
            // LANGUAGE_SIMPLE_CHINA.
            String languageCode = locale.getLanguage();// 获得系统language的ISO 639-1 两位代码
            if ("zh".equalsIgnoreCase(languageCode)) {// 中文
                return LANGUAGE_SIMPLE_CHINA;
            } else if ("en".equalsIgnoreCase(languageCode)) {// 英文
                return LANGUAGE_ENGLISH;
            } else if ("ja".equalsIgnoreCase(languageCode)) {// 日文
                return LANGUAGE_JAPAN;
            } else {// 其他
                // For example "fr" or "de" maps to English.
                return LANGUAGE_ENGLISH;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return LANGUAGE_ENGLISH;
        }
    }

    //获取系统默认的语言类型
    public static int getSysLanguageType() {
        // Uses the application context, so the result follows whatever configuration that
        // context's resources currently hold.
        return getSysLanguageType(BaseApplication.getContext());
    }

    //获取系统默认的语言类型的名称
    public static String getSysLanguageName(Context context) {
        int type = getSysLanguageType(context);
        switch (type) {
            case LANGUAGE_SIMPLE_CHINA://简体中文
                return "简体中文";
            case LANGUAGE_ENGLISH://英文
                return "English";
            case LANGUAGE_JAPAN://日语
                return "日本語";
            default:
                return "Other";
        }
    }

    //当前系统语言是否为中文环境
    public static boolean isChinese() {
        // Checks the system language, not the language stored by setLanguageType.
        int languageType = LanguageHelper.getSysLanguageType();
        return languageType == LanguageHelper.LANGUAGE_SIMPLE_CHINA;
    }

    /**
     * 设置语言
     */
    public static void setLanguageType(Context context, int languageType) {
        Logger.printE("Helper", "setLanguageType==" + languageType);
        // Must come before applying, because applyLanguageOfSetting reads the value back from
        // AppConfiguration via getLocaleOfSetting.
        saveLanguageOfSetting(languageType);
        applyLanguageOfSetting();
    }

    /**
     * 保存语言类型
     */
    private static void saveLanguageOfSetting(int languageType) {
        AppConfiguration.getInstance().setAppLanguage(languageType);
    }

    /**
     * 将设置的语言应用到应用资源
     */
    private static void applyLanguageOfSetting() {
        try {
            // Changes the application's Resources object, not the resources of any particular
            // activity context.
            Resources resources = AiBaseApplication.getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            Locale locale = getLocaleOfSetting();
            // Also changes the JVM default, so locale-sensitive code that takes no explicit Locale
            // (such as PatternUtils.formatTime) follows the setting.
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Setting both the single locale and a one-element list makes getLocales().get(0)
                // return the chosen locale.
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                config.setLocale(locale);
                config.setLocales(localeList);
            } else {
                try {
                    config.locale = locale;
                    config.setLayoutDirection(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Writes the changed configuration back; without this call the modified Configuration
            // object has no effect on resource lookup.
            resources.updateConfiguration(config, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前语言环境，涉及到及时更改语言环境，才能即时加载更改语言环境之后的资源文件
     */
    public static Context wrapContext(final Context context) {
        // Callers must use the returned context in place of the one passed in; on failure the
        // input is returned unchanged.
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = getLocaleOfSetting();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocale(locale);
                configuration.setLocales(localeList);
                // From API 24 a new context is built from the changed configuration.
                return context.createConfigurationContext(configuration);
            } else {
                // Below API 24 no new context is created: the existing resources are updated in
                // place and the same context is returned.
                Locale.setDefault(locale);
                configuration.locale = locale;
                configuration.setLayoutDirection(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                return context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return context;
        }
    }

    /**
     * 获取应用程序语言设置
     */
    private static Locale getLocaleOfSetting() {
        int languageType = AppConfiguration.getInstance().getAppLanguage();
        // Negative means no explicit choice has been stored, so the device language is used.
        if (languageType < 0) {//小于0时，需要动态获取系统语言类型
            // Built from Resources.getSystem() so the device's own locale is read, not the
            // application resources that applyLanguageOfSetting may already have overridden.
            languageType = getSysLanguageType(BaseApplication.getContext()
                    .createConfigurationContext(Resources.getSystem().getConfiguration()));
        }
        // For example a stored 4 gives Locale.JAPAN, while a stored 2 or any other unknown value
        // gives Locale.ENGLISH.
        switch (languageType) {
            case LANGUAGE_SIMPLE_CHINA:
                return Locale.SIMPLIFIED_CHINESE;
            case LANGUAGE_ENGLISH:
                return Locale.ENGLISH;
            case LANGUAGE_JAPAN:
                return Locale.JAPAN;
            default:
                return Locale.ENGLISH;
        }
    }
}
