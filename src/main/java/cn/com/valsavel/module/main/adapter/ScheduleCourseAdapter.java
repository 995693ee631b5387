/*
 * Builds schedule list rows for LessionBean courses, inflating al_main_item_schedule_course_new
 * for view type 100 and leaving every other view type to EmptyRecyclerAdapter. Binding for all
 * holders is handed to the base adapter's onBindViewHolder. A click listener can be stored through
 * setOnItemClickListener, and each course holder resolves its child views once when it is created.
 */
package cn.com.valsavel.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.module.main.bean.LessionBean;

import java.util.List;

public class ScheduleCourseAdapter extends EmptyRecyclerAdapter<LessionBean> {

    private Context mContext;

    public ScheduleCourseAdapter(Context context, List<LessionBean> dataList) {
        super(dataList);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 100 is the view type of a course item; other types are handled by the base adapter
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.al_main_item_schedule_course_new, parent, false);
            return new MyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // All binding goes through the base class; this override adds no course-specific work.
        super.onBindViewHolder(holder, position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Implementers supply both a click and a long-click callback, each given the view and its
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView btnState;
        private TextView tvTitle;
        private View mViewDivider;
        private ViewGroup lyState;
        private ImageView ivStateFlag;
        private ViewGroup mLyComment;
        private TextView mTvComment;
        private View viewAccrossDay;
        private ImageView mIvTeacher;
        private TextView mTvTeacher;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Each lookup runs once per holder; the fields cover the time, state button and flag,
            // title, divider, comment area, cross-day marker and teacher views.
            tvTime = itemView.findViewById(R.id.tv_time);
            btnState = itemView.findViewById(R.id.btn_state);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mViewDivider = itemView.findViewById(R.id.view_divider);
            lyState = itemView.findViewById(R.id.ly_state);
            ivStateFlag = itemView.findViewById(R.id.iv_state_flag);
            mLyComment = itemView.findViewById(R.id.ly_comment);
            mTvComment = itemView.findViewById(R.id.tv_comment);
            viewAccrossDay = itemView.findViewById(R.id.view_accross_day);
            mIvTeacher = itemView.findViewById(R.id.iv_teacher);
            mTvTeacher = itemView.findViewById(R.id.tv_teacher);
        }
    }
}
