/*
 * Shows SpareBean items as cards of labelled text lines on top of EmptyRecyclerAdapter, which
 * supplies the list, mDataList and the handling of every view type except 100. onCreateViewHolder
 * builds a MyViewHolder only for view type 100 and leaves other types to the base class.
 * onBindViewHolder lets the base class bind first, then fills the eight text views only when the
 * holder is a MyViewHolder.
 */
package cn.com.velnolor.module.equipment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.velnolor.module.equipment.bean.SpareBean;

import java.util.List;

public class SpareListAdapter extends EmptyRecyclerAdapter<SpareBean> {
    private Context mContext;

    public SpareListAdapter(List<SpareBean> dataList) {
        // The list is handed to EmptyRecyclerAdapter, and binds later read it as mDataList.
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 100 is the view type of a normal data row
        if (viewType == 100) {
            // Inflated against parent with attachToRoot false, so the item layout's own layout
            // params apply and RecyclerView adds the view itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_item_spare, parent, false);
            return new MyViewHolder(inflate);
        }
        // Every other view type is built by EmptyRecyclerAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; holders that are not MyViewHolder get nothing more here, and
        // the item is read from mDataList only for data rows.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            SpareBean item = mDataList.get(position);
            MyViewHolder holder1 = (MyViewHolder) holder;
            // Each line is a fixed label followed by the bean value; with string concatenation a
            // null reference value shows as the text null instead of throwing.
            holder1.station.setText("电站：" + item.getCompany());
            holder1.name.setText(item.getName());
            holder1.info1.setText("备件编号：" + item.getSparePartNo());
            holder1.info2.setText("生产厂商：" + item.getVendorName());
            holder1.info3.setText("库存：" + item.getStock());
            holder1.info4.setText("备件型号：" + item.getDeviceTypeName());
            holder1.info5.setText("规格型号：" + item.getSparePartModel());
            holder1.info6.setText("单位：" + item.getUnit());
        }
    }

    /**
     * Looks up the eight text views once for each inflated item, so each bind only sets their
     * text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView station;
        private TextView name;
        private TextView info1;
        private TextView info2;
        private TextView info3;
        private TextView info4;
        private TextView info5;
        private TextView info6;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            station = itemView.findViewById(R.id.station);
            name = itemView.findViewById(R.id.name);
            info1 = itemView.findViewById(R.id.info1);
            info2 = itemView.findViewById(R.id.info2);
            info3 = itemView.findViewById(R.id.info3);
            info4 = itemView.findViewById(R.id.info4);
            info5 = itemView.findViewById(R.id.info5);
            info6 = itemView.findViewById(R.id.info6);
        }
    }

}
