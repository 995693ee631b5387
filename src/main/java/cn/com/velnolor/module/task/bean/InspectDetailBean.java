/*
 * Serializable top layer holding one InspectDetailInstance, which in turn carries a routers list
 * of InspectDetailRouter; getInstance returns null until set.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

public class InspectDetailBean implements Serializable {

    /**
     * instance
     */
    private InspectDetailInstance instance;

    /**
     * @return instance
     */
    public InspectDetailInstance getInstance() {
        return instance;
    }

    /**
     * @param instance
     */
    public void setInstance(InspectDetailInstance instance) {
        this.instance = instance;
    }
}
