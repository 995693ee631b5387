/*
 * Shows a non-scrolling grid of photos whose column count and cell ratio adapt to how many photos
 * it holds. setData copies the given paths into two lists and then calls updateView. updateView
 * rebuilds the layout manager, the spacing decoration and the adapter binding for the current
 * count. Tapping a photo opens ShowPicListActivity at that index. Touches that no item consumes go
 * through a GestureDetector and are reported as outer clicks or long presses to an optional
 * OnEventListener.
 */
package cn.com.valsavel.ui.photoView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.module.image.ShowPicListActivity;
import cn.com.valsavel.ui.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewDyncGridView extends RecyclerView {
    public static final int SPAN_COUNT_DEFAULT = 3;
    /**
     * Used as a pixel size when the spanSpace attribute is absent, because getDimensionPixelSize
     * returns the default unchanged.
     */
    public static final int SPAN_SPACE_DEFAULT = 21;
    private int mSpanCount = SPAN_COUNT_DEFAULT;
    /**
     * The column count actually in use, which is never less than 1 and never more than mSpanCount.
     */
    private int mCurrentSpanCount;
    private int mSpanSpace = SPAN_SPACE_DEFAULT;
    private Context mContext;
    /**
     * Passed to ShowPicListActivity on item taps. It always holds the same entries as
     * mPhotoThumbnailList.
     */
    private ArrayList<String> mPhotoPathList;
    /**
     * The same list object the adapter displays, so it is only ever cleared and refilled, never
     * replaced.
     */
    private ArrayList<String> mPhotoThumbnailList;
    private PhotoViewAdapter mPhotoAdapter;
    /**
     * Kept so that the next updateView can remove it before adding a new one.
     */
    private SpaceItemDecoration mItemDecoration;
    private GestureDetector mGuestureDetector;
    private OnEventListener mListener;

    public interface OnEventListener {
        void onOuterClick();

        void onOuterLongClick();
    }

    public void setEventListener(OnEventListener listener) {
        mListener = listener;
    }

    public PhotoViewDyncGridView(Context context) {
        super(context);
        init(context, null);
    }

    public PhotoViewDyncGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PhotoViewDyncGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context ctx, AttributeSet attrs) {
        if (attrs != null) {
            // If no attributes are given, both the spacing and the column count keep their
            // defaults.
            TypedArray typedArray = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.PhotoGridView, 0, 0);
            mSpanSpace = typedArray.getDimensionPixelSize(R.styleable.PhotoGridView_spanSpace, SPAN_SPACE_DEFAULT);
            mSpanCount = typedArray.getInteger(R.styleable.PhotoGridView_spanCount, SPAN_COUNT_DEFAULT);
            typedArray.recycle();
        }
        mContext = ctx;
        mPhotoPathList = new ArrayList<>();
        mPhotoThumbnailList = new ArrayList<>();
        mPhotoAdapter = new PhotoViewAdapter(mContext, mPhotoThumbnailList);
        // Must run after the adapter and lists exist, because it reads the path list and calls the
        // adapter. With no photos yet, it sets up a single column.
        updateView();
        setFocusableInTouchMode(false);
        mPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the picture list with every stored path, starting at the tapped index.
                ShowPicListActivity.startActivity(ctx, mPhotoPathList, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mGuestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onOuterClick();
                    // Returning true marks the confirmed tap as handled only when someone is
                    // listening.
                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (mListener != null) {
                    mListener.onOuterLongClick();
                }
            }
        });
        // Item views get touches first, so this listener sees touches that land outside any item.
        // Returning true keeps later events of the same gesture coming here, so the detector can
        // recognise taps and long presses.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume all touches and report them through the gesture detector.
                mGuestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    public void updateView() {
        // With fewer photos than mSpanCount, one column is used per photo and cells are made
        // flatter. For example, with mSpanCount 3, one photo gives 1 column at ratio 0.4, two give
        // 2 columns at 0.6, and five give 3 columns at 1.0.
        if (mPhotoPathList.size() < mSpanCount) {
            mCurrentSpanCount = mPhotoPathList.size();
            if (mCurrentSpanCount == 1) {
                mPhotoAdapter.setRadio(0.4f);
            } else if (mCurrentSpanCount == 2) {
                mPhotoAdapter.setRadio(0.6f);
            } else {
                mPhotoAdapter.setRadio(1.0f);
            }
        } else {
            mCurrentSpanCount = mSpanCount;
            mPhotoAdapter.setRadio(1.0f);
        }
        // An empty list yields 0 columns, and GridLayoutManager rejects a span count below 1, so
        // the count is raised to 1 here.
        if (mCurrentSpanCount == 0) {
            mCurrentSpanCount = 1;
        }
        // A new manager is created on each call so that the span count takes effect. Vertical
        // scrolling is turned off, so every row is laid out inside this view.
        setLayoutManager(new GridLayoutManager(mContext, mCurrentSpanCount, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Without this removal, spacing from earlier calls would pile up on each rebuild.
        if (mItemDecoration != null) {
            removeItemDecoration(mItemDecoration);
        }
        // Built with the current column count so that the gaps match the number of columns.
        mItemDecoration = new SpaceItemDecoration(mCurrentSpanCount, mSpanSpace, false);
        addItemDecoration(mItemDecoration);
        setAdapter(mPhotoAdapter);
    }

    /**
     * Both lists are cleared before they are filled, so each call replaces the data rather than
     * appending to it. A null argument throws NullPointerException in the loop after both lists
     * are already empty.
     */
    public void setData(List<String> ThumbnailList) {
        mPhotoPathList.clear();
        mPhotoThumbnailList.clear();
        for (String pic : ThumbnailList) {
            mPhotoThumbnailList.add(pic);
            mPhotoPathList.add(pic);
        }
        // The layout and ratio are updated for the new count before the adapter is told to rebind.
        updateView();
        mPhotoAdapter.notifyDataSetChanged();
    }

}
