/*
 * Holds one page of member results: the MemberBean records plus paging counters and two count
 * flags. The constructor gives every boxed counter and flag a value of 0 or false. This matters
 * because the getters unbox those fields, and a field that was never set would otherwise make its
 * getter throw.
 */
package cn.com.valsavel.module.me.bean;

import java.util.List;

/**
 * <dl>
 *     <dt><b>Description:</b></dt>
 *     <dd>成员 集合</dd>
 * </dl>
 */
public class MemberListBean {

    private Integer total;
    private Integer size;
    private Integer current;
    private Boolean hitCount;
    private Boolean searchCount;
    private Integer pages;
    /**
     * Has no default, so getRecords returns null until setRecords is called.
     */
    private List<MemberBean> records;

    /**
     * Starts every counter at 0 and both flags at false; for example, getPages returns 0 on a
     * fresh instance instead of throwing.
     */
    public MemberListBean() {
        Integer integerdefaut = 0;
        Boolean booleandefaut = false;

        total = integerdefaut;
        size = integerdefaut;
        current = integerdefaut;
        hitCount = booleandefaut;
        searchCount = booleandefaut;
        pages = integerdefaut;
    }

    /**
     * Unboxes the stored Integer; the constructor default keeps this from failing when no total
     * was set.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<MemberBean> getRecords() {
        return records;
    }

    public void setRecords(List<MemberBean> records) {
        this.records = records;
    }

}
