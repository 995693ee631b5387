/*
 * Plain one-column list of strings. It reuses the selectable-row layout with its check icon always
 * hidden. Non-data view types are left to EmptyRecyclerAdapter.
 */
package cn.com.velnolor.module.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;

import java.util.List;

/**
 * Plain list of strings, one per row.
 */
public class ItemSelAdapter extends EmptyRecyclerAdapter<String> {

    public ItemSelAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 100) {
            // This is the same layout DeviceBoolSelAdapter uses, which includes a check icon.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xyl_inverter_sel_item, viewGroup, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.mTitleTv.setText(mDataList.get(i));
            // This adapter has no selection state, so the shared layout's icon is hidden on every
            // bind.
            holder.mIconView.setVisibility(View.GONE);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        /**
         * Only visibility is changed, so the general View type is enough.
         */
        private View mIconView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.name);
            mIconView = itemView.findViewById(R.id.icon);
        }
    }
}
