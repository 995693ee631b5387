/*
 * Binds a list of alarm records into RecyclerView rows. View type 100 gets an inflated item_alarm
 * row held by MyViewHolder, and every other view type is created by EmptyRecyclerAdapter. In
 * onBindViewHolder the base adapter binds first. Each alarm row then gets a title, a summary line,
 * a time and a dot whose color comes from the alarm level.
 */
package cn.com.velnolor.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.velnolor.module.home.bean.AlarmListBean;

import com.pelnevo.common.ui.RoundedView.RoundedTextView;

import java.util.List;

public class AlarmListAdapter extends EmptyRecyclerAdapter<AlarmListBean> {

    private Context mContext;

    /**
     * The list goes to EmptyRecyclerAdapter, and the bind step reads it back through mDataList by
     * adapter position.
     */
    public AlarmListAdapter(List<AlarmListBean> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 100 is a regular alarm row; any other type is left to the base adapter
        if (viewType == 100) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params and leaves attaching it to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs for every holder. The instanceof check keeps alarm-specific binding
        // off holders that the base adapter created.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            AlarmListBean alarmListBean = mDataList.get(position);
            MyViewHolder myViewHolder = ((MyViewHolder) holder);
            myViewHolder.mTitleTv.setText(alarmListBean.getElectricName());
            // Joins type, device name and warning description with single spaces, so T, D and X
            // give "T D X". The outer content and its nested content must both be non-null here.
            myViewHolder.mInfo1Tv.setText(alarmListBean.getType()+" "+alarmListBean.getContent().getContent().getDeviceName()+" "+alarmListBean.getContent().getContent().getWarnDesc());
            myViewHolder.mInfo2Tv.setText(alarmListBean.getGiveTime());
            // Level 1 picks xyl_red and level 2 picks xyl_yellow. Every other level, including 0
            // or a negative value, falls through to xyl_blue.
            if (alarmListBean.getLevel() == 1) {
                myViewHolder.dotView.setRoundBackgroundColor(R.color.xyl_red);
            } else if (alarmListBean.getLevel() == 2) {
                myViewHolder.dotView.setRoundBackgroundColor(R.color.xyl_yellow);
            } else {
                myViewHolder.dotView.setRoundBackgroundColor(R.color.xyl_blue);
            }
        }
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private TextView mInfo1Tv, mInfo2Tv;
        private RoundedTextView dotView;

        public MyViewHolder(View view) {
            super(view);
            mTitleTv = view.findViewById(R.id.title);
            mInfo1Tv = view.findViewById(R.id.info1);
            mInfo2Tv = view.findViewById(R.id.info2);
            dotView = view.findViewById(R.id.dot);
        }
    }
}
