/*
 * Carries two separate lists of InverterDetailRealBean, one under stationGatewayPowerList and one
 * under radiantList. Each list is set and read on its own.
 */
package cn.com.velnolor.module.monitor.bean;

import java.io.Serializable;
import java.util.List;

public class InverterDetailRealBeanData implements Serializable {

    private List<InverterDetailRealBean> stationGatewayPowerList;

    public List<InverterDetailRealBean> getStationGatewayPowerList() {
        return stationGatewayPowerList;
    }

    public void setStationGatewayPowerList(List<InverterDetailRealBean> stationGatewayPowerList) {
        this.stationGatewayPowerList = stationGatewayPowerList;
    }

    /**
     * This list has the same element type as stationGatewayPowerList but is a different list. It
     * is also null until it is set.
     */
    private List<InverterDetailRealBean> radiantList;

    public List<InverterDetailRealBean> getRadiantList() {
        return radiantList;
    }

    public void setRadiantList(List<InverterDetailRealBean> radiantList) {
        this.radiantList = radiantList;
    }
}
