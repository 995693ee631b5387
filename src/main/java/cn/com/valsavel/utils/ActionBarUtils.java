/*
 * Applies ImmersionBar's immersive status bar to an Activity or a Fragment, with optional dark
 * status-bar text. The one-argument forms pass false, so light text is the default.
 */
package cn.com.valsavel.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式工具类
 **/

public class ActionBarUtils {

    public static void immerseStatusBar(Activity activity) {
        immerseStatusBar(activity, false);
    }

    public static void immerseStatusBar(Fragment fragment) {
        immerseStatusBar(fragment, false);
    }

    public static void immerseStatusBar(Activity activity, boolean darkfont) {
        if (darkfont) {//黑色字体
            // reset() runs first so each call starts from default bar settings. Without it,
            // settings from an earlier call on the same screen, such as dark text, could carry
            // into this one.
            ImmersionBar.with(activity)
                    .reset()
                    .statusBarDarkFont(true)
                    .init();

        } else {
            ImmersionBar.with(activity)
                    .reset()
                    .init();
        }

    }


    public static void immerseStatusBar(Fragment fragment, boolean darkfont) {
        if (darkfont) {//黑色字体
            ImmersionBar.with(fragment)
                    .reset()
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(fragment)
                    .reset()
                    .init();
        }
    }

}
