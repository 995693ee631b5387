/*
 * Feeds a RecyclerView of inverter rows whose five data cells scroll sideways in step with one
 * shared SynScrollerLayout. Each row's label is the bean's device number in a fixed colour, and
 * addChildren rebuilds the cells for name, capacity, real power, valid hours and daily power.
 * Binding stripes rows by position and links the row's scroller to the shared scroller's
 * horizontal offset. It also forwards touches on the row to the shared scroller with the row
 * position.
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
import cn.com.velnolor.module.monitor.bean.InverterBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class InverterListAdapter extends RecyclerView.Adapter<InverterListAdapter.ScrollViewHolder> {
    private final SynScrollerLayout mSynScrollerview;
    /**
     * Row data; its size is the row count and positions index into it directly.
     */
    private final List<InverterBean> mData;

    public InverterListAdapter(List<InverterBean> data, SynScrollerLayout synScrollerview) {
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

        // Even positions are white and odd ones tinted; the cells repeat the test so label and
        // cells match.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        InverterBean inverterBean = mData.get(position);
        holder.mView.setTextColor(Color.parseColor("#417761"));
        holder.mView.setTag(position);
        holder.mView.setText(inverterBean.getDeviceNum());
        holder.addChildren(position);
        // Copies only the horizontal offset l; the vertical offset stays 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the event is not consumed and the row's own handling continues.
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
         * Clears old cells first because holders are reused; otherwise each rebind would add five
         * more.
         */
        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            InverterBean inverterBean = mData.get(position);
            // Cell order is fixed by index: 0 name, 1 capacity, 2 real power, 3 valid hours, 4
            // daily power.
            for (int i = 0; i < 5; i++) {
                View view = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout2, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                if (i == 0) {
                    tv.setText(inverterBean.getName());
                } else if (i == 1) {
                    // Concatenating with "" prints capacity in its default text form, without the
                    // two-decimal formatting the other numeric cells get.
                    tv.setText(inverterBean.getCapacity() + "");

                } else if (i == 2) {
                    // %.2f needs a floating-point value, so 5.5 shows as 5.50.
                    tv.setText(String.format("%.2f", inverterBean.getRealPower()));
                } else if (i == 3) {
                    tv.setText(String.format("%.2f", inverterBean.getValidHour()));
                } else {
                    tv.setText(String.format("%.2f", inverterBean.getPowerDay()));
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
