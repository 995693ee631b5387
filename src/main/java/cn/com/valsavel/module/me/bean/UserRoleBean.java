package cn.com.valsavel.module.me.bean;

/**
 * A user and role sent when joining an organization. No caller sets its fields.
 */
public class UserRoleBean {
}
