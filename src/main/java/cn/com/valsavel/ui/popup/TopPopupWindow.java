/*
 * Shows a popup above an anchor view, with its right edge lined up with the anchor's right edge,
 * holding an inflated content layout that subclasses fill through initView. The constructor builds
 * and configures the window once. show() measures the content if it has not been laid out yet,
 * works out the position relative to the activity's content root, and then displays the popup.
 * Tapping anywhere on the content view dismisses the popup.
 */
package cn.com.valsavel.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.DensityUtil;

import com.pelnevo.common.utils.DensityUtils;

/**
 * <pre>
 *     desc   : 显示在顶部的pop
 * </pre>
 */
public class TopPopupWindow extends PopupWindow {

    private View mContentView;
    private Activity mContext;
    protected LinearLayout mContainerView;//内容显示区域
    private View mUpView;
    private int width;

    public TopPopupWindow(Activity context, int width, int height) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.popup_layout_top_content, null);
        this.width = width;
        setWidth(width);
        setHeight(height);
        setContentView(mContentView);
        mContainerView = (LinearLayout) mContentView.findViewById(R.id.ly_content);
        mUpView = mContentView.findViewById(R.id.view_down);
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers; it receives the ly_content container to fill.
        initView(mContainerView);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(false);
        // Returning false lets every touch reach the window normally instead of being intercepted.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 显示在指定视图的上方
     */
    public void show(final View anchor) {
        // Before the content has been laid out its width is 0, so it is measured unconstrained to
        // get a usable size for positioning.
        if (mContentView.getWidth() <= 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            mContentView.measure(w, h);
        }

        int cw = mContentView.getMeasuredWidth();
        int ch = mContentView.getMeasuredHeight();

        View decorView = mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        int[] fitsPos = new int[2];
        decorView.getLocationOnScreen(fitsPos);

        int[] contentViewPos = new int[2];
        mContentView.getLocationOnScreen(contentViewPos);

        int[] vl = new int[2];
        anchor.getLocationOnScreen(vl);

        // Right edges align and the popup sits just above the anchor. With the anchor at x 600 and
        // width 100, the root at 0 and content 300 wide, x is 400; content 800 wide gives -100,
        // which is clamped to 0.
        int x = vl[0] - fitsPos[0] + anchor.getWidth() - cw;
        int y = vl[1] - fitsPos[1] - ch;
        if (x <= 0) {
            x = 0;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        int l = vl[0];
        int r = fitsPos[0];
        int w = anchor.getWidth() / 2;
        int l2 = contentViewPos[0];
        int w2 = mUpView.getWidth() / 2;

        int offset = l + w  - w2 + DensityUtils.dp2px(3f) - l2;
        RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) mUpView.getLayoutParams();
        // The arrow view's right margin is set to a fixed 12dp, whatever the anchor position.
        LayoutParams.rightMargin = DensityUtil.dp2px(12f);
        mUpView.setLayoutParams(LayoutParams);
    }

    public void initView(ViewGroup container) {

    }
}
