/*
 * Lists stations and shows a check icon on each row whose id is in the selection list shared with
 * its caller. View type 100 gets this adapter's own row layout, and every other type is left to
 * EmptyRecyclerAdapter.
 */
package cn.com.velnolor.module.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.velnolor.module.monitor.bean.PowerStationBean;

import java.util.ArrayList;
import java.util.List;

public class StationSelListAdapter extends EmptyRecyclerAdapter<PowerStationBean> {

    /**
     * Replaced in the constructor by the caller's own list object, so the caller's edits show
     * after its next notify.
     */
    private List<String> mIds = new ArrayList<>();
    private Context mContext;
    public String code;

    public StationSelListAdapter(List<PowerStationBean> list, List<String> ids) {
        super(list);
        mIds = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 100: 普通数据项，其余类型交给父类处理
        if (viewType == 100) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xyl_inverter_sel_item, viewGroup, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The parent binds first, and only MyViewHolder rows get station data; i indexes mDataList
        // directly.
        super.onBindViewHolder(holder, i);
        if (holder instanceof MyViewHolder) {
            PowerStationBean bean = mDataList.get(i);
            MyViewHolder h = (MyViewHolder) holder;
            h.mTitleTv.setText(bean.getPowerStationName());

            if (mIds.contains(bean.getPowerStationId())) {
                h.mIconView.setVisibility(View.VISIBLE);
            } else {
                // The "all stations" row has an empty id. It is checked when nothing is selected,
                // as in single mode with no preselection.
                if (bean.getPowerStationName().equals("全部电站") && mIds.size() == 0) {
                    h.mIconView.setVisibility(View.VISIBLE);
                } else {
                    h.mIconView.setVisibility(View.GONE);
                }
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
