/*
 * Finds an upper-case two-letter country code without location services. It tries the network's
 * country, then the SIM's, then the default locale's region.
 */
package com.pelnevo.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelnevo.common.app.BaseApplication;

import java.util.Locale;

/**
 * 不依赖定位的国家码
 */
public class LocationUtils {

    /**
     * 获取设备所在国家的两位国家码（大写，如 CN）：先取当前网络的，再取SIM卡的，都没有时取系统语言设置的地区
     */
    public static String getCountryCode() {
        String code = null;
        TelephonyManager tm = (TelephonyManager) BaseApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            code = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing independent of the device language. A locale without a
        // region gives an empty string.
        return code.toUpperCase(Locale.US);
    }
}
