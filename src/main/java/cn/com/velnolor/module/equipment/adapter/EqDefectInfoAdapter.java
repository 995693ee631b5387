/*
 * RecyclerView adapter for a defect table. Each row has a fixed left cell showing the company and
 * a horizontal strip of eight cells filled from an EqDefectInfoBean. On each bind, the row's own
 * SynScrollerLayout is made to follow the shared header scroller, and the row's touches are passed
 * to that scroller, so the header and all rows scroll sideways together. Row colours alternate by
 * position parity, and the list is read by reference, so callers change it and then notify.
 */
package cn.com.velnolor.module.equipment.adapter;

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
import cn.com.velnolor.module.equipment.bean.EqDefectInfoBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class EqDefectInfoAdapter extends RecyclerView.Adapter<EqDefectInfoAdapter.ScrollViewHolder> {
    private final SynScrollerLayout mSynScrollerview;
    private final List<EqDefectInfoBean> mData;

    public EqDefectInfoAdapter(List<EqDefectInfoBean> data, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.mData = data;
    }

    /**
     * 创建行视图
     */
    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout parameters are not applied when it is
        // inflated.
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        ScrollViewHolder holder = new ScrollViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, int position) {
        // Even positions are white and odd positions are #EFF3F1; addChildren uses the same rule
        // so that the cells match the fixed cell.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        EqDefectInfoBean item = mData.get(position);
        holder.mView.setText(item.getCompany());
        holder.mView.setTag(position);
        holder.addChildren(position);
        // When the header scrolls, this row's strip moves to the same horizontal offset l, and the
        // vertical offset stays at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The row view and its bind-time position go to the scroller. Returning false
                // leaves the touch for the RecyclerView to handle as well.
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
         * removeAllViews runs first because holders are recycled. Without it, the eight cells from
         * an earlier row would stay, and a rebound row would show sixteen cells.
         */
        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            EqDefectInfoBean item = mData.get(position);
            // Column order is model, vendor, defect level, source, status, description, auditor,
            // and for i equal to 7 the executor through the else branch.
            for (int i = 0; i < 8; i++) {
                View inflate = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                TextView tv = (TextView) inflate.findViewById(R.id.tv);

                // Each cell gets a fixed size of 110 by 32 dp so that the columns line up across
                // rows.
                tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
                if (i == 0) {
                    tv.setText(item.getDeviceModel());
                } else if (i == 1) {
                    tv.setText(item.getDeviceVendor());
                } else if (i == 2) {
                    tv.setText(item.getDefectLevelName());
                } else if (i == 3) {
                    tv.setText(item.getDefectSource());
                }else if (i == 4) {
                    tv.setText(item.getDefectStatusName());
                }else if (i == 5) {
                    tv.setText(item.getDefectDescription());
                }else if (i == 6) {
                    tv.setText(item.getAuditorName());
                }else{
                    tv.setText(item.getExecuteName());
                }


                if (position % 2 == 0) {
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundColor(Color.parseColor("#EFF3F1"));
                }
                mChildRoot.addView(inflate);
            }

        }
    }

}
