// Stand-in for RxPermissions 0.9's com.tbruyelle.rxpermissions2.RxPermissions, written from the app's callers:
// requestEach emits one Permission per name, answered from the platform's current permission state.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Unlike the library, which prompts for ungranted permissions and emits the user's answers, this
 * stub never prompts and reports only the current state.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name);
            if (mLogging) {
                Log.d(TAG, name + " granted=" + granted + " rationale=" + rationale);
            }
            result.add(new Permission(name, granted, rationale));
        }
        return Observable.fromIterable(result);
    }
}
