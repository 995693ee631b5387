/*
 * Read-only holder for one device record of the ledger response. Nothing in the class assigns its
 * fields, so a value absent from the data stays null. It is Serializable, so the whole object,
 * nested model relation included, can travel in an Intent. The model name is reached in two steps,
 * through getAssetsDeviceModelRelation() and then getDeviceModel().
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * One device of the ledger (property/device/stand/book/page records[]); passed whole to
 * EqDetailActivity as the "item" extra.
 */
public class EqBean implements Serializable {

    private String id;
    private String deviceNo;
    private String deviceModelId;
    private String plantId;
    private String sceneName;
    private String company;
    private String deviceType;
    private String factoryNo;
    /**
     * Callers must check this for null before asking it for the model name.
     */
    private AssetsDeviceModelRelation assetsDeviceModelRelation;
    /**
     * Status type and status are kept as raw strings; no mapping to labels happens here.
     */
    private String deviceStatusType;
    private String deviceStatus;

    public String getId() {
        return id;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getCompany() {
        return company;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFactoryNo() {
        return factoryNo;
    }

    public AssetsDeviceModelRelation getAssetsDeviceModelRelation() {
        return assetsDeviceModelRelation;
    }

    public String getDeviceStatusType() {
        return deviceStatusType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * The model the device is linked to.
     */
    public static class AssetsDeviceModelRelation implements Serializable {

        /**
         * This nested type must also be Serializable, or serializing the enclosing EqBean throws
         * NotSerializableException.
         */
        private String deviceModel;

        public String getDeviceModel() {
            return deviceModel;
        }
    }
}
