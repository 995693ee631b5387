/*
 * RecyclerView adapter for a table of recondition orders. Each row has a fixed cell with the order
 * number and a horizontal strip of nine cells: type, model, item, recondition type, start date,
 * end date, status, responsible person and accepting person. On each bind, the row's scroller is
 * made to follow the shared header SynScrollerLayout, and the row's touches are passed to it, so
 * the header and the rows scroll sideways together. Background colours alternate by position
 * parity.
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
import cn.com.velnolor.module.equipment.bean.ReconditionListItem;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class EqReconditionAdapter extends RecyclerView.Adapter<EqReconditionAdapter.ScrollViewHolder> {
    private final SynScrollerLayout mSynScrollerview;
    private final List<ReconditionListItem> mData;

    public EqReconditionAdapter(List<ReconditionListItem> data, SynScrollerLayout mSynScrollerview) {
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
        ReconditionListItem item = mData.get(position);
        holder.mView.setText(item.getOrderNo());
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
            mSynScrollerLayout = (SynScrollerLayout) itemView.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) itemView.findViewById(R.id.ll_child_root);
        }

        public void addChildren(int position) {
            // Holders are recycled, so the old cells are removed first; otherwise a rebound row
            // would add nine more cells to the ones already there.
            mChildRoot.removeAllViews();
            ReconditionListItem item = mData.get(position);
            // i runs from 1 to 9, which makes nine cells; i equal to 9 falls into the final else
            // and shows the accepting person's name.
            for (int i = 1; i < 10; i++) {
                View inflate = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                TextView tv = (TextView) inflate.findViewById(R.id.tv);

                tv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32)));
                if (i == 1) {
                    tv.setText(item.getDeviceType());
                } else if (i == 2) {
                    tv.setText(item.getDeviceModel());
                } else if (i == 3) {
                    tv.setText(item.getReconditionItem());
                }else if (i == 4) {
                    tv.setText(item.getReconditionTypeName());
                }else if (i == 5) {
                    tv.setText(item.getStartDate());
                }else if (i == 6) {
                    tv.setText(item.getEndDate());
                }else if (i == 7) {
                    // getOrderStatus must not be null because equals is called on it. The codes
                    // map as follows: 1 is not started, 2 in progress, 3 and 8 both show "完成", 4
                    // overdue, 5 overdue but completed, and 7 cancelled. Any other code, such as
                    // "6", leaves the cell blank.
                    if (item.getOrderStatus().equals("1")) {
                        tv.setText("未开始");
                    } else if (item.getOrderStatus().equals("2")) {
                        tv.setText("进行中");
                    }else if (item.getOrderStatus().equals("3")) {
                        tv.setText("完成");
                    }else if (item.getOrderStatus().equals("4")) {
                        tv.setText("逾期");
                    }else if (item.getOrderStatus().equals("5")) {
                        tv.setText("逾期完成");
                    }else if (item.getOrderStatus().equals("7")) {
                        tv.setText("已取消");
                    }else if (item.getOrderStatus().equals("8")) {
                        tv.setText("完成");
                    } else {
                        tv.setText("");
                    }
                }else if (i == 8) {
                    tv.setText(item.getReconditionResponsibleName());
                }else{
                    tv.setText(item.getAcceptPeopleName());
                }


                // The strip cells repeat the fixed cell's parity colour, so a row has a single
                // band colour all the way across.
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
