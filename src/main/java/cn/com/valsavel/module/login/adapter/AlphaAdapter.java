/*
 * Shows a list of strings as single-text rows and passes row taps to one optional listener.
 * onCreateViewHolder inflates a row and caches its text view in ViewHolder, and onBindViewHolder
 * writes the string at that position and sets the click handler. The constructor keeps the
 * caller's list itself, so the owner's later edits appear after a notify call.
 */
package cn.com.valsavel.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;

import java.util.List;

public class AlphaAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, because getItemCount and binding read it directly.
     */
    private List<String> list = null;
    private Context context;
    private OnItemListener mListener;

    public AlphaAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lng_item_alpha, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        String str = list.get(position);
        vh.tvContent.setText(str);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemListener has been called, and again after it is
                // called with null.
                if (mListener != null) {
                    mListener.onItemClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.mListener = listener;
    }

    public interface OnItemListener {
        void onItemClick(int position, View v);
    }
}
