/*
 * Adapter for a pick list of InverterRanchChildBean items built on EmptyRecyclerAdapter, marking
 * the item whose device number equals code. View type 100 gets the item layout, while other types
 * and the first part of each bind belong to the base class. Item rows show the device number and
 * show the icon only on the matching row.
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
import cn.com.velnolor.module.monitor.bean.InverterRanchChildBean;

import java.util.List;

public class HLXSelListAdapter extends EmptyRecyclerAdapter<InverterRanchChildBean> {


    private Context mContext;
    /**
     * Device number of the marked item; it must be set before item rows bind, since equals is
     * called on it.
     */
    public String code;

    public HLXSelListAdapter(List<InverterRanchChildBean> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 100 uses this layout; the base class creates the holder for any other type.
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_inverter_sel_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            InverterRanchChildBean CompanyBean = mDataList.get(position);
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.mTitleTv.setText(CompanyBean.getDeviceNo());
            // Visibility is set in both branches because holders are reused; otherwise a recycled
            // row would keep a previous row's icon.
            if (code.equals(CompanyBean.getDeviceNo())){
                myHolder.mIconView.setVisibility(View.VISIBLE);
            }else {
                myHolder.mIconView.setVisibility(View.GONE);
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private ImageView mIconView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.name);
            mIconView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }


}
