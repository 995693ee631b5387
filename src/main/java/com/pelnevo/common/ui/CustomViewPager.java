package com.pelnevo.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can turn off swiping between pages and the scroll animation of setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    //是否可以左右滑动切换页面
    private boolean mScrollBySlide = true;
    //setCurrentItem 切换页面时是否有滚动动画
    private boolean mSmoothScrollBySelect = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBySlide(boolean scrollBySlide) {
        this.mScrollBySlide = scrollBySlide;
    }

    public void setSmoothScrollBySelect(boolean smoothScroll) {
        this.mSmoothScrollBySelect = smoothScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without slide, touches pass on to the page's own views.
        return mScrollBySlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollBySlide && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, mSmoothScrollBySelect);
    }
}
