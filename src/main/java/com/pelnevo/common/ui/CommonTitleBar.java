/*
 * Page title bar made of a back button and a centred title, inflated into this RelativeLayout. The
 * back button finds the hosting Activity by unwrapping the view's context and calls its
 * onBackPressed.
 */
package com.pelnevo.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevo.common.R;

/**
 * Page title bar: a back button that leaves the page and a centred title. The title comes from
 * app:title in XML or from setTitle.
 */
public class CommonTitleBar extends RelativeLayout {
    private TextView mTxtTitle;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's views as children of this bar; it must come before the
        // findViewById calls, which search those children.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this);
        mTxtTitle = findViewById(R.id.txt_title_bar_title);
        findViewById(R.id.btn_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // Without an Activity in the context chain, the tap does nothing.
                    activity.onBackPressed();
                }
            }
        });

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // getString gives null when app:title is absent, so the title then starts empty.
        mTxtTitle.setText(ta.getString(R.styleable.CommonTitleBar_title));
        ta.recycle();
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    private Activity getActivity() {
        Context context = getContext();
        // The view's context may be a wrapper, such as a theme wrapper, around the Activity, so
        // each layer's base context is checked in turn. The loop ends with null once a context is
        // not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
