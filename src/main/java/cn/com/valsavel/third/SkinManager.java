/*
 * Wraps the skin-support library behind static calls. init configures and loads skins once at
 * application start, and getDelegate plugs the library's AppCompatDelegate into an activity.
 * changeSkin, changeSkinBes and restoreDefaultSkin switch skins at runtime through
 * SkinCompatManager.getInstance(), the manager that init sets up, so init has to run first. The
 * nested view classes and interface let other modules use skin-aware widgets through this class
 * alone.
 */
package cn.com.valsavel.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatSeekBar;
import skin.support.widget.SkinCompatSupportable;

public class SkinManager {

    /**
     * Call from Application setup. Status bar, window background and whole-activity reskinning are
     * all switched off, so skin changes reach only the views and activities that take part through
     * the library; loadSkin() then applies the skin at startup.
     */
    public static void init(Application application) {
        SkinCompatManager.withoutActivity(application)                         // 基础控件换肤初始化
                .setSkinStatusBarColorEnable(false)                     // 关闭状态栏换肤
                .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤
                .setSkinAllActivityEnable(false)
                .loadSkin();                                            // 加载皮肤资源
    }


    /**
     * Returns the library's delegate for the given activity and callback, for an activity to use
     * in place of the default AppCompat delegate.
     */
    public static AppCompatDelegate getDelegate(Activity activity , AppCompatCallback callback) {
        return SkinAppCompatDelegateImpl.get(activity, callback);
    }

    /**
     * Adds no methods of its own; implementers supply SkinCompatSupportable's.
     */
    public static interface SkinSupport extends SkinCompatSupportable {
    }

    /**
     * Adds no behaviour; each constructor passes straight to SkinCompatImageView.
     */
    public static class SkinImageView extends SkinCompatImageView {
        public SkinImageView(Context context) {
            super(context);
        }

        public SkinImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }

    /**
     * Adds no behaviour; each constructor passes straight to SkinCompatSeekBar.
     */
    public static class SkinSeekBar extends SkinCompatSeekBar {
        public SkinSeekBar(Context context) {
            super(context);
        }

        public SkinSeekBar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SkinSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }


    /**
     * Loads the named skin using the library's loader strategy 1; changeSkinBes makes the same
     * call with a fixed name.
     */
    public static void changeSkin(String skinFullName) {
        SkinCompatManager.getInstance().loadSkin(skinFullName, 1);
    }


    public static void changeSkinBes() {
        SkinCompatManager.getInstance().loadSkin("bes", 1);
    }

    /**
     * Goes back to the default theme, undoing changeSkin and changeSkinBes.
     */
    public static void restoreDefaultSkin() {
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

}
