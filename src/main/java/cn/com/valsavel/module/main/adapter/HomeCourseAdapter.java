/*
 * Lists courses on the home screen, turning each LessionBean's GMT begin and end times into a date
 * line, a cross-day marker and a status button. Course rows use view type 100; every other view
 * type, and every bind, first goes through EmptyRecyclerAdapter, after which only course holders
 * get filled. The status is worked out from the device clock at bind time, so a row changes label
 * only when it is rebound. Row taps go to an OnItemClickListener set through
 * setOnItemClickListener.
 */
package cn.com.valsavel.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.module.main.bean.LessionBean;
import cn.com.valsavel.ui.CircleImageView;
import cn.com.valsavel.utils.AlTimeUtils;
import cn.com.valsavel.utils.ImageLoaderUtils;
import cn.com.valsavel.utils.TextUtils;

import java.util.Date;
import java.util.List;

public class HomeCourseAdapter extends EmptyRecyclerAdapter<LessionBean> {

    private Context mContext;

    public HomeCourseAdapter(Context ct, List<LessionBean> dataList) {
        super(dataList);
        this.mContext = ct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 100 is the view type of a course item; other types are handled by the base adapter
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.al_main_item_course_home, parent, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base bind runs for every holder, including the non-course types it creates itself;
        // course fields are filled only afterward.
        super.onBindViewHolder(holder, position);

        if (holder instanceof MyViewHolder) {
            final LessionBean item = mDataList.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;

            //课程标题
            viewHolder.tvTitle.setText(item.getName());

            //课程时间和状态
            long beginTime = AlTimeUtils.getTimeMillsByGMT(item.getBegin_time());
            long endTime = AlTimeUtils.getTimeMillsByGMT(item.getEnd_time());
            String date = AlTimeUtils.formatTime(beginTime, "MM.dd");
            String week = AlTimeUtils.getWeekDayDec(mContext, AlTimeUtils.getWeekDay(beginTime));
            String begin = AlTimeUtils.formatTime(beginTime, "HH:mm ");
            String end = AlTimeUtils.formatTime(endTime, "HH:mm ");
            // The text is MM.dd, the weekday, three spaces, then a range such as "09:00 -10:30 ",
            // since the HH:mm pattern carries its own trailing space.
            viewHolder.tvTime.setText(date + " " + week + "   " + begin + "-" + end);
            //课程跨天处理
            if (AlTimeUtils.inTheSameDay(beginTime, endTime)) {
                // Hidden when both times fall on the same day; a course from 23:30 to 00:30 takes
                // the other branch and shows the marker.
                viewHolder.viewAccrossDay.setVisibility(View.GONE);
            } else {
                viewHolder.viewAccrossDay.setVisibility(View.VISIBLE);
            }

            //教师
            ImageLoaderUtils.loadUrl(mContext, item.getAvatar(), R.drawable.al_head_default, viewHolder.ivTeacher);
            // An empty teacher name falls back to the teacher_name_default string.
            viewHolder.tvTeacher.setText(TextUtils.isEmpty(item.getTeacher_name()) ?
                    mContext.getString(R.string.teacher_name_default) : item.getTeacher_name());

            //课程状态
            long nowTime = new Date().getTime();
            // The live window is half-open: at exactly beginTime the course counts as live, and at
            // exactly endTime as finished.
            if (nowTime >= beginTime && nowTime < endTime) {
                viewHolder.btnOpt.setText(mContext.getString(R.string.al_home_state_enter));
                viewHolder.btnOpt.setTextColor(mContext.getResources().getColor(R.color.red_primary));
                viewHolder.btnOpt.setBackgroundResource(R.drawable.ai_home_bg_live_started);
                viewHolder.viewStateFlag.setVisibility(View.VISIBLE);
            } else if (nowTime >= endTime) {
                viewHolder.btnOpt.setText(mContext.getString(R.string.al_home_state_finished));
                viewHolder.btnOpt.setTextColor(mContext.getResources().getColor(R.color.al_txt_gray));
                viewHolder.btnOpt.setBackgroundResource(R.drawable.ai_home_bg_live_finished);
                viewHolder.viewStateFlag.setVisibility(View.GONE);
            } else {
                long interval = beginTime - nowTime;
                // 15 * 60 * 1000 is 900000 ms; a course 10 minutes away (600000 ms) shows the
                // starting label, one 20 minutes away (1200000 ms) shows unstarted, and exactly 15
                // minutes counts as starting.
                if (interval <= 15 * 60 * 1000) {
                    viewHolder.btnOpt.setText(R.string.course_is_starting);
                } else {
                    viewHolder.btnOpt.setText(mContext.getString(R.string.al_home_state_unstarted));
                }

                viewHolder.btnOpt.setTextColor(mContext.getResources().getColor(R.color.home_txt_live_unstarted));
                viewHolder.btnOpt.setBackgroundResource(R.drawable.ai_home_bg_live_unstarted);
                viewHolder.viewStateFlag.setVisibility(View.GONE);
            }

            // The listener is checked when the row is bound, so a listener set after binding
            // reaches only rows bound later; position is the bind-time value.
            if (null != mOnItemClickListener) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private CircleImageView ivTeacher;
        private TextView tvTeacher;
        private TextView btnOpt;
        private View viewStateFlag;
        private View viewAccrossDay;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder so that rebinding does not search the layout
            // again.
            viewStateFlag = itemView.findViewById(R.id.view_state_flag);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivTeacher = itemView.findViewById(R.id.iv_teacher);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            btnOpt = itemView.findViewById(R.id.btn_opt);
            viewAccrossDay = itemView.findViewById(R.id.view_accross_day);
        }
    }
}
