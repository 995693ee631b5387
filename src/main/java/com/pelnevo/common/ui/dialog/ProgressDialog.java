/*
 * Loading dialog that plays a spinning animation on an image and can show a message. The Builder
 * stores the message and the two cancel flags, and build attaches the builder to a
 * CustomDialog-styled instance. init reads those values when the dialog is first created, so the
 * builder, or setBuild, must be in place before show.
 */
package com.pelnevo.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevo.common.R;

public class ProgressDialog extends Dialog {

    private Context mContext;
    /**
     * Read in init without a null check, so a dialog made with a plain constructor needs setBuild
     * before its first show.
     */
    private Builder mBuild;

    public ProgressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public void setBuild(Builder builder) {
        this.mBuild = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
        setContentView(view);

        ImageView imgProgress = view.findViewById(R.id.img_load);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.load_anim);
        // The animation starts at creation and keeps running on the image while the dialog is
        // shown.
        imgProgress.startAnimation(animation);
        if (TextUtils.isEmpty(mBuild.mMessage))
            txtMsg.setVisibility(View.GONE);
        else {
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText(mBuild.mMessage);
        }
        // Both Builder flags default to false, so unless set, the dialog ignores both back and
        // outside touches.
        setCanceledOnTouchOutside(mBuild.isCanceledOnTouchOutside);
        setCancelable(mBuild.isCancelable);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width wraps the content instead of taking a screen fraction like the other dialogs.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public static class Builder {
        private Context mContext;
        private boolean isCancelable;
        private boolean isCanceledOnTouchOutside;
        private String mMessage;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String msg) {
            mMessage = msg;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.isCanceledOnTouchOutside = cancel;
            return this;
        }

        public ProgressDialog build() {
            ProgressDialog dialog = new ProgressDialog(mContext, R.style.CustomDialog);
            // The builder is attached by reference, so changes made to it before the first show
            // still reach init.
            dialog.setBuild(this);
            return dialog;
        }
    }
}
