package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

/**
 * The spare part a stock movement belongs to (SpareAccountBean.sparePart).
 */
public class SpareAccountSpareBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
