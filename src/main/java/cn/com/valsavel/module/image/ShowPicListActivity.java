/*
 * Full-screen image viewer that receives a URL list and a start index through Intent extras and
 * pages through them with ImagePagerAdapter. onCreate copies the list into mImageList, clamps the
 * index, and hands that same list to the adapter. A page-change listener keeps mCurrentIndex and
 * the one-based "n / total" label in sync. Any tap on a page closes the activity.
 */
package cn.com.valsavel.module.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;

import java.util.ArrayList;

public class ShowPicListActivity extends LearnBaseActivity {

    public static final String IMAGE_LIST = "image_list";
    public static final String INDEX = "index";

    private ArrayList<String> mImageList = new ArrayList<String>();
    private ImagePagerAdapter mAdapter;

    private ImageViewPager mViewPager;
    private TextView mIndexTv;

    private int mCurrentIndex;

    /**
     * Launches the viewer only when context is an Activity; with any other context the call does
     * nothing.
     */
    public static void startActivity(Context context, ArrayList<String> list, int index) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ShowPicListActivity.class);
            intent.putExtra(IMAGE_LIST, list);
            intent.putExtra(INDEX, index);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_show);
        setPageName("显示图片列表");

        Bundle bundle = getIntent().getExtras();
        if (bundle.get(IMAGE_LIST) != null) {
            // The passed list is copied into mImageList, the same list object the adapter is given
            // below.
            mImageList.addAll((ArrayList<String>) bundle.get(IMAGE_LIST));
            mCurrentIndex = bundle.getInt(INDEX);
            // An index past the end falls back to the first image. For example, with 3 images and
            // index 3, the viewer opens at index 0.
            if (mCurrentIndex >= mImageList.size()) {
                mCurrentIndex = 0;
            }
        }

        mIndexTv = (TextView) findViewById(R.id.tv_index);
        mViewPager = (ImageViewPager) findViewById(R.id.mViewPager);

        mAdapter = new ImagePagerAdapter(mImageList, this);
        // Keeps up to three pages on each side of the current one alive, so nearby images do not
        // reload when swiped back to.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Any tap on or around a photo closes the viewer.
                finish();
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentIndex = i;
                // The label is one-based. Selecting page 0 of a 4-image list shows "1 / 4".
                mIndexTv.setText((mCurrentIndex + 1) + " / " + mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With an empty list the pager is not positioned and the label keeps its layout text.
        // Otherwise the label is set here directly, so it is filled even before any page-change
        // callback fires.
        if (mImageList.size() > 0) {
            mViewPager.setCurrentItem(mCurrentIndex);
            mIndexTv.setText((mCurrentIndex + 1) + " / " + mImageList.size());
        }
    }
}
