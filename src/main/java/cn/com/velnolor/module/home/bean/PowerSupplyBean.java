package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

/**
 * An entry of PowerSupplyBeanData; no screen reads its fields.
 */
public class PowerSupplyBean implements Serializable {

}
