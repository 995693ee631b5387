/*
 * Shows a list of EqTransactionBean rows as a table: a title cell from getDiscoverDate, then six
 * cells that addChildren builds again on every bind. onBindViewHolder sets the parity colour, the
 * title text and the position tag, and calls addChildren. It then registers a scroll listener on
 * the constructor's SynScrollerLayout that copies the horizontal offset to the row's own
 * SynScrollerLayout. Touches on the row are passed to that shared layout together with the
 * position captured at bind time.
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
import cn.com.velnolor.module.equipment.bean.EqTransactionBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class EqTransactionAdapter extends RecyclerView.Adapter<EqTransactionAdapter.ScrollViewHolder> {
    /**
     * The SynScrollerLayout the caller passes in; each bind sets its scroll listener and passes it
     * the row's touches.
     */
    private final SynScrollerLayout mSynScrollerview;
    /**
     * Assigned directly, not copied, so later changes to the list show up in getItemCount and in
     * binds.
     */
    private final List<EqTransactionBean> mData;

    public EqTransactionAdapter(List<EqTransactionBean> data, SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
        this.mData = data;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, inflated without a parent; viewType plays no part.
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        // Even positions are #ffffff and odd ones #EFF3F1; position 0 gives 0 % 2 = 0, so the
        // first row is white.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        EqTransactionBean inspectionDailyBean = mData.get(position);
        holder.mView.setText(inspectionDailyBean.getDiscoverDate());
        holder.mView.setTag(position);

        holder.addChildren(position);
        // Passes on only the horizontal offset left, with y held at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int left, int top, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(left, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // false means the touch is not consumed here, so the item view's normal handling
                // continues.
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
            // Reused holders still have their earlier cells, so they are removed before the six
            // new ones are added.
            mChildRoot.removeAllViews();
            EqTransactionBean inspectionDailyBean = mData.get(position);
            // Six columns: indexes 0 to 4 are name, type, reason, handle type and device type;
            // index 5, the final else, is device model.
            for (int i = 0; i < 6; i++) {
                TextView childView;
                View child = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                childView = child.findViewById(R.id.tv);
                // Each cell is DensityUtil.dp2px(110f) by dp2px(32), so same-index cells form
                // aligned columns.
                childView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110f), DensityUtil.dp2px(32)));
                if (i == 0) {
                    childView.setText(inspectionDailyBean.getName());
                } else if (i == 1) {
                    childView.setText(inspectionDailyBean.getType());
                } else if (i == 2) {
                    childView.setText(inspectionDailyBean.getReason());
                } else if (i == 3) {
                    childView.setText(inspectionDailyBean.getHandleType());
                } else if (i == 4) {
                    childView.setText(inspectionDailyBean.getDeviceType());
                } else {
                    childView.setText(inspectionDailyBean.getDeviceModel());
                }

                // Uses the same parity test as the title, so the cells match their row.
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
