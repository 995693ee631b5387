package cn.com.valsavel.module.login.bean;

import java.io.Serializable;

/**
 * A country or area with its phone code, e.g. area_code "86". Returned by RegionActivity under
 * "phone_area_bean".
 */
public class RegionBean implements Serializable {
    private long id;
    private String name;
    private String name_zh;
    private String area_code;
    /**
     * Not sent by the server: copied from the group's letter for the alphabet index.
     */
    private String letter;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_zh() {
        return name_zh;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
