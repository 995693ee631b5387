package cn.com.valsavel.module.main.bean;

/**
 * Reply of the student lesson schedule. No caller reads its content.
 */
public class LessionListBean {
}
