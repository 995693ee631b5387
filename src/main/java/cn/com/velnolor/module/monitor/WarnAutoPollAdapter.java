/*
 * Binds alarm entries into rows of a RecyclerView that can keep scrolling. The item count is
 * reported as unbounded, and each position is mapped back into the data list by remainder. Each
 * row shows the device name, the time, the description and a badge styled by alarm level.
 */
package cn.com.velnolor.module.monitor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.velnolor.module.home.bean.AlarmListBean;

import java.util.List;

public class WarnAutoPollAdapter extends RecyclerView.Adapter<WarnAutoPollAdapter.BaseViewHolder> {

    private List<AlarmListBean> mData;

    public WarnAutoPollAdapter(List<AlarmListBean> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_item_auto, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    /**
     * Positions can run far past the list's size. For example, with 3 alarms, position 7 binds
     * index 7 % 3 = 1. This needs a non-empty list, which getItemCount guarantees.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Positions wrap around the data so the list can scroll endlessly
        AlarmListBean data = mData.get(position % mData.size());
        holder.label2.setText(data.getContent().getContent().getDeviceName());
        holder.label3.setText(data.getGiveTime());
        holder.label4.setText(data.getContent().getContent().getWarnDesc());
        // Levels 1 and 2 each get their own text, background and colour. Any other level,
        // including 0 or a negative value, falls through to the third-class style.
        if (data.getLevel() == 1) {
            holder.label1.setText("一类警告");
            holder.label1.setBackgroundResource(R.drawable.xyl_auto_bg1);
            holder.label1.setTextColor(Color.parseColor("#FF1010"));
        } else if (data.getLevel() == 2) {
            holder.label1.setText("二类警告");
            holder.label1.setBackgroundResource(R.drawable.xyl_auto_bg2);
            holder.label1.setTextColor(Color.parseColor("#F5C613"));
        } else {
            holder.label1.setText("三类警告");
            holder.label1.setBackgroundResource(R.drawable.xyl_auto_bg3);
            holder.label1.setTextColor(Color.parseColor("#1E94F4"));
        }

    }


    /**
     * For an empty list the count is 0, so onBindViewHolder is never called and the remainder
     * never divides by zero.
     */
    @Override
    public int getItemCount() {
        // Effectively infinite item count for auto-polling scroll
        return mData.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * The four label lookups run once per inflated row, mapping to the type, content, time and
     * desc views, so binding does no repeated lookups.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView label2;
        public TextView label3;
        public TextView label4;


        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            label1 = itemView.findViewById(R.id.type);
            label2 = itemView.findViewById(R.id.content);
            label3 = itemView.findViewById(R.id.time);
            label4 = itemView.findViewById(R.id.desc);
        }
    }


}
