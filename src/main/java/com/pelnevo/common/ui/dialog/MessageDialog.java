/*
 * Message dialog with an optional title, a message and up to two buttons, laid out from
 * dialog_message in onCreate. Values come from the setters or, when the dialog was built by
 * Builder, from the builder, which then overrides the setters. The window width depends on
 * orientation. A builder flag makes show() open the dialog with the navigation bar hidden, using a
 * temporary non-focusable flag around the platform show.
 */
package com.pelnevo.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnevo.common.R;
import com.pelnevo.common.utils.AppUtils;

public class MessageDialog extends Dialog {
    private Context mContext;
    private String mTitle, mMessage, mPosBtnTitle, mNegBtnTitle;
    /**
     * Reference to the builder that created the dialog; its fields are read at onCreate, so
     * builder changes made before the first show still apply.
     */
    private Builder mBuild;

    private View.OnClickListener mPosBtnListener, mNegBtnListener;


    public MessageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public MessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * for Builder mode
     *
     * @param context
     * @param builder
     */
    public MessageDialog(Context context, Builder builder) {
        // Only this constructor applies the CustomDialog style; the others keep the platform or
        // caller-given theme.
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mBuild = builder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * init view and Listener
     */
    public void init() {
        // Covers a null context passed to a constructor by falling back to the dialog's own
        // context.
        if (mContext == null) mContext = this.getContext();
        // Every builder field is copied, nulls included, so on a builder-made dialog values from
        // setTitle, setMessage or the button setters are overwritten here.
        if (mBuild != null) {
            mTitle = mBuild.mTitle;
            mMessage = mBuild.mMessage;
            mNegBtnListener = mBuild.mNegBtnListener;
            mNegBtnTitle = mBuild.mNegBtnTitle;
            mPosBtnListener = mBuild.mPosBtnListener;
            mPosBtnTitle = mBuild.mPosBtnTitle;
        }

        // The layout is fixed, so dialog_message must contain all five ids looked up below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_message, null);
        setContentView(view);


        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        TextView btnPosi = view.findViewById(R.id.btn_posi);
        TextView btnNegi = view.findViewById(R.id.btn_negi);
        View viewDivider = findViewById(R.id.view_divider);

        if (TextUtils.isEmpty(mTitle))
            txtTitle.setVisibility(View.GONE);
        else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(mTitle);
        }

        // The message is set without an emptiness check, so the message view stays visible even
        // when the message is null.
        txtMsg.setText(mMessage);

        if (TextUtils.isEmpty(mPosBtnTitle))
            btnPosi.setVisibility(View.GONE);
        else {
            btnPosi.setVisibility(View.VISIBLE);
            btnPosi.setText(mPosBtnTitle);
        }

        if (TextUtils.isEmpty(mNegBtnTitle))
            btnNegi.setVisibility(View.GONE);
        else {
            btnNegi.setVisibility(View.VISIBLE);
            btnNegi.setText(mNegBtnTitle);
        }

        // The divider sits between the buttons and is shown only when both have titles.
        if (TextUtils.isEmpty(mPosBtnTitle) || TextUtils.isEmpty(mNegBtnTitle))
            viewDivider.setVisibility(View.GONE);
        else
            viewDivider.setVisibility(View.VISIBLE);

        btnPosi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener, so a listener that reopens or reuses the
                // dialog starts from a dismissed state.
                MessageDialog.this.dismiss();
                if (mPosBtnListener != null) {
                    mPosBtnListener.onClick(v);
                }
            }
        });

        btnNegi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
                if (mNegBtnListener != null) {
                    mNegBtnListener.onClick(v);
                }
            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, where the width drops to 40%
        // of the screen; a 2400 px wide landscape screen gives 960 px, a 1080 px wide portrait
        // screen gives 864 px.
        if (mContext.getResources().getConfiguration().orientation == 2) {
            //横屏切换窗口宽度
            lp.width = (int) (AppUtils.getScreenWidth(mContext) * 0.4);
        } else {
            lp.width = (int) (AppUtils.getScreenWidth(mContext) * 0.8);
        }
        dialogWindow.setAttributes(lp);
    }

    /**
     * Dialogs made without the Builder never use the hidden navigation bar mode.
     */
    public boolean isHideActionBar() {
        if (mBuild != null)
            return mBuild.mIsHideActionBar;
        else
            return false;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMessage(String msg) {
        this.mMessage = msg;
    }

    public void setPositiveButton(String posBtnTitle, View.OnClickListener posBtnListener) {
        this.mPosBtnTitle = posBtnTitle;
        this.mPosBtnListener = posBtnListener;
    }

    public void setNegativeButton(String negBtnTitle, View.OnClickListener negBtnListener) {
        this.mNegBtnTitle = negBtnTitle;
        this.mNegBtnListener = negBtnListener;
    }

    /**
     * Run after show so the dialog can take focus and key input again once the system UI flags are
     * in place.
     */
    private void clearFocusNotAle(Window window) {
        try {//去掉当前窗口的FLAG_NOT_FOCUSABLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Run before show so the window is added while it cannot take focus.
     */
    private void focusNotAle(Window window) {
        try {//给当前窗口加上FLAG_NOT_FOCUSABLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the navigation bar now and installs a listener that puts the full-screen flags back
     * whenever system UI visibility changes. On API 19 and later it uses immersive sticky mode;
     * earlier versions fall back to low profile. Any exception is printed and the dialog stays
     * shown.
     */
    public void hideNavigationBar(Window window) {
        try {
            //隐藏当前窗口的导航栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //系统栏可见性变化时重新设置全屏标志
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiOptions;//具体参数可以去android文档现查。
                    if (Build.VERSION.SDK_INT >= 19) {//其中Build.VERSION_CODES.KITKAT代表的是安卓4.4，这里判断的是安卓版本是否高于4.4.
                        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// 隐藏虚拟键
                                | View.SYSTEM_UI_FLAG_FULLSCREEN//全屏,隐藏状态栏
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    window.getDecorView().setSystemUiVisibility(uiOptions);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // The order matters: the window is made non-focusable before the platform show, the
        // navigation flags are applied once the window exists, and only then is focus allowed
        // again.
        if (isHideActionBar())
            focusNotAle(getWindow());
        super.show();
        if (isHideActionBar()) {
            hideNavigationBar(getWindow());
            clearFocusNotAle(getWindow());
        }
    }

    /**
     * Collects the texts, listeners and the hidden navigation bar flag. build passes the builder
     * itself rather than a copy, and the dialog reads its fields only in onCreate.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle, mMessage, mPosBtnTitle, mNegBtnTitle;
        private View.OnClickListener mPosBtnListener, mNegBtnListener;
        private boolean mIsHideActionBar = false;


        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String msg) {
            mMessage = msg;
            return this;
        }

        public Builder setPositiveButton(String posBtnTitle, View.OnClickListener posBtnListener) {
            this.mPosBtnTitle = posBtnTitle;
            this.mPosBtnListener = posBtnListener;
            return this;
        }

        public Builder setNegativeButton(String negBtnTitle, View.OnClickListener negBtnListener) {
            this.mNegBtnTitle = negBtnTitle;
            this.mNegBtnListener = negBtnListener;
            return this;
        }

        public Builder hideActionBar(boolean hidden) {
            this.mIsHideActionBar = hidden;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(mContext, this);
        }
    }
}
