/*
 * Keeps the signed-in user's profile, token and organization in SPUtils storage through a lazily
 * created singleton. Each private string field is a storage key. Getters pass a default to
 * SPUtils.get and cast the result, and setters return this so calls can be chained.
 * saveUserInfo(EUserBean) fills the keys after login, clearUserInfo resets most of them, and
 * isLogined treats a non-empty stored token as signed in.
 */
package cn.com.valsavel.storage;

import cn.com.valsavel.config.AlConstants;
import cn.com.valsavel.module.login.bean.EUserBean;
import cn.com.valsavel.module.login.bean.UserBean;
import cn.com.valsavel.network.ServerConstants;
import cn.com.valsavel.utils.TextUtils;

import com.pelnevo.common.learn.storage.SPUtils;
import com.pelnevo.common.utils.Logger;

public class UserConfiguration {
    private String savePwd = "savePwd";
    private String userId = "userId";
    /**
     * Static so the static getName can read it; the other keys are instance fields.
     */
    private static String name = "name";
    private String loginPwd = "loginPwd";
    private String account = "account";
    /**
     * The stored key strings differ from the field names; for example, the token is kept under
     * "gcl_token" and the session under "sessionId". Changing a string orphans the data already
     * saved under it.
     */
    private String loginToken = "gcl_token";
    private String organizationId = "organization_id";
    private String organizationName = "organization_name";
    private String organizationType = "organization_type";
    private String session = "sessionId";
    private String avatarUrl = "avatarUrl";
    private String isLeader = "isLeader";
    private String eventCategoryBeans = "categoryBeans";
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static UserConfiguration sUserConfig;


    public static UserConfiguration getInstance() {
        if (sUserConfig == null) {
            sUserConfig = new UserConfiguration();
        }
        return sUserConfig;
    }

    private UserConfiguration() {
    }

    /**
     * 获取用户昵称
     */
    public static String getName() {
        return (String) SPUtils.get(name, "");
    }

    public UserConfiguration setName(String value) {
        // Writes through the static key, so setName and getName share one entry.
        SPUtils.put(name, value);
        return this;
    }

    /**
     * 获取用户头像的url
     */
    public String getAvatarUrl() {
        return (String) SPUtils.get(this.avatarUrl, "");
    }

    public UserConfiguration setAvatarUrl(String value) {
        SPUtils.put(this.avatarUrl, value);
        return this;
    }

    //--- RE -----------Account---------
    public Long getUserId() {
        // The (long) cast unboxes a Long, so both the stored value and AlConstants.ID_INVALIDE
        // must be Long; setUserId stores a boxed long.
        return (long) SPUtils.get(this.userId, AlConstants.ID_INVALIDE);
    }

    public UserConfiguration setUserId(long value) {
        SPUtils.put(this.userId, value);
        return this;
    }

    /**
     * 保存用户token
     */
    public UserConfiguration saveToken(String value) {
        SPUtils.put(this.loginToken, value);
        return this;
    }

    //获取用户token
    public String getToken() {
        // Returns "" when no token is stored, which isLogined reads as signed out.
        return (String) SPUtils.get(this.loginToken, "");
    }

    /**
     * RE 用户登入密码
     */
    public String getLoginPwd() {
        return (String) SPUtils.get(this.loginPwd, "");
    }

    public UserConfiguration setLoginPwd(String value) {
        SPUtils.put(this.loginPwd, value);
        return this;
    }

    /**
     * 用户username
     */
    public String getAccount() {
        return (String) SPUtils.get(this.account, "");
    }

    public UserConfiguration setAccount(String value) {
        SPUtils.put(this.account, value);
        return this;
    }

    //--- MR -------Organization--------------------------
    public String getOrganizationName() {
        return (String) SPUtils.get(this.organizationName, "");
    }

    public UserConfiguration setOrganizationName(String value) {
        SPUtils.put(this.organizationName, value);
        return this;
    }

    //当前用户所属机构id
    public long getOrganizationId() {
        // Follows the same Long rule as getUserId; gives ID_INVALIDE when unset or after
        // clearUserInfo.
        return (long) SPUtils.get(this.organizationId, AlConstants.ID_INVALIDE);
    }

    public UserConfiguration setOrganizationId(long value) {
        SPUtils.put(this.organizationId, value);
        return this;
    }

    public int getOrganizationType() {

        // Gives 0 when unset; clearUserInfo also writes 0.
        return (int) SPUtils.get(this.organizationType, 0);
    }

    public UserConfiguration setOrganizationType(int value) {
        SPUtils.put(this.organizationType, value);
        return this;
    }

    /**
     * 获取用户是否为负责人
     */
    public boolean isLeader() {
        // Defaults to false when unset; clearUserInfo writes false.
        return (boolean) SPUtils.get(this.isLeader, false);
    }

    public UserConfiguration setIsLeader(boolean value) {
        SPUtils.put(this.isLeader, value);
        return this;
    }

    //事件类别
    public UserConfiguration setEventCategoryBeans(String value) {
        SPUtils.put(this.eventCategoryBeans, value);
        return this;
    }

    public String getEventCategoryBeans() {
        // Returns "" when no categories are stored; the text is returned as it was saved.
        return (String) SPUtils.get(this.eventCategoryBeans, "");
    }

    public String getSession() {
        return (String) SPUtils.get(this.session, "");
    }

    public UserConfiguration setSession(String value) {
        SPUtils.put(this.session, value);
        return this;
    }
    //--- MR End-----------------------------------------

    /**
     * 判断用户是否已经登录
     */
    public static boolean isLogined() {
        // Counts as logged in when the stored token is non-empty, so saveToken("") in
        // clearUserInfo signs the user out.
        return !TextUtils.isEmpty(getInstance().getToken());
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        // The account, login password and event categories are left as they are.
        UserConfiguration config = UserConfiguration.getInstance();
        config.setSession("");
        config.setName("");
        config.setUserId(AlConstants.ID_INVALIDE);
        config.setAvatarUrl("");
        config.setOrganizationName("");
        config.setOrganizationId(AlConstants.ID_INVALIDE);
        config.setOrganizationType(0);
        config.saveToken("");
        config.setIsLeader(false);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(EUserBean userBean) {
        // A null bean, or an id of 0 or below, writes nothing and leaves all previous values.
        if (userBean == null || userBean.getId() <= 0) {
            return;
        }
        UserConfiguration config = UserConfiguration.getInstance();
        config.setAccount(userBean.getUsername());
        config.setUserId(userBean.getId());
        config.setName(userBean.getName());
        config.setAvatarUrl(userBean.getAvatar());

        // An organization id of 0 or below is logged and skipped, so the previously saved id
        // stays. For example, id 0 keeps the old value, while the name and type below are still
        // overwritten.
        if (userBean.getOrganizationId() > 0) {//此处取机构id做了容错，若异常，则保留上次保存的机构id值
            config.setOrganizationId(userBean.getOrganizationId());
        } else {
            Logger.printE("userConfiguration", "出现异常情况 要注意！！！！接口返回的OrganizationId==" + userBean.getOrganizationId());
        }
        config.setOrganizationName(userBean.getOrganizationName());
        config.setOrganizationType(userBean.getOrganizationType());
        config.setIsLeader(userBean.isLeader());
    }

    //判断是否为联合机构账号
    public static boolean isCombineOrganization() {
        // Compares the stored type, which is 0 when unset or cleared, with
        // ServerConstants.ORGANIZATION_TYPE_COMBINE.
        return UserConfiguration.getInstance().getOrganizationType() == ServerConstants.ORGANIZATION_TYPE_COMBINE;
    }

    public void setLoginType(int loginType) {
    }

    public String getNickName() {
        return "";
    }

    ;

    public void setPhoneAreaCode(String phoneAreaCode) {
    }

    ;

    public void setToken(String token) {
    }

    // 空实现
    public static void saveUserInfo(UserBean userInfo) {
    }

    public static UserBean readUserBean() {
        return new UserBean();
    }

    public static void saveOriganzationId(String id) {
    }

    public static String readOriganzationId() {
        // Returns the stored organization id as decimal text, so 12 gives "12";
        // readResOriganzationId below returns the same.
        return getInstance().getOrganizationId() + "";
    }

    public static String readResOriganzationId() {
        return getInstance().getOrganizationId() + "";
    }
}
