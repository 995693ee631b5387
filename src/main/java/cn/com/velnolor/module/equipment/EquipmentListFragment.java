/*
 * Fragment that inflates the equipment list layout into mContentView in onCreate, applies the
 * immersive status bar and then calls initView, whose body is empty.
 */
package cn.com.velnolor.module.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseFragment;
import cn.com.valsavel.utils.ActionBarUtils;

public class EquipmentListFragment extends LearnBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.xyl_eq_list, null, false);
        mContext = getActivity();
        ActionBarUtils.immerseStatusBar(this, true);
        initView();
    }

    private void initView() {

    }
}
