/*
 * Collects a birthday and a region, prefilled from the stored user, and submits them together with
 * the name, nickname and sex handed in by the starting intent. The date comes from a date picker
 * built on first use, and the region comes from a RegionActivity result or a fetched default. Both
 * land in mDateBean and mRegionBean through setDateBean and setRegion, which also fill the
 * read-only fields. The confirm button sends all five values in one update request, saves the
 * returned user and moves on to MainTabActivity.
 */
package cn.com.valsavel.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.module.login.AccountPresenter;
import cn.com.valsavel.module.login.RegionActivity;
import cn.com.valsavel.module.login.bean.RegionBean;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.valsavel.ui.DatePickerDialog;
import cn.com.valsavel.utils.AlTimeUtils;
import cn.com.valsavel.utils.LanguageHelper;
import cn.com.valsavel.utils.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册生日和国家 Activity
 */
public class SecondSetUserInfoActivity extends LearnBaseActivity {
    /**
     * Request code that ties the picker launched from the country field to its result in
     * onActivityResult.
     */
    private static final int REQUEST_REGION = 100;

    private EditText mEditBirth;
    private EditText mEditCountry;
    /**
     * Chosen date with a zero-based month, as Calendar gives it; null until a date is prefilled or
     * picked, which leaves the birthday optional.
     */
    private DateBean mDateBean;
    private RegionBean mRegionBean;
    private View mBtnConfirm;
    private DatePickerDialog mDataPickerDialog;

    private String mName;//就是名字
    private String mNickName;//用户昵称
    private String mSexType;//用户性别


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_secondset_userinfo);
        // These extras are sent back unchanged in the update request; a missing extra leaves its
        // field null.
        mName = getIntent().getStringExtra("name");
        mNickName = getIntent().getStringExtra("nick_name");
        mSexType = getIntent().getStringExtra("sex_type");
        initView();
    }


    private void initView() {
        mEditBirth = findViewById(R.id.edit_birth);
        mEditCountry = findViewById(R.id.edit_country);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        UserBean user = UserConfiguration.readUserBean();
        if (!TextUtils.isEmpty(user.getBirthday())) {
            // The stored birthday string is parsed as GMT into epoch millis, then split into year,
            // month and day in the device time zone.
            long time = AlTimeUtils.getTimeMillsByGMT(user.getBirthday());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            setDateBean(new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)));
        }

        // A region already stored on the user is used first; otherwise a default is fetched, and
        // on failure the field stays empty.
        if (user.getRegion() != null) {
            setRegion(user.getRegion());
        } else {
            AccountPresenter.getRegion(new AccountPresenter.OnEventListener<RegionBean>() {
                @Override
                public void onSuccess(RegionBean region) {
                    setRegion(region);

                }

                @Override
                public void onError(ErrorCode errorCode) {

                }
            });
        }
        // Non-focusable edit texts take no typed input, so a tap only reaches the click listeners
        // below that open the pickers.
        mEditBirth.setFocusable(false);
        mEditCountry.setFocusable(false);
        mBtnConfirm.setOnClickListener(v -> doRequestChangeUserInfo());
        mEditBirth.setOnClickListener(v -> chooseDate());
        mEditCountry.setOnClickListener(v -> startActivityForResult(new Intent(mActivity, RegionActivity.class), REQUEST_REGION));
        mBtnConfirm.setOnClickListener(v -> doRequestChangeUserInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is used; a cancelled picker keeps the earlier region, and a
        // null extra is dropped by setRegion.
        if (requestCode == REQUEST_REGION && resultCode == RESULT_OK) {
            RegionBean bean = (RegionBean) data.getSerializableExtra("phone_area_bean");
            setRegion(bean);
        }
    }

    /**
     * Null is ignored, so an empty result never clears an existing choice; the name shown follows
     * the app language, using the Chinese name when it is Chinese.
     */
    private void setRegion(RegionBean region) {
        if (region == null) return;
        mRegionBean = region;
        if (LanguageHelper.isChinese()) {
            mEditCountry.setText(mRegionBean.getName_zh());
        } else {
            mEditCountry.setText(mRegionBean.getName());
        }

    }

    private void chooseDate() {
        // The dialog is built once and reused; its picks go through setDateBean, and show receives
        // the current date, which is null on first open.
        if (mDataPickerDialog == null) {
            mDataPickerDialog = new DatePickerDialog(this);
            mDataPickerDialog.setOnEventListener(this::setDateBean);
        }

        mDataPickerDialog.show(mDateBean);
    }

    private void doRequestChangeUserInfo() {
        if (mRegionBean == null) {
            showToast(getString(R.string.error_country_empty));
            return;
        }

        // With no date chosen the birthday is sent as an empty string; otherwise the start of the
        // chosen day is formatted as GMT, the same form initView parses.
        String birth = "";
        if (mDateBean != null) {
            birth = AlTimeUtils.getGMTFormatTime(AlTimeUtils.getStartTimeOfDay(mDateBean.getYear(), mDateBean.getMonth(), mDateBean.getDay()));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", mName);
        params.put("nickname", mNickName);
        params.put("sex", mSexType);
        params.put("birthday", birth);
        params.put("region_id", mRegionBean.getId());
        showProgress();
        ServiceFactory.getAiAccountService().updateUserInfo(UserConfiguration.getInstance().getUserId(), params)
                .enqueue(new ValsaVelCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean obj) {
                        //存储用户设置信息
                        UserConfiguration.saveUserInfo(obj);
                        hideProgress();
                        //跳转至首页
                        Intent intent = new Intent(mActivity, MainTabActivity.class);
                        // Finishing after starting the main screen keeps back navigation from
                        // returning here.
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        hideProgress();
                        handleError(error);
                    }
                });
    }

    private void setDateBean(DateBean bean) {
        if (bean == null) return;
        mDateBean = bean;
        // Month is stored zero-based, so 1 is added for display: a stored month of 0 shows as 1,
        // and 11 shows as 12.
        mEditBirth.setText(String.format("%d-%d-%d", bean.getYear(), bean.getMonth() + 1, bean.getDay()));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog window from outliving the
        // activity.
        if (mDataPickerDialog != null && mDataPickerDialog.isShowing()) {
            mDataPickerDialog.dismiss();
        }
        super.onDestroy();
    }
}
