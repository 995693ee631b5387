/*
 * Shows a card for one of three teachers, with the color scheme, flag text, name and brief chosen
 * by position. The constructor inflates the card layout into this frame and caches the child
 * views. setIndex then fills them from string, drawable and color resources for index 0, 1 or 2,
 * and leaves any other index unchanged.
 */
package cn.com.valsavel.module.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.ui.CircleImageView;

/**
 * 目的:自定义教师
 */

public class HomeTeacherView extends FrameLayout {
    public static final String TAG = "HomeTeacherView";

    private Context mContext;

    private ViewGroup mLyContainer;
    private LinearLayout mLyState;
    private TextView mTvState;
    private CircleImageView mIvHead;
    private TextView mTvName;
    private View mViewDivider;
    private TextView mTvBrief;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance.
     */
    public HomeTeacherView(Context context) {
        this(context, null);
    }

    public HomeTeacherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTeacherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflating with this view as root attaches the layout's views under this frame, which the
        // findViewById calls in initView depend on.
        inflate(context, R.layout.ai_home_item_teacher, this);
        initView();
    }

    /**
     * 功能:根据不同位置展示不同老师信息
     *
     * @param index 位置
     */
    public void setIndex(int index) {
        // Each case sets the container background, flag background, flag text, name, divider color
        // and brief together. Index 0 sets the divider from getColor on a color resource, while 1
        // and 2 set it as a background resource. An index outside 0 to 2 keeps whatever an earlier
        // call set: setIndex(3) after setIndex(1) leaves the green card.
        switch (index) {
            case 0:
                mLyContainer.setBackgroundResource(R.drawable.al_home_bg_teacher_red);
                mLyState.setBackgroundResource(R.drawable.ai_home_teacher_bg_first);
                mTvState.setText(getContext().getString(R.string.al_home_teacher1_flag));
                mTvName.setText(getContext().getString(R.string.al_home_teacher1_name));
                mViewDivider.setBackgroundColor(getResources().getColor(R.color.home_teacher_divider_first));
                mTvBrief.setText(getContext().getString(R.string.al_home_teacher1_brief));
                break;
            case 1:
                mLyContainer.setBackgroundResource(R.drawable.al_home_bg_teacher_green);
                mLyState.setBackgroundResource(R.drawable.ai_home_teacher_bg_second);
                mTvState.setText(getContext().getString(R.string.al_home_teacher2_flag));
                mTvName.setText(getContext().getString(R.string.al_home_teacher2_name));
                mViewDivider.setBackgroundResource(R.color.txt_green);
                mTvBrief.setText(getContext().getString(R.string.al_home_teacher2_brief));
                break;
            case 2:
                mLyContainer.setBackgroundResource(R.drawable.al_home_bg_teacher_blue);
                mLyState.setBackgroundResource(R.drawable.ai_home_teacher_bg_third);
                mTvState.setText(getContext().getString(R.string.al_home_teacher3_flag));
                mTvName.setText(getContext().getString(R.string.al_home_teacher3_name));
                mViewDivider.setBackgroundResource(R.color.txt_blue);
                mTvBrief.setText(getContext().getString(R.string.al_home_teacher3_brief));
                break;
            default:
                break;
        }
    }

    /**
     * 功能:初始化View
     */
    private void initView() {
        // Must run after inflation; the casts expect ly_container to be a ViewGroup, ly_state a
        // LinearLayout and iv_head a CircleImageView in the layout.
        mLyContainer = (ViewGroup) findViewById(R.id.ly_container);
        mLyState = (LinearLayout) findViewById(R.id.ly_state);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mIvHead = (CircleImageView) findViewById(R.id.iv_head);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mViewDivider = findViewById(R.id.view_divider);
        mTvBrief = (TextView) findViewById(R.id.tv_brief);
    }
}
