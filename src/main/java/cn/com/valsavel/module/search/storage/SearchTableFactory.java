/*
 * Builds a SearchTable bound to one of the three history tables that SearchTable creates, with one
 * method per table name.
 */
package cn.com.valsavel.module.search.storage;

public class SearchTableFactory {

    public static SearchTable createCourseSysSearchTable(){
        return new SearchTable(TableContants.DB_TABLE_COURSE_SYS);

    }

    public static SearchTable createEventSearchTable(){
        return new SearchTable(TableContants.DB_TABLE_EVENT);

    }

    public static SearchTable createOrganizationSearchTable(){
        return new SearchTable(TableContants.DB_TABLE_ORGANIZATION);

    }
}
