/*
 * Adds an optional placeholder row to the base adapter. When it is enabled and the list is null or
 * empty, the count becomes 1 and that single position gets the empty view type. onCreateViewHolder
 * here inflates the empty layout for every view type, so data rows need an override in the
 * subclass. Binding skips the placeholder so the base click wiring never reaches it.
 */
package cn.com.valsavel.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;

import java.util.List;

/**
 * Adapter whose data rows have view type 100. With setEmptyVisible(true) an empty list shows one
 * empty-state row instead (view type 101), which this class creates and which takes no clicks.
 */
public abstract class EmptyRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public static final int VIEW_TYPE_ITEM = 100;
    public static final int VIEW_TYPE_EMPTY = 101;

    private boolean mEmptyVisible = false;

    public EmptyRecyclerAdapter(List<T> dataList) {
        super(dataList);
    }

    /**
     * 列表为空时是否显示空数据提示
     */
    public void setEmptyVisible(boolean visible) {
        // Notifies only on a real change, so repeated calls with the same value do not rebind the
        // whole list.
        if (mEmptyVisible != visible) {
            mEmptyVisible = visible;
            notifyDataSetChanged();
        }
    }

    private boolean isEmptyShowing() {
        // Both conditions are needed. With the flag off, an empty list shows zero rows, as the
        // base count gives.
        return mEmptyVisible && (mDataList == null || mDataList.isEmpty());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type. While the placeholder shows, it is the only position.
        return isEmptyShowing() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return isEmptyShowing() ? 1 : super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_item_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // Returning before super leaves the placeholder without click listeners, so it never
            // reports a position 0 that has no data item behind it.
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
