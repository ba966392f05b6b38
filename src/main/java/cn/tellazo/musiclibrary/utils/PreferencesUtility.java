/*
 * Keeps playback settings in one private SharedPreferences file, reached through a lazily created
 * instance shared by the process; the one value read here is whether playback pauses when
 * headphones are unplugged.
 */
package cn.tellazo.musiclibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 播放设置，保存在 SharedPreferences 中
 */
public final class PreferencesUtility {

    private static final String PREFS_NAME = "music_library_prefs";
    private static final String TOGGLE_HEADPHONE_PAUSE = "toggle_headphone_pause";

    private static PreferencesUtility sInstance;

    private final SharedPreferences mPreferences;

    private PreferencesUtility(Context context) {
        // Uses the application context, so this long-lived instance does not hold on to the
        // caller's Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesUtility getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesUtility(context);
        }
        return sInstance;
    }

    /**
     * 拔出耳机时是否暂停，默认暂停
     */
    public boolean pauseEnabledOnDetach() {
        return mPreferences.getBoolean(TOGGLE_HEADPHONE_PAUSE, true);
    }
}
