/*
 * Shows a fixed set of six avatar choices, loading each image from its bean's URL and framing at
 * most one chosen row with a rounded, colored border. The selection lives in clickPosition:
 * check() sets it and clearCheck() resets it to -1, and each is followed by a full rebind so the
 * old frame hides and the new one shows. Taps on an avatar are only reported through
 * OnItemClickListener with the row position, so the caller decides whether to call check().
 */
package cn.com.valsavel.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.BaseRecyclerAdapter;
import cn.com.valsavel.module.main.bean.AvatarBean;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.valsavel.utils.ImageLoaderUtils;

import com.pelnevo.common.utils.DensityUtils;

import java.util.List;

public class AvatarAdapter extends BaseRecyclerAdapter<AvatarBean> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Position of the framed row, or -1 when none; any value outside 0..5 leaves every frame
     * hidden.
     */
    private int clickPosition = -1;

    public AvatarAdapter(Context context, List<AvatarBean> mList) {
        super(mList);
        this.context = context;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.al_list_item_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof AvatarViewHolder) {
            // Rows are read straight from mDataList at the adapter position, so with six rows the
            // list needs entries at indexes 0 through 5.
            AvatarBean item = mDataList.get(pos);
            AvatarViewHolder viewHolder = (AvatarViewHolder) holder;
            ImageLoaderUtils.loadUrl(context, item.getUrl(), R.drawable.load_im_default, viewHolder.iv_item_avatar);
            viewHolder.layout_item_frame.setBackgroundDrawable(getShapeDrawable(item));
            viewHolder.iv_avatar_check.setImageResource(item.getSelectLabel());

            // Visibility is set in both branches because holders are recycled; a frame shown for
            // an earlier position would otherwise stay visible on a reused view.
            if (clickPosition == pos) {
                viewHolder.layout_item_frame.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout_item_frame.setVisibility(View.GONE);
            }
            viewHolder.iv_item_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // pos is captured when the row is bound, so the listener receives the
                        // position as of the last bind.
                        listener.onClick(pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is six regardless of the size of the list passed to the constructor.
        return 6;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void check(int position) {
        clickPosition = position;
        // A full rebind is used because both the previously framed row and the newly framed one
        // need their visibility updated.
        notifyDataSetChanged();
    }

    public void clearCheck() {
        clickPosition = -1;
        notifyDataSetChanged();
    }

    private Drawable getShapeDrawable(AvatarBean item) {
        // Corner radius is 6dp and stroke width 1dp, both converted to pixels; the stroke color is
        // parsed from the bean's color string, and Color.parseColor throws
        // IllegalArgumentException for a format it does not recognize.
        float density = DensityUtils.dp2px(context, 6f);
        int strokeSize = DensityUtil.dip2px(context, 1f);
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(strokeSize, Color.parseColor(item.getSelectColor()));
        gd.setCornerRadius(density);
        return gd;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_avatar;
        private RelativeLayout layout_item_frame;
        private ImageView iv_avatar_check;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            iv_item_avatar = (ImageView) itemView.findViewById(R.id.iv_item_avatar);
            layout_item_frame = (RelativeLayout) itemView.findViewById(R.id.layout_item_frame);
            iv_avatar_check = (ImageView) itemView.findViewById(R.id.iv_avatar_check);
        }
    }
}
