/*
 * Lists ZhiLuListItem rows as a table. A fixed first cell holds the device number, and three
 * scrolling cells hold the branch number, the current and the strong/weak index. Each row's
 * SynScrollerLayout follows a shared SynScrollerLayout supplied by the host. Binding sets the
 * parity colour, rebuilds the cells, registers the scroll follower and forwards touches together
 * with the row's position. No tap callbacks are wired in this adapter.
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
import cn.com.velnolor.module.monitor.bean.ZhiLuListItem;
import cn.com.velnolor.module.ui.SynScrollerLayout;

import java.util.List;

public class ZhiluListAdapter extends RecyclerView.Adapter<ZhiluListAdapter.ScrollViewHolder> {

    private final SynScrollerLayout mSynScrollerview;
    private final List<ZhiLuListItem> mData;
    public String mName;

    public ZhiluListAdapter(List<ZhiLuListItem> mData, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.mData = mData;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with a null parent, as MonitorListAdapter2 does, so the row gets no
        // RecyclerView layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.xyl_branchroad_scroll_layout2, null);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {
        final ZhiLuListItem item = mData.get(position);
        // Even rows get one colour and odd rows the other; addChildren repeats the same choice for
        // each cell.
        if (position%2==0){
            holder.mView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.mView.setBackgroundColor(Color.parseColor("#EFF3F1"));
        }
        holder.mView.setTag(position);
        holder.mView.setText(item.getDeviceNo());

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
                // Hands the touch and the row position to the shared layout. Returning false lets
                // the row's own touch handling continue.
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
         * Clears old cells before adding three new ones, so rebinding a reused holder does not
         * stack them.
         */
        public void addChildren(int position) {
            mChildRoot.removeAllViews();
            final ZhiLuListItem item = mData.get(position);
            for (int i = 0; i < 3; i++) {
                View view = View.inflate(itemView.getContext(), R.layout.xyl_branch_childcontent_layout2, null);
                TextView childtextview = (TextView) view.findViewById(R.id.tv);

                if (i == 0) {
                    childtextview.setText(item.getBranchNo());
                }else if (i==1){
                    // String concatenation shows the value's default text form, without the
                    // two-decimal formatting the station adapters use.
                    childtextview.setText(""+item.getCurrent());
                }else {
                    childtextview.setText(""+item.getStrongWeakIndex());
                }
                // Only the text view takes the parity colour here, not the inflated container.
                if (position%2==0){
                    childtextview.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    childtextview.setBackgroundColor(Color.parseColor("#EFF3F1"));
                }
                mChildRoot.addView(view);
            }
        }
    }
}
