/*
 * Hosts the app's five main tabs (home, monitor, task, equipment, report) as fragments in a
 * CustomViewPager, chosen with tab buttons because swipe paging is turned off. setCurrentIndex
 * switches the page and marks the selected button's children; it runs at startup, on each tab
 * click and on every onResume. onResume reads an optional tab index from the intent, which
 * onNewIntent keeps current, and then removes it, so a later resume stays on the current page.
 * Back must be pressed twice within two seconds to finish and log out.
 */
package cn.com.valsavel.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.config.AlConstants;
import cn.com.valsavel.module.main.adapter.CustomFragmentPagerAdapter;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.equipment.EquipmentFragment;
import cn.com.velnolor.module.home.HomeFragment;
import cn.com.velnolor.module.monitor.MonitorFragment;
import cn.com.velnolor.module.report.ReportFragment;
import cn.com.velnolor.module.task.TaskFragment;

import com.pelnevo.common.ui.CustomViewPager;
import com.pelnevo.common.utils.Logger;
import com.pelnevo.common.utils.OrientationConfig;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends LearnBaseActivity {
    private CustomFragmentPagerAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList;
    private ViewGroup mLayoutTabs;
    /**
     * Button i (layout_1 to layout_5) is tagged i, and that number is used as the page index.
     */
    private List<ViewGroup> mTabButtonList = new ArrayList<ViewGroup>();
    private CustomViewPager mViewPager;

    /**
     * Time of the last back press that showed the exit toast. It is 0 until the first press.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.printE(this,"onCreate============this==="+this);
        setContentView(R.layout.al_activity_maintab);
        setPageName("Tab页");
        initView();

        ActionBarUtils.immerseStatusBar(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //必须更新activity的intent，否则下次onResume就获取不到最新的intent了
        setIntent(intent);
    }

    private void initView() {
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);

        mLayoutTabs = (ViewGroup) findViewById(R.id.layout_tabs);
        mTabButtonList.add((ViewGroup) findViewById(R.id.layout_1));
        mTabButtonList.add((ViewGroup) findViewById(R.id.layout_2));
        mTabButtonList.add((ViewGroup) findViewById(R.id.layout_3));
        mTabButtonList.add((ViewGroup) findViewById(R.id.layout_4));
        mTabButtonList.add((ViewGroup) findViewById(R.id.layout_5));

        mViewPager.setScrollBySlide(false);
        mViewPager.setSmoothScrollBySelect(false);

        // Keeps up to three pages on each side of the current one in memory, instead of the
        // default of one.
        mViewPager.setOffscreenPageLimit(3);
        for (int i = 0; i < mTabButtonList.size(); i++) {
            mTabButtonList.get(i).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in the same loop pass right after this listener is attached,
                    // so by the time of a click it holds the button's index.
                    final int index = (int) v.getTag();
                    setCurrentIndex(index);
                }
            });
            mTabButtonList.get(i).setTag(i);
        }

        // The order of adds fixes the page indices 0 to 4, which must match the button tags.
        mFragmentList = new ArrayList<Fragment>();

        HomeFragment homeFragment = new HomeFragment();
        mFragmentList.add(homeFragment);

        MonitorFragment monitorFragment = new MonitorFragment();
        mFragmentList.add(monitorFragment);

        TaskFragment taskFragment = new TaskFragment();
        mFragmentList.add(taskFragment);

        EquipmentFragment equipmentFragment = new EquipmentFragment();
        mFragmentList.add(equipmentFragment);

        ReportFragment reportFragment = new ReportFragment();
        mFragmentList.add(reportFragment);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setCurrentIndex(0);
    }

    /**
     * Applies the selected state to each direct child, so every child with selected-state styling
     * switches together.
     */
    private void setChildSelected(ViewGroup group, boolean selected) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(selected);
        }

    }


    /**
     * Switches the page, then walks the children of layout_tabs by position, selecting the one
     * equal to index and clearing the rest. For example, index 2 selects child 2 and clears
     * children 0, 1, 3 and 4. Any exception, such as a child that is not a ViewGroup, is caught
     * and ignored.
     */
    public void setCurrentIndex(int index) {
        try {
            if (mViewPager.getCurrentItem() != index) {
                Logger.printE(this, "changeTab=====");
            }
            mViewPager.setCurrentItem(index);
            for (int i = 0; i < mLayoutTabs.getChildCount(); i++) {
                if (index == i) {
                    setChildSelected(((ViewGroup) mLayoutTabs.getChildAt(i)), true);
                } else {
                    setChildSelected(((ViewGroup) mLayoutTabs.getChildAt(i)), false);
                }

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {//按两次返回按钮退出应用
        // Example: the first press at time t, with mExitTime at 0, shows the toast and stores t. A
        // second press at t+1500 ms is within 2000 ms and exits, while a press at t+2500 ms only
        // shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast(getString(R.string.click_again_logout));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // The activity is finished before the application-level logout is called.
            AiBaseApplication.getInstance().logout();
        }

    }

    @Override
    protected void onResume() {
        Logger.printE(this,"onResume======");
        super.onResume();
        // The fallback is the current page, so resuming without the extra leaves the tab
        // unchanged.
        setCurrentIndex(getIntent().getIntExtra(AlConstants.EXTRA_TAB_TYPE, mViewPager.getCurrentItem()));
        // Removing the extra stops a later resume, such as after returning from another screen,
        // from jumping back to that tab.
        getIntent().removeExtra(AlConstants.EXTRA_TAB_TYPE);
    }

    @Override
    protected void onPause() {

        super.onPause();
        Logger.printE(this,"onPause======");
    }

    @Override
    protected void onDestroy() {
        Logger.printE(this,"onDestroy======");
        OrientationConfig.getInstance(this).onDestory();
        super.onDestroy();
    }
}
