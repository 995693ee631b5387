/*
 * Declares a serializable class with no members, so an instance holds nothing.
 */
package cn.com.velnolor.module.equipment.bean;

import java.io.Serializable;

public class EqInfoBeanData implements Serializable {
}
