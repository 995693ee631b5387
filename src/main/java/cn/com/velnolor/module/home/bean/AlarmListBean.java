/*
 * Read-only record of one alarm: its level, time, source name, type and nested content.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

/**
 * One alarm of api/giveAlarmList data[].
 */
public class AlarmListBean implements Serializable {

    private int level;  // 1/2/3 = 一类/二类/三类警告
    private String giveTime;
    private String electricName;
    private String type;
    /**
     * Since this class is Serializable, the nested content type must be Serializable too for an
     * alarm to be serialized.
     */
    private AlarmContentContentBean content;

    public int getLevel() {
        return level;
    }

    public String getGiveTime() {
        return giveTime;
    }

    public String getElectricName() {
        return electricName;
    }

    public String getType() {
        return type;
    }

    public AlarmContentContentBean getContent() {
        return content;
    }
}
