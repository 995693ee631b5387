/*
 * Shows a list of SpareAccountBean rows as a table of four cells per row; the title cell from the
 * shared row layout is hidden when each holder is built. onBindViewHolder still sets that title's
 * parity colour and tag, rebuilds the cells with addChildren, and links the row to the
 * constructor's SynScrollerLayout. Its scroll callback moves the row's own SynScrollerLayout to
 * the same horizontal offset, and row touches are passed to it along with the position.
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
import cn.com.velnolor.module.equipment.bean.SpareAccountBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class SpareDetailAdapter extends RecyclerView.Adapter<SpareDetailAdapter.ScrollViewHolder> {
    /**
     * The SynScrollerLayout the caller passes in; each bind sets its scroll listener and sends it
     * touch events.
     */
    private final SynScrollerLayout mSynScrollerview;
    /**
     * Kept by reference, so getItemCount and binds follow the caller's list as it is now.
     */
    private final List<SpareAccountBean> mData;

    public SpareDetailAdapter(List<SpareAccountBean> data, SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
        this.mData = data;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for all rows, inflated without a parent; viewType is not used.
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        // This colours the hidden title; the visible row colour comes from the same parity test in
        // addChildren.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        SpareAccountBean inspectionDailyBean = mData.get(position);
        holder.mView.setTag(position);

        holder.addChildren(position);
        // Only the horizontal offset is copied to the row; vertical stays at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int left, int top, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(left, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event for the item view as well; position is fixed
                // when the row is bound.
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
            // Hidden for every holder, so rows show only the four cells from addChildren, and no
            // title text is ever set.
            mView.setVisibility(View.GONE);
            mSynScrollerLayout = (SynScrollerLayout) itemView.findViewById(R.id.synscrollerview);
            mChildRoot = itemView.findViewById(R.id.ll_child_root);
        }

        //设置内容布局
        public void addChildren(int position) {
            // Holders are reused, so the earlier four cells are cleared; otherwise a rebound row
            // would show eight.
            mChildRoot.removeAllViews();
            SpareAccountBean inspectionDailyBean = mData.get(position);
            // Four columns: company, account type, quantity, and account time from the final else.
            for (int i = 0; i < 4; i++) {
                TextView childView;
                View child = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                childView = child.findViewById(R.id.tv);
                // A fixed DensityUtil.dp2px(110f) by dp2px(32) size keeps the columns aligned from
                // row to row.
                childView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110f), DensityUtil.dp2px(32)));
                if (i == 0) {
                    childView.setText(inspectionDailyBean.getCompany());
                } else if (i == 1) {
                    childView.setText(inspectionDailyBean.getAccountType());
                } else if (i == 2) {
                    // Adding an empty string turns the value into text; if getQty returns an int,
                    // passing it bare would pick the setText overload that takes a resource id.
                    childView.setText("" + inspectionDailyBean.getQty());
                } else {
                    childView.setText(inspectionDailyBean.getAccountTime());
                }

                // Even rows get #ffffff and odd rows #EFF3F1; row 1 gives 1 % 2 = 1, so the second
                // colour.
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
