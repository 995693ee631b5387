/*
 * Renders one cell per code slot, each showing its character above an indicator bar whose color
 * marks the next slot to fill. The list is expected to hold the entered characters first and empty
 * strings for the remaining slots, as VerifyCodeView builds it. Binding reads only the current and
 * previous entries.
 */
package cn.com.valsavel.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.TextUtils;

import java.util.List;

public class VerifyCodeAdapter extends RecyclerView.Adapter {

    /**
     * Read on every bind, so the owner refills this same list in place and then calls
     * notifyDataSetChanged.
     */
    private List<String> mDataList = null;
    private Context context;
    private OnItemListener mListener;

    public VerifyCodeAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mDataList = mList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lng_item_verifycode, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        String str = mDataList.get(position);
        vh.mTvCode.setText(str);

        // Row 0 has no predecessor, so it is treated as following a filled slot.
        boolean formerEmty = false;
        if (position > 0) {
            String formerStr = mDataList.get(position - 1);
            formerEmty = TextUtils.isEmpty(formerStr);
        }

        // Only the first empty slot gets the select color: it is empty and the slot before it is
        // filled. Example: with "1","2","","","","" position 2 is highlighted and the rest are
        // gray; with all six empty, position 0 is highlighted; with all six filled, none is.
        if (TextUtils.isEmpty(mDataList.get(position)) && !formerEmty) {
            vh.mViewIndicator.setBackgroundColor(context.getResources().getColor(R.color.lng_verifycode_indicator_select));
        } else {
            vh.mViewIndicator.setBackgroundColor(context.getResources().getColor(R.color.lng_verifycode_indicator_gray));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCode;
        private View mViewIndicator;

        public ViewHolder(View view) {
            super(view);
            mTvCode = (TextView) view.findViewById(R.id.tv_code);
            mViewIndicator = view.findViewById(R.id.view_indicator);
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.mListener = listener;
    }

    public interface OnItemListener {
        void onItemClick(int position, View v);
    }
}
