/*
 * Inflates the xyl_spare_list layout into mContentView during onCreate, sets mContext and the
 * immersive status bar, then calls initView, which has no body.
 */
package cn.com.velnolor.module.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.utils.ActionBarUtils;

public class SpareListFragment extends LearnBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_spare_list, null,false);
        mContext = getActivity();
        ActionBarUtils.immerseStatusBar(this, true);
        initView();

    }

    private void initView() {

    }
}
