/*
 * Static entry point to the playback service: bindToService starts MusicService at most once per
 * process, as a foreground service from Android 8.0 on, and isPlaybackServiceConnected reports
 * whether the shared mService reference is set.
 */
package cn.tellazo.musiclibrary;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import cn.tellazo.musiclibrary.binder.IPlayerService;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;

/**
 *
 * 播放歌曲的入口类
 *
 */
public class MusicPlayer {

    private final static MusicPlaybackTrack[] sEmptyList;

    public static IPlayerService mService;

    private static ContentValues[] mContentValuesCache = null;

    static boolean isInit = false;

    static {
        sEmptyList = new MusicPlaybackTrack[0];
    }

    /**
     * 启动播放服务，只执行一次
     */
    public static final void bindToService(final Context context, final ServiceConnection callback) {

        // isInit is set before the service starts and is never cleared here, so only the first
        // call in a process starts MusicService.
        if(isInit){
            return;
        }

        isInit = true;

        ContextWrapper contextWrapper = new ContextWrapper(context);

        // From API 26 the platform limits service starts from the background, so
        // startForegroundService is used, and the started service must then call startForeground
        // promptly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            contextWrapper.startForegroundService(new Intent(contextWrapper, MusicService.class));
        } else {
            contextWrapper.startService(new Intent(contextWrapper, MusicService.class));
        }
    }

    public static final boolean isPlaybackServiceConnected() {
        return MusicPlayer.mService != null;
    }

    public static void initPlaybackServiceWithSettings(Context context) {
    }
}
