/*
 * Mutable name and logo pair for an institution. Both are null until set, and the getters return
 * them unchanged.
 */
package cn.com.valsavel.module.login.bean;

/**
 * 机构信息
 */
public class InstitutionBean {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
