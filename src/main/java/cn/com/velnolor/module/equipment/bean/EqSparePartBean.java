/*
 * Read-only record of one spare part belonging to a device model. All eleven fields are strings
 * with getters only. Serializable so it can be passed between screens whole.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * One spare part of a device model (property/sparePart/page records[]).
 */
public class EqSparePartBean implements Serializable {

    private String company;
    private String name;
    private String sparePartNo;
    private String sparePartModel;
    private String sparePartType;
    private String vendorName;
    /**
     * Stock is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String stock;
    private String unit;
    private String storageLocation;
    /**
     * warehouseTime and warranty are stored exactly as received; no date parsing or validation
     * happens in this class.
     */
    private String warehouseTime;
    private String warranty;

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getSparePartNo() {
        return sparePartNo;
    }

    public String getSparePartModel() {
        return sparePartModel;
    }

    public String getSparePartType() {
        return sparePartType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public String getWarehouseTime() {
        return warehouseTime;
    }

    public String getWarranty() {
        return warranty;
    }
}
