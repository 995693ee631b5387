/*
 * Shows a list of EqSupervisionBean rows as a table: a title cell from getOrderNo, then five cells
 * that addChildren rebuilds on each bind, the last one a label chosen from the order status code.
 * The flow matches the sibling adapters: onCreateViewHolder inflates the shared row layout and
 * onBindViewHolder sets the parity colour, title and tag, then the cells. Each bind sets a
 * listener on the constructor's SynScrollerLayout that moves the row's own SynScrollerLayout to
 * the reported horizontal offset. Row touches are passed to that same layout along with the
 * position.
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
import cn.com.velnolor.module.equipment.bean.EqSupervisionBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class EqSupervisionAdapter extends RecyclerView.Adapter<EqSupervisionAdapter.ScrollViewHolder> {
    /**
     * The SynScrollerLayout the caller passes in; every bind sets its scroll listener and sends
     * the row's touches to it.
     */
    private final SynScrollerLayout mSynScrollerview;
    /**
     * Held by reference, so size and contents always come from the caller's current list.
     */
    private final List<EqSupervisionBean> mData;

    public EqSupervisionAdapter(List<EqSupervisionBean> data, SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
        this.mData = data;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single layout, inflated without a parent, serves every row regardless of viewType.
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        // Parity picks the colour: even rows get #ffffff and odd rows #EFF3F1, so row 4 is white
        // and row 5 is not; the cells repeat the same test.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        EqSupervisionBean inspectionDailyBean = mData.get(position);
        holder.mView.setText(inspectionDailyBean.getOrderNo());
        holder.mView.setTag(position);

        holder.addChildren(position);
        // Only the horizontal offset is passed on; vertical is fixed at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int left, int top, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(left, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the item view still gets it;
                // position is the one captured when the row was bound.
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
            // Cleared first because holders are reused; otherwise a rebound row would show its
            // earlier 5 cells plus 5 new ones.
            mChildRoot.removeAllViews();
            EqSupervisionBean inspectionDailyBean = mData.get(position);
            // Indexes 0 to 3 show item, type, start date and end date; index 4 falls through to
            // the status chain below.
            for (int i = 0; i < 5; i++) {
                TextView childView;
                View child = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                childView = child.findViewById(R.id.tv);
                // A fixed size of DensityUtil.dp2px(110f) by dp2px(32) keeps cells with the same
                // index aligned as columns.
                childView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110f), DensityUtil.dp2px(32)));
                if (i == 0) {
                    childView.setText(inspectionDailyBean.getSupervisionItem());
                } else if (i == 1) {
                    childView.setText(inspectionDailyBean.getSupervisionType());
                } else if (i == 2) {
                    childView.setText(inspectionDailyBean.getStartDate());
                } else if (i == 3) {
                    childView.setText(inspectionDailyBean.getEndDate());
                } else if (inspectionDailyBean.getOrderStatus().equals("1")) {
                    childView.setText("" + "未开始");
                } else if (inspectionDailyBean.getOrderStatus().equals("2")) {
                    childView.setText("" + "进行中");
                } else if (inspectionDailyBean.getOrderStatus().equals("3")) {
                    childView.setText("" + "完成");
                } else if (inspectionDailyBean.getOrderStatus().equals("4")) {
                    childView.setText("" + "逾期");
                } else if (inspectionDailyBean.getOrderStatus().equals("5")) {
                    childView.setText("" + "逾期完成");
                } else if (inspectionDailyBean.getOrderStatus().equals("7")) {
                    childView.setText("" + "已取消");
                } else if (inspectionDailyBean.getOrderStatus().equals("8")) {
                    childView.setText("" + "完成");
                } else {
                    childView.setText("");
                }

                // The cell colour follows the same parity rule as the title, so the whole row
                // shares one colour.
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
