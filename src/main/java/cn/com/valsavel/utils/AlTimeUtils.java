/*
 * Converts between epoch milliseconds and text, and computes calendar boundaries. Server strings
 * and ISO-style GMT strings are parsed in UTC, and the GMT request format is written in UTC.
 * Display formatting, weekday, day-of-year and start/end-of-day values use the device's default
 * time zone. Each end-of-day method is built on the matching start-of-day method, and
 * formatDuration pads each part through formatLength. A new SimpleDateFormat or Calendar is
 * created inside each method, so no mutable state is shared between calls.
 */
package cn.com.valsavel.utils;

import android.content.Context;
import android.content.res.Resources;

import cn.com.aienglish.aienglish.R;

import com.pelnevo.common.app.BaseApplication;
import com.pelnevo.common.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Android 时间工具类
 *
 */

public class AlTimeUtils {
    public static final String TAG = "TimeUtils";

    //服务器响应时间格式
    public static final String SERVER_TIME_FORAMT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The server format carries no zone marker, so server times are read as UTC.
     */
    public static final String SERVER_TIME_ZONE = "UTC";

    //GMT 时间格式
    public static final String GMT_FORMAT_SECOND_RESP = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Requests are written to whole seconds, while responses are parsed with milliseconds. A
     * response string without the .SSS part will not parse with GMT_FORMAT_SECOND_RESP.
     */
    public static final String GMT_FORMAT_SECOND_REQ = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * 服务器时间转毫秒
     *
     * @param serverTime
     * @return
     */
    public static long getServerTimeMills(String serverTime) {
        SimpleDateFormat parser = new SimpleDateFormat(SERVER_TIME_FORAMT);
        final TimeZone utcZone = TimeZone.getTimeZone(SERVER_TIME_ZONE);
        parser.setTimeZone(utcZone);
        try {
            // A null or malformed string throws inside the try. The error is logged and the
            // current time is returned instead, so a caller cannot tell a failed parse from a real
            // value of "now".
            return parser.parse(serverTime).getTime();
        } catch (Exception e) {
            Logger.printE(TAG, "解析服务器时间失败===" + serverTime);
            return new Date().getTime();
        }
    }

    /**
     * 时间戳转服务器时间
     *
     * @param mill
     * @return
     */
    public static String getServerTimeFormat(long mill) {
        return formatTime(mill, SERVER_TIME_FORAMT);
    }

    /**
     * GMT时间转毫秒
     *
     * @param gmtTime
     * @return
     */
    public static long getTimeMillsByGMT(String gmtTime) {
        SimpleDateFormat parser = new SimpleDateFormat(GMT_FORMAT_SECOND_RESP);
        final TimeZone utcZone = TimeZone.getTimeZone("UTC");
        parser.setTimeZone(utcZone);
        try {
            // Same fallback as getServerTimeMills: any parse failure is logged and yields the
            // current time.
            return parser.parse(gmtTime).getTime();
        } catch (Exception e) {
            Logger.printE(TAG, "解析GMT时间失败===" + gmtTime);
            return new Date().getTime();
        }
    }

    /**
     * 默认转GMT时间
     *
     * @param time
     * @return
     */
    public static String getGMTFormatTime(long time) {
        String returnValue = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(GMT_FORMAT_SECOND_REQ);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            returnValue = format.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 自定义转GMT时间
     *
     * @param time
     * @return
     */
    public static String getGMTFormatTime(long time, String format) {
        String returnValue = "";
        try {
            SimpleDateFormat format2 = new SimpleDateFormat(format);
            // Unlike the one-argument overload, this formats in the device's default zone, not
            // UTC. An invalid or null pattern is caught and yields an empty string.
            format2.setTimeZone(TimeZone.getDefault());
            returnValue = format2.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 获得指定毫秒的周几(1-7)
     *
     * @param timeMills
     * @return
     */
    public static int getWeekDay(long timeMills) {
        // 周日为1... 周六为7
        Calendar mCalendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        mCalendar.setTimeZone(tz);
        mCalendar.setTimeInMillis(timeMills);
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, which is the input getWeekDayDec
        // expects.
        return mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获得周几的描述
     *
     * @param weekDay
     * @return
     */
    public static String getWeekDayDec(Context context, int weekDay) {
        if (weekDay == 1) {
            return context.getString(R.string.al_week_Sun);
        } else if (weekDay == 2) {
            return context.getString(R.string.al_week_Mon);
        } else if (weekDay == 3) {
            return context.getString(R.string.al_week_Tue);
        } else if (weekDay == 4) {
            return context.getString(R.string.al_week_Wed);
        } else if (weekDay == 5) {
            return context.getString(R.string.al_week_Thu);
        } else if (weekDay == 6) {
            return context.getString(R.string.al_week_Fri);
        } else if (weekDay == 7) {
            return context.getString(R.string.al_week_Sat);
        }
        // Any value outside 1 to 7 gives an empty string.
        return "";
    }

    /**
     * 获取当前年指定天的开始时间
     *
     * @param day   几天
     * @return
     */
    public static long getStartTimeOfDay(int day) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeZone(tz);
        // The calendar starts at the current moment, so the year is this year. A day past the
        // year's length rolls forward into the next year, because Calendar is lenient by default.
        calendar.set(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取指定年指定天的开始时间
     *
     * @param year  年份
     * @param day   几天
     * @return
     */
    public static long getStartTimeOfDay(int year, int day) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeZone(tz);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据年月日获取开始时间
     *
     * @param year  年份
     * @param month 月份
     * @param day   几号
     * @return
     */
    public static long getStartTimeOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeZone(tz);
        calendar.set(Calendar.YEAR, year);
        // month is zero-based as in Calendar.MONTH, so 0 is January. A day past the month's end
        // rolls into the next month.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取指定天的结束时间
     *
     * @param day   几天
     * @return
     */
    public static long getEndTimeOfDay(int day) {
        // The end of a day is the next day's start minus one millisecond, i.e. 23:59:59.999.
        // Subtracting from the next start rather than adding 24 hours keeps days shortened or
        // lengthened by daylight saving correct.
        return getStartTimeOfDay(day + 1) - 1;
    }

    /**
     * 获取指定年指定天的结束时间
     *
     * @param year  年份
     * @param day   几天
     * @return
     */
    public static long getEndTimeOfDay(int year, int day) {
        return getStartTimeOfDay(year, day + 1) - 1;
    }

    /**
     * 根据年月日获取结束时间
     *
     * @param year  年份
     * @param month 月份
     * @param day   几号
     * @return
     */
    public static long getEndTimeOfDay(int year, int month, int day) {
        // day + 1 relies on lenient rollover. The last day of a month plus one becomes the first
        // of the next month, and the last day of December moves into January of the next year.
        return getStartTimeOfDay(year, month, day + 1) - 1;
    }

    /**
     * 获取当前时间(毫秒)
     *
     * @return
     */
    public static long getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * 获取指定毫秒的年中的天数(1-365)
     *
     * @param timeMills 毫秒
     * @return
     */
    public static int getDayInYear(long timeMills) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeZone(tz);
        calendar.setTimeInMillis(timeMills);
        // Ranges from 1 to 365, or to 366 in a leap year.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取指定日期的年中的天数(1-365)
     *
     * @param year  年份
     * @param month 月份
     * @param day   几号
     * @return
     */
    public static int getDayInYear(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        calendar.setTimeZone(tz);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The time-of-day fields are left at the current time, but they cannot change the date, so
        // reading DAY_OF_YEAR is enough. Example: month 1 (February), day 1 gives 32.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 判断 mills 对应的时间是否是上午(00:00-11:59.59)
     *
     * @param mills
     * @return true 上午
     */
    public static boolean isAM(long mills) {
        GregorianCalendar gc = new GregorianCalendar();
        TimeZone tz = TimeZone.getDefault();
        gc.setTimeZone(tz);
        gc.setTime(new Date(mills));
        // AM covers 00:00:00.000 through 11:59:59.999 in the default zone, and noon counts as PM.
        return gc.get(Calendar.AM_PM) == Calendar.AM;
    }

    /**
     * 格式化时间
     *
     * @param mills
     * @param pattern 时间格式
     * @return
     */
    public static String formatTime(long mills, String pattern) {
        String returnValue = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            final TimeZone utcZone = TimeZone.getDefault();
            // Formats in the device's default zone. An invalid or null pattern is caught and
            // returns an empty string.
            format.setTimeZone(utcZone);
            returnValue = format.format(new Date(mills));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 格式化时长
     *
     * @param duration 时长（毫秒）
     * @return
     */
    public static String formatDuration(int duration) {
        return formatDuration(duration, ":");
    }

    /**
     * 格式化时长
     *
     * @param duration  时长（毫秒）
     * @param separator 分隔符
     * @return
     */
    public static String formatDuration(int duration, String separator) {
        int hour = 0;
        int min = 0;
        int sec = 0;
        // Milliseconds are truncated to whole seconds first. Example: 3,725,000 ms gives s = 3725,
        // hour 1, min 2, sec 5, so the result is 01:02:05, while 65,000 ms gives 01:05. Hours do
        // not wrap, so 100 hours prints as 100:00:00.
        int s = duration / 1000;
        hour = s / 3600;
        min = s % 3600 / 60;
        sec = s % 3600 % 60;

        StringBuilder sb = new StringBuilder();

        // The hour part is dropped entirely when it is zero, so results are either mm:ss or
        // hh:mm:ss.
        if (hour > 0) {
            sb.append(formatLength(hour));
            sb.append(separator);
            sb.append(formatLength(min));
            sb.append(separator);
            sb.append(formatLength(sec));
        } else {
            sb.append(formatLength(min));
            sb.append(separator);
            sb.append(formatLength(sec));
        }

        return sb.toString();

    }

    /**
     * Turns a past timestamp into relative text. At 7 or more whole days it shows a yyyy-MM-dd
     * date. Otherwise it shows localized days, hours or minutes ago from the plurals resources, or
     * the just-now string under one minute. Units are truncated: an offset of 90,000 s is 1 day,
     * and 7,199 s is 1 hour.
     */
    public static String formatTimeByOffset(long mills) {
        Resources res = BaseApplication.getContext().getResources();
        String timeStr = "";
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A timestamp in the future gives a negative offset, which fails every positive check and
        // falls through to the just-now string.
        long offset = (currentTime - mills) / 1000;
        // 天为单位
        long days = offset / (24 * 60 * 60);
        if (days >= 7) {
            // This date uses SimpleDateFormat's default zone and locale.
            timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(mills));
        } else if (days > 0 && days < 7) {
            return res.getQuantityString(R.plurals.time_days_ago, (int) days, (int) days);
        } else {
            long hours = offset / (60 * 60);
            if (hours > 0) {
                return res.getQuantityString(R.plurals.time_hours_ago, (int) hours, (int) hours);
            } else {
                long minutes = offset / 60;
                if (minutes > 0) {
                    return res.getQuantityString(R.plurals.time_minutes_ago, (int) minutes, (int) minutes);
                } else {
                    return res.getString(R.string.time_just_now);
                }
            }
        }
        return timeStr;
    }

    public static String formatLength(int var) {
        // Pads to two digits, so 5 becomes 05, while 10 and above, including 100, are unchanged.
        return var >= 10 ? String.valueOf(var) : "0" + String.valueOf(var);
    }

    /**
     * 判断是否在同一天
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean inTheSameDay(long time1, long time2) {
        // Both calendars use the default zone. Comparing the year as well as the day-of-year keeps
        // the same date in different years apart.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        int year1 = calendar1.get(Calendar.YEAR);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        int year2 = calendar2.get(Calendar.YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        return year1 == year2 && day1 == day2;
    }

    /**
     * 获取月偏移后的时间戳
     *
     * @param nowTime
     * @param offsetMonth
     * @return
     */
    public static long getMonthOffsetTime(long nowTime, int offsetMonth) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowTime);
        // Calendar.add clamps the day when the target month is shorter: the 31st plus one month,
        // into a 30-day month, lands on the 30th. A negative offset moves backwards.
        cal.add(Calendar.MONTH, offsetMonth);
        return cal.getTimeInMillis();
    }

    /**
     * 获取年偏移后时间戳
     *
     * @param nowTime
     * @param offsetYear
     * @return
     */
    public static long getYearOffsetTime(long nowTime, int offsetYear) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowTime);
        // A 29 February moved by a year into a non-leap year becomes 28 February.
        cal.add(Calendar.YEAR, offsetYear);
        return cal.getTimeInMillis();
    }

    /**
     * 获取指定时间的年份
     *
     * @param time
     * @return
     */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取指定时间的月份
     *
     * @param time
     * @return
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // MONTH is zero-based: January is 0 and December is 11.
        return calendar.get(Calendar.MONTH);
    }
}
