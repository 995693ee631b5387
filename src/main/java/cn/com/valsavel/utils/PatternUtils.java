/*
 * Static validators and a formatter for user input: email, password length, digits only, two phone
 * formats, nickname, emoji presence and URL, plus formatTime for timestamps. Each validator first
 * rejects input that TextUtils.isEmpty flags, then tests a regular expression. Most checks use
 * matches(), so the whole string must fit the pattern. isEmoji uses find(), so a single match
 * anywhere is enough.
 */
package cn.com.valsavel.utils;

import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    /**
     * 格式化时间
     */
    public static String formatTime(long timestamp, String pattern) {
        // Formats in the default time zone and locale, which LanguageHelper may have changed; an
        // invalid or null pattern makes the constructor throw, and null is returned.
        try {
            Date date = new Date();
            date.setTime(timestamp);
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 邮箱
     */
    public static boolean isEmail(String email) {
        // Unqualified TextUtils resolves to a class in this package, not android.text.TextUtils.
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern p = Pattern.compile(
                "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 密码，正则匹配6-18位
     */
    public static boolean isPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Any 6 to 18 characters except line terminators; "abc12" (5 characters) fails.
        String reg = "^.{6,18}$";
        return Pattern.matches(reg, password);
    }

    /**
     * 是否全部为数字
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // The empty string was already rejected, so in effect this needs one or more ASCII digits;
        // "-1" and "1.5" fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 国内手机号
     */
    public static boolean isMobileNO(String mobileNO) {
        if (TextUtils.isEmpty(mobileNO)) {
            return false;
        }
        // Exactly 11 digits with a prefix of 130–139, 15x except 154, or 180 and 185–189; for
        // example a number starting with 154 or 181 fails.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobileNO);
        return m.matches();
    }

    /**
     * 国际手机号码，6~11 位数字:
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // matches() already anchors the whole string, so only 6 to 11 ASCII digits pass; "+",
        // spaces and dashes all fail.
        Pattern p = Pattern.compile("[0-9]{6,11}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 昵称校验
     */
    public static boolean isNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return false;
        }
        // Allows ASCII letters, digits, underscore and CJK ideographs from U+4E00 to U+9FA5; a
        // space or hyphen fails.
        Pattern p = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5_]+$");
        Matcher m = p.matcher(nickName);
        return m.matches();
    }

    /**
     * 判断emoji
     */
    public static boolean isEmoji(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return false;
        }
        //表情
        String pastr = "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)";
        Pattern p = Pattern.compile(pastr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(emoji);
        // find() returns true if any substring fits one alternative, so ordinary text with one
        // emoji added still returns true.
        return m.find();
    }

    public static final String REGEX_URL = "((http|ftp|https)://)(([a-zA-Z0-9\\\\._-]+\\\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\\\.[0-9]{1,3}\\\\.[0-9]{1,3}\\\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\\\&%_\\\\./-~-]*)?";
    //修改密码
    public static final String REGEX_CHANGED_PASSWORD = "^.{6,18}$";

    //判断url
    public static boolean isUrl(String url) {
        // Here android.text.TextUtils is written in full, unlike the other checks.
        if (android.text.TextUtils.isEmpty(url)) {
            return false;
        }

        // Uses the platform's Patterns.WEB_URL, not REGEX_URL; matches() requires the whole string
        // to be a URL, so surrounding text fails.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            return false;
        }

        return true;
    }
}
