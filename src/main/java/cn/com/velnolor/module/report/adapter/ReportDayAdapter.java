/*
 * Binds daily report rows to a table where each row has a station-name cell and 14 value cells
 * inside that row's own SynScrollerLayout. Each bind colors the row by position, rebuilds the
 * value cells from the ReportDayBeanPC at that position, and registers a listener on the
 * SynScrollerLayout from the constructor that scrolls this row to the reported x offset. The row's
 * touch events go to that same shared scroller along with the row position, so a horizontal drag
 * on any row can move every row's cells together.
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
import cn.com.velnolor.module.report.bean.ReportDayBeanPC;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class ReportDayAdapter extends RecyclerView.Adapter<ReportDayAdapter.ScrollViewHolder> {
    /**
     * The shared scroller; its x offset is copied to the bound rows, and it receives their
     * touches.
     */
    private final SynScrollerLayout mSynScrollerview;
    private final List<ReportDayBeanPC> mData;

    public ReportDayAdapter(List<ReportDayBeanPC> mData, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.mData = mData;
    }

    @Override
    public ReportDayAdapter.ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollViewHolder holder, final int position) {
        // Rows alternate white at even positions and #EFF3F1 at odd ones; addChildren applies the
        // same colors to the value cells so the whole row matches.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        ReportDayBeanPC bean = mData.get(position);
        // Tags the name view with its row position.
        holder.mView.setTag(position);
        holder.mView.setText(bean.getPowerStationName());
        holder.addChildren(position);

        // When the shared scroller moves, this row scrolls smoothly to the same x while y stays 0,
        // keeping the rows' columns aligned.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int x, int y, int oldX, int oldY) {
                holder.mSynScrollerLayout.smoothScrollTo(x, 0);
            }

        });

        // Each touch goes to the shared scroller with this row's position. Returning false leaves
        // the event unconsumed, so the row's own touch handling still runs.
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
         * Rebuilds the value cells for one row. removeAllViews comes first because recycled
         * holders already have cells, and without it a holder bound twice would hold 28.
         */
        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            ReportDayBeanPC bean = mData.get(position);
            // Column order is fixed by index: 0 to 4 are capacity and energy figures, 5 is
            // weather, 6 is temperature, and 7 to 13 are online time, effective capacity, the
            // three loss figures, repair time and exception.
            for (int i = 0; i < 14; i++) {
                View childView = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                TextView tv = (TextView) childView.findViewById(R.id.tv);
                // Every cell is sized to 110 × 32 dp so columns line up across rows.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dp2px(110), DensityUtil.dp2px(32));
                tv.setLayoutParams(params);

                if (i == 0) {
                    tv.setText(bean.getAllCap());
                } else if (i == 1) {
                    tv.setText(bean.getGridConnectedPower());
                } else if (i == 2) {
                    tv.setText(bean.getBuyPower());
                } else if (i == 3) {
                    tv.setText(bean.getCutsPower());
                } else if (i == 4) {
                    tv.setText(bean.getAllRadiant());
                } else if (i == 5) {
                    // Weather is a string code from "0" to "6" mapped to a label, e.g. "1" shows
                    // 多云; any other value leaves the cell blank.
                    if (bean.getWeather().equals("0")) {
                        tv.setText("晴");
                    } else if (bean.getWeather().equals("1")) {
                        tv.setText("多云");
                    } else if (bean.getWeather().equals("2")) {
                        tv.setText("阴天");
                    } else if (bean.getWeather().equals("3")) {
                        tv.setText("雨");
                    } else if (bean.getWeather().equals("4")) {
                        tv.setText("雪");
                    } else if (bean.getWeather().equals("5")) {
                        tv.setText("雾");
                    } else if (bean.getWeather().equals("6")) {
                        tv.setText("风");
                    } else {
                        tv.setText("");
                    }
                } else if (i == 6) {
                    tv.setText(bean.getTemperature());
                } else if (i == 7) {
                    tv.setText(bean.getOnlineTime());
                } else if (i == 8) {
                    tv.setText(bean.getEffectiveCapacity());
                } else if (i == 9) {
                    tv.setText(bean.getLosePowerUp());
                } else if (i == 10) {
                    tv.setText(bean.getLosePowerDown());
                } else if (i == 11) {
                    tv.setText(bean.getLosePowerOut());
                } else if (i == 12) {
                    tv.setText(bean.getRepairTime());
                } else if (i == 13) {
                    tv.setText(bean.getException());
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
