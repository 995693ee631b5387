/*
 * Feeds a RecyclerView of rows whose data cells scroll sideways in step with one shared
 * SynScrollerLayout. Each row shows a label numbered from one, plus two cells built from one
 * InverterAccessrdBean: its value to two decimals and its time. Binding colours rows alternately
 * by position and rebuilds the cells. It also registers a scroll listener on the shared scroller
 * that moves the row's own scroller to the same horizontal offset, and forwards touches on the row
 * to the shared scroller together with the row position.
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
import cn.com.velnolor.module.monitor.bean.InverterAccessrdBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.ScrollViewHolder> {
    private final SynScrollerLayout mSynScrollerview;
    /**
     * Row data; its size is the row count and positions index into it directly.
     */
    private final List<InverterAccessrdBean> mData;
    public String mName;

    public BranchListAdapter(List<InverterAccessrdBean> data, SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
        this.mData = data;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        final InverterAccessrdBean item = mData.get(position);
        // Even positions are white and odd ones tinted, giving striped rows; the cells repeat the
        // same test so label and cells match.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        holder.mView.setTag(position);
        // The label counts from one, so position 0 reads 组串1.
        holder.mView.setText("组串" + (position + 1));
        holder.addChildren(position);
        // The listener copies only the horizontal offset l and pins the vertical offset to 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the row's own touch handling
                // still runs after the shared scroller sees it.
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

        /**
         * Removes old cells first because holders are reused; without this, each rebind would
         * append two more cells.
         */
        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            InverterAccessrdBean item = mData.get(position);
            for (int i = 0; i < 2; i++) {
                View view = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout2, null);

                TextView tv = (TextView) view.findViewById(R.id.tv);
                if (i == 0) {
                    // %.2f needs a floating-point value and rounds to two places, so 12.3 shows as
                    // 12.30.
                    tv.setText(String.format("%.2f", item.getValue()));
                } else {
                    view = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout2, null);
                    tv = (TextView) view.findViewById(R.id.tv);
                    tv.setText(item.getTime());
                }
                if (position % 2 == 0) {
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundColor(Color.parseColor("#EFF3F1"));
                }
                mChildRoot.addView(view);

            }
        }
    }
}
