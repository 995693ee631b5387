/*
 * Shows photos in a non-scrolling grid with a fixed column count and spacing taken from layout
 * attributes. All layout setup happens once in init, and setData only refills the lists and
 * notifies the adapter. The adapter therefore keeps its default ratio of 1.0 whatever the photo
 * count. Tapping an item opens ShowPicListActivity at that index. Touches that no item consumes go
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

public class PhotoViewGridView extends RecyclerView {
    public static final int SPAN_COUNT_DEFAULT = 3;
    /**
     * Used as a pixel size when the spanSpace attribute is absent, because getDimensionPixelSize
     * returns the default unchanged.
     */
    public static final int SPAN_SPACE_DEFAULT = 21;
    private int mSpanCount = SPAN_COUNT_DEFAULT;
    private int mSpanSpace = SPAN_SPACE_DEFAULT;
    private Context mContext;
    /**
     * Passed to ShowPicListActivity on item taps. It always holds the same entries as
     * mPhotoThumbnailList.
     */
    private ArrayList<String> mPhotoPathList;
    /**
     * Shared with the adapter by reference, so it must be refilled in place rather than
     * reassigned.
     */
    private ArrayList<String> mPhotoThumbnailList;
    private PhotoViewAdapter mPhotoAdapter;
    private GestureDetector mGuestureDetector;
    private OnEventListener mListener;

    public interface OnEventListener {
        void onOuterClick();

        void onOuterLongClick();
    }

    public void setEventListener(OnEventListener listener) {
        mListener = listener;
    }

    public PhotoViewGridView(Context context) {
        super(context);
        init(context, null);
    }

    public PhotoViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PhotoViewGridView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        mPhotoPathList = new ArrayList<String>();
        mPhotoThumbnailList = new ArrayList<String>();
        mPhotoAdapter = new PhotoViewAdapter(mContext, mPhotoThumbnailList);
        // The column count is fixed here. One or two photos still occupy only part of a row of
        // mSpanCount columns. Vertical scrolling is turned off, so every row is laid out inside
        // this view.
        setLayoutManager(new GridLayoutManager(mContext, mSpanCount, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Created once with the same column count as the layout manager, so the spacing matches
        // the columns.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(mSpanCount, mSpanSpace, false);
        addItemDecoration(itemDecoration);
        setAdapter(mPhotoAdapter);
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

    /**
     * Clears and refills both lists in place so that the adapter's reference stays valid. A null
     * argument throws NullPointerException in the loop after both lists are already empty.
     */
    public void setData(List<String> thumbnailList) {
        mPhotoPathList.clear();
        mPhotoThumbnailList.clear();
        for (String pic : thumbnailList) {
            mPhotoThumbnailList.add(pic);
            mPhotoPathList.add(pic);
        }
        // No layout rebuild is needed, because the span count and spacing never change after init.
        mPhotoAdapter.notifyDataSetChanged();
    }

}
