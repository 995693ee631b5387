/*
 * Lets a header (ly_top) and the list container below it slide up together as the nested
 * RecyclerView scrolls, then hands scrolling back to the list. Both views are moved by
 * translationY, never by re-layout, within the range from 0 to minus the header height.
 * onNestedPreScroll consumes the scroll for as long as that range is not used up. The list
 * container is sized to the parent's full height so that, once shifted up by the header height, it
 * fills the parent. setRecycleView must be called for the downward case to wait until the list
 * reaches its top.
 */
package cn.com.valsavel.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;

/**
 * 这个控件用来实现 NestedScrollParent 机制
 * 可以在子class RecyclerView 中部分可见时处理上拉 top移出可视范围, 不影响RecycleView的滑动机制
 * 对于RecyclerView内部的滑动，使用这个组件的接口
 * RecyclerView manager.findFirstCompletelyVisibleItemPosition 可以找到RcyclerView中第一个完整可见tab
 */
public class TabNestedScrollParent extends LinearLayout implements NestedScrollingParent  {
    private static final String TAG = "TabNestedScrollParent" ;

    ViewGroup mLyTop ;

    public TabNestedScrollParent(Context context) {
        super(context);
    }

    public TabNestedScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ViewGroup mListContainer ;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ly_top must exist in the inflated children, because onNestedPreScroll reads it on every
        // scroll. The list container is the child right after it.
        mLyTop = findViewById(R.id.ly_top);
        // The cast requires that child to be a ViewGroup; if ly_top is the last child, getChildAt
        // returns null.
        mListContainer = (ViewGroup) getChildAt(indexOfChild(mLyTop) + 1);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were already measured by super, so this height applies on the next measure
        // pass.
        mListContainer.getLayoutParams().height = getMeasuredHeight() ;
    }

    RecyclerView mRecycleView ;
    public void setRecycleView(RecyclerView recycleView){
        mRecycleView = recycleView ;
    }

    //这里用来处理childview RCycleView的滚动以及嵌套处理
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.i(TAG , "onStartNestedScroll target height=" + target.getHeight());
        // Only vertical nested scrolls are accepted; horizontal ones are left entirely to the
        // child.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    //  这里的处理起来有点麻烦 , 因为需要处理列表滑动过程中 scrollview能滚动的情况, 并改变列表的移动
    /**
     * 1、首先上拉处理listView滑动，并伴随着scrollview一同滚动 ,  tab移动到顶部
     * 2、保证scrollview 完全移动到顶部tab
     * 3、然后listview的滑动只用照常下拉上拉,listview滑动到顶部后，再滑动，才使得scrollview一同滑动，并改变tab和listView移动
     *
     * **/
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        float y = mLyTop.getTranslationY();
        float h = mLyTop.getHeight();

        if(dy < 0) {
            if(mRecycleView != null){
                // The list must use a LinearLayoutManager for this cast. While the first fully
                // visible item is past position 0, the list scrolls itself. At position 0, or -1
                // when no item is fully visible, the header may come back down.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if(firstPosition > 0){
                    return ;
                }
            }

            // Scrolling down while the header is partly hidden moves both views down by -dy,
            // stopping at 0, and the whole dy is consumed.
            if (y < 0){
                consumed[1] = dy ;
                float curY = y - dy;
                curY = curY > 0 ? 0 : curY;
                mLyTop.setTranslationY(curY);
                mListContainer.setTranslationY(curY);
                return;
            }
        }
        else if(dy > 0){
            // Example with h 300: y -100 and dy 40 gives -140. y -280 and dy 40 gives -320, which
            // is clamped to -300, and all 40 px are still consumed. At -300 nothing is consumed
            // and the list scrolls.
            if (y > -h ) {
                consumed[1] = dy ;
                float curY = y - dy;
                curY = curY < -h ? -h : curY ;
                mLyTop.setTranslationY(curY);
                mListContainer.setTranslationY(curY);
                return;
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }


    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }
}
