/*
 * Shows a list of EqSparePartBean rows as a table: a title cell filled from getCompany, then ten
 * cells that addChildren rebuilds on every bind. Each row's layout holds a title TextView, its own
 * SynScrollerLayout and a LinearLayout that holds the cells. onBindViewHolder sets the row colour
 * from the position's parity, fills and tags the title, rebuilds the cells, then wires the row to
 * the SynScrollerLayout given to the constructor. Every bind uses that same instance: row touches
 * are passed to it with the row's position, and its scroll callback moves the row's own
 * SynScrollerLayout to the same horizontal offset.
 */
package cn.com.velnolor.module.equipment.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.velnolor.module.equipment.bean.EqSparePartBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class EqSparePartAdapter extends RecyclerView.Adapter<EqSparePartAdapter.ScrollViewHolder> {
    /**
     * The SynScrollerLayout the caller passes in; each bind sets a scroll listener on it and sends
     * the row's touches to it.
     */
    private final SynScrollerLayout mSynScrollerview;
    /**
     * Kept by reference, not copied, so getItemCount and each bind read the list's current size
     * and contents.
     */
    private final List<EqSparePartBean> mData;

    public EqSparePartAdapter(List<EqSparePartBean> data, SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
        this.mData = data;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows come from one layout, inflated with no parent; viewType is ignored, so there is
        // a single holder type.
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        // Rows alternate colour: even positions get #ffffff and odd ones #EFF3F1. For example,
        // position 3 gives 3 % 2 = 1, so the second colour; addChildren repeats this test so the
        // cells match the title.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        EqSparePartBean inspectionDailyBean = mData.get(position);
        holder.mView.setText(inspectionDailyBean.getCompany());
        holder.mView.setTag(position);

        holder.addChildren(position);
        // The callback copies only the horizontal offset left onto this row's SynScrollerLayout
        // and keeps y at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int left, int top, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(left, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // position is the value captured when the row was bound; returning false leaves
                // the event unconsumed, so the item view's own touch handling still runs.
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
            mChildRoot = itemView.findViewById(R.id.ll_child_root);
        }

        //设置内容布局
        public void addChildren(int position) {
            // Holders are recycled, so the old cells are cleared first; otherwise a reused row
            // would keep its 10 earlier cells and gain 10 more, 20 in all.
            mChildRoot.removeAllViews();
            EqSparePartBean inspectionDailyBean = mData.get(position);
            // Ten cells in a fixed column order: index 0 is getName, 1 to 8 are the other fields,
            // and 9, the final else, is getWarranty.
            for (int i = 0; i < 10; i++) {
                TextView childView;
                View child = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                childView = child.findViewById(R.id.tv);
                // Every cell gets the same fixed size, DensityUtil.dp2px(110f) by dp2px(32), so
                // cells with the same index line up as columns from row to row.
                childView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110f), DensityUtil.dp2px(32)));
                if (i == 0) {
                    childView.setText(inspectionDailyBean.getName());
                } else if (i == 1) {
                    childView.setText(inspectionDailyBean.getSparePartNo());
                } else if (i == 2) {
                    childView.setText(inspectionDailyBean.getSparePartModel());
                } else if (i == 3) {
                    childView.setText(inspectionDailyBean.getSparePartType());
                } else if (i == 4) {
                    childView.setText(inspectionDailyBean.getVendorName());
                } else if (i == 5) {
                    // Adding an empty string hands setText text; if getStock returns an int,
                    // passing it bare would pick the setText overload that takes a string resource
                    // id.
                    childView.setText("" + inspectionDailyBean.getStock());
                } else if (i == 6) {
                    childView.setText(inspectionDailyBean.getUnit());
                } else if (i == 7) {
                    childView.setText(inspectionDailyBean.getStorageLocation());
                } else if (i == 8) {
                    childView.setText(inspectionDailyBean.getWarehouseTime());
                } else {
                    childView.setText(inspectionDailyBean.getWarranty());
                }
                if (position % 2 == 0) {
                    childView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    childView.setBackgroundColor(Color.parseColor("#EFF3F1"));
                }
                mChildRoot.addView(child);
            }
        }
    }
}
