package cn.com.valsavel.module.me.bean;

/**
 * Reply of GET organizations. No caller reads its content.
 */
public class OrganizationListBean {
}
