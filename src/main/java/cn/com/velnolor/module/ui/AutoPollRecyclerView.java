package cn.com.velnolor.module.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself slowly and steadily once {@link #startRoll()} is called (its adapter
 * repeats the items, so it never runs out). It stops when it leaves the window and goes on when it
 * comes back.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long INTERVAL = 16;
    private static final int STEP = 2;

    private boolean mRolling;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            if (mRolling) {
                scrollBy(STEP, STEP);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startRoll() {
        if (mRolling) {
            return;
        }
        mRolling = true;
        postDelayed(mRollTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRolling) {
            removeCallbacks(mRollTask);
            postDelayed(mRollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }
}
