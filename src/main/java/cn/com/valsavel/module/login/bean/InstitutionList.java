package cn.com.valsavel.module.login.bean;

/**
 * Reply of GET institutions. No caller reads its content.
 */
public class InstitutionList {
}
