package cn.tellazo.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析与格式化
 */
public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Formats the date with the pattern; a null date gives "".
     */
    public static String dateStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses a server time: a Unix time in seconds (10 digits) or milliseconds, or a text like
     * "yyyy-MM-dd HH:mm:ss". Returns null when the text is empty or cannot be read.
     */
    public static Date getDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return new Date(time.length() <= 10 ? value * 1000L : value);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Parses a 10-digit (seconds) time string, as card_end_time is sent; other forms are read as
     * getDate reads them.
     */
    public static Date dateStr15(String time) {
        return getDate(time);
    }

    public static String getFormatTime(long timeMillis, String pattern) {
        return dateStr(new Date(timeMillis), pattern);
    }
}
