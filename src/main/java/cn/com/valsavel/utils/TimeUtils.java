/*
 * Static helpers that read the system clock, parse and format date strings with SimpleDateFormat,
 * shift dates with Calendar, and compare instants. Most methods build a fresh SimpleDateFormat per
 * call with a fixed pattern and parse one or two strings. Most of them turn a parse failure into a
 * sentinel such as "", 0, false or null, so callers must match the pattern exactly and check for
 * that value. Some methods build on others: isAvildTimeRange uses getPastDate,
 * getSupportEndDayofMonth and isDateOneBig; isBenYueTime uses stringToDate and the current-month
 * bounds; stringToLong chains stringToDate and dateToLong. No state is kept between calls.
 */
package cn.com.valsavel.utils;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 判断指定月份的最后一天是否晚于7天前
     */
    @SuppressWarnings("unused")
    public static boolean isAvildTimeRange(int year, int month) {
        // Both dates are reduced to yyyy-MM-dd strings and compared by isDateOneBig, so only the
        // calendar day counts. The result is true when the month's last day is strictly later than
        // the day seven days ago, and false when it is the same day or earlier. month is 1-12, as
        // getSupportEndDayofMonth expects.
        boolean rs = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 获取7天前的时间
        Date eDate = getPastDate(7);
        String startEDay = df.format(eDate);
        // 获取传过来的月份的最后一天
        Date sDate = TimeUtils.getSupportEndDayofMonth(year, month);
        String startSDay = df.format(sDate);
        // 判断月末是否晚于7天前
        if (TimeUtils.isDateOneBig(startSDay, startEDay)) {
            rs = true;
        }
        return rs;
    }

    /**
     * 系统当前时间 past 天前
     */
    public static Date getPastDate(int past) {
        // Calendar is lenient by default, so a DAY_OF_YEAR below 1 rolls back into the previous
        // year and a negative past moves forward; the time of day stays that of now.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)
                - past);
        return calendar.getTime();
    }

    /**
     * 上一月 第一天
     */
    public static Date lastMonthDateFrist() {
        // Fields are resolved only at getTime, so month minus one and day 1 combine into the first
        // day of the previous month at the current time of day. In January the month index becomes
        // -1, which leniency turns into December of the previous year.
        Calendar cale = Calendar.getInstance();
        cale.set(Calendar.MONTH, cale.get(Calendar.MONTH) - 1);
        cale.set(Calendar.DAY_OF_MONTH, 1);
        return cale.getTime();
    }

    /**
     * 上一月最后一天
     */
    public static Date lastMonthDateEnd() {
        Calendar cale = Calendar.getInstance();
        // Day 1 is set before the month moves back so that a day such as 31 never resolves into a
        // shorter month and spills into the following one. getActualMaximum then resolves the
        // fields and gives the length of the previous month, 28 to 31.
        cale.set(Calendar.DAY_OF_MONTH, 1);
        cale.set(Calendar.MONTH, cale.get(Calendar.MONTH) - 1);
        cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DATE));
        return cale.getTime();
    }

    /**
     * 得到系统当前日   yyyy-MM-dd
     *
     * @return 当前系统时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSystemTime() {
        // Formats the current instant in the default time zone; the pattern has no time part.
        @SuppressWarnings("deprecation")
        String returnTime = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));
        return returnTime;
    }

    /**
     * 得到系统当前日
     *
     * @param time 时间格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSystemTime(String time) {
        @SuppressWarnings("deprecation")
        SimpleDateFormat sdf = new SimpleDateFormat(time);
        String returnTime = sdf.format(new Date(System.currentTimeMillis()));
        return returnTime;
    }

    /**
     * 格式化时间
     *
     * @param meun   目标格式
     * @param oldStr yyyyMMdd 格式的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(String meun, String oldStr) {
        // The input must be in yyyyMMdd. On a parse failure the stack trace is printed and the
        // empty string is returned. An invalid target pattern is caught the same way, because the
        // second formatter is built inside the try.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String returnstring = "";
        try {
            Date newdate = sdf.parse(oldStr);
            sdf = new SimpleDateFormat(meun);
            returnstring = sdf.format(newdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnstring;
    }

    /**
     * 取得系统上一天的日期
     *
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDay(String nowdate) {
        // Parses with a two-letter year pattern but formats with a four-letter one.
        // SimpleDateFormat reads a four-digit year literally and maps a two-digit year into a
        // window around the present, so both forms parse. Setting DATE to day minus one relies on
        // leniency: day 1 minus one resolves to the last day of the previous month. Any parse
        // failure returns the empty string.
        Calendar calendar = Calendar.getInstance();
        String tomorrowAsString = "";
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yy-MM-dd");
        try {
            Date enddate = dateformat1.parse(nowdate);
            calendar.setTime(enddate);
            calendar
                    .set(Calendar.DATE, calendar.get(Calendar.DATE) - 1); // 减1
            Date tomorrow = calendar.getTime();
            // 格式化日期
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
            tomorrowAsString = dateformat.format(tomorrow);
        } catch (Exception e) {
            return "";
        }
        return tomorrowAsString;
    }

    /**
     * Mirror of getDay that moves one day forward. It parses yy-MM-dd, adds one to DATE and lets
     * leniency carry the last day of a month into day 1 of the next. It returns yyyy-MM-dd, or the
     * empty string when the input does not parse.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDayAfterDay(String nowdate) {
        Calendar calendar = Calendar.getInstance();
        String tomorrowAsString = "";
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yy-MM-dd");
        try {
            Date enddate = dateformat1.parse(nowdate);
            calendar.setTime(enddate);
            calendar
                    .set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
            // 把日期往后增加一天
            Date tomorrow = calendar.getTime();
            // 格式化日期
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
            tomorrowAsString = dateformat.format(tomorrow);
        } catch (Exception e) {
            return "";
        }
        return tomorrowAsString;
    }

    /**
     * 获取指定日期的2月前日期
     */
    public static String getTwoMonthBefore(String nowdate) {
        try {
            // Calendar.add keeps the day within the target month, so a day 31 whose month two back
            // has only 30 or 28 days is clamped to that month's last day rather than spilling
            // forward. Parse failures return the empty string.
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Date d = s.parse(nowdate);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.MONTH, -2);
            return s.format(c.getTime());
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 判断两个时间的大小是否相等
     *
     * @param nowTime   当前系统时间
     * @param selecTime 选择时间
     */
    public static boolean isDateEqual(String nowTime, String selecTime) {
        // Compares at day granularity through the yyyy-MM-dd pattern. Only identical days yield
        // true, since the else branch can only assign false; a parse failure also yields false.
        boolean rs = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date nd = df.parse(nowTime);
            Date sd = df.parse(selecTime);
            if (nd.getTime() == sd.getTime()) {
                rs = true;
            } else {
                long diff = nd.getTime() - sd.getTime();
                if (diff < 0) {
                    rs = false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return rs;
    }

    /**
     * 判断两个时间的大小(大于当前系统时间)
     *
     * @param nowTime   当前系统时间
     * @param selecTime 选择时间
     */
    public static boolean isDateOneBig(String nowTime, String selecTime) {
        // True only when nowTime's day is strictly after selecTime's; equal days, earlier days and
        // unparseable input all return false. isAvildTimeRange and isAWeekBefore depend on this
        // strict comparison.
        boolean rs = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date nd = df.parse(nowTime);
            Date sd = df.parse(selecTime);
            if (nd.getTime() > sd.getTime()) {
                rs = true;
            } else {
                long diff = nd.getTime() - sd.getTime();
                if (diff < 0) {
                    rs = false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return rs;
    }

    /**
     * 判断两个时间相差是否不超过24小时
     */
    public static boolean timeOut(String currentTime, String sendTime) {
        try {
            // Computes sendTime minus currentTime in hours and returns true when that is at most
            // 24, which includes every case where sendTime is earlier and the difference is
            // negative. For example, 90 minutes gives 1.5 and true, while 25 hours gives false. A
            // parse failure returns false.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            Date sd = format.parse(currentTime);
            long tm = (format.parse(sendTime).getTime() - sd.getTime());
            double d = tm * 1.0 / (double) (60 * 60 * 1000);
            if (d <= 24) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 获得登录时的系统时间(yyyy-MM-dd HH:mm)
     */
    @SuppressLint("SimpleDateFormat")
    public static String getLoginSystemTime() {
        @SuppressWarnings("deprecation")
        String returnTime = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm").format(new Date(
                System.currentTimeMillis()));
        return returnTime;
    }

    /**
     * 获得得的系统时间(yyyy-MM-dd HH:mm:ss)
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDaySystemTime() {
        @SuppressWarnings("deprecation")
        String returnTime = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date(
                System.currentTimeMillis()));
        return returnTime;
    }

    /**
     * 判断两个时间相差是否超过5分钟
     */
    public static boolean FiveMinutes(String form, String send) {
        try {
            // The single-letter M and d accept one- or two-digit months and days. The result is
            // true only when send is more than five minutes after form: 5.5 minutes gives true,
            // while exactly 5 or a negative gap gives false. The d > 0 test is already implied by
            // d > 5.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-M-d HH:mm:ss");
            Date sd = format.parse(form);
            long tm = (format.parse(send).getTime() - sd.getTime());
            double d = tm * 1.0 / (60 * 1000);
            if (d > 0 && d > 5) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 判断两个时间的大小(大于当前系统时间)
     *
     * @param nowTime   当前系统时间
     * @param selecTime 选择时间
     */
    public static boolean isOneBigDate(String nowTime, String selecTime) {
        // Same strict comparison as isDateOneBig but to the second: true only when nowTime is
        // later than selecTime, false on equal, earlier or unparseable input.
        boolean rs = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date nd = df.parse(nowTime);
            Date sd = df.parse(selecTime);
            if (nd.getTime() > sd.getTime()) {
                rs = true;
            } else {
                long diff = nd.getTime() - sd.getTime();
                if (diff < 0) {
                    rs = false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return rs;
    }

    /**
     * 上课时间前一分钟
     */
    public static String lessonNoticeTime(String secTime) {
        try {
            // Shifts the parsed instant back 60000 ms, one minute, and formats it in the same
            // pattern; an unparseable string gives the empty string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            long Time = simpleDateFormat.parse(secTime).getTime();
            Date date = new Date(Time - 60000);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 上课时间后一分钟
     */
    public static String HaveClassTime(String secTime) {
        try {
            // Counterpart of lessonNoticeTime that adds one minute instead of subtracting it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            long Time = simpleDateFormat.parse(secTime).getTime();
            Date date = new Date(Time + 60000);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断当前时间是否在区间内
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin,
                                               int endHour, int endMin, long millis) {
        boolean result = false;

        // All three Time objects start from millis, so they share its date and seconds and differ
        // only in hour and minute. Comparisons therefore work at whole-minute granularity with
        // both ends inclusive.
        final Time nowTime = new Time();
        nowTime.set(millis);

        final Time startTime = new Time();
        startTime.set(millis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        final Time endetTimes = new Time();
        endetTimes.set(millis);
        endetTimes.hour = endHour;
        endetTimes.minute = endMin;

        // A start not before the end means the window wraps past midnight; equal start and end
        // also land here. For 22:00 to 06:00, the first test accepts now between yesterday 22:00
        // and today 06:00, and the second accepts now at or after today 22:00. So 23:30 and 05:00
        // give true, while 12:00 gives false.
        if (!startTime.before(endetTimes)) {
            // 跨天：开始时间提前一天
            final Time startTimeAfternoon = new Time();
            // toMillis(true) ignores the daylight-saving flag when converting, and subtracting a
            // fixed 24 hours moves the start to the previous day.
            startTimeAfternoon.set(startTime.toMillis(true) - 24 * 3600 * 1000);
            if (!nowTime.before(startTimeAfternoon)
                    && !nowTime.after(endetTimes))
                result = true;
            final Time startTimeNextMomingy = new Time();
            startTimeNextMomingy.set(startTimeAfternoon.toMillis(true) + 24 * 3600
                    * 1000);
            if (!nowTime.before(startTimeNextMomingy))
                result = true;
        } else {
            // Ordinary same-day window: true when now lies between start and end inclusive, so
            // 08:00 to 17:00 accepts 12:00 and rejects 18:00.
            if (!nowTime.before(startTime) && !nowTime.after(endetTimes))
                result = true;
        }
        return result;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String strTime, String formatType) {
        // Returns 0 when the string does not match formatType, which cannot be told apart from the
        // epoch itself.
        Date date = TimeUtils.stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = TimeUtils.dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * 将Date类型转为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将字符串转为date类型
     *
     * @return date类型
     */
    public static Date stringToDate(String strTime, String formatType) {
        // Only parse errors are caught and turned into null; an invalid formatType makes the
        // constructor throw before the try. Callers must check for null.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 获得未来N天时间
     *
     * @param oldTime(时间)
     * @param days(天数)
     * @param BeforeOrAfter(true:向后，false：向前)
     */
    public static String getFetureDate(String oldTime, int days,
                                       boolean BeforeOrAfter) {
        String returnTime = "";

        try {
            // When oldTime does not parse, curDate is null, setTime then throws, and the catch
            // returns the empty string.
            Date curDate = stringToDate(oldTime, "yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            // true adds days and false subtracts them. Leniency carries overflow across month and
            // year ends, and a negative days value simply reverses the direction.
            if (BeforeOrAfter) {
                // 把日期往后增加N天.整数往后推,负数往前移动
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)
                        + days);
            } else {
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)
                        - days);
            }

            // Formatting, reparsing and formatting again yields the same yyyy-MM-dd string.
            String date = sdf.format(calendar.getTime());
            returnTime = sdf.format(sdf.parse(date));
        } catch (Exception e) {
            return "";
        }
        return returnTime;
    }

    /**
     * 获取本月份
     */
    public static int getMonth() {
        // Calendar.MONTH is 0-based, so adding one gives 1-12, the convention the
        // getSupport*DayofMonth overloads expect.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 本月第一天 00:00:00
     *
     * @return Date
     */
    public static Date getSupportBeginDayofMonth() {
        return getSupportBeginDayofMonth(Calendar.getInstance().get(Calendar.YEAR), getMonth());
    }

    /**
     * 指定月份(1-12)第一天 00:00:00
     */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        // Setting the 1-based month into the 0-based MONTH field selects the following month, so
        // month 2 selects March. Stepping back one day lands in the requested month, and resetting
        // the day to 1 gives its first day. Milliseconds keep the value of the current instant.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(cal.DATE, -1);
        cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * 本月最后一天 23:59:59
     *
     * @return Date
     */
    public static Date getSupportEndDayofMonth() {
        return getSupportEndDayofMonth(Calendar.getInstance().get(Calendar.YEAR), getMonth());
    }

    /**
     * 指定月份(1-12)最后一天 23:59:59
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        // Same month trick as getSupportBeginDayofMonth: month 12 selects January of the next
        // year, and one day back is the last day of December, at 23:59:59.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(cal.DATE, -1);
        // The result is captured here; the later change of day only affects the local calendar and
        // not the returned Date.
        Date date = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        return date;
    }

    /**
     * 返回当前自然月第一天
     */
    public static Date getCurrentMonthStartTime() {
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        Date now = null;

        try {
            // The format-then-parse round trip drops the time of day, giving midnight of day 1;
            // null is returned only if that parse fails.
            c.set(Calendar.DATE, 1);

            now = sdf.parse(sdf.format(c.getTime()));

        } catch (Exception e) {
        }

        return now;
    }

    /**
     * 返回当前自然月最后一天
     */
    public static Date getCurrentMonthEndTime() {
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        Date now = null;

        try {
            // Day 1 plus one month minus one day gives the last day of the current month, whatever
            // its length. The round trip truncates it to midnight, matching the midnight Dates
            // that yyyy-MM-dd strings parse to in isBenYueTime.
            c.set(Calendar.DATE, 1);
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.DATE, -1);
            now = sdf.parse(sdf.format(c.getTime()));

        } catch (Exception e) {
        }

        return now;
    }

    /**
     * 判断时间是否为本月了时间
     */
    public static boolean isBenYueTime(String data) {
        // An unparseable string makes d null, and the comparison then throws NullPointerException.
        // Because every Date here is a midnight, the inclusive bounds accept the first through the
        // last day of the current month.
        Date d = stringToDate(data, "yyyy-MM-dd");
        Date begin = getCurrentMonthStartTime();
        Date end = getCurrentMonthEndTime();
        if (d.getTime() >= begin.getTime()
                && d.getTime() <= end.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Formats the given epoch milliseconds in the default time zone using the caller's pattern.
     */
    public static String getCustonFormatTime(long currentTimeMillis,
                                             String formate) {
        @SuppressWarnings("deprecation")
        String returnTime = new SimpleDateFormat(formate).format(new Date(
                currentTimeMillis));
        return returnTime;
    }

    /**
     * 返回两个时间的大小  0 参数错误  1 time1>time2    2 time1==time2   3 time1<time2
     */
    @SuppressLint("SimpleDateFormat")
    public static int timeCompare(String time1, String time2) {
        // A parse failure returns 0 from the catch; otherwise exactly one of the three comparisons
        // holds and sets 1, 2 or 3.
        int rtVal = 0;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf1.parse(time1);
            Date date2 = sdf1.parse(time2);
            if (date2.getTime() < date1.getTime()) {
                rtVal = 1;
            } else if (date2.getTime() == date1.getTime()) {
                rtVal = 2;
            } else if (date2.getTime() > date1.getTime()) {
                rtVal = 3;
            }
        } catch (Exception e) {
            return 0;
        }
        return rtVal;
    }

    /**
     * Local time convert UTC time
     */
    public static String Local2UTC(String time) {
        // The string is read in the default time zone and written in GMT. With a default offset of
        // plus eight hours, 08:00:00 becomes 00:00:00 on the same day. An unparseable string
        // leaves date null, and setTime throws.
        Date date = stringToDate(time, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(timeZone);
        return format.format(calendar.getTime());
    }

    public static String DateToString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns the month before the current one as yyyy-MM. The current year and 1-based month are
     * rebuilt into a string, parsed to the first of that month, and moved back one month. Leniency
     * turns January into December of the previous year.
     */
    public static String getFrontMonth() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        try {
            // The single M in the pattern accepts the unpadded month built here. If parsing fails,
            // the catch leaves calendar at the current date, so the current month is returned.
            calendar.setTime(sdf.parse("" + year + "-" + (month + 1)));
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            System.out.println(sdf.format(calendar.getTime()));
        } catch (Exception e) {

        }
        return sdf.format(calendar.getTime());
    }

    /**
     * 两个时间相差的分钟数
     */
    public static int getGapMinutes(String time1, String time2) {
        // Division by 60000 truncates toward zero, so a gap of 90 seconds gives 1 and -90 seconds
        // gives -1. A negative result means time2 is earlier; 0 is also returned on a parse
        // failure.
        long longTime1 = 0;
        long longTime2 = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            longTime1 = simpleDateFormat.parse(time1).getTime();
            longTime2 = simpleDateFormat.parse(time2).getTime();
        } catch (Exception e) {
            return 0;
        }
        return (int) ((longTime2 - longTime1) / 60000);
    }

    /**
     * 判断两个时间的大小是否相等
     *
     * @param nowTime   当前系统时间
     * @param selecTime 选择时间
     */
    public static boolean isZeroTime(String nowTime, String selecTime) {
        // Returns true only when both strings denote the same second; any difference or a parse
        // failure gives false.
        boolean rs = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nd = df.parse(nowTime);
            Date sd = df.parse(selecTime);
            if (nd.getTime() == sd.getTime()) {
                rs = true;
            } else {
                long diff = nd.getTime() - sd.getTime();
                if (diff < 0) {
                    rs = false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return rs;
    }

    /**
     * 判断距上课是否超过15分钟
     */
    public static boolean BeforeClassFifteenMinu(String nowTime, String secTime) {
        try {
            // True only when secTime is more than 15 minutes after nowTime; exactly 15 minutes, a
            // later now, or unparseable input give false. M and d accept unpadded months and days.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-M-d HH:mm:ss");
            Date sd = format.parse(nowTime);
            long tm = (format.parse(secTime).getTime() - sd.getTime());
            double d = tm * 1.0 / (60 * 1000);
            if (d > 0 && d > 15) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 判断给定时间是否早于7天前
     */
    public static boolean isAWeekBefore(String timeString) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            // Builds the day seven days back as yyyy-MM-dd and returns true only when timeString's
            // day is strictly earlier, via isDateOneBig. Eight days ago gives true, exactly seven
            // gives false, and the extra parse and format leave the string unchanged.
            Date curDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
            String date = simpleDateFormat.format(calendar.getTime());
            date = simpleDateFormat.format(simpleDateFormat.parse(date));
            return isDateOneBig(date, timeString);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 时间为UTC标准或者时间转本地
     *
     * @param timeString (yyyy-MM-dd'T'HH:mm:ss'Z')
     * @param formate    目标格式
     * @return 转格式化后的本地时间
     */
    public static String convertTZFormat(String timeString,
                                         String formate) {
        try {
            // The 'Z' is matched as a literal letter, so the input must end in Z and carries no
            // offset. The zone is set to UTC before parsing so the fields are read as UTC. Only
            // after parsing are the pattern and zone switched, reusing the same formatter to
            // output in the default zone. Any failure returns the empty string.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = sdf.parse(timeString);
            sdf.applyPattern(formate);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(parsedDate);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * UTC时间转毫秒时间戳
     */
    public static long getTimeInMillisByUTC(String timeString){
        try {
            // Same UTC parsing as convertTZFormat, returning epoch milliseconds, or 0 when the
            // string does not match.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(timeString);
            return date.getTime();
        }catch (Exception e){
            return 0;
        }
    }
}
