package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * An entry of TaskDictBeanObject; no screen reads its fields.
 */
public class TaskDictBean implements Serializable {

}
