/*
 * Holds app-wide constants: extra keys, log tags, paging defaults, request codes, status and tab
 * codes, aspect ratios, device type codes and sound file names. Every member is a static final
 * value, so the class carries no state and each value is read or inlined wherever it is used.
 */
package cn.com.valsavel.config;

public class AlConstants {
    public static final String LIVETAG = "LiveTag";
    public static final String ZGTAG = "zgLiveTag";
    public static final String XYTAG = "xyLiveTag";
    public static final String CALTAG = "calendarTag";
    public static final String MSGTAG = "messageNotice";
    public static final String TASK_TYPE = "task_type";

    /**
     * Same string as EXTRA_LESSION_BEAN, so either constant reads or writes the same extra.
     */
    public static final String LESSION_BEAN = "lession_bean";
    public static final String COURSE_SERIES = "course_series";
    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000, computed in int and then widened
     * to long.
     */
    public static final long COURSE_PRE_START_TIME = 15 * 60 * 1000;//课程预发开始时间


    /**
     * Playback definition labels kept as strings, so comparisons need equals rather than numbers.
     */
    public static final String COURSE_PLAYBACK_DEFINITION_360 = "360p";
    public static final String COURSE_PLAYBACK_DEFINITION_480 = "480p";
    public static final String COURSE_PLAYBACK_DEFINITION_720 = "720p";

    /**
     * Paging starts at page 1, not 0, with 20 items per page by default.
     */
    public static final int PAGE_INDEX_DEFAULT = 1;
    public static final int PAGE_SIZE_DEFAULT = 20;
    /**
     * Request codes 10 and 11 must stay distinct so a returned result maps back to exactly one
     * request.
     */
    public static final int REQUEST_ZOOM_IMAGE = 10;
    public static final int REQUEST_PIC = 11;
    /**
     * A sender and receiver must use the same key constant, and changing a value breaks any reader
     * still expecting the old string.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SELECT_LIST = "select_list";

    public static final String EXTRA_CATEGORT_BEAN = "category_bean";
    public static final String EXTRA_TASK_BEAN = "task_bean";
    public static final String EXTRA_LESSION_BEAN = "lession_bean";
    public static final String EXTRA_MESSAGE_BEAN = "message_bean";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_BEAN = "extra_bean";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_IS_REGISTER = "is_register";
    public static final String EXTRA_LESSION_ID = "lession_id";
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_COURSE_SERIES_ID = "courseseries_id";
    public static final String EXTRA_COURSE_BEAN = "course_bean";
    public static final String EXTRA_PLAYBACK_BEAN = "playback_bean";
    public static final String EXTRA_PDF_BEAN = "pdf_bean";
    public static final String EXTRA_COURSESERIES_RES_BEAN = "res_bean";
    public static final String EXTRA_RECORD_ID = "record_id";
    public static final String EXTRA_RECORD_ITEM = "recordItem";
    public static final String EXTRA_QUESTION = "question";
    public static final String EXTRA_TEMPLATE_BEAN = "coursesys_tempalte_bean";
    public static final String EXTRA_COURSE_SYS_BEAN = "coursesys_bean";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_FINISHED = "finished";
    public static final String EXTRA_ACCOUNT_INFO = "account_info";
    public static final String EXTRA_PHONE_AREA_BEAN = "phone_area_bean";
    public static final String EXTRA_VERIFY_CODE_TYPE = "verfiy_code_type";
    public static final String EXTRA_AREA_CODE = "verify_area_code";
    public static final String EXTRA_ACCOUNT = "verify_code_phone";
    public static final String EXTRA_NICK_NAME = "nick_name";
    public static final String EXTRA_SEX_TYPE = "sex_type";
    public static final String EXTRA_UNSELECTABLE_LIST = "unselectable_list";
    public static final String EXTRA_EDITABLE = "eidtable";
    public static final String EXTRA_ORGANIZATION_BEAN = "organizationBean";
    public static final String EXTRA_MONTH = "month";
    public static final String EXTRA_PREVIEW_RESOURCE = "preview_resource";
    public static final String EXTRA_EDIT_PARTIAL = "edit_partial";
    public static final String EXTRA_EDIT_ROLE = "edit_role";
    public static final String EXTRA_SELECT_ORGANIZTION = "select_organzition";
    public static final String EXTRA_UNSELECTABLE_TIPS = "unselectable_tips";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_MYORG_SELECT_CANCELABLE = "myorg_always_select";
    public static final String EXTRA_START_TIME = "start_time";
    public static final String EXTRA_TAB_TYPE = "tab_type";
    /**
     * 16 / 9.0f forces float division, giving about 1.778; 16 / 9 alone would be the integer 1.
     */
    public static final float XY_MAIN_WIDTH_RADIO = 16 / 9.0f;
    public static final float XY_THRUM_SUB_RADIO = 0.75f;
    public static final String XY_PASSWORD_DEFAULT = "111111";
    /**
     * The int literal 1 widens to 1.0f.
     */
    public static final float XY_THRUM_WIDTH_RADIO = 1;

    /**
     * Typed as Object, so these hold boxed Integer values 1 and 3; compare with equals or cast
     * before numeric use.
     */
    public static final Object DEVICE_TYPE_ANDROID = 1;
    public static final Object DEVICE_TYPE_PAD = 3;
    public static final String DEVICE_TYPE_NAME_ANDROID_PHONE = "Android Phone";
    public static final String DEVICE_TYPE_NAME_ANDROID_PAD = "Android Pad";

    /**
     * Verify-code channel: 0 for phone, 1 for email.
     */
    public static final int VERIFY_CODE_PHONE = 0;
    public static final int VERIFY_CODE_EMAIL = 1;

    /**
     * Login mode: 0 for code login, 1 for account login.
     */
    public static final int LOGIN_TYPE_CODE = 0;
    public static final int LOGIN_TYPE_ACCOUNT = 1;

    /**
     * Boxed Long -1; comparing another Long against it needs equals, since == checks identity.
     */
    public static final Long ID_INVALIDE = -1L;

    public static final int ORGANIZATION_NAME_MAX_LENGTH = 8;

    /**
     * Lesson status codes 0 to 3, in the order going, will-start, unstart, finished.
     */
    public static final int LESSION_STAUTS_GOING = 0;
    public static final int LESSION_STAUTS_WILLSTART = 1;
    public static final int LESSION_STAUTS_UNSTART = 2;
    public static final int LESSION_STAUTS_FINISHED = 3;

    /**
     * Main tab indexes 0 to 2 for home, statistics and event list.
     */
    public static final int MAIN_TAB_HOME = 0;
    public static final int MAIN_TAB_STATICS = 1;
    public static final int MAIN_TAB_EVENTLIST = 2;

    /**
     * Sound file names with the .mp3 extension included.
     */
    public static final String XY_RING_FILE_TROPHY = "livexy_trophy.mp3";
    public static final String XY_RING_FILE_COUNT_DOWN = "livexy_count_down.mp3";
    public static final String XY_RING_FILE_ANSWER_RIGHT = "livexy_answer_right.mp3";
    public static final String XY_RING_FILE_ANSWER_WRONG = "livexy_answer_wrong.mp3";
}
