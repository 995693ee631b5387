/*
 * Static helpers for the login flow: they validate phone or email input, build the full account
 * string, and call the account service for verify codes, user lookup, region codes and
 * role/organization binding. Each network call passes its result to an OnEventListener. Most of
 * them call onStart synchronously first, then onSuccess or onError from the enqueued callback.
 * Phone accounts are sent as "regionCode-number", and getPhoneRegionCode splits that form back
 * apart.
 */
package cn.com.valsavel.module.login;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.module.login.bean.AccountInfo;
import cn.com.valsavel.module.login.bean.OrganizationBean;
import cn.com.valsavel.module.login.bean.RegionBean;
import cn.com.valsavel.module.login.bean.RegionBeanList;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.network.retrofit.valsavel.ValsaVelCallBack;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.valsavel.utils.NetworkLocationUtils;
import cn.com.valsavel.utils.PatternUtils;
import cn.com.valsavel.utils.TextUtils;

import com.pelnevo.common.ui.dialog.ToastUtils;
import com.pelnevo.common.utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPresenter {

    /**
     * Shows a toast for the first failed check and returns false. For phones the checks run in
     * this order: region code present, number present, number matches the phone pattern. For
     * emails a valid pattern returns true at once; only after that fails does an empty account get
     * the empty-content message instead of the format message.
     */
    public static boolean isFormatCorrect(AccountInfo accountInfo) {
        if (accountInfo.isPhone()) {
            String account = accountInfo.getAccount();

            if (TextUtils.isEmpty(accountInfo.getRegionCode())) {
                ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.error_phonecode_empty));
                return false;
            }
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.error_content_empty));
                return false;
            }

            if (!PatternUtils.isPhoneNumber(account)) {
                ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.lng_error_phone_format));
                return false;

            }

            return true;

        } else {

            String account = accountInfo.getAccount();

            if (PatternUtils.isEmail(account)) {
                return true;
            }
            if (android.text.TextUtils.isEmpty(account)) {
                ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.error_content_empty));
                return false;
            }
            ToastUtils.showToast(AiBaseApplication.getContext().getString(R.string.lng_error_email_format));
            return false;

        }
    }

    /**
     * 获取验证码
     */
    public static void getVerifyCode(final AccountInfo accountInfo, final OnEventListener<String> listener) {
        // onStart runs on the caller's thread before the request is sent.
        listener.onStart();

        Map<String, Object> params = new HashMap<>();
        params.put("language", ServerConstants.getLanguage());
        // "type" is sent as the boolean isPhone flag, and "value" as either the "region-number"
        // phone or the plain email.
        params.put("type", accountInfo.isPhone());
        params.put("value", accountInfo.isPhone() ? getFullPhone(accountInfo.getRegionCode(), accountInfo.getAccount()) : accountInfo.getAccount());
        params.put("organization", AiBaseApplication.getSettingConstant().getVerifyCodeOrganization());

        ServiceFactory.getAiAccountService()
                .getVerifyCode(params)
                .enqueue(new ValsaVelCallBack<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        listener.onSuccess(s);
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        listener.onError(error);
                    }
                });
    }

    /**
     * 设置角色并关联组织
     *
     * @param organizationId
     * @param listener
     */
    public static void setRoleAndOrg(String organizationId, final OnEventListener<Object> listener) {
        Map<String, String> params = new HashMap<>();
        // The user id is turned into a string because this map holds only String values. The role
        // id is a fixed constant.
        params.put("user_id", UserConfiguration.getInstance().getUserId() + "");
        params.put("organization_id", organizationId);
        params.put("role_id", "1261283472678006785");

        ServiceFactory.getAiAccountService()
                .setRoleAndOrg(params)
                .enqueue(new ValsaVelCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        listener.onSuccess(o);
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        listener.onError(error);
                    }
                });
    }

    /**
     * 校验验证码
     */
    public static void checkVerifyCode() {

    }

    /**
     * 手机号登录
     */
    public static void loginByPhone() {

    }

    /**
     * 邮箱、第三方登录
     */
    public static void loginByAccount() {

    }

    /**
     * 检查账号是否存在
     */
    public static void checkAccountExist(String account, final OnEventListener<UserBean> listener) {
        // A null bean on success means no user was found for the account, as described in
        // getUserByAccout.
        getUserByAccout(account, listener);
    }

    /**
     * 获取主要组织
     */
    public static OrganizationBean getMainOrganization(List<OrganizationBean> organizationBeanList) {
        // Returns the first bean marked as master. It returns null when the list is null or when
        // no entry is master.
        if (organizationBeanList == null) {
            return null;
        }

        for (OrganizationBean bean : organizationBeanList) {
            if (bean.isMaster()) {
                return bean;
            }
        }

        return null;
    }

    /**
     * 根据邮箱或手机号查询用户信息
     */
    public static void getUserByAccout(String account, final OnEventListener<UserBean> listener) {
        listener.onStart();

        ServiceFactory.getAiAccountService()
                .getUserByAccount(account)
                .enqueue(new ValsaVelCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        listener.onSuccess(userBean);
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        // A 500 error is treated as "user not found" and reported as
                        // onSuccess(null), so success handlers must accept a null bean. Other
                        // errors go to onError.
                        if (error.getCode() == 500) { // 查询不到用户
                            listener.onSuccess(null);
                        } else {
                            listener.onError(error);
                        }
                    }
                });
    }

    /**
     * 根据用户ID获取用户信息
     */
    public static void getUserById(final OnEventListener<UserBean> listener) {

        // Unlike the other requests, this one does not call listener.onStart before sending.
        ServiceFactory.getAiAccountService()
                .getUserInfo(UserConfiguration.getInstance().getUserId())
                .enqueue(new ValsaVelCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean data) {
                        listener.onSuccess(data);
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        listener.onError(error);
                    }
                });
    }

    /**
     * 获取区域码
     */
    public static void getRegion(final OnEventListener<RegionBean> listener) {
        listener.onStart();

        // Tries network-based location first. If that fails, it uses LocationUtils.getCountryCode,
        // so a region request is sent in either case.
        new NetworkLocationUtils().startLocation(new NetworkLocationUtils.OnEventListener() {
            @Override
            public void onSuccess(String countryCode) {
                doRequestRegion(countryCode, listener);
            }

            @Override
            public void onError(String message) {
                doRequestRegion(LocationUtils.getCountryCode(), listener);
            }
        });
    }

    private static void doRequestRegion(String countryCode, final OnEventListener<RegionBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("language", ServerConstants.getLanguage());
        params.put("iso_2", countryCode);

        ServiceFactory.getAiAccountService()
                .getRegion(params)
                .enqueue(new ValsaVelCallBack<ArrayList<RegionBeanList>>() {
                    @Override
                    protected void onSuccess(ArrayList<RegionBeanList> regionBeanList) {
                        // Only the first region of the first group is used. An empty or null
                        // response at either level is reported as onSuccess(null), not as an
                        // error.
                        if (regionBeanList != null && regionBeanList.size() > 0) {
                            List<RegionBean> regionBeenList = regionBeanList.get(0).getRegion_list();
                            if (regionBeenList != null && regionBeenList.size() > 0) {
                                listener.onSuccess(regionBeenList.get(0));
                            } else {
                                listener.onSuccess(null);
                            }
                        } else {
                            listener.onSuccess(null);
                        }
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        listener.onError(error);
                    }
                });
    }

    /**
     * 获取完整的手机号码，格式为"区号-号码"
     */
    public static String getFullPhone(String iso2, String shortPhone) {
        // An empty region code leaves the number unchanged. Otherwise "86" and "12345" become
        // "86-12345".
        if (TextUtils.isEmpty(iso2)) {
            return shortPhone;
        } else {
            return iso2 + "-" + shortPhone;
        }
    }

    /**
     * 获取用户手机号所在地区的区号，如"86"
     */
    public static String getPhoneRegionCode(UserBean userBean) {
        if (userBean != null && userBean.getMobile() != null) {
            String mobile = userBean.getMobile();
            // Takes the text before the first "-". "86-12345" gives "86", while a number with no
            // "-" gives "".
            String[] splitArr = mobile.split("-");
            if (splitArr != null && splitArr.length >= 2) {
                return splitArr[0];
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getFullAccount(AccountInfo accountInfo) {
        // Phone accounts get the region prefix from getFullPhone; email accounts are returned
        // unchanged.
        if (accountInfo.isPhone()) {
            return getFullPhone(accountInfo.getRegionCode(), accountInfo.getAccount());
        } else {
            return accountInfo.getAccount();
        }
    }

    public static boolean isUserInfoUnset(UserBean userBean) {
        // Returns true only when the bean is non-null, gmt_create is non-empty and equal to
        // gmt_modify, and the user either has a nickname or name or has a null region. For
        // example, equal timestamps, empty nickname and name, and a non-null region give false.
        return !(userBean == null ||
                TextUtils.isEmpty(userBean.getGmt_create()) ||
                !userBean.getGmt_create().equals(userBean.getGmt_modify()) ||
                (TextUtils.isEmpty(userBean.getNickname()) &&
                        TextUtils.isEmpty(userBean.getName()) &&
                        userBean.getRegion() != null));
    }

    /**
     * Every callback is an empty default, so callers override only the ones they need.
     */
    public static abstract class OnEventListener<T> {
        public void onStart() {
        }

        public void onSuccess(T bean) {
        }

        public void onError(ErrorCode error) {
        }
    }
}
