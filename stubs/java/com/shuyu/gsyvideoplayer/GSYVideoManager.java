// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), not served by any
// registry: the single playback manager, answering for the player that played last.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer listener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setListener(StandardGSYVideoPlayer player) {
        listener = player;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public long getCurrentPosition() {
        return listener == null ? 0 : listener.getCurrentPositionWhenPlaying();
    }

    public long getDuration() {
        return listener == null ? 0 : listener.getDuration();
    }

    public boolean isPlaying() {
        return listener != null && listener.isPlaying();
    }

    public void pause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public void stop() {
        if (listener != null) {
            listener.release();
        }
    }

    /** Leaves full screen if the current player is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = INSTANCE.listener;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.onBackFullscreen();
            return true;
        }
        return false;
    }
}
