/*
 * Serializable record of one real-time reading: an id, a feedback time, a real power value, a
 * value named reallradiance and a real date, all held as strings. Because the values are text, a
 * caller that needs numbers must parse them itself and handle null or non-numeric strings.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class RealPowerBean implements Serializable {

    private String id;
    private String feedbackTime;
    /**
     * realPower is kept as a String, so an empty or malformed value fails only at the point where
     * it is parsed.
     */
    private String realPower;
    private String reallradiance;
    private String realDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getRealPower() {
        return realPower;
    }

    public void setRealPower(String realPower) {
        this.realPower = realPower;
    }

    public String getReallradiance() {
        return reallradiance;
    }

    public void setReallradiance(String reallradiance) {
        this.reallradiance = reallradiance;
    }

    public String getRealDate() {
        return realDate;
    }

    public void setRealDate(String realDate) {
        this.realDate = realDate;
    }
}
