/*
 * Serializable type with no fields or methods, so its instances carry no state.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqInfoBean implements Serializable {
}
