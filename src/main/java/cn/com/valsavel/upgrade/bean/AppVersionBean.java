/*
 * Holds one app release record and contains no logic: a display version name and an integer
 * version number, a description, separate update links for Android, macOS and Windows, a numeric
 * iOS app id, an app code, and flags for whether the release is the latest and whether it is
 * mandatory. Each private field is read and written only through its getter and setter.
 */
package cn.com.valsavel.upgrade.bean;

public class AppVersionBean {

    private String id;
    private String androidUpdateUrl;
    private String description;
    private int iosAppId;
    private boolean isLatest;
    private boolean isMandatory;
    private String macUpdateUrl;
    private String versionName;
    /**
     * An integer build number kept apart from the display name. Like iosAppId, it is 0 until set,
     * and both boolean flags start as false.
     */
    private int versionNum;
    private String windowsUpdateUrl;
    private String appCode;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getIosAppId() {
        return iosAppId;
    }

    public void setIosAppId(int iosAppId) {
        this.iosAppId = iosAppId;
    }

    /**
     * Under JavaBeans naming, this getter and setLatest form a property called latest, not
     * isLatest. isMandatory and setMandatory form mandatory in the same way.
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
