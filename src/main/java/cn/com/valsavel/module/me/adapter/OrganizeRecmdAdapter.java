/*
 * Lists organizations the user can join, each with a logo and a name, built on
 * EmptyRecyclerAdapter. Only the add area of a row is interactive: a tap there passes the row
 * position to an optional OnItemClickListener set through setOnItemClickListener.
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
 * 可加入机构adapter
 */

public class OrganizeRecmdAdapter extends EmptyRecyclerAdapter<OrganizationBean> {
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public OrganizeRecmdAdapter(Context context, List<OrganizationBean> lists) {
        super(lists);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 100 gets a join row; other types come from the base class.
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_item_organize_recmd, parent, false);
            return new MyViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base bind runs for every holder before this row's own fields are filled.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder){
            OrganizationBean organizationBean = mDataList.get(position);
            MyViewHolder mHolder = (MyViewHolder) holder;
            ImageLoaderUtils.loadUrl(mContext, organizationBean.getLogo_small(), R.drawable.load_im_default, mHolder.ivCover);
            mHolder.tvName.setText(organizationBean.getName());
            // The row itself is made non-clickable, so only the add area responds.
            mHolder.itemView.setClickable(false);
            // Set on every bind for the recycled holder; it reads mOnItemClickListener at tap
            // time, so a tap before one is registered does nothing.
            mHolder.lyAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAddClick(position);
                    }
                }
            });
            // The last row hides its divider and all others show it again, since a recycled holder
            // may carry the hidden state.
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
        private ViewGroup lyAdd;
        private View viewDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            lyAdd = itemView.findViewById(R.id.ly_add);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * onAddClick gets the position captured when the row was bound, an index into the adapter's
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onAddClick(int position);
    }

}
