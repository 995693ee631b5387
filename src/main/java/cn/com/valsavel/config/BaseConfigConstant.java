/*
 * Defines the per-region configuration a concrete subclass must supply: organization and app
 * codes, agreement URLs per language, switches for update checks and organization choice, and
 * banner data. Callers depend only on this abstract type, so swapping the subclass changes region
 * behaviour without touching them.
 */
package cn.com.valsavel.config;

import java.util.List;

/**
 * 各地区版本配置
 */
public abstract class BaseConfigConstant {
    /**
     * 获取版权code
     */
    public abstract String getOrganizationCode();

    /**
     * 中国地区的隐私协议
     */
    public abstract String getPrivacyAggrementCN();


    /**
     * 日本的隐私协议
     */
    public abstract String getPrivacyAggrementJP();


    /**
     * 是否开启检测版本升级
     */
    public abstract boolean isVersionUpdateEnabled();

    /**
     * 注册时，是否开启选择地区
     */
    public abstract boolean chooseOrganizationEnabled();

    /**
     * 日语通用服务协议
     */
    public abstract String getServiceAggrementUrlJP();

    /**
     * 中文服务协议
     */
    public abstract String getServiceAggrementUrlCN();

    /**
     * 获取appcode
     */
    public abstract String getAppCodeAndroid();

    /**
     * 获取版权id
     */
    public abstract String getOrganizationId();

    /**
     * 获取当前组织对应的验证码版权id
     */
    public abstract String getVerifyCodeOrganization();

    /**
     * Banner entries as integers; what each integer refers to is decided by the subclass.
     */
    public abstract List<Integer> getBannerList();

    /**
     * 英文通用版本隐私协议
     */
    public abstract String getPrivacyAggrementUrlEN();

    public abstract String getServiceAggrementUrlEN();

}
