/*
 * Keeps app-wide settings in SPUtils storage through a lazily created singleton. Each setting has
 * a private field holding its storage key, plus a getter and setter pair. Getters pass a default
 * to SPUtils.get and cast the result, so the stored type must match the cast. The PDF cache map is
 * kept as JSON text and converted with json2Map and map2Json.
 */
package cn.com.valsavel.storage;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelnevo.common.learn.storage.SPUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 应用级的sp存储类
 */
public class AppConfiguration {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static AppConfiguration sAppConfiguratin;

    public static AppConfiguration getInstance() {
        if (sAppConfiguratin == null) {
            sAppConfiguratin = new AppConfiguration();
        }
        return sAppConfiguratin;
    }

    private AppConfiguration() {
    }

    /**
     * 通知开关，在app内部控制
     */
    private String isReceivesMessage = "isReceivesMessage";

    /**
     * 当前版本不再提示的升级版本号
     */
    private String updateIgnoreVersion = "update_ignore_version";

    /**
     * 欢迎页面，是否已同意过隐私政策
     */
    private String isPrivacyAgreed = "isPrivacyAgreed";

    public boolean getIsReceivesMessage() {
        // Defaults to true, so notifications count as on until a value is stored.
        return (boolean) SPUtils.get(this.isReceivesMessage, true);
    }

    public void setIsReceivesMessage(boolean isReceivesMessage) {
        // Stores a boxed Boolean, which matches the (boolean) cast in the getter.
        SPUtils.put(this.isReceivesMessage, isReceivesMessage);
    }

    public int getUpdateVersion() {
        // Reads the ignored upgrade version key and gives -1 when nothing is stored.
        return (int) SPUtils.get(this.updateIgnoreVersion, -1);
    }

    public void setUpdateIgnoreVersion(Integer versionCode) {
        SPUtils.put(this.updateIgnoreVersion, versionCode);
    }

    public boolean getIsPrivacyAgreed() {
        // Defaults to false until agreement is stored.
        return (boolean) SPUtils.get(this.isPrivacyAgreed, false);
    }

    public void setIsPrivacyAgreed(boolean isPrivacyAgreed) {
        SPUtils.put(this.isPrivacyAgreed, isPrivacyAgreed);
    }

    /**
     * 欢迎页面，同意选项是否已勾选
     */
    private String isWelcomeAgreedChecked = "isWelcomeAgreedChecked";

    public boolean getIsWelcomeAgreedChecked() {
        return (boolean) SPUtils.get(this.isWelcomeAgreedChecked, false);
    }

    public void setIsWelcomeAgreedChecked(boolean isAgreedChecked) {
        SPUtils.put(this.isWelcomeAgreedChecked, isAgreedChecked);
    }

    /**
     * 是否第一次打开App
     */
    private String isFirstOpenApp = "isFirstOpenApp";

    public Boolean getIsFirstOpenApp() {
        // Defaults to true until setIsFirstOpenApp(false) is stored.
        return (boolean) SPUtils.get(this.isFirstOpenApp, true);
    }

    public void setIsFirstOpenApp(boolean isFirstOpenApp) {
        SPUtils.put(this.isFirstOpenApp, isFirstOpenApp);
    }

    /**
     * 上次使用的versionName
     */
    private String lastAppVersion = "lastAppVersion";

    public String getLastAppVersion() {
        // Defaults to "1.0.0", as getServerAppVer also does.
        return (String) SPUtils.get(this.lastAppVersion, "1.0.0");
    }

    public void setLastAppVersion(String lastAppVersion) {
        SPUtils.put(this.lastAppVersion, lastAppVersion);
    }

    /**
     * 服务器提供的App最新版本号
     */
    private String serverAppVer = "serverAppVer";

    public String getServerAppVer() {
        return (String) SPUtils.get(this.serverAppVer, "1.0.0");
    }

    public void setServerAppVer(String serverAppVer) {
        SPUtils.put(this.serverAppVer, serverAppVer);
    }

    /**
     * 缓存在本地的PDF，用Map来管理Path
     */
    private String previewPdfCachedMap = "previewPdfCachedMap";

    //获取PDF缓存的Map
    public HashMap<String, Object> getPreviewPdfCachedMap() {
        // With nothing stored, the default "" reaches json2Map, and Gson returns null for empty
        // input, so callers can receive null.
        String cachedMap = (String) SPUtils.get(this.previewPdfCachedMap, "");
        return json2Map(cachedMap);
    }

    //以json形式存储PDF缓存的Map
    public void setPreviewPdfCachedMap(HashMap<String, Object> nameMap) {
        // Stored as JSON text; a null map becomes the text "null", which reads back as null.
        String json = map2Json(nameMap);
        SPUtils.put(this.previewPdfCachedMap, json);
    }

    /**
     * Parses with a plain Gson, not GsonFactory, so JSON numbers come back as Double: {"a":1} maps
     * "a" to 1.0. Malformed text prints the stack trace and returns null.
     */
    public static HashMap<String, Object> json2Map(String JsonResult) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            HashMap<String, Object> geoMap = gson.fromJson(JsonResult, type);
            return geoMap;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String map2Json(HashMap<String, Object> geoMap) {
        try {
            Gson gson = new Gson();
            return gson.toJson(geoMap);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 应用语言设置，默认-1
     */
    private String appLanguage = "app_language";

    public int getAppLanguage() {
        // Defaults to -1 when no language has been stored.
        return (int) SPUtils.get(this.appLanguage, -1);
    }

    public void setAppLanguage(int value) {
        SPUtils.put(this.appLanguage, value);
    }

    //任务草稿，json字符串
    private String taskDraft = "taskDraft";

    public String getTaskDraft() {
        // Returns "" when no draft is stored; the JSON is returned unparsed.
        return (String) SPUtils.get(this.taskDraft, "");
    }

    public void setTaskDraft(String jsonList) {
        SPUtils.put(this.taskDraft, jsonList);
    }

    /**
     * 推送的 RegisterId 信息
     */
    private String registerId = "PushRegisterId";

    public String getPushRegisterId() {
        // Returns "" until a push register id has been stored.
        return (String) SPUtils.get(this.registerId, "");
    }

    public void setPushRegisterId(String registerId) {
        SPUtils.put(this.registerId, registerId);
    }
}
