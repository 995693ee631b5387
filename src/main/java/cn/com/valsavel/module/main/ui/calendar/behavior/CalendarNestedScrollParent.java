/*
 * Coordinates a calendar, which folds from a month grid down to one week row, with a list
 * container below it by handling the list's vertical nested scrolling. onNestedPreScroll moves
 * both views' translationY in a fixed proportion between their lower limits (week) and 0 (month),
 * and consumes the scroll only while the list is at its top or the views are part-way. After each
 * move, updateCalendarType switches the calendar mode by where the list sits. When the gesture
 * ends, a fling snaps at once by direction since mFirstTranY, and a stop animates by whether the
 * list passed half the calendar height.
 */
package cn.com.valsavel.module.main.ui.calendar.behavior;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import cn.com.valsavel.module.main.ui.calendar.bean.CalendarType;
import cn.com.valsavel.module.main.ui.calendar.bean.DayBean;
import cn.com.valsavel.module.main.ui.calendar.view.CalendarView;

/**
 * description:calendar控件父布局，用于处理内部的两个宽于自己的view之间滑动的协作。控制列表与日历之间的联动
 */
public class CalendarNestedScrollParent extends LinearLayout implements NestedScrollingParent {

    private static final String TAG = "CalendarNestScroll";
    CalendarView mCalendarView;
    RecyclerView mRecycleView;
    ViewGroup mListContainer;
    /**
     * Holds the list translation recorded on the first pre-scroll step of a gesture;
     * mIsFirstTranYInit guards it and is cleared in onStopNestedScroll. It stays -1 until the
     * first gesture.
     */
    private float mFirstTranY = -1;
    private boolean mIsFirstTranYInit = false;

    public CalendarNestedScrollParent(Context context) {
        super(context);
    }


    public CalendarNestedScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCalendarView = (CalendarView) findViewById(R.id.calendar_view);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_course);
        mListContainer = (ViewGroup) findViewById(R.id.ly_refresh);
        // The casts and this registration need children with these ids and types in the inflated
        // layout; without calendar_view this line fails.
        mCalendarView.addOnEventListener(new CalendarView.OnEventListener() {

            //如果改变日历事件没发生在月份切换(也就是已经是周模式) 则复原周模式Y坐标
            @Override
            public void onSelectDateChanged(DayBean dayBean) {
                // In week mode the views are pinned back to their lower limits, and those limits
                // are recomputed from the calendar's current selected line height.
                if (mCalendarView.getCalendarType() == CalendarType.WEEK) {
                    mCalendarView.setTranslationY(getCalendarMinTranY());
                    mListContainer.setTranslationY(getListMinTranY());
                    // Counter-shifts the week row by +selectedLineHeight, the opposite of the
                    // calendar's offset, so it stays at the top while the calendar is pushed up.
                    mCalendarView.getWeekCalendarView().setTranslationY(-mCalendarView.getTranslationY());
                }
            }

            @Override
            public void onCalendarTypeChanged(CalendarType newCalendarType) {

            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The list height below is assigned after super.onMeasure, so children measured in this
        // pass still used the previous value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //手动给recycle的父容器设置当前可用高度(高度 - 日历收起时的高度)
        mListContainer.getLayoutParams().height = getMeasuredHeight() - mCalendarView.getCellHeight();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        //只接受竖直方向的嵌套滚动
        Log.i(TAG, "onStartNestedScroll target height=" + target.getHeight());
        // Returning false for horizontal-only scrolls means none of the pre-scroll or fling
        // callbacks below are called for them.
        boolean result = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        return result;

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    /**
     *
     * @param target 子view处于嵌套滚动进程时就会调用 也就是说这里只处理记录列表的滑动
     * @param dx 当前这次滑动的x距离
     * @param dy 当前这次滑动的y距离
     * @param consumed 当前这次滑动的距离允许被消耗的距离 比如这里是100 最后变成了60 那我们就可以上下偏移60
     *                 但是我们也可以自定义消耗量 这样就可以使的我们可以吧消耗量返回给孩子们
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        //不太准确的名字 实际上指的是日历展开高度与头部日历区域高度的差
        int calendarHeightDiff = mCalendarView.getHeight() - mCalendarView.getCellHeight() - mCalendarView.getSelectedLineHeight();

        //日历移动的极限值
        float maxCalendarTranY = getCalendarMaxTranY();
        // The calendar ranges over [-selectedLineHeight, 0] and the list over [-(calendarHeight -
        // cellHeight), 0]; both upper limits are 0.
        float maxListContainerTranY = getListMaxTranY();
        float minCalendarTranY = getCalendarMinTranY();
        float minListContainerTranY = getListMinTranY();

        // 处理向上滑动的逻辑。dy小于0，则表示recyclerView的父容器linearlayout在向上滑动
        if (dy < 0) {

            //处理记录本身的offset，优先滑动记录本身，.
            int lastItemPosition = ((LinearLayoutManager) mRecycleView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // A first fully visible item past position 0 means the list is not at its top, so it
            // scrolls itself and nothing is consumed. A value of -1, with no item fully visible,
            // does not return. The cast requires a LinearLayoutManager.
            if (lastItemPosition > 0) {
                return;
            }

            //如果日历的y坐标必须小于等于本身的高度并且传入的ListContainer的偏离值也必须小于等于本身,否则不要移动
            if (mCalendarView.getTranslationY() >= maxCalendarTranY && mListContainer.getTranslationY() >= maxListContainerTranY) {
                // Both views are already fully expanded, so dy is left unconsumed for the list to
                // use.
                return;
            }

            //消耗来自子view移动的值
            consumed[1] = dy;

            // Example: with height 600, cellHeight 100 and selectedLineHeight 100, the diff is 400
            // and radio is 4, so the rate is 0.25. Then dy = -40 moves the calendar +10 and the
            // list +(40 + 160) x 0.25 = +50. The list moves 1 + radio times as far, which equals
            // (height - cellHeight) / selectedLineHeight, so unclamped both reach their limits
            // together. A radio of 0 moves both by dy.
            float radio = 0;
            if (calendarHeightDiff != 0 && mCalendarView.getSelectedLineHeight() != 0) {
                radio =  calendarHeightDiff * 1.0f / mCalendarView.getSelectedLineHeight();
            }
            //按比例换算偏移速率
            float finalRadio = getRateByRadio(radio);

            //调整当前日历坐标 dy是负数 calendar变化+
            float targetCalendarTsnY = mCalendarView.getTranslationY() - consumed[1] * finalRadio;

            //目标位置不跨界
            if (targetCalendarTsnY >= maxCalendarTranY) {
                // Clamping to exactly the limit matters, because the full-state checks compare
                // translations with float equality.
                targetCalendarTsnY = maxCalendarTranY;
            }
            mCalendarView.setTranslationY(targetCalendarTsnY);

            //列表的偏移需要加上日历的偏移
            float targetListContainerTranY = mListContainer.getTranslationY() - (consumed[1] + radio * consumed[1]) * finalRadio;
            if (targetListContainerTranY >= maxListContainerTranY) {
                targetListContainerTranY = maxListContainerTranY;
            }
            mListContainer.setTranslationY(targetListContainerTranY);
            // Records the clamped list offset after the gesture's first step as the reference that
            // onNestedPreFling measures direction from.
            if (!mIsFirstTranYInit) {
                mFirstTranY = targetListContainerTranY;
                mIsFirstTranYInit = true;
            }
            // Runs after every step, so the mode follows the list offset during the drag, not only
            // at release.
            updateCalendarType();
        } else if (dy > 0) {

            //所有view都在初始位置时不需要在拦截本次事件
            if (mCalendarView.getTranslationY() <= minCalendarTranY && mListContainer.getTranslationY() <= minListContainerTranY) {
                // Both views are already collapsed, so only the mode is refreshed and the list
                // scrolls itself.
                updateCalendarType();
                return;
            }

            //处理向下滑动的逻辑。dy大于0，则表示recyclerView的父容器linearlayout在向下滑动

            //消耗来自子view移动的值
            consumed[1] = dy;

            // Same rate as in the expand branch; dy is positive here, so both translations
            // decrease toward their lower limits.
            float radio = 0;
            if (calendarHeightDiff != 0 && mCalendarView.getSelectedLineHeight() != 0) {
                radio =  calendarHeightDiff * 1.0f / mCalendarView.getSelectedLineHeight();
            }
            //按比例换算偏移速率
            float finalRadio = getRateByRadio(radio);

            //调整当前日历坐标
            float targetCalendarTranY = mCalendarView.getTranslationY() - consumed[1] * finalRadio;

            //目标位置不跨界
            if (targetCalendarTranY <= minCalendarTranY) {
                targetCalendarTranY = minCalendarTranY;
            }
            mCalendarView.setTranslationY(targetCalendarTranY);

            //列表的偏移需要加上日历的偏移
            float targetListContainerTanY = mListContainer.getTranslationY() - (consumed[1] + radio * consumed[1]) * finalRadio;
            if (targetListContainerTanY <= minListContainerTranY) {
                targetListContainerTanY = minListContainerTranY;
            }
            if (!mIsFirstTranYInit) {
                mFirstTranY = targetListContainerTanY;
                mIsFirstTranYInit = true;
            }
            mListContainer.setTranslationY(targetListContainerTanY);
            updateCalendarType();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        //如果满展开或者满收起，这自动滚动事件交给原来的父控件处理
        if (isCalendarFullExpand() || isCalendarFullShrink()) {
            // At either full state the fling is passed on unhandled, so the list can fling its own
            // content.
            return super.onNestedPreFling(target, velocityX, velocityY);
        }

        // A positive value means the list moved down since the gesture's first step, so the fling
        // snaps to month; a negative value snaps to week; zero leaves the positions as they are.
        // Returning true consumes the fling in every one of these cases.
        float dy= mListContainer.getTranslationY() -mFirstTranY;
        if (dy > 0) {
            if (!isCalendarFullExpand()) {
                resetPosition(CalendarType.MONTH);
            }
        } else if (dy < 0) {
            if (!isCalendarFullShrink()) {
                resetPosition(CalendarType.WEEK);
            }
        }

        return true;
    }

    //滚动停止后，根据列表偏移用动画复原到周模式或月模式
    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        //下次滑动重新记录起始偏移
        mIsFirstTranYInit = false;
        //只有滑动到负的高度的一半才会满收起
        int calendarMaxTranY = mCalendarView.getHeight() / 2;
        float targetTanY = mListContainer.getTranslationY();
        // The != checks skip the animation when the list already sits on the target limit, for
        // example right after a fling snapped it there.
        if (targetTanY < -calendarMaxTranY && targetTanY != getListMinTranY()) {
            resetPositionInAnim(CalendarType.WEEK);
        } else if (targetTanY >= -calendarMaxTranY && targetTanY != getListMaxTranY()) {
            resetPositionInAnim(CalendarType.MONTH);
        }
    }

    /**
     * The lower limit of the list leaves only cellHeight of the calendar above it; for example,
     * height 600 with cellHeight 100 gives -500.
     */
    public float getListMinTranY() {
        return -mCalendarView.getHeight() + mCalendarView.getCellHeight();
    }

    /**
     * The lower limit of the calendar, read on each call, so it follows the current selected line
     * height.
     */
    public float getCalendarMinTranY() {
        return -mCalendarView.getSelectedLineHeight();
    }

    public void updateCalendarType() {
        float targetTransY = mListContainer.getTranslationY();
        // Float equality: WEEK is set only when the list sits exactly on its lower limit, which
        // the clamps, resetPosition and animation end values produce. Any higher offset gives
        // MONTH, and setCalendarType is called only when the mode changes.
        if (targetTransY == getListMinTranY() && mCalendarView.getCalendarType() != CalendarType.WEEK) {
            mCalendarView.setCalendarType(CalendarType.WEEK);
        } else if (targetTransY > getListMinTranY() && mCalendarView.getCalendarType() != CalendarType.MONTH) {
            mCalendarView.setCalendarType(CalendarType.MONTH);
        }
    }


    /**
     * 日历状态错误时及时复原
     */
    public void resetPosition(CalendarType calendarType) {
        // Jumps without animation; onNestedPreFling uses it to snap mid-way positions.
        if (calendarType == CalendarType.WEEK) {
            mCalendarView.setTranslationY(getCalendarMinTranY());
            mListContainer.setTranslationY(getListMinTranY());
        } else {
            mCalendarView.setTranslationY(getCalendarMaxTranY());
            mListContainer.setTranslationY(getListMaxTranY());
        }
        updateCalendarType();
    }

    /**
     * 手势松开时带动画的复原
     *
     * @param calendarType 需要变成的状态
     */
    public void resetPositionInAnim(CalendarType calendarType) {
        if (calendarType == CalendarType.WEEK) {
            // Both animators start together and run in parallel for the same duration.
            startTransYAnim(mCalendarView, getCalendarMinTranY());
            startTransYAnim(mListContainer, getListMinTranY());
        } else {
            startTransYAnim(mCalendarView, getCalendarMaxTranY());
            startTransYAnim(mListContainer, getListMaxTranY());
        }
    }

    /**
     * 按住松开iOS回弹机制
     *
     * @param view 需要移动的view
     * @param transY 目标Y坐标
     */
    private void startTransYAnim(View view, float transY) {
        // Starts from the view's current translation, and each animator calls updateCalendarType
        // when it ends, so every animated reset triggers two calls.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), transY);
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                updateCalendarType();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // 100 ms, short enough that the snap finishes almost at once after release.
        translationY.setDuration(100);
        translationY.start();
    }

    /**
     * 判断当前日历状态是否满展开
     *
     * @return true 满展开,false 不是满展开
     */
    private boolean isCalendarFullExpand() {
        // Compares the list offset with the calendar's upper limit; both upper limits are 0, so
        // this is true exactly when the list is fully down.
        if (mListContainer.getTranslationY() == getCalendarMaxTranY()) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前日历状态是否满收起
     *
     * @return true 满收起,false 不是满收起
     */
    private boolean isCalendarFullShrink() {

        if (mListContainer.getTranslationY() == getListMinTranY()) {
            return true;
        }
        return false;
    }

    /**
     * 获得日历模式Y坐标的极限值
     *
     * @return Y轴最大偏移值
     */
    public float getCalendarMaxTranY() {
        // Fixed at 0, the untranslated layout position, which means fully expanded.
        return 0;
    }

    /**
     * 获得RecycleView模式Y坐标的极限值
     *
     * @return Y轴最大偏移值
     */
    public float getListMaxTranY() {
        // Also 0, so the list's fully expanded position is its untranslated layout position.
        return 0;
    }

    public float getRateByRadio(float radio){
        // A radio above 1 gives its reciprocal, so 4 gives 0.25; a radio of 1 or less, including
        // 0, gives 1. The calendar therefore never moves more than one pixel per scrolled pixel.
        float finalRadio = radio > 1 ?  1 / radio : 1;
        return finalRadio;
    }

}
