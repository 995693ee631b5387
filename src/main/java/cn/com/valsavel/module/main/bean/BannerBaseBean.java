package cn.com.valsavel.module.main.bean;

/**
 * Common type of a banner page; MyBannerAdapter picks the loader by subtype.
 */
public class BannerBaseBean {
}
