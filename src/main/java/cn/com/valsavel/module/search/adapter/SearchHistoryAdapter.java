/*
 * Shows saved search-history entries in a RecyclerView. Rows of view type 100 inflate
 * search_item_history and show the entry's content text. Every other view type, and the first step
 * of each bind, is left to EmptyRecyclerAdapter. A tap on a row passes that row's position to the
 * click listener kept in the base class.
 */
package cn.com.valsavel.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.EmptyRecyclerAdapter;
import cn.com.valsavel.module.search.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends EmptyRecyclerAdapter<SearchHistoryBean> {

    private Context mContext;

    public SearchHistoryAdapter(Context context, List<SearchHistoryBean> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 100: view type of a data item
        if (viewType == 100) {
            // Passing parent with attachToRoot false builds parent-specific layout params without
            // adding the view; the next statement then replaces them with full width and content
            // height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_history, parent,
                    false);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The base bind runs first for every holder; only data rows, recognized by their holder
        // class, get the content text and the click handler.
        super.onBindViewHolder(holder1, position);
        if (holder1 instanceof ViewHolder) {
            //处理需要渲染的数据
            final SearchHistoryBean entity1 = mDataList.get(position);
            ViewHolder holder = (ViewHolder) holder1;
            holder.mTvContent.setText(entity1.getCONTENT());
            // The handler reports the position captured when the row was bound, not one read at
            // the moment of the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvContent;

        private View mViewDivider;

        public ViewHolder(View view) {
            super(view);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mViewDivider = view.findViewById(R.id.view_divider);
        }

    }

}
