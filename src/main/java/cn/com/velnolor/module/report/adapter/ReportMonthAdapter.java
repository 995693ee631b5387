/*
 * Month report counterpart of the daily adapter. It binds ReportMonthBeanPC rows into a table with
 * a station-name cell plus 16 value cells in a per-row SynScrollerLayout. On each bind it sets
 * alternating colors, rebuilds the cells, scrolls this row whenever the shared scroller from the
 * constructor reports a new x, and forwards the row's touches to that scroller with the row
 * position. Unlike the daily table there is no weather decoding; every cell shows a bean getter's
 * value as it is.
 */
package cn.com.velnolor.module.report.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.velnolor.module.report.bean.ReportMonthBeanPC;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class ReportMonthAdapter extends RecyclerView.Adapter<ReportMonthAdapter.ScrollViewHolder> {
    /**
     * Shared scroller whose horizontal offset every bound row follows.
     */
    private final SynScrollerLayout mSynScrollerview;
    private final List<ReportMonthBeanPC> mData;

    public ReportMonthAdapter(List<ReportMonthBeanPC> mData, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.mData = mData;
    }

    @Override
    public ReportMonthAdapter.ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollViewHolder holder, final int position) {
        // Even rows are white and odd rows are #EFF3F1, matching the cell colors set in
        // addChildren.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        ReportMonthBeanPC bean = mData.get(position);
        holder.mView.setTag(position);
        holder.mView.setText(bean.getPowerStationName());
        holder.addChildren(position);

        // Moves this row's scroller to the shared scroller's x, with y 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int x, int y, int oldX, int oldY) {
                holder.mSynScrollerLayout.smoothScrollTo(x, 0);
            }

        });

        // Hands the touch and row position to the shared scroller; false keeps the event available
        // to the row itself.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View mView, MotionEvent event) {
                mSynScrollerview.onTouchEvent(mView, position, event);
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

        public ScrollViewHolder(View view) {
            super(view);
            mView = (TextView) view.findViewById(R.id.tv);
            mSynScrollerLayout = (SynScrollerLayout) view.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) view.findViewById(R.id.ll_child_root);
        }

        /**
         * Clears the old cells before adding new ones, since holders are reused; otherwise cells
         * would pile up on each bind.
         */
        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            ReportMonthBeanPC bean = mData.get(position);
            // 16 columns, starting with grid-connected energy and ending with comments at index
            // 15; a column's position depends only on its index here.
            for (int i = 0; i < 16; i++) {
                View childView = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                TextView tv = (TextView) childView.findViewById(R.id.tv);
                // A fixed 110 × 32 dp cell keeps columns aligned between rows.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32));
                tv.setLayoutParams(params);

                if (i == 0) {
                    tv.setText(bean.getGridConnectedPower());
                } else if (i == 1) {
                    tv.setText(bean.getAccountPower());
                } else if (i == 2) {
                    tv.setText(bean.getAllCap());
                } else if (i == 3) {
                    tv.setText(bean.getDealPower());
                } else if (i == 4) {
                    tv.setText(bean.getAvgDealPrice());
                } else if (i == 5) {
                    tv.setText(bean.getSupplyPower());
                } else if (i == 6) {
                    tv.setText(bean.getBuyPower());
                } else if (i == 7) {
                    tv.setText(bean.getCutsPower());
                } else if (i == 8) {
                    tv.setText(bean.getAllRadiant());
                } else if (i == 9) {
                    tv.setText(bean.getOnlineTime());
                } else if (i == 10) {
                    tv.setText(bean.getLosePowerUp());
                } else if (i == 11) {
                    tv.setText(bean.getLosePowerDown());
                } else if (i == 12) {
                    tv.setText(bean.getLosePowerOut());
                } else if (i == 13) {
                    tv.setText(bean.getRepairTime());
                } else if (i == 14) {
                    tv.setText(bean.getException());
                } else if (i == 15) {
                    tv.setText(bean.getComments());
                } else {
                    tv.setText("");
                }

                if (position % 2 == 0) {
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundColor(Color.parseColor("#EFF3F1"));
                }

                mChildRoot.addView(childView);
            }
        }
    }
}
