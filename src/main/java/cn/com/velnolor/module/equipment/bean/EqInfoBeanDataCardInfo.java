/*
 * Serializable type without fields or methods, so its instances hold no data.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqInfoBeanDataCardInfo implements Serializable {
}
