/*
 * Stores strings and booleans in the app's default preferences through the application context, so
 * callers need no context of their own. Writes use apply, which updates memory at once and saves
 * to disk in the background.
 */
package cn.tellazo.base.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.tellazo.hdzx.MyApplication;

/**
 * 应用默认 SharedPreferences 的存取
 */
public class SharedPreferenceHelper {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    public static void saveSharedPreferences(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void saveSharedPreferences(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getSharedPreferences(String key) {
        return getPreferences().getString(key, null);
    }

    public static boolean getSharedPreferencesBoolean(String key) {
        // A missing key reads as false.
        return getPreferences().getBoolean(key, false);
    }
}
