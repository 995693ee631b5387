/*
 * RecyclerView adapter for an equipment table. Each row has a fixed single-line cell with the
 * scene name in green, and a horizontal strip of five cells: company, device type, factory number,
 * device model and status. On each bind, the row's scroller is made to follow the shared header
 * SynScrollerLayout, and the row's touches are passed to it, so all rows scroll sideways together.
 * Backgrounds alternate white and #EFF3F1 by position parity in both the fixed cell and the strip.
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
import cn.com.valsavel.utils.TextUtils;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class EqListAdapter extends RecyclerView.Adapter<EqListAdapter.ScrollViewHolder> {
    private final SynScrollerLayout mSynScrollerview;
    private final List<EqBean> mData;

    public EqListAdapter(List<EqBean> data, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.mData = data;
    }

    /**
     * 创建行视图
     */
    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        ScrollViewHolder holder = new ScrollViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, int position) {
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        EqBean item = mData.get(position);
        holder.mView.setTag(position);
        holder.mView.setText(item.getSceneName());
        // Only this fixed cell gets the green text colour; the strip cells keep the colour from
        // their layout.
        holder.mView.setTextColor(Color.parseColor("#417761"));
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
                // The touch goes to the shared scroller with the row's bind-time position.
                // Returning false leaves the touch unconsumed.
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
            //设置单行显示
            mView.setSingleLine(true);
            mSynScrollerLayout = (SynScrollerLayout) itemView.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) itemView.findViewById(R.id.ll_child_root);
        }

        public void addChildren(int position) {
            // Holders are recycled, so the old cells are removed before the five new ones are
            // inflated; without this a rebound row would show ten cells.
            mChildRoot.removeAllViews();
            EqBean item = mData.get(position);
            for (int i = 0; i < 5; i++) {
                View inflate = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                TextView tv = (TextView) inflate.findViewById(R.id.tv);

                tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
                if (i == 0) {
                    tv.setText(item.getCompany());
                } else if (i == 1) {
                    tv.setText(item.getDeviceType());
                } else if (i == 2) {
                    tv.setText(item.getFactoryNo());
                } else if (i == 3) {
                    // getAssetsDeviceModelRelation is dereferenced without a check, so every
                    // EqBean must carry that relation.
                    tv.setText(item.getAssetsDeviceModelRelation().getDeviceModel());
                } else {
                    // Status rule: a null or empty status type shows "正常". Otherwise the cell
                    // shows getDeviceStatus, or an empty string when that is empty. Example: type
                    // "" gives "正常"; type "2" with status "停机" gives "停机".
                    if (item.getDeviceStatusType() == null || item.getDeviceStatusType().length() <= 0) {
                        tv.setText("正常");
                    } else {
                        if (TextUtils.isEmpty(item.getDeviceStatus())) {
                            tv.setText("");

                        } else {
                            tv.setText(item.getDeviceStatus());
                        }
                    }
                }


                // The strip cells use the same even and odd colours as the fixed cell, so the
                // whole row reads as one band.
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
