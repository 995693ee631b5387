/*
 * Dialog that inflates a chosen layout when it is created and sizes its window to a fraction of
 * the screen width. An optional OnViewListener can bind the inflated views and intercept key
 * events. The Builder collects the layout, width ratio and listener, and applies them before the
 * dialog is first shown. The dialog can also show one nested ProgressDialog at a time.
 */
package com.pelnevo.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevo.common.R;
import com.pelnevo.common.utils.AppUtils;

public class CustomDialog extends Dialog {
    protected Context mContext;
    private int mLayoutId = R.layout.dialog_message;
    private ProgressDialog mProgressDialog;
    /**
     * Fraction of the screen width used for the window; with a 1080 px wide screen, 0.8 gives 864
     * px, truncated to an int.
     */
    private double widthRadio = 0.8;
    private OnViewListener mOnViewListener;

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    public CustomDialog(@NonNull Context context, int layoutId) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    /**
     * This constructor keeps the platform theme chosen by the cancelable flag instead of the
     * CustomDialog style the other constructors apply.
     */
    public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, so layout id, width ratio and listener must be set before the first
     * show. The listener is called after setContentView so it can look up views in the inflated
     * layout, and before the window width is applied.
     */
    public void init() {
        setContentView(LayoutInflater.from(mContext).inflate(mLayoutId, null));

        if (mOnViewListener != null)
            mOnViewListener.onViewInit(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (AppUtils.getScreenWidth(mContext) * widthRadio);
        dialogWindow.setAttributes(lp);
    }

    public void showProgress() {
        if (mContext != null) {
            // Any earlier progress dialog is dismissed first, so this instance tracks at most one
            // showing ProgressDialog.
            hideProgress();
            // Built with Builder defaults: no message, and neither back nor an outside touch
            // cancels it, so hideProgress is the way to close it.
            mProgressDialog = new ProgressDialog.Builder(mContext).build();
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        // The reference is only cleared when the dialog is showing; a progress dialog that was
        // dismissed elsewhere stays referenced until the next showProgress replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mOnViewListener != null) {
            // When the listener returns true the event stops here. The base listener returns true,
            // so a listener that does not override dispatchKeyEvent consumes every key, back
            // included.
            if (mOnViewListener.dispatchKeyEvent(event)) return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected void setLayoutId(int layoutId) {
        this.mLayoutId = layoutId;
    }

    protected void setWidthRadio(double radio) {
        this.widthRadio = radio;
    }

    public void setViewListener(OnViewListener viewListener) {
        this.mOnViewListener = viewListener;
    }

    /**
     * Every method has a default body, so subclasses override only the hooks they need.
     */
    public abstract static class OnViewListener {
        public void onViewInit(Dialog dialog) {

        }

        public boolean dispatchKeyEvent(KeyEvent event) {
            return true;
        }
    }

    /**
     * build() copies every field. The layout id and width ratio start at the dialog's defaults of
     * dialog_message and 0.8.
     */
    public static class Builder {
        private Context mContext;
        private int mLayoutId = R.layout.dialog_message;
        private double widthRadio = 0.8;
        private OnViewListener viewListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutId(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setWidthRadio(double widthRadio) {
            this.widthRadio = widthRadio;
            return this;
        }

        public Builder setViewListener(OnViewListener listener) {
            this.viewListener = listener;
            return this;
        }

        public CustomDialog build() {
            // The two-argument constructor treats its int as a layout id; setLayoutId right after
            // replaces it with the builder's value before init can read it.
            CustomDialog dialog = new CustomDialog(mContext, R.style.CustomDialog);
            dialog.setLayoutId(mLayoutId);
            dialog.setWidthRadio(widthRadio);
            dialog.setViewListener(viewListener);
            return dialog;
        }
    }

}
