package cn.com.valsavel.module.main.bean;

/**
 * One row of the language dialog.
 */
public class LanguageBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
