/*
 * A ViewPager that adds no behaviour of its own; it only passes both constructors, including the
 * XML attribute one, to ViewPager.
 */
package cn.com.valsavel.module.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {
	public ImageViewPager(Context context) {
		super(context);
	}

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
