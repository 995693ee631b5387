/*
 * Fixed, non-scrolling vertical column of the letters A to Z that reports which letter was tapped.
 * init copies the letter table into a list, gives it to an AlphaAdapter, and passes the adapter's
 * row taps on to an optional OnEventListener together with the tapped letter. Every constructor
 * runs init, so the list is ready however the view is created.
 */
package cn.com.valsavel.module.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valsavel.module.login.adapter.AlphaAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlphaListView extends RecyclerView {

    /**
     * Public and non-final, so changes made before a view is constructed alter the letters it
     * shows; each view copies it once in init.
     */
    public static String[] mLetter = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z",
    };

    private List<String> mDataList;
    private AlphaAdapter mAdpater;
    private OnEventListener mListener;

    public AlphaListView(Context context) {
        super(context);
        init(context);
    }

    public AlphaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlphaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mDataList = new ArrayList<>();
        for (String code : mLetter) {
            mDataList.add(code);
        }

        mAdpater = new AlphaAdapter(context, mDataList);
        // Vertical scrolling is turned off, so the column cannot be moved by dragging and rows
        // that don't fit its height can't be reached that way.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        setLayoutManager(layoutManager);
        setAdapter(mAdpater);
        mAdpater.setOnItemListener(new AlphaAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (mListener != null) {
                    // The position indexes mDataList directly, which matches the adapter's rows
                    // because both use the same list.
                    mListener.onItemClick(position, mDataList.get(position));
                }
            }
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        this.mListener = listener;
    }

    public interface OnEventListener {
        void onItemClick(int position, String str);
    }
}
