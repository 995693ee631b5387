/*
 * Supplies the banner carousel with full-size, center-cropped image pages, one per BannerBaseBean.
 * Each bind picks the image source from the bean's concrete type and hands it to
 * ImageLoaderUtils.loadUrl along with the load_im_default drawable.
 */
package cn.com.valsavel.module.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.bean.BannerBaseBean;
import cn.com.valsavel.module.main.bean.BannerLocalBean;
import cn.com.valsavel.module.main.bean.BannerRemoteBean;
import cn.com.valsavel.utils.DensityUtil;
import cn.com.valsavel.utils.ImageLoaderUtils;

import com.pelnevo.common.ui.RoundImageViewP;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerBaseBean, MyBannerAdapter.BannerViewHolder> {
    private Context mContext;

    public MyBannerAdapter(Context ct, List<BannerBaseBean> dataList) {
        super(dataList);
        this.mContext = ct;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        RoundImageViewP imageView = new RoundImageViewP(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRoundSize(DensityUtil.dp2px(0f), DensityUtil.dp2px(0f));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBaseBean data, int position, int size) {
        // Local beans carry a drawable resource id, which is boxed to Integer before loading;
        // remote beans supply an image URL string instead.
        if(data instanceof BannerLocalBean){
            BannerLocalBean bean = (BannerLocalBean) data;
            int id = bean.getResId();
            ImageLoaderUtils.loadUrl(mContext, Integer.valueOf(id), R.drawable.load_im_default, holder.imageView);
        }else if(data instanceof BannerRemoteBean){
            BannerRemoteBean bean = (BannerRemoteBean) data;
            ImageLoaderUtils.loadUrl(mContext, bean.getImageUrl(),
                    R.drawable.load_im_default, holder.imageView);
        }else{
            // Any other BannerBaseBean subtype is passed to the loader as the bean object itself.
            ImageLoaderUtils.loadUrl(mContext, data, R.drawable.load_im_default, holder.imageView);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            // The holder keeps its root view as the image view, since onCreateHolder builds each
            // page from a single RoundImageViewP.
            this.imageView = imageView;
        }
    }
}
