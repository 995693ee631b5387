/*
 * Gathers values shared by requests and screens: token grant types and header keys, app and
 * organization identifiers, server result codes, and status codes for courses, tasks, events,
 * messages and live classes. Most are compile-time constants, which callers copy in, so reading
 * them does not initialize this class. APP_CODE_ANDROID, the two Object fields and the methods do
 * trigger that initialization, and APP_CODE_ANDROID is read from the application config at that
 * moment. The application instance and its config must therefore exist before any of these are
 * touched.
 */
package cn.com.valsavel.network;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.utils.LanguageHelper;

/**
 * 所有与服务器交互的常量，都在此处定义。
 */

public class ServerConstants {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /**
     * The grant-type values are the standard OAuth 2.0 names for a password exchange and for
     * renewal with a refresh token.
     */
    public static final String GRAND_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String GRAND_TYPE_PASSWORD = "password";
    public static final String AUTHORIZATION = "authorization";

    //App Code
    public static final String APP_CODE_ANDROID_AICHINESE = "aichinese_app_android";
    public static final String APP_CODE_ANDROID_AILEARNING = "ailearning_app_android";
    /**
     * Evaluated once, when the class initializes; a later change to the config does not reach this
     * field.
     */
    public static final String APP_CODE_ANDROID = AiBaseApplication.getInstance().getConfigConstant().getAppCodeAndroid();

    //组织
    public static final String KEY_ORGANIZATION_ID = "organization_id";
    /**
     * The same organization key, spelled in snake_case and in camelCase.
     */
    public static final String KEY_ORGANIZATIONID = "organizationId";
    //课程
    public static final String PRODUCT_ID = "1263001303715020802";

    //角色
    public static final String ROLE_ID_DEFAULT = "1261283472678006785";

    public static final String SEX_WOMAN = "WOMAN";    //女
    public static final String SEX_MAN = "MAN";    //男
    public static final String SEX_UNKNOWN = "UNKNOWN";    //性别未知

    //平台
    public static final String PLATFORM_KEY = "x-platform";
    public static final String PLATFORM_PHONE = "PHONE";
    public static final String PLATFORM_APP = "APP";
    /**
     * 与服务器交互，成功的code
     */
    public final static int RESULT_CODE_OK = 200;
    /**
     * Equal to SERVER_ERROR_NOT_LOGINED; both are 401.
     */
    public final static int RESULT_NEED_LOGIN = 401;

    //加课状态--未通过
    public static final String APPOINT_STATUS_UNPASS = "refused";
    //加课状态--待审核
    public static final String APPOINT_STATUS_TOREIVIEW = "unreviewed";
    //加课状态--已通过
    public static final String APPOINT_STATUS_PASS = "passed";


    //登录请求返回
    public static final int SERVER_ERROR_NOT_LOGINED = 401;

    //手机号校验返回
    public final static int AL_REQUEST_CODE_OK = 1;
    /**
     * The two phone-check success codes differ, 1 and 200, so a check must compare against the one
     * that matches the response being read.
     */
    public final static int EI_REQUEST_CODE_OK = 200;


    //课程不回放
    public static final String COURSE_NOT_HAVE_PLAYBACK = "0";
    //课程回放状态：上传中，转码中，转码完成
    public static final String COURSE_PLAYBACK_STATE_UPLOAD = "uploading";
    public static final String COURSE_PLAYBACK_STATE_TRANSFORM = "vodTransformIng";
    public static final String COURSE_PLAYBACK_STATE_CONPLETE = "vodTransformComplete";
    //课程状态
    public static final String COURSE_STATUS_STARTED="1";
    /**
     * Course statuses here are strings, so compare them with equals; the resource statuses further
     * down are ints.
     */
    public static final String COURSE_STATUS_FINISHED = "2";

    // 平台：微信
    public static final int XY_DEVICE_TYPE_WEIXIN = 10;
    /**
     * Device type values are not contiguous: 10, 1 and 5.
     */
    public static final int XY_DEVICE_TYPE_APP = 1;
    public static final int XY_DEVICE_TYPE_PC = 5;
    public static final int XY_DEVICE_IS_MUTE = 1;

    /**
     * Typed Object, these hold boxed Integers 0 and 1; they are not compile-time constants, and
     * comparing them needs equals.
     */
    public static final Object COURSE_SERIES_SHOWTYPE_HOME = 0;
    public static final Object COURSE_SERIES_SHOWTYPE_FOUND = 1;

    public static final int COURSE_SERIES_CATEGORY_TYPE_NOFILTER = 0;//分享无过滤
    public static final int COURSE_SERIES_CATEGORY_TYPE_FILTER = 1;//分享有过滤

    public static final int COURSE_SERIES_CHARGE_TYPE_FREE = 0;
    public static final int COURSE_SERIES_CHARGE_TYPE_CHARGE = 1;
    public static final int COURSE_SERIES_CHARGE_TYPE_LIMITFREE = 2;

    /**
     * Tags run 0 to 3, with 0 meaning no tag.
     */
    public static final int COURSE_SYS_TAG_NO = 0;
    public static final int COURSE_SYS_TAG_ACTIVITY = 1;
    public static final int COURSE_SYS_TAG_HOT = 2;
    public static final int COURSE_SYS_TAG_LIMITFREE = 3;

    //课程标签：显示单位rmb
    public static final int CHARGE_UNIT_RMB=0;
    //课程标签：显示单位US
    public static final int CHARGE_UNIT_US=1;


    //获取课程系列描述
    public static final int COURSE_SERIES_DISPLAY_NOCATALOG = 1 ;
    //列表形式显示课程系列资源
    public static final int COURSE_SERIES_SINGLE_STATUS = 1 ;


    //点赞次数:MAX
    public static final int COURSESERIES_SHOWCOUNT_NOLIMITE = 0 ;

    //课程系列状态
    public static final int COURSE_SERIES_PUBLISH_ON = 1;
    public static final int COURSE_SERIES_PUBLISH_OFF = 0;
    //模板类型-->tag
    public static final int COURSE_SYS_TEMPLATE_TYPE_AList = 1;
    public static final int COURSE_SYS_TEMPLATE_TYPE_BHorz = 2;
    public static final int COURSE_SYS_TEMPLATE_TYPE_CGrid = 3;
    public static final int COURSE_SYS_TEMPLATE_TYPE_DVideo = 4;
    public static final int COURSE_SYS_TEMPLATE_TYPE_EList = 5;
    public static final int COURSE_SYS_TEMPLATE_TYPE_FGrid = 6;

    /**
     * Resource types run 0 to 3.
     */
    public static final int COURSESERIES_RES_TYPE_VIDEO = 0;
    public static final int COURSESERIES_RES_TYPE_AUDIO = 1;
    public static final int COURSESERIES_RES_TYPE_H5 = 2;
    public static final int COURSESERIES_RES_TYPE_PDF = 3;

    //课程系列资源检索：==================================
    public static final int COURSESERIES_SEARCH_TYPE_SERIES = 0;
    public static final int COURSESERIES_SEARCH_TYPE_RES = 1;
    //课程状态
    public static final int COURSESERIES_RES_STATUS_NOTSTART= -1;
    public static final int COURSESERIES_RES_STATUS_ONGOING= 0;
    public static final int COURSESERIES_RES_STATUS_FINISHED= 1;



    /**
     * Edit roles run from full (0) to none (2).
     */
    public static final int EDIT_ROLE_FULLEDIT = 0;
    public static final int EDIT_ROLE_PARTIALEDIT = 1;
    public static final int EDIT_ROLE_NOEDIT = 2;





//获取语言
    public static String getLanguage() {

        // Returns "ZH" only when the system language type is 1, and "EN" for any other value.
        return LanguageHelper.getSysLanguageType() == 1 ? "ZH" : "EN";
    }

    /**
     * 获取组织id
     */
    public static String getOrganizationId(){
        // Read from the config on every call, not cached here.
        return AiBaseApplication.getInstance().getConfigConstant().getOrganizationId();
    }

    /**
     * 获取组织code
     */
    public static String getOrganizationCode(){
        return AiBaseApplication.getInstance().getConfigConstant().getOrganizationCode();
    }

    //token请求头
    public static final String TOKEN_KEY = AUTHORIZATION;

    //会话id请求头
    public static final String SESSION = "session";
    /**
     * SESSION and EI_COOKIE_KEY differ only in case; cookie names are case-sensitive, so the two
     * are not interchangeable.
     */
    public static final String EI_COOKIE_KEY = "SESSION";
    //待办事项
    public static final int TASK_QUESTION_TYPE_OBJECTIVE = 1;
    /**
     * Question types are 1 and 8, not consecutive.
     */
    public static final int TASK_QUESTION_TYPE_SUBJECTIVE = 8;
    public static final int TASK_OBJ_TYPE_SINGLE = 0;
    public static final int TASK_OBJ_TYPE_MULTI = 1;
    public static final int TASK_OBJ_TYPE_TF = 2;
    public static final int TASK_OBJ_TYPE_INPUT = 3;
    public static final int TASK_OBJ_IS_CORRECT = 1;
    public static final int TASK_ANSWER_TYPE_PIC = 0;
    public static final int TASK_ANSWER_TYPE_AUDIO = 1;
    public static final int TASK_ANSWER_TYPE_ALL = 2;
    /**
     * Task statuses run -1 to 2; -2 marks an unstarted task that has expired.
     */
    public static final int TASK_STATUS_UNSTART = -1;
    public static final int TASK_STATUS_UNDO = 0;
    public static final int TASK_STATUS_DONE = 1;
    public static final int TASK_STATUS_REVIEWED = 2;

    public static final int TASK_STATUS_UNSTART_EXPIRED = -2;


    /**
     * These mirror task statuses 0 to 2.
     */
    public static final int TASK_TYPE_UNDO = 0;
    public static final int TASK_TYPE_DONE = 1;
    public static final int TASK_TYPE_REVIEWED = 2;

//事件类型
    public static final String EVENT_CATEGORY_ALL = "-1";
    public static final String EVENT_CATEGORY_DESC_ALL = "全部";
    public static final String EVENT_CATEGORY_ZhiBuDangYuanDaHui = "1";
    public static final String EVENT_CATEGORY_DESC_ZhiBuDangYuanDaHui = "支部党员大会";
    public static final String EVENT_CATEGORY_ZhiWeiHui = "2";
    public static final String EVENT_CATEGORY_DESC_ZhiWeiHui = "支委会";
    public static final String EVENT_CATEGORY_DangXiaoZuHui = "3";
    public static final String EVENT_CATEGORY_DESC_DangXiaoZuHui = "党小组";
    public static final String EVENT_CATEGORY_DangKe = "4";
    public static final String EVENT_CATEGORY_DESC_DangKe = "党课";
    public static final String EVENT_CATEGORY_ZUZHISHENGHUOHUI = "6";
    public static final String EVENT_CATEGORY_ZHUTIDANGRI = "5";
    public static final String EVENT_CATEGORY_Other = "99";
    public static final String EVENT_CATEGORY_DESC_OTHER = "其他";

    //事件状态
    public static final int EVENT_STATUS_ALL = -1;
    public static final int EVENT_STATUS_NOTSTART = 0;
    public static final int EVENT_STATUS_GOING = 1;
    public static final int EVENT_STATUS_FINISHED = 2;

    //事件类型
    public static final int EVENT_TYPE_NORAML = 0;
    public static final int EVENT_TYPE_INTERCONNECT = 1;

    //事件开放类型
    public static final int EVENT_OPENTYPE_OPEN = 1;
    public static final int EVENT_OPENTYPE_UNOPEN = 0;

        //课件等级科目
    public static final int TASK_SUBJECT_MATH = 0;
    public static final int TASK_SUBJECT_ENGLISH = 1;
    public static final int TASK_SUBJECT_CHINESE = 2;

    //发布等级
    public static final int LEVEL_IS_PUBLISH =1;

    //等级的状态
    public static final int LEVEL_STATUS_FINISH = 1;
    /**
     * Levels: 0 ongoing, 1 finished, 2 invalid.
     */
    public static final int LEVEL_STATUS_ONGOING= 0;
    public static final int LEVEL_STATUS_INVALID= 2;

    //等级内容的正确状态
    public static final int LEVEL_ANSWER_IS_CORRECT= 1;

//部门统计
    public static final int STATS_TAB_TYPE_ORG = 1;
    public static final String STATS_TAB_DESC_ORG = "组织";
    public static final int STATS_TAB_TYPE_CATEGORY = 2;
    public static final String STATS_TAB_DESC_CATEGORY = "类型";

    /**
     * Not final, so any code can reassign these shared values.
     */
    public static int ORGANIZATION_TYPE_NORMAL = 0;
    public static int ORGANIZATION_TYPE_COMBINE = 1;


    //-------消息中心开始
    //状态
    public static final int MESSAGE_STATUS_READ = 1;
    public static final int MESSAGE_STATUS_UNREAD = 0;
    //消息模块
    public static final int MESSAGE_ROUTER_TYPE_SCHEDULE=0;
    public static final int MESSAGE_ROUTER_TYPE_NO=1;
    //消息类型
    public static final int MESSAGE_TYPE_SYSTEM = 0;
    public static final  int MESSAGE_TYPE_CUSTOM =1;
//------消息中心结束


    //直播--------开始
    //是否开启了链接本地直播，0-->关闭，1-->开启
    public static final int LIVEXY_ROOM_HANDUP_OFF = 0;
    public static final int LIVEXY_ROOM_HANDUP_ON = 1;

    //展示的消息类型，0->教室正常状态，1->开启答题区域，2->开启分组，3->显示上台倒计时消息，4->开启倒计时
    public static final int LIVEXY_ROOM_STATUS_NORMAL = 0;
    public static final int LIVEXY_ROOM_STATUS_QUESTION = 1;
    public static final int LIVEXY_ROOM_STATUS_ONSTAGE = 3;
    public static final int LIVEXY_ROOM_STATUS_COUNTDOWN = 4;
    public static final int LIVEXY_ROOM_STATUS_H5 = 5;

    //-------直播结束
    //直播的方式 互联互通、即构
    public static final int LIVE_TYPE_XY = 0;
    public static final int LIVE_TYPE_ZEGO = 1;

    //互联互通，选择模式，0->单房间模式， 1->多房间模式
    public static final int LIVE_NOACT_MODE_SINGLE = 0;
    public static final int LIVE_NOACT_MODE_MULTI = 1;

    //角色-老师
    public static final String LESSION_ROLE_HOST = "host";
    //角色-学生
    public static final String LESSION_ROLE_LEADER = "leader";
    //角色-旁听
    public static final String LESSION_ROLE_OUTLOOKER = "onlooker";

    //是否是录课人员，若是，则进入课堂学习
    public static final int IS_RECORDER_MAN = 1;


    /**
     * These header values are non-final statics, so an assignment anywhere changes them for every
     * later reader.
     */
    public static  String HEADER_KEY = "url_type";
    public static  String HEADER_ACCOUNT = "account";
    public static  String HEADER_LESSION = "lesson";

    public static  String HEADER_LEARN = "learn";

    //角色
    public static final int LIVEACT_ROLE_DEAULT = 0;
    /**
     * Both roles equal 0.
     */
    public static final int LIVEACT_ROLE_ = 0;

    public static final String FILE_TYPE_IMAGE = "images";//批注上传的文件类型-->图片
    public static final String FILE_TYPE_AUDIO = "audio";//批注上传的文件类型-->音频

    //---用户性别
    public static final int SEX_TYPE_UNKNOWN = 0;
    public static final int SEX_TYPE_MAN = 1;
    public static final int SEX_TYPE_WOMAN = 2;

    //---批注
    public static final int PREVIEW_VIEW_STATUS_VIEWED = 1;
    public static final int PREVIEW_VIEW_STATUS_UNVIEW = 0;

    /**
     * 1 means expired, 0 not expired.
     */
    public static final int PREVIEW_TIME_STATUS_EXPIRED = 1;
    public static final int PREVIEW_TIME_STATUS_UNEXPIRED = 0;

    /**
     * 15*1000 gives 15000, which is 15 seconds when read as milliseconds.
     */
    public static final int PLAY_UPLOAD_PROGRESS_DURATION = 15*1000;
}
