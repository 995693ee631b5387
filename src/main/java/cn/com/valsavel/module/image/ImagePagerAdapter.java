/*
 * Shows a list of image URLs as swipeable, zoomable pages and reports taps back to one listener.
 * For each page position, instantiateItem inflates a PhotoView, starts loading that position's URL
 * with a default placeholder, and adds the view to the pager. The view itself is returned as the
 * page key, which isViewFromObject and destroyItem rely on. Taps on the photo and taps outside it
 * both go to the registered OnItemClickListener, if one is set.
 */
package cn.com.valsavel.module.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.ImageLoaderUtils;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list object and does not copy it,
	 * so getCount follows later changes the caller makes to that list.
	 */
	private List<String> mImageList = new ArrayList<String>();
	private Context mContext;
	private OnItemClickListener mOnItemClickListener;

	public ImagePagerAdapter(List<String> imageList, Context context) {
		this.mImageList = imageList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mImageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the PhotoView itself as the page key, so a view belongs to a
		// page only when it is that same object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, final int position) {
		final PhotoView view = (PhotoView) LayoutInflater.from(mContext).inflate(R.layout.photo_item_viewpager, viewGroup, false);
		ImageLoaderUtils.loadUrl(mContext, mImageList.get(position), R.drawable.load_im_default, view);
		// Stores the page position on the view under the R.id.iv tag key, so code that only has
		// the view can recover its page.
		view.setTag(R.id.iv, position);
		// Each new page starts unzoomed at scale 1.
		view.setScale(1);
		view.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, position);
				}
			}
		});

		// Taps outside the image bounds are reported the same way as taps on the photo, with the
		// PhotoView and the page position captured above.
		view.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
			@Override
			public void onOutsidePhotoTap(ImageView imageView) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, position);
				}
			}
		});

		// The pager expects instantiateItem to attach the page to the container itself.
		// destroyItem removes it again.
		viewGroup.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public interface OnItemClickListener {

		public void onItemClick(View view, int pos);

		public void onItemLongClick(View view, int pos);
	}
}
