/*
 * Adapter for a pick list of InverterBean items built on EmptyRecyclerAdapter, marking the item
 * whose inverter code equals code. View type 100 gets the item layout, while other types and the
 * first part of each bind belong to the base class. Each item row shows the name followed by the
 * device number in brackets.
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
import cn.com.velnolor.module.monitor.bean.InverterBean;

import java.util.List;

public class InverterSelListAdapter extends EmptyRecyclerAdapter<InverterBean> {


    private Context mContext;
    /**
     * Inverter code of the marked item; it must be non-null before item rows bind, since equals is
     * called on it.
     */
    public String code;

    public InverterSelListAdapter(List<InverterBean> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
            InverterBean CompanyBean = mDataList.get(position);
            MyViewHolder myHolder = (MyViewHolder) holder;
            // A name "A" with device number "12" reads A(12).
            myHolder.mTitleTv.setText(CompanyBean.getName() + "(" + CompanyBean.getDeviceNum() + ")");
            // The match uses the inverter code, not the name or device number shown. Visibility is
            // set in both branches because holders are reused.
            if (code.equals(CompanyBean.getInverterCode())) {
                myHolder.mIconView.setVisibility(View.VISIBLE);
            } else {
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
