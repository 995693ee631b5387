/*
 * Names the three search-history tables; SearchTable creates, drops and reads tables by exactly
 * these strings.
 */
package cn.com.valsavel.module.search.storage;

public class TableContants {
    public static final String DB_TABLE_COURSE_SYS = "CourseSysSearchHistoryTable";//课程同步搜索
    public static final String DB_TABLE_EVENT = "EventSearchHistoryTable";//活动搜索
    public static final String DB_TABLE_ORGANIZATION = "EventSearchOrganizationTable";//组织搜索

}
