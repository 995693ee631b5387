/*
 * Read-only record of one supervision order of a device. Every field is a string with a getter
 * only.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * One supervision order of a device (property/supervision/order/page records[]).
 */
public class EqSupervisionBean implements Serializable {

    private String orderNo;
    private String supervisionItem;
    private String supervisionType;
    /**
     * The start and end dates are raw strings; comparing or formatting them is left to the
     * callers.
     */
    private String startDate;
    private String endDate;
    private String orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSupervisionItem() {
        return supervisionItem;
    }

    public String getSupervisionType() {
        return supervisionType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
