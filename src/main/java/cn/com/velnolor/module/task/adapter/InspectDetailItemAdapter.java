/*
 * Binds a flat list of inspection items. Items whose head type is 1 also show a header with their
 * device and flow names. The status line reads either unconfirmed or the confirmation time.
 * Non-data view types are left to EmptyRecyclerAdapter.
 */
package cn.com.velnolor.module.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.utils.TextUtils;
import cn.com.velnolor.module.task.bean.InspectDetailFlowItem;

import java.util.List;

/**
 * Items of an inspection order, flattened. The first item of each flow (head type 1) also shows
 * a head with its device and flow names.
 */
public class InspectDetailItemAdapter extends EmptyRecyclerAdapter<InspectDetailFlowItem> {

    public InspectDetailItemAdapter(List<InspectDetailFlowItem> listData) {
        super(listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_item_inspect_detail, parent, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            InspectDetailFlowItem item = mDataList.get(position);
            MyViewHolder h = (MyViewHolder) holder;
            // The null check comes first because comparing the head type with 1 unboxes it, which
            // would throw on null.
            if (item.getHeadType() != null && item.getHeadType() == 1) {
                h.mHeadTv.setVisibility(View.VISIBLE);
                h.mHeadTv.setText(item.getDeviceName() + " - " + item.getFlowName());
            } else {
                // Hiding the header explicitly matters because recycled holders may still show one
                // from an earlier item.
                h.mHeadTv.setVisibility(View.GONE);
            }
            h.mNameTv.setText(item.getName());
            // Both null and "" count as not yet confirmed, through TextUtils.isEmpty.
            if (TextUtils.isEmpty(item.getConfirmAt())) {
                h.mStatusTv.setText("未确认");
            } else {
                h.mStatusTv.setText("确认时间：" + item.getConfirmAt());
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mHeadTv;
        private TextView mNameTv;
        private TextView mStatusTv;

        public MyViewHolder(View view) {
            super(view);
            mHeadTv = view.findViewById(R.id.head);
            mNameTv = view.findViewById(R.id.name);
            mStatusTv = view.findViewById(R.id.status);
        }
    }
}
