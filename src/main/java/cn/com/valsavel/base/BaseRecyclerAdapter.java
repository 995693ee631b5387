/*
 * Keeps the list an adapter shows and hooks each bound item view so that taps and long presses
 * reach the one listener set through setOnItemClickListener. The position passed on is read from
 * the holder when the tap happens, not when the view was bound, so a row that has moved since
 * binding still reports its current index.
 */
package cn.com.valsavel.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over mDataList. The base binding forwards a click or long click on an
 * item view to mOnItemClickListener with the item's current position; subclasses create and fill
 * their own holders and call super.onBindViewHolder first.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDataList;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time. NO_POSITION means the holder no longer maps to an item, for
                // example after a removal or a notifyDataSetChanged that has not been laid out
                // yet, and the tap is then dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemLongClick(v, pos);
                    // Returning true consumes the long press so no plain click follows. With no
                    // listener, false lets the view handle it as usual.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null passed to the constructor shows zero rows and
        // does not throw.
        return mDataList == null ? 0 : mDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
