/*
 * Holds one page of message results: the MessageBean records plus the current page, the page
 * count, the page size, the total and the searchCount flag. The block comment below shows a sample
 * payload whose keys match these field names. The constructor sets every boxed number to 0 and the
 * flag to false, so the unboxing getters return those defaults instead of throwing when a field
 * was never filled.
 */
package cn.com.valsavel.module.me.bean;

import java.util.List;

public class MessageListBean {

    /**
     * current : 1
     * pages : 1
     * searchCount : true
     * size : 10
     * total : 3
     * records : [{"id":1669229566572117354,"authId":3,"title":"测试","subTitle":"","content":null,"msgType":0,"systemType":1,"readStatus":0,"deleteStatus":0,"isMainAccount":0,"gmtCreate":1638514900000,"gmtReadTime":null},{"id":1669204683884650588,"authId":3,"title":"test","subTitle":"test","content":null,"msgType":0,"systemType":1,"readStatus":1,"deleteStatus":0,"isMainAccount":0,"gmtCreate":1638508968000,"gmtReadTime":null},{"id":1669203280603206202,"authId":3,"title":"test","subTitle":"test","content":null,"msgType":0,"systemType":1,"readStatus":1,"deleteStatus":0,"isMainAccount":0,"gmtCreate":1638508633000,"gmtReadTime":null}]
     */

    private Integer current;
    private Integer pages;
    private Boolean searchCount;
    private Integer size;
    private Integer total;
    /**
     * No default is set, so getRecords returns null until setRecords is called, even when total is
     * 0.
     */
    private List<MessageBean> records;

    /**
     * Unlike MemberListBean, this type has no hitCount field, so only these five fields get
     * defaults here.
     */
    public MessageListBean() {
        Integer intDefault = 0;
        Boolean booleanDefault =false;
        current = intDefault;
        pages = intDefault;
        searchCount = booleanDefault;
        size = intDefault;
        total = intDefault;
    }

    /**
     * Unboxes current; with the sample payload above this returns 1, and on a fresh instance it
     * returns 0.
     */
    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it is seen by this bean.
     */
    public List<MessageBean> getRecords() {
        return records;
    }

    public void setRecords(List<MessageBean> records) {
        this.records = records;
    }

}
