/*
 * Feeds a ViewPager from a list of fragments held by reference, taking the page count and each
 * page straight from that list.
 */
package cn.com.valsavel.module.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: ViewPager.Fragment Adapter
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm){
        super(fm);
    }

    public CustomFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    public List<Fragment> getData() {
        return mFragmentList;
    }

    public void setData(List<Fragment> list) {
        // The list is replaced, not copied, so later edits by the caller show through getData and
        // need another notifyDataSetChanged.
        this.mFragmentList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
