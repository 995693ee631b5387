/*
 * Serializable envelope that holds a single RecentInsBean under data, unlike InterDetailMoreBean,
 * which holds a list of them.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class InterDetailMoreBean2Data implements Serializable {
    private RecentInsBean data;

    public RecentInsBean getData() {
        return data;
    }

    public void setData(RecentInsBean data) {
        this.data = data;
    }
}
