/*
 * Multi-select device list: each row shows the device's scene name and a check icon. The icon is
 * visible only when the device id is in mIds. The list is held by reference, so changes the caller
 * makes show once the rows are bound again. Non-data view types are left to EmptyRecyclerAdapter.
 */
package cn.com.velnolor.module.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.velnolor.module.task.bean.DeviceBookListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select list of devices. A row's check icon is shown when its id is in mIds, the caller's
 * selection list (kept by reference, so the caller's changes show on the next bind).
 */
public class DeviceBoolSelAdapter extends EmptyRecyclerAdapter<DeviceBookListItem> {

    /**
     * This is the caller's own list, not a copy, so it must not be null when rows bind.
     */
    private ArrayList<String> mIds;

    public DeviceBoolSelAdapter(List<DeviceBookListItem> dataList, ArrayList<String> ids) {
        super(dataList);
        // Storing the reference lets the caller add or remove ids and then refresh, with no
        // setter.
        this.mIds = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 100 is a data row, using the same row layout as ItemSelAdapter.
        if (viewType == 100) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xyl_inverter_sel_item, viewGroup, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        if (viewHolder instanceof MyViewHolder) {
            DeviceBookListItem item = mDataList.get(i);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.mTitleTv.setText(item.getSceneName());
            // The visibility is set in both cases, so a recycled row never keeps a stale check
            // mark.
            holder.mIconView.setVisibility(mIds.contains(item.getId()) ? View.VISIBLE : View.GONE);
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
