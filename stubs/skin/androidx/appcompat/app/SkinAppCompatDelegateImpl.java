// Stand-in for Android-skin-support's androidx.appcompat.app.SkinAppCompatDelegateImpl, written from the app's
// callers (cn.com.valsavel.third.SkinManager.getDelegate). Nothing switches skins, so each activity gets the
// platform's AppCompatDelegate, one per activity since getDelegate() is asked again and again.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> sDelegates = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = sDelegates.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegates.put(activity, delegate);
        }
        return delegate;
    }
}
