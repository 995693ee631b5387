/*
 * Shows inspection work orders as RecyclerView rows. For each record it picks a title, a cycle
 * badge, the station, form number, type, stop flag, times, route and person, plus a coloured
 * status label. All row data comes from the base adapter's `mDataList`, and view types other than
 * 100 go to the base class. No state is kept beyond that list, so each bind sets or clears every
 * field it owns.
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
import cn.com.valsavel.utils.TextUtils;
import cn.com.velnolor.module.task.bean.InspectBean;

import java.util.List;

public class TaskListAdapter extends EmptyRecyclerAdapter<InspectBean> {

    private Context mContext;

    public TaskListAdapter(List<InspectBean> listData) {
        super(listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 100 is the view type of a data row
        if (viewType == 100) {
            // `attachToRoot` is false because RecyclerView adds the row itself, while `parent`
            // still lets the layout's params be resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xyl_item_inspection, parent, false);
            final MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs for every holder, and the `instanceof` check then limits the work
        // below to data rows.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            // `position` indexes `mDataList` directly, with no offset.
            InspectBean item = mDataList.get(position);

            // The title prefers the template's name. Without a template it falls back to the
            // item's own router names.
            if (item.getInspectionTemplate() != null) {
                ((MyViewHolder) holder).mNameTv.setText(item.getInspectionTemplate().getName());
            } else {
                ((MyViewHolder) holder).mNameTv.setText(item.getRouterNames());
            }
            // When the cycle type passes this check the badge is shown. "DAY" gets one background
            // and every other value, "MONTH" and "SPECIAL" included, gets the other. Otherwise the
            // text is cleared and the badge is removed from layout with `GONE`.
            if (TextUtils.isNotEmpty(item.getCycleType())) {
                if (item.getCycleType().equals("DAY")) {
                    ((MyViewHolder) holder).mDateTv.setBackgroundResource(R.drawable.xyl_ri_bg);
                } else {
                    ((MyViewHolder) holder).mDateTv.setBackgroundResource(R.drawable.xyl_yue_bg);
                }
                (( MyViewHolder) holder).mDateTv.setVisibility(View.VISIBLE);
                // Only "DAY", "MONTH" and "SPECIAL" get text, so an unknown non-empty value such
                // as "WEEK" leaves a visible badge with the second background and no text.
                // `VISIBLE` is set just above this because a recycled holder may have been left
                // `GONE`.
                if (item.getCycleType().equals("DAY")) {
                    (( MyViewHolder) holder).mDateTv.setText("日");
                } else  if (item.getCycleType().equals("MONTH")) {
                    (( MyViewHolder) holder).mDateTv.setText("月");
                }else if (item.getCycleType().equals("SPECIAL")){
                    (( MyViewHolder) holder).mDateTv.setText("特殊");
                }else {
                    (( MyViewHolder) holder).mDateTv.setText("");
                }
            } else {
                (( MyViewHolder) holder).mDateTv.setText("");
                (( MyViewHolder) holder).mDateTv.setVisibility(View.GONE);
            }


            ((MyViewHolder) holder).station.setText("电站：" + item.getPlant());
            ((MyViewHolder) holder).no.setText("工单编号：" + item.getFormNo());
            // "NORMAL" and "SPECIAL" each map to a type name, and any other value shows the prefix
            // alone.
            if (item.getType().equals("NORMAL")) {
                (( MyViewHolder) holder).info1.setText("巡检类型：" + "普通巡检");
            }else  if (item.getType().equals("SPECIAL")) {
                (( MyViewHolder) holder).info1.setText("巡检类型：" + "特殊巡检");
            }else {
                (( MyViewHolder) holder).info1.setText("巡检类型：" );
            }
            // The comparison is exact and case-sensitive, so only "NO" shows the negative answer.
            // Any other value, e.g. "no" or "", shows the positive one.
            if (item.getNeedStop().equals("NO")) {
                (( MyViewHolder) holder).info2.setText("是否停运：" + "否");
            }else {
                (( MyViewHolder) holder).info2.setText("是否停运：" + "是");
            }
            ((MyViewHolder) holder).info3.setText("实际结束时间：" + item.getRealEndAt());

            // The route text comes only from the template. The title at 193 can instead use the
            // item's own router names, so without a template the title may show routes while this
            // shows a dash.
            if (item.getInspectionTemplate()!=null) {
                (( MyViewHolder) holder).info4.setText("路线详情：" + item.getInspectionTemplate().getRouterNames());
            }else {
                (( MyViewHolder) holder).info4.setText("路线详情：-" );
            }
            ((MyViewHolder) holder).info5.setText("计划时间："+item.getStartAt());
            ((MyViewHolder) holder).info6.setText("专责人："+ item.getChargeUser());

            // Same code table as the maintenance adapter except that it has no "8", so "8" falls
            // through to the else branch. That branch only blanks the text and leaves the colour
            // from the holder's previous row.
            if (item.getStatus().equals("1")) {
                (( MyViewHolder) holder).mStatusTv.setText("未开始");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#B5B7BE"));
            } else if (item.getStatus().equals("2")) {
                (( MyViewHolder) holder).mStatusTv.setText("进行中");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#4587DB"));
            } else if (item.getStatus().equals("3")) {
                (( MyViewHolder) holder).mStatusTv.setText("完成");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#417761"));
            }else if (item.getStatus().equals("4")) {
                (( MyViewHolder) holder).mStatusTv.setText("逾期");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#FF1010"));
            } else if (item.getStatus().equals("5")) {
                (( MyViewHolder) holder).mStatusTv.setText("逾期完成");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#FF1010"));
            } else if (item.getStatus().equals("7")) {
                (( MyViewHolder) holder).mStatusTv.setText("取消");
                (( MyViewHolder) holder).mStatusTv.setTextColor(Color.parseColor("#FF1010"));
            }else {
                (( MyViewHolder) holder).mStatusTv.setText("");
            }
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding needs no view-tree
     * searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mDateTv;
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
            // The `date` view serves as the cycle badge. Bind sets its background, text and
            // visibility.
            mDateTv = view.findViewById(R.id.date);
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
