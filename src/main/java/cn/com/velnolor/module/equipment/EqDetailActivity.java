/*
 * Hosts five device-record fragments in a tabbed pager for one device passed in the launching
 * intent. onCreate reads the EqBean, then initView titles the screen with its device number and
 * builds each fragment from the same bean. initView then attaches the adapter to the pager and
 * binds the tab strip to it. The order in which fragments are added must match the positions named
 * in getPageTitle, since the adapter serves both by position alone.
 */
package cn.com.velnolor.module.equipment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.equipment.bean.EqBean;

import com.pelnevo.common.ui.CommonTitleBar;
import com.pelnevo.common.ui.CustomViewPager;
import com.pelnevo.common.ui.tabLayout.CustomSlidingTabLayout;

import java.util.ArrayList;

public class EqDetailActivity extends LearnBaseActivity {


    ArrayList<Fragment> fragmentList = new ArrayList<>();
    private CustomSlidingTabLayout mTabLayout;
    private CommonTitleBar commonTitleBar;
    private CustomViewPager mViewPager;
    private CustomFragmentAdpater mFragmentAdapter;
    private EqBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_eq_detail);
        // The intent must carry a Serializable EqBean under "item", because initView reads from it
        // right away.
        bean = (EqBean) getIntent().getSerializableExtra("item");
        initView();
        ActionBarUtils.immerseStatusBar(this, true);

    }

    private void initView() {
        commonTitleBar = findViewById(R.id.title_bar);
        commonTitleBar.setTitle(bean.getDeviceNo());
        mTabLayout = findViewById(R.id.ly_tab);

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setSmoothScrollBySelect(false);
        mViewPager.setScrollBySlide(false);
        // Added before the adapter is created, so getCount already returns 5 when the pager and
        // tab strip first query it. Position 3 is the defect tab.
        fragmentList.add(EqSparePartFragment.newInstance(bean));
        fragmentList.add(EqReconditionFragment.newInstance(bean));
        fragmentList.add(EqSupervisionFragment.newInstance(bean));
        fragmentList.add(EqDefectFragment.newInstance(bean));
        fragmentList.add(EqDetailTransactionFragment.newInstance(bean));

        mFragmentAdapter = new CustomFragmentAdpater(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // The tab strip is bound after the pager has its adapter, so it can read the page count
        // and titles from it.
        mTabLayout.setViewPager(mViewPager);
        mFragmentAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();

        // The list holds five fragments at this point, so tab 0 is selected.
        if (fragmentList.size() > 0) {
            mTabLayout.setCurrentTab(0);
        }

    }

    private class CustomFragmentAdpater extends FragmentPagerAdapter {
        public CustomFragmentAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 4 follow the order fragments were added in initView; any other
            // position gets an empty title.
            if (position == 0) {
                return "备件信息";
            } else if (position == 1) {
                return "检修记录";
            } else if (position == 2) {
                return "监督记录";
            } else if (position == 3) {
                return "缺陷记录";
            } else if (position == 4) {
                return "异动记录";
            }
            return "";
        }
    }
}
