package cn.com.velnolor.module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontally scrolling strip of table cells. A table has one leading instance (the header's) and
 * one per row; the rows follow the leading one:
 * <ul>
 * <li>No instance takes touches for itself (its clickable cells still do). The header and the list
 * pass their touches to the leading instance with {@link #onTouchEvent(MotionEvent)}, which scrolls
 * it, and each row passes its down event with {@link #onTouchEvent(View, int, MotionEvent)}.</li>
 * <li>Every scroll of the leading instance goes to the {@link OnItemScrollView} listeners, which move
 * the row strips to the same offset. A row bound again replaces its previous listener; a new
 * listener is first told the current offset, and a row strip laid out anew takes it too.</li>
 * <li>A row touched and released without dragging is reported to the {@link OnItemClickListener}.</li>
 * </ul>
 */
public class SynScrollerLayout extends HorizontalScrollView {

    /** Scroll listener of the leading instance, one per table row. */
    public interface OnItemScrollView {
        void OnScroll(int l, int t, int oldl, int oldt);
    }

    /** A tap on a table row: the row view and its position. */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /** Set while a listener is being told the offset, to learn which row strip it moves. */
    private static boolean sCapturing;
    private static SynScrollerLayout sCaptured;

    /** Row strip → the listener that moves it (one entry per row view the list has made). */
    private final Map<SynScrollerLayout, OnItemScrollView> mRowListeners = new HashMap<>();
    /** Listeners that moved no row strip when first called. */
    private final List<OnItemScrollView> mOtherListeners = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private final int mTouchSlop;
    private boolean mInOwnDispatch;
    /** For a row strip: the leading strip it follows. */
    private SynScrollerLayout mLeader;

    private View mPressedView;
    private int mPressedPosition = -1;
    private long mPressedDownTime;
    private float mPressedX;
    private float mPressedY;

    public SynScrollerLayout(Context context) {
        this(context, null);
    }

    public SynScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnItemScrollView listener) {
        SynScrollerLayout row = tell(listener, getScrollX(), getScrollY(), getScrollX(), getScrollY());
        if (row != null && row != this) {
            row.mLeader = this;
            mRowListeners.put(row, listener);
        } else {
            mOtherListeners.add(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A row's touch: remembers the row pressed on ACTION_DOWN; the rest of the gesture comes
     * through {@link #onTouchEvent(MotionEvent)}.
     */
    public void onTouchEvent(View view, int position, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPressedView = view;
            mPressedPosition = position;
            mPressedDownTime = ev.getDownTime();
            mPressedX = ev.getRawX();
            mPressedY = ev.getRawY();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mInOwnDispatch = true;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            mInOwnDispatch = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mInOwnDispatch) {
            // Touched directly: leave the event to the row or header holding this strip.
            return false;
        }
        trackPress(ev);
        return super.onTouchEvent(ev);
    }

    private void trackPress(MotionEvent ev) {
        if (mPressedView == null) {
            return;
        }
        if (ev.getDownTime() != mPressedDownTime) {
            clearPress();
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mPressedX) > mTouchSlop || Math.abs(ev.getRawY() - mPressedY) > mTouchSlop) {
                    clearPress();
                }
                break;
            case MotionEvent.ACTION_UP:
                View view = mPressedView;
                int position = mPressedPosition;
                clearPress();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, position);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPress();
                break;
            default:
                break;
        }
    }

    private void clearPress() {
        mPressedView = null;
        mPressedPosition = -1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnItemScrollView listener : new ArrayList<>(mRowListeners.values())) {
            listener.OnScroll(l, t, oldl, oldt);
        }
        for (OnItemScrollView listener : new ArrayList<>(mOtherListeners)) {
            listener.OnScroll(l, t, oldl, oldt);
        }
    }

    /** Calls the listener and returns the row strip it scrolled, if any. */
    private static SynScrollerLayout tell(OnItemScrollView listener, int l, int t, int oldl, int oldt) {
        sCapturing = true;
        sCaptured = null;
        try {
            listener.OnScroll(l, t, oldl, oldt);
            return sCaptured;
        } finally {
            sCapturing = false;
            sCaptured = null;
        }
    }

    /**
     * Every smooth scroll of a strip starts by counting its children, so a row strip that a
     * listener moves is noticed here.
     */
    @Override
    public int getChildCount() {
        if (sCapturing && sCaptured == null) {
            sCaptured = this;
        }
        return super.getChildCount();
    }

    /** A row strip laid out anew (a new or rebound row) takes the leading strip's offset. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mLeader != null && mLeader.getScrollX() != getScrollX()) {
            scrollTo(mLeader.getScrollX(), 0);
        }
    }
}
