/*
 * Builds one settings row by inflating a fixed row layout into itself and configuring it from XML
 * attributes: an optional left icon, a title, a summary area, an optional right icon and a
 * divider. init reads every attribute into fields first, then initView looks up the child views
 * and applies those fields, so every setter assumes init has already run. The summary area is
 * either the built-in text plus icon or a caller-supplied layout; that choice is fixed at
 * inflation, and the text setters do nothing in the custom case. A registered OnLayoutListener
 * receives the inflated custom summary view after a short delay.
 */
package cn.com.valsavel.module.main.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.com.aienglish.aienglish.R;

/**
 * 设置选项item
 */
public class SettingRowItem extends LinearLayout {

    private Context  mContext;

    /**
     * Resource ids default to -1 when the attribute is absent; initView and the setters treat any
     * value not above 0 as no icon.
     */
    private int mLeftDrawableId;
    private int mRightDrawableId;
    /**
     * mSummaryIconHeight stays -1 unless the attribute is set, and then the icon keeps the height
     * from the row layout.
     */
    private int mSummaryIconId,mSummaryIconHeight;
    private String mTitle, mSummary;
    private int mSummaryColor;

    private ImageView mSummaryIconView;
    private ImageView mRightImageView;
    private TextView  mTitleTextView;
    private TextView  mSummaryTextView;
    private LinearLayout mCustomSumLayout;
    private int          mCustomSumLayoutId;
    /**
     * True when summaryLayout was given; the built-in text and icon are then hidden, and
     * setSummaryText and setSummaryTextColor change nothing.
     */
    private boolean       mIsSumLayoutCustom;

    private View    mCustomSumView;
    private View    mDividerView;
    /**
     * mItemHeight is -1 unless set; mDividerHeight is 0 unless set, which gives the divider zero
     * height.
     */
    private int     mItemHeight, mDividerHeight;

    //summary区域自带复杂子布局时创建用，给创建好的Summary布局给使用者
    private OnLayoutListener mOnLayoutListener;
    public interface OnLayoutListener{
        void onSummaryLayoutInit(View summaryView);
    }


    /**
     * With null attrs, obtainStyledAttributes returns only defaults, so a row created in code
     * starts with no title, no icons and a zero-height divider.
     */
    public SettingRowItem(Context context) {
        super(context);
        init(context, null);
    }

    public SettingRowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingRowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingRowItem);
        if (typedArray != null) {
            mDividerHeight = typedArray.getDimensionPixelOffset(
                    R.styleable.SettingRowItem_dividerHeight, 0);
            mItemHeight = typedArray.getDimensionPixelOffset(R.styleable.SettingRowItem_itemHeight,-1);
            mLeftDrawableId = typedArray.getResourceId(R.styleable.SettingRowItem_drawableLeft, -1);
            mRightDrawableId = typedArray.getResourceId(R.styleable.SettingRowItem_drawableRight, -1);
            mTitle = typedArray.getString(R.styleable.SettingRowItem_title);
            mSummary = typedArray.getString(R.styleable.SettingRowItem_summary);
            mSummaryColor = typedArray.getColor(R.styleable.SettingRowItem_summaryColor, mContext.getResources().getColor(R.color.text_gray_light));
            mSummaryIconId = typedArray.getResourceId(R.styleable.SettingRowItem_summaryIcon, -1);
            mSummaryIconHeight = typedArray.getDimensionPixelOffset(R.styleable.SettingRowItem_summaryIconHeight, -1);
            mCustomSumLayoutId = typedArray.getResourceId(R.styleable.SettingRowItem_summaryLayout, -1);
            // The TypedArray must be recycled once read, so every attribute is copied into a field
            // before this call.
            typedArray.recycle();
        }

        // Attaching to this view makes the returned view this row itself, so initView finds the
        // inflated children through it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.al_me_item_setting_row, this, true);
        initView(view);
    }

    private void initView(View parentView) {
        LinearLayout itemLayout= parentView.findViewById(R.id.layout_setting);
        ImageView leftImageView = parentView.findViewById(R.id.iv_left);
        mTitleTextView = parentView.findViewById(R.id.txt_title);

        LinearLayout sumLayout =  parentView.findViewById(R.id.layout_summary);
        mSummaryTextView = parentView.findViewById(R.id.txt_summary);
        mSummaryIconView = parentView.findViewById(R.id.iv_summary_icon);
        mCustomSumLayout = parentView.findViewById(R.id.layout_custom_summary);
        mRightImageView = parentView.findViewById(R.id.iv_right);
        mDividerView = parentView.findViewById(R.id.line);

        mSummaryTextView.setTextColor(mSummaryColor);

        // The cast requires layout_setting to sit inside a LinearLayout; only a positive
        // itemHeight overrides the height from the layout.
        if (mItemHeight > 0) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            linearLayoutParams.height = mItemHeight;
            itemLayout.setLayoutParams(linearLayoutParams);
        }

        if (mLeftDrawableId > 0) {
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setImageResource(mLeftDrawableId);
        } else {
            leftImageView.setVisibility(View.GONE);
        }

        mTitleTextView.setText(mTitle);

        // A summaryLayout id of -1 means no custom layout, so the built-in summary shows; any
        // other id hides it and inflates that layout instead.
        if(mCustomSumLayoutId < 0){
            mIsSumLayoutCustom = false;
            sumLayout.setVisibility(VISIBLE);
            mCustomSumLayout.setVisibility(GONE);
        }else{
            mIsSumLayoutCustom = true;
            sumLayout.setVisibility(GONE);
            mCustomSumLayout.setVisibility(VISIBLE);
            mCustomSumLayout.setOrientation(HORIZONTAL);
            // Inflating with no parent drops the root's own layout_ attributes, so the view is
            // added with WRAP_CONTENT params instead.
            mCustomSumView = LayoutInflater.from(getContext()).inflate(mCustomSumLayoutId,null,false);
            mCustomSumLayout.addView(mCustomSumView,new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The handler uses the looper of the thread running the constructor, and the listener
            // field is read only when this runs about 300 ms later. A listener set after that
            // moment is never called.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mOnLayoutListener != null){
                        mOnLayoutListener.onSummaryLayoutInit(mCustomSumView);
                    }
                }
            },300);
        }

        // The XML summary and icon go through the public setters, so empty text and missing ids
        // follow the same hide rules as later calls.
        setSummaryText(mSummary);
        setSummaryIconId(mSummaryIconId);

        if(mSummaryIconHeight > 0){
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mSummaryIconView.getLayoutParams();
            linearLayoutParams.height = mSummaryIconHeight;
            mSummaryIconView.setLayoutParams(linearLayoutParams);
        }

        if (mRightDrawableId > 0) {
            mRightImageView.setVisibility(View.VISIBLE);
            mRightImageView.setImageResource(mRightDrawableId);
        } else {
            mRightImageView.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) mDividerView.getLayoutParams();
        // A divider height of 0 or less leaves the line at zero height, so setDividerVisible can
        // toggle it but it still takes no space.
        lineLayoutParams.height = mDividerHeight > 0 ? mDividerHeight : 0;
        mDividerView.setLayoutParams(lineLayoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight to the
     * divider.
     */
    public void setDividerVisible(int visibility){
        mDividerView.setVisibility(visibility);
    }

    public void setSummaryText(String summary) {
        if (!mIsSumLayoutCustom) {
            // Null or empty text hides the view instead of leaving a blank line; for example,
            // setSummaryText("") collapses the summary.
            if (TextUtils.isEmpty(summary)) {
                mSummaryTextView.setVisibility(GONE);
            } else {
                mSummaryTextView.setVisibility(VISIBLE);
                mSummaryTextView.setText(summary);
            }
        }
    }

    public void setSummaryTextColor(@ColorInt int color){
        if(!mIsSumLayoutCustom){
            mSummaryTextView.setTextColor(color);
        }
    }

    /**
     * Always reads the built-in text view, trimmed of surrounding whitespace; in custom mode that
     * view is hidden and setSummaryText does not update it.
     */
    public String getSummaryText(){
        return mSummaryTextView.getText().toString().trim();
    }

    public ImageView getSummaryIconView(){
        return mSummaryIconView;
    }

    /**
     * The parameter is boxed so null can be passed. Null or a non-positive id hides the icon and
     * stores -1; for example, setSummaryIconId(0) hides it.
     */
    public void setSummaryIconId(Integer summaryIconId){
        if(summaryIconId != null && summaryIconId > 0){
            this.mSummaryIconId = summaryIconId;
            mSummaryIconView.setVisibility(VISIBLE);
            mSummaryIconView.setImageResource(summaryIconId);
        }else{
            this.mSummaryIconId = -1;
            mSummaryIconView.setVisibility(GONE);
        }
    }

    /**
     * 用于控件自己的初始化监听，如果选择自定义设置
     *
     */
    public void setSummaryCustomListener(OnLayoutListener listener){
        // The listener is only stored here; the runnable posted in initView reads it once, and it
        // is never called when no summaryLayout was given.
        mOnLayoutListener = listener;
    }

    public void setTitle(String title){
        mTitleTextView.setText(title);
    }

    public void setRightDrawableVisible(int visibility) {
        // Has no effect when no right drawable came from XML, so the arrow cannot be shown on a
        // row that started without one.
        if (mRightDrawableId > 0) {
            mRightImageView.setVisibility(visibility);
        }
    }
}
