/*
 * Declares what a playback service offers as an IBinder: opening one track or a list at a start
 * position, editing and reordering the queue, shuffle and repeat modes, transport control,
 * seeking, and queries for the current, previous and next track and its metadata. Tracks travel as
 * MusicPlaybackTrack objects and audio ids as strings.
 */
package cn.tellazo.musiclibrary.binder;

import android.os.IBinder;

import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;

import java.util.List;

/**
 *
 * 播放歌曲服务
 *
 */
public interface IPlayerService extends IBinder {
    void openFile(final MusicPlaybackTrack track);

    void open(final List<MusicPlaybackTrack> list, int position, long positionMs, int i);

    int removeTracks(int first, int last);

    int removeTrack(String id);

    int getQueueSize();

    List<MusicPlaybackTrack> getQueue();

    void setQueuePosition(int index);

    void setShuffleMode(int shufflemode);

    void setRepeatMode(int repeatmode);

    void playlistChanged();

    void moveQueueItem(int from, int to);

    void refresh();

    void stop();

    void pause();

    void play();

    void prev(boolean forcePrevious);

    void next();

    long duration();

    /**
     * Moves by an offset given in milliseconds instead of to a position.
     */
    void seekRelative(long deltaInMs);

    long seek(long position);

    MusicPlaybackTrack getCurrentTrack();

    MusicPlaybackTrack getQueueItemAtPosition(int position);

    MusicPlaybackTrack getTrack(int index);

    String getPath();

    String getAudioId();

    String getPreviousAudioId();

    String getNextAudioId();

    long position();

    int getQueuePosition();

    String getArtistName();

    String getTrackName();

    String getAlbumName();

    int getShuffleMode();

    int getRepeatMode();

    int getMediaMountedCount();

    int getAudioSessionId();

    boolean removeTrackAtPosition(final String id, final int position);

    boolean isPlaying();

    void setSpeed(float speed);
}
