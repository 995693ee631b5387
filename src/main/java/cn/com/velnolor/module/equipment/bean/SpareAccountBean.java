/*
 * Describes one spare-part account entry: a nested SpareAccountSpareBean, an account type, an int
 * quantity, a time and a company, each with a plain getter and setter.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class SpareAccountBean implements Serializable {
    /**
     * Serializing this object also serializes sparePart, which fails with NotSerializableException
     * if that object's class is not Serializable.
     */
    private SpareAccountSpareBean sparePart;
    private String accountType;
    /**
     * qty is an int, so an unset quantity reads 0, the same as a real zero, and setQty also
     * accepts negative values.
     */
    private int qty;
    private String accountTime;
    private String company;

    public SpareAccountSpareBean getSparePart() {
        return sparePart;
    }

    public void setSparePart(SpareAccountSpareBean sparePart) {
        this.sparePart = sparePart;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getAccountTime() {
        return accountTime;
    }

    public void setAccountTime(String accountTime) {
        this.accountTime = accountTime;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
