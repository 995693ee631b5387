/*
 * Inflates the xyl_eq_spare_info layout as its content view, keeps the host activity as its
 * context and applies immersive status-bar styling, without requesting any data.
 */
package cn.com.velnolor.module.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.utils.ActionBarUtils;

public class EqDetailInfoFragment extends LearnBaseFragment {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_spare_info, null, false);
        mContext = getActivity();
        ActionBarUtils.immerseStatusBar(this, true);
        initView();
    }

    private void initView() {

    }


}
