/*
 * String IDs for analytics events around the live classroom, handed to UmengEventSender.sendEvent
 * or returned from UmBaseEvent.getEventId. Device controls come in OPEN, CLOSE and NOOPT triples,
 * the last for a control the user left untouched. The values, not the constant names, are what
 * gets reported, so look events up by string.
 */
package cn.com.valsavel.third.umeng;

/**
 * 自定义友盟统计ID
 */
public class UmEventID {

    /**  直播课堂相关
     */
    public static final String LIVEXY_ENTER_ROOM_SUCCESS    = "livecourse_enter_click";//网络课成功进入点击量
    public static final String LIVEXY_ENTER_ROOM_FAILED    = "livecourse_failedenter_click";//网络课进入失败点击量
    public static final String LIVEXY_DEVICE_CHECK          = "livecourse_equipment_click";//网络设备测试点击量
    public static final String LIVEXY_LEAVE_ROOM           = "livecourse_exit";//退出直播间
    /**
     * The cancel event's string ends in handdown, not handup_cancel.
     */
    public static final String LIVEXY_HANDUP           = "livecourse_handup";//举手
    public static final String LIVEXY_HANDUP_CANCEL           = "livecourse_handdown";//取消举手
    public static final String LIVEXY_CAREMA_OPEN          = "livecourse_opencamera";//开启摄像头
    public static final String LIVEXY_CAREMA_CLOSE         = "livecourse_closecamera";//关闭摄像头
    public static final String LIVEXY_CAREMA_NOOPT         = "livecourse_camera_nooperation";//摄像头未操作

    public static final String LIVEXY_MIC_OPEN             = "livecourse_openmicrophone";//开启麦克风
    public static final String LIVEXY_MIC_CLOSE            = "livecourse_closemicrophone";//关闭麦克风
    public static final String LIVEXY_MIC_NOOPT            = "livecourse_microphone_nooperation";//麦克风未操作
    public static final String LIVEXY_SPEAKER_OPEN         = "livecourse_openspeaker"; //开启扬声器
    public static final String LIVEXY_SPEAKER_CLOSE        = "livecourse_closespeaker";//关闭扬声器
    public static final String LIVEXY_SPEAKER_NOOPT        = "livecourse_speaker_nooperation";//扬声器未操作

    /**
     * Its string mentions userlist_change even though the constant is named NEXT_OPT.
     */
    public static final String LIVEXY_NEXT_OPT             = "livecourse_userlist_change";//下一步操作

    public static final String LIVEXY_FULLSCREEN_OPEN = "livecourse_openfullscreen";//开启全屏
    public static final String LIVEXY_FULLSCREEN_CLOSE = "livecourse_closefullscreen";//关闭全屏
    public static final String LIVEXY_FULLSCREEN_NOOPT = "livecourse_fullscreen_nooperation";//全屏未操作

    /**
     * Event ID for online duration. The following constant is a parameter key for that event, not
     * an event ID, and holds the same string as UmEventKey.LIVEXY_ONLINE_DURATION_KEY, so keep the
     * two equal.
     */
    public static final String LIVEXY_ONLINE_DURATION      = "livecourse_online"; //	老师或学生在线时长统计
    public static final String LIVEXY_ONLINE_DURATION_KEY  = "livecourse_online_time";// 上课时间

    /**
     * Unlike the rest, this string has no livecourse_ prefix.
     */
    public static final String MEMBER_LIST_BIG             = "member_list_big";//主讲老师、学生的视频窗口变大
}
