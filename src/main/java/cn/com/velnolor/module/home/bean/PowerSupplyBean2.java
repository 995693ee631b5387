/*
 * Serializable record of one power supply entry: a budget, a supplied amount and a completion rate
 * as doubles, plus an int type and a date string. The numeric fields are primitives that default
 * to 0. An unset record therefore reads as zero supply and a zero rate, not null.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class PowerSupplyBean2 implements Serializable {

    private double powerBudget;
    private int type;
    private String typeDate;
    private double powerSupply;
    /**
     * completionRate is stored as given and is not computed from powerSupply and powerBudget, so
     * setting them separately can leave the three inconsistent.
     */
    private double completionRate;

    public double getPowerBudget() {
        return powerBudget;
    }

    public void setPowerBudget(double powerBudget) {
        this.powerBudget = powerBudget;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDate() {
        return typeDate;
    }

    public void setTypeDate(String typeDate) {
        this.typeDate = typeDate;
    }

    public double getPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(double powerSupply) {
        this.powerSupply = powerSupply;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }
}
