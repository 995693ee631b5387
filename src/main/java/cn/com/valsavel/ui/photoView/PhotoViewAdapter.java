/*
 * Binds a list of image path strings to grid cells that each hold a RatioRoundImageView. Each bind
 * applies one adapter-wide height-to-width ratio, loads the path through ImageLoaderUtils and
 * forwards item clicks to the inherited click listener. The list given to the constructor is
 * stored by reference, so the grid views in this package refill that same list and then call
 * notifyDataSetChanged.
 */
package cn.com.valsavel.ui.photoView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.utils.ImageLoaderUtils;

import com.pelnevo.common.ui.RatioRoundImageView;

import java.util.List;

public class PhotoViewAdapter extends BaseRecyclerAdapter<String> {
    private Context mContext;
    /**
     * Starts at 1.0 and is changed only by setRadio. Rows that are already bound keep the old
     * value until they are bound again.
     */
    private float mRadioHeightToWidth = 1.0f;
    public PhotoViewAdapter(Context context, List<String> list) {
        super(list);
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item_view, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The base class bind runs before this item-specific setup.
        super.onBindViewHolder(holder, position);
        if (holder instanceof PhotoViewHolder) {
            String imagePath = mDataList.get(position);
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            // Every cell gets the same ratio, so a change made through setRadio shows on a row the
            // next time that row is bound.
            photoHolder.photoView.setHeightRadio(mRadioHeightToWidth);
            // R.drawable.load_im_default is passed to the loader alongside the path for this
            // position.
            ImageLoaderUtils.loadUrl(mContext, mDataList.get(position), R.drawable.load_im_default, photoHolder.photoView);
        }
        // The listener captures the position as it was at bind time. It does nothing until a
        // listener has been set on the adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    public void setRadio(float radio) {
        mRadioHeightToWidth = radio;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so the count follows whatever the owning grid view last put into
        // it.
        return mDataList.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        RatioRoundImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (RatioRoundImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
