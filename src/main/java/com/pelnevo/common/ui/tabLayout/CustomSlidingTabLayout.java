/*
 * Draws a horizontally scrolling row of text tabs that mirrors a ViewPager and keeps the two in
 * step. setViewPager registers the layout as the pager's page listener and builds one tab per
 * adapter page. A tab click goes through setCurrentTab to the pager, while pager movement arrives
 * in onPageScrolled. Both paths write mCurrentTab and mCurrentPositionOffset, which
 * scrollToCurrentTab uses to centre the row and onDraw uses to place the indicator. setViewPager
 * must run before notifyDataSetChanged or setCurrentTab, because both use the pager without a null
 * check.
 */
package com.pelnevo.common.ui.tabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnevo.common.R;

/**
 * Scrollable row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle.
 * Tapping a tab selects its page; an indicator line under the tabs follows the pager.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    private ViewPager mViewPager;
    /**
     * Index of the tab the indicator starts from. onPageScrolled sets it to the leftmost visible
     * page, so during a drag it can differ from the selected tab.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 up to 1 of the way toward tab mCurrentTab + 1; it is zero whenever a tab is
     * chosen directly.
     */
    private float mCurrentPositionOffset;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the view's width when the tabs are narrower, so
        // their equal weights can share the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, and the indicator is drawn there, so drawing has to
        // be enabled.
        setWillNotDraw(false);

        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        // Dp values are rounded to pixels by adding 0.5 before truncating. At density 2.625, 2 dp
        // gives 5.75 and so 5 px, and 16 dp gives 42 px.
        mIndicatorHeight = (int) (2 * density + 0.5f);
        mTabPadding = (int) (16 * density + 0.5f);
        mTextSelectColor = ContextCompat.getColor(context, R.color.common_blue);
        mTextUnselectColor = ContextCompat.getColor(context, R.color.common_text_dark);
        mIndicatorPaint.setColor(mTextSelectColor);
    }

    /**
     * The pager must already have its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        // Rejects a null pager or one without an adapter, since notifyDataSetChanged reads the
        // adapter right away.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.mViewPager = viewPager;
        // Removing first keeps a repeated call from registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Old tabs and their listeners are dropped so the row matches the adapter's current count.
        // With a count of zero the row stays empty and onDraw draws nothing.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_text_size));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Tabs share any spare width equally; when they don't fit, the row scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts from the pager's current page with no offset, so the indicator sits fully under
        // that tab.
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        mViewPager.setCurrentItem(currentTab);
        updateTabSelection(currentTab);
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Marks and colours only the child at position; an index outside the row leaves every tab
     * unselected.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Before the first layout the width is zero and the centring formula has nothing to work
        // with, so nothing scrolls.
        if (tab == null || getWidth() == 0) {
            return;
        }
        // Keeps the current tab in the middle of the visible row.
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Example: a 400 px wide view with a tab at left 300, width 100 and offset 0 gives 300 -
        // 150 = 150. HorizontalScrollView clamps the value to its scroll range, so tabs near
        // either end scroll only as far as possible.
        int scrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(scrollX, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager passes the page at the left edge and how far the next page has come in, so
        // storing both lets the row and the indicator follow a drag.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the colours change here; mCurrentTab stays as onPageScrolled last set it.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // While the pager scrolls, the line slides toward the next tab.
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            // Both edges are interpolated linearly. With the tab at 0–100, the next at 100–260 and
            // offset 0.5, the edges become 50 and 180.
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        int bottom = getHeight();
        // The bar spans the tab minus its side padding, so it matches the text area, and it sits
        // on the bottom edge with height mIndicatorHeight.
        canvas.drawRect(left + mTabPadding, bottom - mIndicatorHeight, right - mTabPadding, bottom, mIndicatorPaint);
    }
}
