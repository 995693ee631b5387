/*
 * Carries one defect entry as nine String fields, read and written through getter and setter pairs
 * with no checks. No field is derived from another, so each stays null until its own setter runs.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqDefectInfoBean implements Serializable {
    private String company; //公司
    private String deviceModel; //设备型号
    private String deviceVendor; //设备厂商
    /**
     * defectLevelName and defectStatusName are set independently; nothing in this class ties
     * either one to a level or status code.
     */
    private String defectLevelName; //缺陷等级
    private String defectSource; //缺陷来源
    private String defectStatusName; //缺陷状态
    private String defectDescription; //缺陷描述
    /**
     * auditorName and executeName may hold the same value, since nothing here requires the auditor
     * and the executor to differ.
     */
    private String auditorName; //审核人
    private String executeName; //执行人

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public void setDeviceVendor(String deviceVendor) {
        this.deviceVendor = deviceVendor;
    }

    public String getDefectLevelName() {
        return defectLevelName;
    }

    public void setDefectLevelName(String defectLevelName) {
        this.defectLevelName = defectLevelName;
    }

    public String getDefectSource() {
        return defectSource;
    }

    public void setDefectSource(String defectSource) {
        this.defectSource = defectSource;
    }

    public String getDefectStatusName() {
        return defectStatusName;
    }

    public void setDefectStatusName(String defectStatusName) {
        this.defectStatusName = defectStatusName;
    }

    public String getDefectDescription() {
        return defectDescription;
    }

    public void setDefectDescription(String defectDescription) {
        this.defectDescription = defectDescription;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getExecuteName() {
        return executeName;
    }

    public void setExecuteName(String executeName) {
        this.executeName = executeName;
    }
}
