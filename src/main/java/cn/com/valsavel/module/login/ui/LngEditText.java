/*
 * Compound text field with a floating title, an optional clear icon and a bottom line that follows
 * focus. XML attributes supply the hint, title, icon and icon size; init inflates the layout,
 * applies them and wires the listeners. Typing drives the look: empty text hides the title and
 * icon and uses small text, while non-empty text shows the title, enlarges the text and shows the
 * icon if one was configured. Callers read the trimmed text through getText or reach the inner
 * views for further setup.
 */
package cn.com.valsavel.module.login.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.DensityUtil;

public class LngEditText extends FrameLayout {

    private String mHint = "";
    private String mTitle = "";
    private EditText mEditText;
    private TextView mTvTitle;
    private ImageView mIvRight;
    private View mBiewBottomLine;
    private Drawable mIconDrawable;
    private int mIconSize;

    public LngEditText(Context context) {
        super(context);
        init(context, null);
    }

    public LngEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LngEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Without attributes (the code-only constructor), hint and title stay empty and no icon is
        // configured.
        if (null != attributeSet) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.LngEditText);
            // TypedArray.getString returns null for an attribute that is not set, and setHint and
            // setText then receive that null.
            mHint = array.getString(R.styleable.LngEditText_hint);
            mTitle = array.getString(R.styleable.LngEditText_title);
            mIconDrawable = array.getDrawable(R.styleable.LngEditText_icon);
            // In pixels; 0 when the attribute is absent, which disables the icon entirely.
            mIconSize = array.getDimensionPixelOffset(R.styleable.LngEditText_iconSize, 0);
            array.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.lng_layout_auto_edit, this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditText = (EditText) findViewById(R.id.edit_text);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mBiewBottomLine = findViewById(R.id.biew_bottom_line);

        mEditText.setHint(mHint);
        mTvTitle.setText(mTitle);
        mIvRight.setVisibility(GONE);
        // The icon needs both a drawable and a positive size. Example: if dp2px(12) gives 36, a
        // 24px icon gets a 24 + 72 = 96px square with the image centered by the padding.
        if (null != mIconDrawable && mIconSize > 0) {
            int padding = DensityUtil.dp2px(12);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvRight.getLayoutParams();
            layoutParams.width = mIconSize + padding * 2;
            layoutParams.height = mIconSize + padding * 2;
            mIvRight.setPadding(padding, padding, padding, padding);
            mIvRight.setLayoutParams(layoutParams);
            mIvRight.setImageDrawable(mIconDrawable);
        }
        // The title starts hidden because the field starts empty; onTextChanged reveals it once
        // there is text.
        mTvTitle.setVisibility(INVISIBLE);

        // Clearing triggers onTextChanged with empty text, which hides the title and the icon
        // again.
        mIvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入框文本
                mEditText.setText("");
            }
        });

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mBiewBottomLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mBiewBottomLine.setBackgroundColor(getResources().getColor(R.color.al_divider_gray));
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Set to 16 before every change; onTextChanged then drops it to 13 if the result
                // is empty.
                mEditText.setTextSize(16);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mTvTitle.setVisibility(View.INVISIBLE);
                    mEditText.setTextSize(13);
                    setIconVisible(false);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mEditText.setTextSize(16);
                    setIconVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Does nothing when no icon is configured, so mIvRight stays GONE as set in init.
     */
    private void setIconVisible(boolean visible) {
        if (null != mIconDrawable && mIconSize > 0) {
            mIvRight.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Trimmed, so text made only of spaces comes back as an empty string.
     */
    public String getText() {
        return mEditText.getText().toString().trim();
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getIconView() {
        return mIvRight;
    }
}
