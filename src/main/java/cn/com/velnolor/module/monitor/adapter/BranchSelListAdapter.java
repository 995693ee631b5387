/*
 * Adapter for a pick list of BranchBean items built on EmptyRecyclerAdapter. View type 100 gets
 * the item layout and a holder with a title and an icon. Every other view type, and the first part
 * of every bind, is left to the base class. Item rows show only the device number.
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
import cn.com.velnolor.module.monitor.bean.BranchBean;

import java.util.List;

public class BranchSelListAdapter extends EmptyRecyclerAdapter<BranchBean> {


    private Context mContext;
    public String code;

    public BranchSelListAdapter(List<BranchBean> data) {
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
        // The base bind runs first for every holder; the item text is filled only when the holder
        // is this adapter's own type.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            BranchBean CompanyBean = mDataList.get(position);
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.mTitleTv.setText(CompanyBean.getDeviceNo());
        }
    }


    /**
     * Caches the title and icon views, found once per inflated row.
     */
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
