/*
 * Shows maintenance order records as RecyclerView rows, filling each row with the order's number,
 * fields, a coloured status label and two names found by id in the station and user lists held
 * here. Those lists start empty and are replaced by the setters. Their names are only read while a
 * row binds. Callers should set the lists before rows bind, or have them bound again afterwards,
 * or the name fields stay blank. Row data comes from the base adapter's `mDataList`, and any view
 * type other than 100 is handed to the base class.
 */
package cn.com.velnolor.module.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.velnolor.module.equipment.bean.ReconditionListItem;
import cn.com.velnolor.module.monitor.bean.PowerStationBean;
import cn.com.velnolor.module.task.bean.UserListItem;

import java.util.ArrayList;
import java.util.List;

public class ReconditionAdapter extends EmptyRecyclerAdapter<ReconditionListItem> {

    private Context mContext;
    /**
     * Lookup table for the station name, matched on `getPowerStationId()` against each item's
     * plant id. While it is empty the bind loop runs zero times and the station field stays blank.
     */
    private List<PowerStationBean> mStations = new ArrayList<>();
    /**
     * Lookup table for the responsible person, matched on `getId()` against each item's
     * responsible value. It starts empty like `mStations`.
     */
    private List<UserListItem> mUserList = new ArrayList<>();

    public ReconditionAdapter(List<ReconditionListItem> listData) {
        super(listData);
    }

    /**
     * Swaps in the caller's list reference and notifies nothing, so rows already on screen keep
     * their old names until they are bound again.
     */
    public void setmUserList(List<UserListItem> mUserList) {
        this.mUserList = mUserList;
    }

    /**
     * Returns the live list rather than a copy, so a caller that edits it changes what the next
     * bind finds.
     */
    public List<PowerStationBean> getmStations() {
        return mStations;
    }

    public void setmStations(List<PowerStationBean> mStations) {
        this.mStations = mStations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 100 is the view type of a data row
        if (viewType == 100) {
            // `attachToRoot` is false because RecyclerView adds the row itself. Passing `parent`
            // still lets the layout's own layout params be resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_item_recondition, parent, false);
            final MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        } else {
            // Any other view type is built by the base adapter, and its holder is not a
            // `MyViewHolder`, so the field filling below skips it.
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs for every holder first. The `instanceof` check then limits the field
        // filling to data rows.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            // `position` indexes `mDataList` directly, so the base adapter must keep data rows at
            // the same positions as the list.
            ReconditionListItem item = mDataList.get(position);

            ((MyViewHolder) holder).mNameTv.setText(item.getOrderNo());
            ((MyViewHolder) holder).station.setText("");
            // The field is cleared just before this because holders are recycled, and a row with
            // no matching station would otherwise show the last row's name. The search is linear
            // and stops at the first match, e.g. plant id "12" takes the first bean whose station
            // id is "12".
            for (PowerStationBean bean : mStations){
                if (item.getPlantId().equals(bean.getPowerStationId())){
                    (( MyViewHolder) holder).station.setText("公司名称："+bean.getPowerStationName());
                    break;
                }
            }
            ((MyViewHolder) holder).info6.setText("");
            // Same clear-then-search step for the person, comparing the item's responsible value
            // with each user id and keeping the first match.
            for (UserListItem user :mUserList){
                if (item.getReconditionResponsible().equals(user.getId())){
                    (( MyViewHolder) holder).info6.setText("负责人："+ user.getName());
                    break;
                }
            }

            ((MyViewHolder) holder).no.setText("检修项目：" + item.getReconditionItem());
            ((MyViewHolder) holder).info4.setText("设备型号："+ item.getDeviceModel());
            ((MyViewHolder) holder).info1.setText("检修类型：" + item.getReconditionTypeName());
            ((MyViewHolder) holder).info5.setText("开始时间："+item.getStartDate());
            ((MyViewHolder) holder).info2.setText("结束时间："+ item.getEndDate());
            ((MyViewHolder) holder).info3.setText("设备类型："+item.getDeviceType());



            // Codes "1" to "5", "7" and "8" each set a label and a colour, and "3" and "8" show
            // the same label in different colours. Any other code, such as "6", only blanks the
            // text, so the holder keeps the colour from whatever row it showed last.
            if (item.getOrderStatus().equals("1")) {
                (( MyViewHolder) holder).mStatusTv.setText("未开始");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#B5B7BE"));
            } else if (item.getOrderStatus().equals("2")) {
                (( MyViewHolder) holder).mStatusTv.setText("进行中");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#4587DB"));
            } else if (item.getOrderStatus().equals("3")) {
                (( MyViewHolder) holder).mStatusTv.setText("完成");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#417761"));
            }else if (item.getOrderStatus().equals("4")) {
                (( MyViewHolder) holder).mStatusTv.setText("逾期");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#FF1010"));
            } else if (item.getOrderStatus().equals("5")) {
                (( MyViewHolder) holder).mStatusTv.setText("逾期完成");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#FF1010"));
            } else if (item.getOrderStatus().equals("7")) {
                (( MyViewHolder) holder).mStatusTv.setText("已取消");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#FF1010"));
            } else if (item.getOrderStatus().equals("8")) {
                (( MyViewHolder) holder).mStatusTv.setText("完成");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#4587DB"));
            }else {
                (( MyViewHolder) holder).mStatusTv.setText("");
            }

        }
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does no view-tree
     * searches.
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
            no = view.findViewById(R.id.no);
            info1 = view.findViewById(R.id.info1);
            info2 = view.findViewById(R.id.info2);
            info3 = view.findViewById(R.id.info3);
            info4 = view.findViewById(R.id.info4);
            info5 = view.findViewById(R.id.info5);
            info6 = view.findViewById(R.id.info6);
            station = view.findViewById(R.id.station);

        }
    }
}
