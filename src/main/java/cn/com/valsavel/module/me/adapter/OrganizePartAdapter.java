/*
 * Lists organizations the user belongs to, each with a logo, a name and a course count, built on
 * EmptyRecyclerAdapter. Each row shows one of two badges depending on isMaster. Taps and long
 * presses are forwarded with the row position to an optional OnItemClickListener, which the host
 * registers through setOnItemClickListener.
 */
package cn.com.valsavel.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.module.login.bean.OrganizationBean;
import cn.com.valsavel.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 已加入机构adapter
 */

public class OrganizePartAdapter extends EmptyRecyclerAdapter<OrganizationBean> {
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public OrganizePartAdapter(Context context, List<OrganizationBean> lists) {
        super(lists);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 100 gets an organization row; other types come from the base class.
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_item_organize_part, parent, false);
            return new MyViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder){
            OrganizationBean organizationBean = mDataList.get(position);
            MyViewHolder mHolder = (MyViewHolder) holder;
            ImageLoaderUtils.loadUrl(mContext, organizationBean.getLogo_small(), R.drawable.load_im_default, mHolder.ivCover);
            mHolder.tvName.setText(organizationBean.getName());
            // The count is appended directly after the resource label, with nothing in between.
            mHolder.tvCourceCount.setText(mContext.getString(R.string.organize_course_count)+organizationBean.getCourseCount());
            // For the master organization the is-part badge shows; every other row shows the
            // to-part view instead, whose tap calls setMain with the row position.
            if (organizationBean.isMaster()){
                mHolder.viewIsPart.setVisibility(View.VISIBLE);
                mHolder.viewToPart.setVisibility(View.GONE);
            }else {
                mHolder.viewIsPart.setVisibility(View.GONE);
                mHolder.viewToPart.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind because holders are recycled. Each reads
            // mOnItemClickListener when fired, so a listener registered after binding is still
            // reached, and nothing happens while it is null.
            mHolder.viewToPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.setMain(position);
                    }
                }
            });
            // Returning true consumes the long press so it does not also count as a click.
            mHolder.viewToPart.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(view,position);
                    }
                    return true;
                }
            });
            // Any click listener from an earlier bind is cleared; on the whole row only a long
            // press reaches the listener, with the same callback as on the to-part view.
            mHolder.itemView.setOnClickListener(null);
            mHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(view,position);
                    }
                    return true;
                }
            });
            // The last row hides its divider, and the else branch restores it on recycled holders
            // that once held the last row.
            if (position == mDataList.size()-1){
                mHolder.viewDivider.setVisibility(View.GONE);
            }else {
                mHolder.viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover;
        private TextView tvName;
        private TextView tvCourceCount;
        private TextView viewIsPart;
        private TextView viewToPart;
        private View viewDivider;
        private ViewGroup lyContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            lyContent = itemView.findViewById(R.id.ly_content);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCourceCount = itemView.findViewById(R.id.tv_cource_count);
            viewIsPart = itemView.findViewById(R.id.view_is_part);
            viewToPart = itemView.findViewById(R.id.view_to_part);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callbacks receive the position captured at bind time, an index into the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void setMain(int position);
    }

}
