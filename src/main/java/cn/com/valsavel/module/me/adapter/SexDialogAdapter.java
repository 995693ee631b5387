/*
 * Lists sex options by title in a plain RecyclerView adapter with one row type, and reports a
 * tapped row's position to an optional OnItemClickListener.
 */
package cn.com.valsavel.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.me.bean.SexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * sex adapter
 */

public class SexDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which is stored by
     * reference, not copied; it must not be null, because getItemCount and binding read it
     * directly.
     */
    private List<SexBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SexDialogAdapter(Context context, List<SexBean> lists) {
        mContext = context;
        mDataList = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_item_sex, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SexBean sexBean = mDataList.get(position);
        // Every holder is a MyViewHolder because onCreateViewHolder builds only that type, so this
        // cast always holds.
        MyViewHolder mHolder = (MyViewHolder) holder;

        mHolder.tvTitle.setText(sexBean.getTitle());
        // Only the last option hides its divider; the others show it again on recycled holders.
        if (position == mDataList.size()-1){
            mHolder.viewDivider.setVisibility(View.GONE);
        } else {
            mHolder.viewDivider.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position and reads mOnItemClickListener when tapped,
        // so taps before a listener is set are ignored.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View viewDivider;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
