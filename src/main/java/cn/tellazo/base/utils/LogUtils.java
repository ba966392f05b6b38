/*
 * Wraps android.util.Log so that all output depends on the build flag. Untagged debug messages get
 * a default tag, and JSON text is printed indented.
 */
package cn.tellazo.base.utils;

import android.util.Log;

import cn.tellazo.hdzx.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志打印，只在 BuildConfig.SHOW_LOG 为 true 时输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.SHOW_LOG) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.SHOW_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Prints JSON indented; text that is not JSON is printed as it is.
     */
    public static void json(String json) {
        if (!BuildConfig.SHOW_LOG || json == null) {
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // Indents two spaces per level. Text that starts with { or [ but is not valid JSON
                // reaches the catch and prints as received.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: printed unchanged
        }
        Log.d(TAG, text);
    }
}
