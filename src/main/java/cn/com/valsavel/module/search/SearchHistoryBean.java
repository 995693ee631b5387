/*
 * Holds one search history entry as four strings: an id, the searched content, a date and a user
 * id. Each field starts out holding its own lowercase name, so for example getCONTENT returns
 * "content" until setCONTENT replaces it. SearchActivity puts the content into the search box when
 * its row is tapped.
 */
package cn.com.valsavel.module.search;

/**
 * 搜索历史记录
 */
public class SearchHistoryBean {
    private String ID = "id";
    private String CONTENT = "content";
    private String DATE = "date";
    private String UID = "uid";

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getID() {
        return ID;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
