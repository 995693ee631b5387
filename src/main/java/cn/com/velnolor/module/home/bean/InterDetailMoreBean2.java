/*
 * Empty Serializable type with no fields or methods.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

public class InterDetailMoreBean2 implements Serializable {
}
