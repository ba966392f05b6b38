/*
 * Builds an intent to the screen for the current track and maps a stored screen-style name to an
 * index.
 */
package cn.tellazo.musiclibrary.utils;

import android.content.Context;
import android.content.Intent;

import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;

/**
 *
 * 格式化跳转界面方法
 *
 */
public class NavigationUtils {

    public static Intent getNowPlayingIntent(Context _context){
        Intent intent = new Intent();
        String className = null;
        // The target activities are loaded by name at runtime. If a class is missing, the
        // exception is caught and the intent keeps no component but still gets isStop false.
        try {
            MusicPlaybackTrack track = MultiPlayer.getInstance().getCurrentTrack();
            // With no current track the intent comes back empty, without even the isStop extra.
            if (track == null){
                return intent;
            }
            if (track.isAudio ==1){
                className = "cn.tellazo.hdzx.activity.specialColumn.SpecialColumnAudioAndDetailActivity";
                intent.setClass(_context, Class.forName(className));
                intent.putExtra("isAudio", true);
                intent.putExtra("id", track.mCourseId);
            } else {
                className = "cn.tellazo.hdzx.activity.specialColumn.SpecialColumnVideoActivity";
                intent.setClass(_context, Class.forName(className));
                intent.putExtra("course_id", track.mCourseId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtra("isStop",false);
        return intent;
    }

    public static int getIntForCurrentNowplaying(String nowplaying){
        // Keys ending 1 to 6 give 0 to 5. Any other string takes the default, which shares the
        // third key's result 2, and a null argument throws NullPointerException.
        switch (nowplaying){
            case "timber1":
                return  0;
            case "timber2":
                return  1;
            default:
            case "timber3":
                return  2;
            case "timber4":
                return  3;
            case "timber5":
                return  4;
            case "timber6":
                return  5;
        }
    }
}
