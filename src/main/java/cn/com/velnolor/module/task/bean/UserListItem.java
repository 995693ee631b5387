/*
 * Holds one user's id and name read-only; without a toString override it prints as the default
 * object text.
 */
package cn.com.velnolor.module.task.bean;

import java.io.Serializable;

/**
 * One user of user/list.
 */
public class UserListItem implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
