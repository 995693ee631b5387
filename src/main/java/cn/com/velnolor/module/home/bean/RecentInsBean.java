/*
 * Latest AC readings of an inverter: three phase currents, three line voltages, temperature, and
 * daily and total energy.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

/**
 * Latest AC values of an inverter (monitor_api/api/inverterDetail data).
 */
public class RecentInsBean implements Serializable {

    /**
     * Primitive doubles default to 0.0, so a reading absent from the data shows as zero, the same
     * as a real zero.
     */
    private double ia;
    private double ib;
    private double ic;
    private double uab;
    private double ubc;
    private double uca;
    private double temperature;
    private double elecDay;
    private double elecTotal;

    public double getIa() {
        return ia;
    }

    public double getIb() {
        return ib;
    }

    public double getIc() {
        return ic;
    }

    public double getUab() {
        return uab;
    }

    public double getUbc() {
        return ubc;
    }

    public double getUca() {
        return uca;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getElecDay() {
        return elecDay;
    }

    public double getElecTotal() {
        return elecTotal;
    }
}
