/*
 * Serializable envelope that carries one HomeDataBaseBean under data, which is null until set.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class HomeDataBaseBeanData implements Serializable {
    private HomeDataBaseBean data;

    public HomeDataBaseBean getData() {
        return data;
    }

    public void setData(HomeDataBaseBean data) {
        this.data = data;
    }
}
