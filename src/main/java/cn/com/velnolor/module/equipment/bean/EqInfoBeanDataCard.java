/*
 * Empty serializable class; there is no field to set or read.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqInfoBeanDataCard implements Serializable {
}
