/*
 * Describes one app release: version name and number, description, flags for latest and mandatory,
 * and separate update URLs per platform. All fields are plain values with getters and setters that
 * store and return them unchanged, so no version comparison or URL check happens here.
 */
package cn.com.valsavel.module.main.bean;

public class VersionBean {
    /**
     * id
     */
    private String id;
    /**
     * 安卓地址
     */
    private String androidUpdateUrl;
    /**
     * 版本描述
     */
    private String description;
    /**
     * ios应用id
     */
    private int iosAppId;
    /**
     * 是否最新版本
     */
    private boolean isLatest;
    /**
     * 是否强制升级
     */
    private boolean isMandatory;
    /**
     * mac地址
     */
    private String macUpdateUrl;
    /**
     * 版本名
     */
    private String versionName;
    /**
     * 版本code
     */
    private int versionNum;
    /**
     * windows地址
     */
    private String windowsUpdateUrl;
    private String appCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each platform URL has its own field; none falls back to another when null.
     */
    public String getAndroidUpdateUrl() {
        return androidUpdateUrl;
    }

    public void setAndroidUpdateUrl(String androidUpdateUrl) {
        this.androidUpdateUrl = androidUpdateUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * An int, unlike the string ids and URLs around it; 0 on a new instance until set.
     */
    public int getIosAppId() {
        return iosAppId;
    }

    public void setIosAppId(int iosAppId) {
        this.iosAppId = iosAppId;
    }

    /**
     * Field isLatest pairs with isLatest/setLatest, so bean-style tools see a property named
     * latest; likewise isMandatory becomes mandatory.
     */
    public boolean isLatest() {
        return isLatest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public String getMacUpdateUrl() {
        return macUpdateUrl;
    }

    public void setMacUpdateUrl(String macUpdateUrl) {
        this.macUpdateUrl = macUpdateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Integer form of the version beside the versionName string; the two are set independently, so
     * they can disagree.
     */
    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getWindowsUpdateUrl() {
        return windowsUpdateUrl;
    }

    public void setWindowsUpdateUrl(String windowsUpdateUrl) {
        this.windowsUpdateUrl = windowsUpdateUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
