/*
 * Feeds a RecyclerView of rows whose labels come from a list of strings and whose cells come from
 * a column-wise table set through setaValues. Each inner list of aValues is one column, and the
 * row position picks the entry within it, so a row gets one cell per column. Rows are striped by
 * position. Each bind links the row's scroller to the shared SynScrollerLayout's horizontal offset
 * and forwards the row's touches to it with the position.
 */
package cn.com.velnolor.module.monitor.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.ArrayList;
import java.util.List;

public class DianLiuListAdapter extends RecyclerView.Adapter<DianLiuListAdapter.ScrollViewHolder> {
    private final SynScrollerLayout mSynScrollerview;
    private final List<String> mData;
    public String mName;

    /**
     * Column-major table read as aValues.get(column).get(row); it starts empty, so rows have no
     * cells until it is set.
     */
    List<List<String>> aValues = new ArrayList<>();

    /**
     * Only swaps the reference and redraws nothing, so rows already bound keep their old cells
     * until the adapter is notified.
     */
    public void setaValues(List<List<String>> list) {
        aValues = list;
    }

    public DianLiuListAdapter(List<String> data, SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
        this.mData = data;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.xyl_dianliu_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        final String item = mData.get(position);
        // Even rows are white and odd rows tinted; the cells below use the same test.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#3D99B9DA"));
        }
        holder.mView.setTag(position);
        holder.mView.setText(item);
        holder.addChildren(position);
        // Moves this row's scroller to the shared scroller's horizontal offset l, keeping the
        // vertical offset at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the row's own touch handling still runs.
                mSynScrollerview.onTouchEvent(v, position, event);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ScrollViewHolder extends RecyclerView.ViewHolder {
        public final TextView mView;
        public final SynScrollerLayout mSynScrollerLayout;
        public final LinearLayout mChildRoot;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            mView = (TextView) itemView.findViewById(R.id.tv);
            mSynScrollerLayout = (SynScrollerLayout) itemView.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) itemView.findViewById(R.id.ll_child_root);
        }

        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            String item = mData.get(position);
            // Every inner list needs at least as many entries as mData, or get(position) throws
            // IndexOutOfBoundsException. With aValues [["1.2","1.3"],["5","6"]], row 1 gets the
            // cells "1.3" and "6".
            for (int i = 0; i < aValues.size(); i++) {
                View view = View.inflate(itemView.getContext(), R.layout.xyl_dianliu_childcontent_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText("0");
                // String concatenation turns a null entry into the text "null" rather than
                // throwing.
                tv.setText("" + aValues.get(i).get(position));
                if (position % 2 == 0) {
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundColor(Color.parseColor("#3D99B9DA"));
                }
                mChildRoot.addView(view);

            }
        }
    }
}
