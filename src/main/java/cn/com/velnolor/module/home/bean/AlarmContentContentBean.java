/*
 * Serializable wrapper that pairs a time string with one nested AlarmContentBean. content is null
 * until set, so a reader must check it before reaching into it.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class AlarmContentContentBean implements Serializable {

    private String giveTime;
    private AlarmContentBean content;

    public String getGiveTime() {
        return giveTime;
    }

    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }

    public AlarmContentBean getContent() {
        return content;
    }

    public void setContent(AlarmContentBean content) {
        this.content = content;
    }
}
