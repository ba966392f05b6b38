/*
 * Holds the IdType enum for where a song comes from, and a check for API 21 or newer.
 */
package cn.tellazo.musiclibrary.utils;

import android.os.Build;

/**
 * 播放相关的工具方法
 */
public class TimberUtils {

    /**
     * 歌曲的来源：NA 表示不同播放之间的分割，Album 专辑，Playlist 播放列表
     */
    public enum IdType {
        NA, Album, Playlist
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
