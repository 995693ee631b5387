/*
 * Shows a short toast through the application context and does nothing for a null or empty
 * message.
 */
package com.pelnevo.common.ui.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelnevo.common.app.BaseApplication;

public class ToastUtils {
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        // The toast is created empty and the real text is set afterwards.
        Toast toast = Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }
}
