/*
 * Collects shared keys, format patterns, code values and global flags. Most fields here are plain
 * public statics rather than final, so any code can reassign them and every reader sees the
 * change; SCREEN_WIDTH, SCREEN_HEIGHT and SCREEN_ORIENTATION hold 0 and false until something
 * assigns them.
 */
package cn.com.valsavel.config;

public class MainConstant {

    public static String SERVICE_TELPHONE = "400-000-0000";
    public interface EventFlag {

        int NORMAL = 0;
        int IMPORTANT = 1;
    }

    public interface EventClockFlag {

        int NONE = 0;
        /**
         * The clocked flag is 10, not 1, so it must not be treated as a 0/1 value.
         */
        int CLOCKED = 10;
    }

    public interface MemoIconTag {

        int FIRST = 1;
        int OTHER = 2;
    }

    public static final String CLOCK_RECEIVER_ACTION = "cn.example.memo.action.CLOCK_RECEIVER";

    /**
     * SimpleDateFormat pattern: year-month-day with 24-hour hour and minute, no seconds.
     */
    public static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    public static final String DEFAULT_CHINESE_TIME_FORMAT = "yyyy年MM月dd日 HH:mm";
    public static final String EMPTY = "";
    public static final int HANDLER_FAILED = 0;
    public static final int HANDLER_SUCCESS = 1;


    public static String FIRSTIN = "FirstIn";
    public static String USER_NAME = "userName";
    public static String NICKNAME = "nickname";
    public static String USER_ID = "userId";
    public static String ACCESSTOKEN = "access_token";
    public static String TOKENTYPE = "token_type";
    public static String EXPIRESIN = "expires_in";
    public static String SCOPE = "scope";
    public static String JTI = "jti";
    /**
     * REFRESHTOKEN and REFRESH_TOKEN share the value refresh_token, as USER_NAME and USERNAME
     * share userName, so either name reaches the same stored entry.
     */
    public static String REFRESHTOKEN = "refresh_token";
    public static String REFRESH_TOKEN = "refresh_token";
    public static String LOGIN_TIME = "loginTime";
    public static String LANGUAGE = "language";
    public static String EnglishLanguage = "en";
    public static String CHINESE = "zh";
    /**
     * The value ends with a space, so it matches only keys written with that same trailing space.
     */
    public static String MEETING_NUMBER = "MY_NUMBER ";
    public static String AVATAR_MAP = "avatar_map";
    public static String USERNAME = "userName";
    public static int GET_LOGIN_TOKEN = 0;
    public static int GET_USER_INFO = 1;
    public static int GET_LESSON = 2;
    public static int GET_MEETING_INGO = 3;
    public static int GET_LINKED_NAME = 4;
    public static int SAVE_NETWORK = 5;
    public static boolean isLoadNewVersion = false;
    public static boolean isInsatllXy = false;
    public static boolean isLoginActivity = true;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static String NOTICE_SET = "NoticeSet";
    public static String APP_CODE = "aienglish_app_android";
    public static boolean SCREEN_ORIENTATION;//true 横屏 false竖屏
    public static boolean MODLEYE_EYE = false;
    public static String OPEN_XY = "OpenXy";
    /**
     * The trailing space lets the type be concatenated directly before a token string.
     */
    public static String TOKEN_TYPE = "bearer ";
    public static String PWD = "pwd";
    public static String SAVE_PWD = "savepwd";
    public static String ACCOUNT = "account";
    public static String XY_EMAIL = "XY_EMAIL";
    public static String XY_PWD = "XY_PWD";
    public static boolean isClass = true;

}
