/*
 * Dialog subclass that only forwards each of the three Dialog constructor forms (context; context
 * and theme resource; context, cancel flag and cancel listener) to its superclass.
 */
package cn.com.valsavel.ui.datePicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

class ChooseDateDialog extends Dialog {


    public ChooseDateDialog(Context context) {
        super(context);
    }

    public ChooseDateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChooseDateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(Context context) {


    }
}
