/*
 * Lists language choices for a dialog, one title per LanguageBean, with a divider under every row
 * except the last. Clicks are forwarded with the bound position to an optional
 * OnItemClickListener.
 */
package cn.com.valsavel.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LanguageBean> mDataList = new ArrayList<>();
    private Context mContext;

    public LanguageDialogAdapter(Context ct, List<LanguageBean> dataList) {
        this.mContext = ct;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.al_me_item_language, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LanguageBean item = mDataList.get(position);
        // The cast is unconditional because onCreateViewHolder only ever makes MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tvTitle.setText(item.getTitle());

        // With three languages, rows 0 and 1 show the divider and row 2 hides it; both branches
        // set visibility because holders are recycled.
        if (position == mDataList.size() - 1) {
            viewHolder.viewDivider.setVisibility(View.GONE);
        } else {
            viewHolder.viewDivider.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows were bound still
                // receives clicks.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private LanguageDialogAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(LanguageDialogAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View viewDivider;

        public MyViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            viewDivider = view.findViewById(R.id.view_divider);
        }
    }
}
