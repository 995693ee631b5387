package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * A check of an inspection item; no screen reads its fields.
 */
public class InspectDetailFlowItemCheck implements Serializable {

}
