/*
 * RecyclerView adapter that shows each string of the list in one text row.
 */
package com.pelnevo.common.ui.dialog.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevo.common.R;

import java.util.List;

/**
 * One text row per string, for ListViewDialog. The list is shared with the caller, so changes show
 * after notifyDataSetChanged.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemViewHolder> {
    private Context mContext;
    private List<String> mDataList;

    public DialogListAdapter(Context context, List<String> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // which RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so get stays in range while the
        // list is unchanged between notifications.
        holder.txtItem.setText(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtItem;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every bind.
            txtItem = itemView.findViewById(R.id.txt_dialog_item);
        }
    }
}
