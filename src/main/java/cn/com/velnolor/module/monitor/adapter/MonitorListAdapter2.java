/*
 * Shows power stations as a table: the station name cell stays fixed, while the other cells sit
 * inside a per-row SynScrollerLayout that follows a shared SynScrollerLayout passed in by the
 * host. Each bind fills the name cell and rebuilds five child cells through addChildren. It then
 * ties the row's horizontal scroll to the shared layout's scroll callback and forwards the row's
 * touches to that layout along with the row position. The fifth cell holds two tap targets that
 * report the row's bean through the onItemClickListener set with setListener. Rows alternate
 * between two background colours by position parity.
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
import cn.com.velnolor.module.monitor.bean.PowerStationBean;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class MonitorListAdapter2 extends RecyclerView.Adapter<MonitorListAdapter2.ScrollViewHolder> {

    private final SynScrollerLayout mSynScrollerview;
    private final List<PowerStationBean> mData;

    public MonitorListAdapter2(List<PowerStationBean> mData, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.mData = mData;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with a null parent, so the row root gets no layout params from the
        // RecyclerView.
        View view = View.inflate(viewGroup.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    public interface onItemClickListener {
        void showInverter(PowerStationBean bean);

        void showBranch(PowerStationBean bean);
    }

    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        // Even positions get one colour and odd positions the other. addChildren applies the same
        // parity to each cell so the whole row matches.
        if (position % 2 == 0) {
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }

        final PowerStationBean bean = mData.get(position);

        // The row position is stored as the name cell's tag.
        holder.mView.setTag(position);
        holder.mView.setText(bean.getPowerStationName());
        holder.addChildren(position);
        //监听scrollview的滑动事件；
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }
        });
        //监听触摸事件；
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes the touch to the shared layout with the row position. Returning false
                // leaves the event unconsumed, so the view's normal touch handling still runs.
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
        public final LinearLayout mChildRoot;
        public final TextView mView;
        public final SynScrollerLayout mSynScrollerLayout;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            mView = (TextView) itemView.findViewById(R.id.tv);
            mSynScrollerLayout = (SynScrollerLayout) itemView.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) itemView.findViewById(R.id.ll_child_root);
        }

        /**
         * Clears the old cells first, because holders are reused and each bind would otherwise
         * append five more. Cells 1 to 3 show load, daily supply and daily effective hours.
         */
        public void addChildren(final int position) {
            mChildRoot.removeAllViews();
            final PowerStationBean bean = mData.get(position);
            for (int i = 0; i < 5; i++) {
                View view = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout2, null);
                TextView childtextview = (TextView) view.findViewById(R.id.tv);
                if (i == 0) {
                    // Cell 0 drops the view just inflated and uses xyl_branch_childcontent_layout
                    // to show the capacity.
                    view = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout, null);
                    childtextview = (TextView) view.findViewById(R.id.tv);

                    childtextview.setText(String.format("%.2f",bean.getEffectiveCapacity()));
                }else if (i==1){
                    try {
                        // Load uses the same divide-by-1000 scale as MonitorListAdapter, so "1234"
                        // gives 1.23. Unparsable or null text shows 0.00.
                        childtextview.setText(String.format("%.2f",Float.parseFloat(bean.getStationGatewayPower()) / 1000f));
                    }catch (Exception e){
                        e.printStackTrace();
                        childtextview.setText("0.00");
                    }
                }else if (i==2){
                    // Empty supply text shows 0.00; otherwise the raw string is shown.
                    if (bean.getElectricalEnergySupplyDay().length() == 0){
                        childtextview.setText("0.00");
                    }else {
                        childtextview.setText(bean.getElectricalEnergySupplyDay());
                    }
                }else if (i==3){
                    childtextview.setText(String.format("%.2f",bean.getEffectiveHoursDay()));
                }else {
                    // The last cell becomes the action layout: ic1 calls showInverter and ic2
                    // calls showBranch, each with this row's bean. The listener is checked at
                    // click time.
                    view = View.inflate(itemView.getContext(), R.layout.xyl_monitor_childaction_layout, null);
                    View inv = view.findViewById(R.id.ic1);
                    View zhiluView = view.findViewById(R.id.ic2);
                    inv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.showInverter(bean);
                            }
                        }
                    });
                    zhiluView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.showBranch(bean);
                            }
                        }
                    });
                }
                // The cell and its container both take the row's parity colour, so the colours
                // match the name cell set in onBindViewHolder.
                if (position%2==0){
                    childtextview.setBackgroundColor(Color.parseColor("#ffffff"));
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    childtextview.setBackgroundColor(Color.parseColor("#EFF3F1"));
                    view.setBackgroundColor(Color.parseColor("#EFF3F1"));
                }
                mChildRoot.addView(view);
            }
        }
    }
}
