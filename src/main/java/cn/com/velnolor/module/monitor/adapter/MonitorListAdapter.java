/*
 * Binds a list of power stations into RecyclerView rows that show a name, a warning count, five
 * capacity and load figures and a thumbnail. Each row has three tap areas that report its station
 * to a listener. Row holders are built only for view type 100. Other view types, and the first
 * binding step, go to EmptyRecyclerAdapter, whose mDataList supplies the beans. The host registers
 * an onItemClickListener with setListener; until then, or if it passes null, taps do nothing.
 */
package cn.com.velnolor.module.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.utils.ImageLoaderUtils;
import cn.com.velnolor.module.monitor.bean.PowerStationBean;

import java.util.List;

public class MonitorListAdapter extends EmptyRecyclerAdapter<PowerStationBean> {

    private Context mContext;

    public MonitorListAdapter(List<PowerStationBean> courseList) {
        super(courseList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Only view type 100 gets the station row layout and a MyViewHolder. Every other type is
        // created by the superclass, and onBindViewHolder fills only MyViewHolder instances.
        if (viewType == 100) {
            View header = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_monitor_1, viewGroup, false);
            return new MyViewHolder(header);
        }

        return super.onCreateViewHolder(viewGroup, viewType);
    }

    /**
     * Callbacks for the three tap targets: layout1 calls showInverter, layout2 calls showBranch
     * and layout3 calls showDetail, each with the bean bound to that row.
     */
    public interface onItemClickListener {
        void showInverter(PowerStationBean bean);
        void showBranch(PowerStationBean bean);
        void showDetail(PowerStationBean bean);
    }

    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The superclass bind runs first for every holder. Station fields are filled only for a
        // MyViewHolder, using the same index i into mDataList.
        super.onBindViewHolder(viewHolder, i);
        if (viewHolder instanceof MyViewHolder) {
            PowerStationBean bean = mDataList.get(i);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.mTitleTv.setText(bean.getPowerStationName());
            holder.mWarnTv.setText("告警："+bean.getWarningNum()+"");
            // Capacity is printed as given with two decimals, without any unit conversion.
            holder.mInfo1Tv.setText(String.format("容量：%.2fMW", bean.getEffectiveCapacity()));
            try {
                // Gateway power arrives as a string and is divided by 1000 before display, so
                // "2500" shows as 2.50MW. A null or non-numeric value makes parseFloat throw, and
                // the row shows 0.00MW instead.
                holder.mInfo2Tv.setText(String.format("实时负荷：%.2fMW", Float.parseFloat(bean.getStationGatewayPower()) / 1000f));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mInfo2Tv.setText("实时负荷：0.00MW");
            }
            holder.mInfo3Tv.setText(String.format("日有效小时数：%.2fh", bean.getEffectiveHoursDay()));
            // An empty supply string shows as 0.00; any other string is shown verbatim, not
            // reformatted. length() is called directly, so the value must be non-null.
            if (bean.getElectricalEnergySupplyDay().length() == 0){
                holder.mInfo4Tv.setText(String.format("日供电量：0.00万度"));
            }else {
                holder.mInfo4Tv.setText(String.format("日供电量：%s万度", bean.getElectricalEnergySupplyDay()));
            }

            try {
                // Uses the same parse-and-divide and the same 0.00MW fallback as the real-time
                // load above.
                holder.mInfo5Tv.setText(String.format("最高负荷：%.2fMW", Float.parseFloat(bean.getStationGatewayPowerMax()) / 1000f));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mInfo5Tv.setText("最高负荷：0.00MW");
            }
            String image = bean.getFilePath();
            String imageUrl = "";
            String baseUrl = "http://work.station.example/system";
            // A path containing /data is pointed at its thumbnail directory, so "/data/a.jpg"
            // becomes baseUrl + "/data/thumb/a.jpg". replace changes every occurrence, not just
            // the first. Other paths are appended unchanged, and a null path leaves the URL empty.
            if (image != null) {
                if (image.contains("/data")) {
                    imageUrl = baseUrl;
                    String img = image.replace("/data", "/data/thumb");
                    imageUrl += img;
                } else {
                    imageUrl = baseUrl + image;
                }
            }else {
                imageUrl = "";
            }
            ImageLoaderUtils.loadUrl(holder.itemView.getContext(), imageUrl, holder.mAvatar);

            // Listeners are set again on every bind so each one captures the bean of the current
            // position. The listener field is read at click time, so calling setListener after
            // binding still takes effect.
            holder.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null) listener.showInverter(bean);
                }
            });

            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null) listener.showBranch(bean);
                }
            });

            holder.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null) listener.showDetail(bean);
                }
            });
        }

    }

    /**
     * Looks up the views of item_monitor_1 once per holder, so each bind only sets values on them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout layout1, layout2;
        private LinearLayout layout3;
        private TextView mTitleTv,mWarnTv, mInfo1Tv, mInfo2Tv, mInfo3Tv, mInfo4Tv,mInfo5Tv;
        private ImageView mAvatar;

        public MyViewHolder(View itemView) {
            super(itemView);

            mTitleTv = itemView.findViewById(R.id.name);
            mWarnTv = itemView.findViewById(R.id.warn);
            mInfo1Tv = itemView.findViewById(R.id.info1);
            mInfo2Tv = itemView.findViewById(R.id.info2);
            mInfo3Tv = itemView.findViewById(R.id.info3);
            mInfo4Tv = itemView.findViewById(R.id.info4);
            mInfo5Tv = itemView.findViewById(R.id.info5);
            layout1 = itemView.findViewById(R.id.layout1);
            layout2 = itemView.findViewById(R.id.layout2);
            layout3 = itemView.findViewById(R.id.layout3);
            mAvatar = itemView.findViewById(R.id.iv_image);
        }
    }
}
