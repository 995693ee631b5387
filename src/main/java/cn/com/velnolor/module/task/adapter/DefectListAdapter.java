/*
 * Binds each defect to a row of labelled text fields. The row layout is inflated for view type
 * 100, and every other view type is left to EmptyRecyclerAdapter. Binding first calls the base
 * class and then fills the row only when the holder is this adapter's own type. The data list is
 * indexed directly by adapter position.
 */
package cn.com.velnolor.module.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.velnolor.module.task.bean.TaskDefectBean;
import cn.com.valsavel.base.EmptyRecyclerAdapter;

import java.util.List;

/**
 * Lists defects: description, company, device, level, dates, handler and status text.
 */
public class DefectListAdapter extends EmptyRecyclerAdapter<TaskDefectBean> {

    /**
     * The list is handed to the base class, which stores it as mDataList for binding.
     */
    public DefectListAdapter(List<TaskDefectBean> listData) {
        super(listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 100 is the view type of a data row
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_item_recondition, parent, false);
            return new MyViewHolder(view);
        } else {
            // Any view type other than a data row, such as the base class's own rows, is created
            // by EmptyRecyclerAdapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, so rows it owns are handled before the type check below.
        super.onBindViewHolder(holder, position);
        // Only data-row holders are filled; holders of other types fall through untouched.
        if (holder instanceof MyViewHolder) {
            // Position indexes mDataList directly, so rows map one-to-one to list items.
            TaskDefectBean item = mDataList.get(position);
            MyViewHolder h = (MyViewHolder) holder;
            h.mNameTv.setText(item.getDefectDescription());
            // Concatenating a null field prints "null" after the label, since no null check is
            // made here.
            h.station.setText("公司名称：" + item.getCompany());
            h.no.setText("设备名称：" + item.getDeviceName());
            h.info1.setText("缺陷等级：" + item.getDefectLevelName());
            h.info2.setText("截止时间：" + item.getEndDate());
            h.info3.setText("设备类型：" + item.getDeviceType());
            h.info4.setText("设备型号：" + item.getDeviceModel());
            h.info5.setText("发现时间：" + item.getDiscoveryDate());
            h.info6.setText("处理人：" + item.getExecuteName());
            // The status text is shown as given, with no label in front.
            h.mStatusTv.setText(item.getDefectStatusName());
        }
    }

    /**
     * Looks up the row's ten TextViews once, so binding avoids repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mStatusTv;
        private TextView mNameTv;
        private TextView station;
        private TextView no;
        private TextView info1;
        private TextView info2;
        private TextView info3;
        private TextView info4;
        private TextView info5;
        private TextView info6;

        public MyViewHolder(View view) {
            super(view);
            mStatusTv = view.findViewById(R.id.status);
            mNameTv = view.findViewById(R.id.name);
            station = view.findViewById(R.id.station);
            no = view.findViewById(R.id.no);
            info1 = view.findViewById(R.id.info1);
            info2 = view.findViewById(R.id.info2);
            info3 = view.findViewById(R.id.info3);
            info4 = view.findViewById(R.id.info4);
            info5 = view.findViewById(R.id.info5);
            info6 = view.findViewById(R.id.info6);
        }
    }
}
