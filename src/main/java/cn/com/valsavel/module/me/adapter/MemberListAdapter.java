/*
 * Shows members as rows with a name and an organization name, built on EmptyRecyclerAdapter, which
 * holds mDataList and supplies every other row type.
 */
package cn.com.valsavel.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.module.me.bean.MemberBean;

import java.util.List;

public class MemberListAdapter extends EmptyRecyclerAdapter<MemberBean> {
    private Context mContext;

    public MemberListAdapter(Context context, List<MemberBean> lists) {
        super(lists);
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 100 gets a member row; every other type is built by the base class.
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_list, parent, false);
            return new MyViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base bind runs first for every holder, and fields are filled only when the holder is
        // a member row, so other row types stay with the base class.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyViewHolder) {
            // The adapter position indexes the base class's mDataList directly, so a member row's
            // position must match its list index.
            MemberBean mBean = mDataList.get(position);
            MyViewHolder mHolder = (MyViewHolder) holder;

            mHolder.mTvName.setText(mBean.getName());
            mHolder.mTvOrg.setText(mBean.getOrganizationName());


        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvOrg;
        private TextView mTvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvOrg = itemView.findViewById(R.id.tv_org);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
