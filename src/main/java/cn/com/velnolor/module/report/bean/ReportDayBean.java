/*
 * Holds one day's report figures for a station as plain text, each read and written through a
 * matching getter and setter with no checks or conversion. Every field is a String, so values such
 * as the monthly rate or the daily utilisation hours keep whatever text form they were set with,
 * and a caller that needs arithmetic must parse them first. Fields that were never set read back
 * as null.
 */
package cn.com.velnolor.module.report.bean;

import java.io.Serializable;

/**
 * Serializable so an instance can be passed whole where Java serialization is used; every field is
 * a String, which is itself serializable.
 */
public class ReportDayBean implements Serializable {
    /**
     * Held as text like the other figures; nothing here fixes its unit or format.
     */
    private String radiation;
    private String monthComplete;//月发电量平均值
    private String monthRate;//月完成率
    private String dailyHour;   //日利用小时
    /**
     * Stored exactly as given with no check that the text is numeric, so an empty string or a word
     * passes through unchanged to whoever reads it.
     */
    private String dailyComplete;
    private String approval; //表决结果
    private String losePowerUp;//因设备故障停运上次
    private String losePowerDown;//因设备故障停运下次
    private String losePowerOut;//因电网故障影响时间
    private String weather; //天气
    /**
     * Stays null until setElectricName is called; no default name is supplied.
     */
    private String electricName;

    public String getRadiation() {
        return radiation;
    }

    public void setRadiation(String radiation) {
        this.radiation = radiation;
    }

    public String getMonthComplete() {
        return monthComplete;
    }

    public void setMonthComplete(String monthComplete) {
        this.monthComplete = monthComplete;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public String getDailyHour() {
        return dailyHour;
    }

    public void setDailyHour(String dailyHour) {
        this.dailyHour = dailyHour;
    }

    public String getDailyComplete() {
        return dailyComplete;
    }

    public void setDailyComplete(String dailyComplete) {
        this.dailyComplete = dailyComplete;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getLosePowerUp() {
        return losePowerUp;
    }

    public void setLosePowerUp(String losePowerUp) {
        this.losePowerUp = losePowerUp;
    }

    public String getLosePowerDown() {
        return losePowerDown;
    }

    public void setLosePowerDown(String losePowerDown) {
        this.losePowerDown = losePowerDown;
    }

    public String getLosePowerOut() {
        return losePowerOut;
    }

    public void setLosePowerOut(String losePowerOut) {
        this.losePowerOut = losePowerOut;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getElectricName() {
        return electricName;
    }

    public void setElectricName(String electricName) {
        this.electricName = electricName;
    }
}
