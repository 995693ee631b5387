/*
 * Serializable holder for a list of RecentInsBean records under recentIns. The list is null until
 * setRecentIns is called.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;
import java.util.List;

public class InterDetailMoreBean implements Serializable {

    private List<RecentInsBean> recentIns;

    public List<RecentInsBean> getRecentIns() {
        return recentIns;
    }

    public void setRecentIns(List<RecentInsBean> recentIns) {
        this.recentIns = recentIns;
    }
}
