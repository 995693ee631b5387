/*
 * Parameter key for online class time; same string as UmEventID.LIVEXY_ONLINE_DURATION_KEY.
 */
package cn.com.valsavel.third.umeng;

/**
 * 自定义友盟统计 key
 */
public class UmEventKey {

    public static final String LIVEXY_ONLINE_DURATION_KEY = "livecourse_online_time";// 上课时间
}
