/*
 * One alphabet group: a letter and the regions under it. It has no setters, so it is filled only
 * by reflection.
 */
package cn.com.valsavel.module.login.bean;

import java.util.List;

/**
 * Regions grouped under one initial letter.
 */
public class RegionBeanList {
    private String letter;
    private List<RegionBean> region_list;

    public String getLetter() {
        return letter;
    }

    public List<RegionBean> getRegion_list() {
        return region_list;
    }
}
