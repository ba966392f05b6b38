package cn.tellazo.hdzx.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * True when the time has passed. The server sends a Unix time in seconds or a
     * "yyyy-MM-dd HH:mm:ss" text; an empty, "0" or unreadable time never expires.
     */
    public static boolean checkTimeExpire(String time) {
        if (TextUtils.isEmpty(time) || "0".equals(time.trim())) {
            return false;
        }
        long millis;
        try {
            millis = Long.parseLong(time.trim()) * 1000L;
        } catch (NumberFormatException e) {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e1) {
                return false;
            }
        }
        return millis < System.currentTimeMillis();
    }
}
