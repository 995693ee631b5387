/*
 * Read-only entry of the spare list. Serializable so the whole object can be handed to the detail
 * screen as an Intent extra.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * One spare part of the spare list (property/sparePart/page records[]); passed whole to
 * SpareDetailActivity as the "item" extra.
 */
public class SpareBean implements Serializable {

    /**
     * The id is kept for follow-up requests about this part; it is never assigned here, so it is
     * null if absent from the data.
     */
    private String id;
    private String company;
    private String name;
    private String sparePartNo;
    private String vendorName;
    /**
     * Stock is a string, so screens show it as received and must parse it before doing arithmetic.
     */
    private String stock;
    private String deviceTypeName;
    private String sparePartModel;
    private String unit;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getSparePartNo() {
        return sparePartNo;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getStock() {
        return stock;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getSparePartModel() {
        return sparePartModel;
    }

    public String getUnit() {
        return unit;
    }
}
