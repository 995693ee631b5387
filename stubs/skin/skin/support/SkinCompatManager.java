// Stand-in for Android-skin-support's skin.support.SkinCompatManager, written from the app's callers
// (cn.com.valsavel.third.SkinManager). No skin packages ship with the app, so the settings are taken and loading a
// skin keeps the app's own resources.
package skin.support;

import android.app.Application;

public class SkinCompatManager {
    private static SkinCompatManager sInstance;

    public static SkinCompatManager withoutActivity(Application application) {
        return getInstance();
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            sInstance = new SkinCompatManager();
        }
        return sInstance;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinAllActivityEnable(boolean enable) {
        return this;
    }

    /** Loads the last chosen skin: the default resources. */
    public void loadSkin() {
    }

    /** Loads the named skin with the given loader strategy; there is none to load, the default resources stay. */
    public void loadSkin(String skinName, int strategy) {
    }

    public void restoreDefaultTheme() {
    }
}
