package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

/**
 * One figure of api/dataHomeList dataList[]; type tells which figure value is.
 */
public class HomeDataBean implements Serializable {

    private int type;
    private double value;

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
