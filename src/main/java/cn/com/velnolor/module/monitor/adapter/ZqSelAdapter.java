/*
 * Lists integer string numbers as rows labelled with a prefix and the number. The icon view is
 * shown on rows whose number appears in a separate id list. Row holders come only from view type
 * 100; other types and the first bind step go to EmptyRecyclerAdapter.
 */
package cn.com.velnolor.module.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZqSelAdapter extends EmptyRecyclerAdapter<Integer> {

    private Context mContext;
    private List<Integer> mIds = new ArrayList<>();

    public ZqSelAdapter(List<Integer> dataList,List<Integer> dataIds) {
        super(dataList);
        // The caller's list replaces the empty default and is kept by reference, so changes the
        // caller makes to it show on the next bind.
        this.mIds = dataIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == 100) {
            View header = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xyl_inverter_sel_item, viewGroup, false);
            return new MyViewHolder(header);
        }

        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        if (viewHolder instanceof MyViewHolder) {
            Integer zq = mDataList.get(i);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // For example, the value 3 gives "组串3".
            holder.mTitleTv.setText("组串" + zq);
            // contains compares with equals, so boxed Integers match by value. The icon is set
            // visible or gone on every bind, so a reused holder never keeps an earlier row's
            // state.
            if (mIds.contains(zq)){
                holder.mIconView.setVisibility(View.VISIBLE);
            }else {
                holder.mIconView.setVisibility(View.GONE);
            }
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private ImageView mIconView;

        public MyViewHolder(View itemView) {
            super(itemView);

            mTitleTv = itemView.findViewById(R.id.name);
            mIconView = itemView.findViewById(R.id.icon);
        }
    }
}
