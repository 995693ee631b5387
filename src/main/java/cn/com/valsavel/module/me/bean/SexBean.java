package cn.com.valsavel.module.me.bean;

/**
 * One row of the sex dialog.
 */
public class SexBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
