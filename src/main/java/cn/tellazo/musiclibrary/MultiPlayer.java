/*
 * Keeps one shared music player for the app: a single ExoPlayer together with a play queue
 * (mPlaylist), the index of the current track (mPlayPosition) and a flag saying whether a source
 * is loaded (mIsInitialized). attach must run first. It keeps a weak reference to the MusicService
 * and its handler, builds the player and registers this object as the player's listener. Queue
 * operations such as open, goToPosition, gotoNext, prev and the remove methods move mPlayPosition
 * and then call stop and play. play reloads the track's path through setDataSource when needed and
 * starts the player. Changes reach the service as notifyChange action strings, and player events
 * are forwarded to one optional external listener.
 */
package cn.tellazo.musiclibrary;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.tellazo.musiclibrary.helpers.MediaButtonIntentReceiver;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;
import cn.tellazo.musiclibrary.utils.PlaySrotState;
import cn.tellazo.musiclibrary.utils.TimberUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放
 */
public class MultiPlayer implements Player.EventListener {
    /**
     * Null until attach builds it, so every *Real method and any method that reaches them needs
     * attach to have run.
     */
    private SimpleExoPlayer mCurrentMediaPlayer;
    public final static String TAG = "MusicPlaybackService";
    private Handler mHandler;
    /**
     * Weak, so this long-lived singleton does not keep the service alive; every mService.get()
     * call below expects the service to still exist.
     */
    private WeakReference<MusicService> mService;
    /**
     * Holds a single external listener; addListener replaces any earlier one instead of adding to
     * a list.
     */
    private Player.EventListener listener;
    /**
     * Set by setDataSource from the result of setDataSourceImpl, and cleared by stopReal and
     * onPlayerError. getTrack, seek, position and duration check it before touching the player.
     */
    private boolean mIsInitialized = false;
    /**
     * Index into mPlaylist of the current track; -1 means there is none.
     */
    private int mPlayPosition = -1;
    /**
     * Stamped when playback stops, and read by recentlyPlayed to keep reporting recent activity
     * for a while afterwards.
     */
    private long mLastPlayedTime;
    private int mMediaMountedCount = 0;
    /**
     * Only open and removeTracksInternal read this: open turns value 2 into 1, and a nonzero value
     * makes removeTracksInternal choose the next track through getNextPosition.
     */
    private int mShuffleMode = 0;
    /**
     * play and prev check this for value 1; in that mode play does not skip near the end and prev
     * only restarts the current track.
     */
    private int mRepeatMode = 0;
    /**
     * Compile-time switch for the debug logging calls.
     */
    private static final boolean D = true;
    /**
     * Logical play state, kept apart from the player's own state; isPlaying reads this flag, not
     * the player.
     */
    private boolean mIsSupposedToBePlaying = false;

    private ArrayList<MusicPlaybackTrack> mPlaylist = new ArrayList<>();

    private static MultiPlayer mInstance;
    /**
     * Cached results of position and duration, returned while no source is loaded; each stays -1
     * until it is first read while initialized.
     */
    private long lastPlayPosition=-1;
    private long lastPlayDuration=-1;

    private MultiPlayer() {

    }

    /**
     * Lazily creates the one instance on first call; the lock plus the second null check stop two
     * threads from each building one.
     */
    public static MultiPlayer getInstance() {
        if (mInstance == null) {
            synchronized (MultiPlayer.class) {
                if (mInstance == null) {
                    mInstance = new MultiPlayer();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must be called on a thread with a Looper. buildPlayer binds the player to Looper.myLooper(),
     * so player callbacks arrive on this thread and later player calls are expected from it. The
     * local wake mode keeps the CPU awake while the player is playing.
     */
    public void attach(final MusicService service, Handler mPlayerHandler) {
        mService = new WeakReference<>(service);
        mHandler = mPlayerHandler;
        mCurrentMediaPlayer = buildPlayer();
        // Both loopers are the same here, because buildPlayer passes the current looper to the
        // builder.
        Log.e(TAG, mCurrentMediaPlayer.getApplicationLooper().toString() + "\t" + Looper.myLooper().toString());
        mCurrentMediaPlayer.setWakeMode(C.WAKE_MODE_LOCAL);
        mCurrentMediaPlayer.addListener(this);
        if (D) {
            Log.d(TAG, "MultiPlayer init");
        }
    }

    public void addListener(Player.EventListener listener) {
        this.listener = listener;
    }

    /**
     * The service is the Context used here, so mService must be set first, as attach does.
     */
    private SimpleExoPlayer buildPlayer() {
        return new SimpleExoPlayer.Builder(mService.get()).setLooper(Looper.myLooper()).build();
    }

    /**
     * Builds a progressive media source for one path or URI string. The default data source
     * factory reads from local files, content URIs or HTTP according to the URI scheme, and the
     * default extractors pick the container format.
     */
    private MediaSource createMediaSource(final String path) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mService.get(), Util.getUserAgent(mService.get(), "yourApplicationName"), new DefaultBandwidthMeter());
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Uri mp3Uri = Uri.parse(path);
        return new ExtractorMediaSource(mp3Uri, dataSourceFactory, extractorsFactory, null, null);
    }

    /**
     * 设置数据源
     */
    public void setDataSource(final String path) {
        // An IllegalStateException leaves mIsInitialized at its previous value; only a normal
        // return updates it.
        try {
            mIsInitialized = setDataSourceImpl(mCurrentMediaPlayer, path);
        } catch (IllegalStateException e) {
            Log.e(TAG, "setDataSource\t" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * stop(true) resets the player and drops the old media before the new source is set. prepare
     * only begins loading without waiting for it, so true here means the source was accepted;
     * loading errors arrive later through onPlayerError.
     */
    private boolean setDataSourceImpl(final SimpleExoPlayer player, final String path) {
        try {
            player.stop(true);
            player.setMediaSource(createMediaSource(path));
            player.prepare();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "setDataSourceImpl\t" + e.getMessage());
            return false;
        }
        return true;
    }

    public void setHandler(final Handler handler) {
        mHandler = handler;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    /**
     * Playback begins once enough is buffered; message 10 is posted here and removed again by
     * stopReal and pauseReal.
     */
    public void startReal() {
        mCurrentMediaPlayer.setPlayWhenReady(true);
        mHandler.sendEmptyMessage(10);
    }


    /**
     * Clearing mIsInitialized forces the next play to reload the track through setDataSource,
     * because stop(true) has dropped the media.
     */
    public void stopReal() {
        mHandler.removeMessages(10);
        mCurrentMediaPlayer.setPlayWhenReady(false);
        mCurrentMediaPlayer.stop(true);
        mIsInitialized = false;
    }

    /**
     * Speed is a factor, for example 1.5f for one and a half times normal; metachanged is sent so
     * listeners can refresh.
     */
    public void setSpeed(float f) {
        PlaybackParameters playbackParams = new PlaybackParameters(f);
        mCurrentMediaPlayer.setPlaybackParameters(playbackParams);
        mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
    }

    public float getSpeed() {
        return mCurrentMediaPlayer.getPlaybackParameters().speed;
    }

    public void releaseReal() {
        mCurrentMediaPlayer.release();
    }

    /**
     * Unlike stopReal, the source stays loaded and mIsInitialized stays true, so a later play
     * resumes at the same point.
     */
    public void pauseReal() {
        mHandler.removeMessages(10);
        mCurrentMediaPlayer.pause();
    }

    public long durationReal() {
        return mCurrentMediaPlayer.getDuration();
    }

    public long positionReal() {
        return mCurrentMediaPlayer.getCurrentPosition();
    }

    /**
     * Returns the requested value, not a position read back from the player.
     */
    public long seekReal(final long whereto) {
        mCurrentMediaPlayer.seekTo((int) whereto);
        return whereto;
    }

    public void setVolume(final float vol) {
        try {
            mCurrentMediaPlayer.setVolume(vol);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public int getAudioSessionId() {
        return mCurrentMediaPlayer.getAudioSessionId();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        if (listener != null) {
            listener.onTimelineChanged(timeline, reason);
        }
    }

    /**
     * i is the player's playback state constant, passed on unchanged.
     */
    @Override
    public void onPlaybackStateChanged(int i) {
        Log.e(TAG, "onPlaybackStateChanged" + i);
        if (listener != null) {
            listener.onPlaybackStateChanged(i);
        }
    }

    /**
     * The external listener hears the error first. The player is then reset and marked unloaded,
     * so the next play loads the track again.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (listener != null) {
            listener.onPlayerError(error);
        }
        mIsInitialized = false;
        mCurrentMediaPlayer.stop(true);
        mCurrentMediaPlayer.setWakeMode(C.WAKE_MODE_LOCAL);
    }

    /**
     * With goToIdle the service clears its playing flag. Otherwise only the foreground state is
     * dropped: on Lollipop and later the notification is kept, and earlier it is removed with it.
     * The notification is cancelled in every case.
     */
    public void stop(final boolean goToIdle) {
        if (D) Log.d(TAG, "Stopping playback, goToIdle = " + goToIdle);
        if (MultiPlayer.getInstance().isInitialized()) {
            MultiPlayer.getInstance().stopReal();
        }
        if (goToIdle) {
            mService.get().setIsSupposedToBePlaying(false, false);
        } else if (TimberUtils.isLollipop()) {
            mService.get().stopForeground(false);
        } else {
            mService.get().stopForeground(true);
        }

        mService.get().cancelNotificationReal();
    }

    /**
     * Removes the range of tracks specified from the play list. If a file within the range is
     * the file currently being played, playback will move to the next file after the
     * range. 删除队列里面所选范围的音乐
     *
     * @param first The first file to be removed
     * @param last  The last file to be removed
     * @return the number of tracks deleted
     */
    public int removeTracksInternal(int first, int last) {
        // Locks on this, the same monitor used by the other queue methods and by the synchronized
        // getTrack. Only one of the three range fixes can apply in a single call.
        synchronized (this) {
            if (last < first) {
                return 0;
            } else if (first < 0) {
                first = 0;
            } else if (last >= mPlaylist.size()) {
                last = mPlaylist.size() - 1;
            }
            boolean gotonext = false;
            // Keeps mPlayPosition pointing at the same or the following track. Example: size 5,
            // playing 3, removing 0..1 shifts it to 3-2=1. Removing 2..4 while playing 3 sets it
            // to 2 and marks the current track as removed.
            if (first <= mPlayPosition && mPlayPosition <= last) {
                mPlayPosition = first;
                gotonext = true;
            } else if (mPlayPosition > last) {
                mPlayPosition -= last - first + 1;
            }
            int numToRemove = last - first + 1;
            // Removing the whole queue clears it in one step and leaves no current track.
            if (first == 0 && last == mPlaylist.size() - 1) {
                mPlayPosition = -1;
                mPlaylist.clear();
            } else {
                for (int i = 0; i < numToRemove; i++) {
                    // Each removal at index first shifts the later items down, so removing at the
                    // same index numToRemove times deletes the whole range.
                    mPlaylist.remove(first);
                }
            }
            // Only when the current track was removed: an empty queue stops playback. Otherwise
            // the position already points just past the range, wrapping to 0 if that is past the
            // end. The player is then reloaded and resumed only if it had been playing.
            if (gotonext) {
                if (mPlaylist.size() == 0) {
                    stop(true);
                    mPlayPosition = -1;
                } else {
                    if (mShuffleMode != 0) {
                        mPlayPosition = getNextPosition();
                    } else if (mPlayPosition >= mPlaylist.size()) {
                        mPlayPosition = 0;
                    }
                    final boolean wasPlaying = isPlaying();
                    stop(false);
                    if (wasPlaying) {
                        play();
                    }
                }
                mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
            }
            return numToRemove;
        }
    }

    /**
     * Replaces the queue rather than appending to it. Only an empty result sends metachanged here;
     * callers such as open send their own notifications.
     */
    public void addToPlayList(final List<MusicPlaybackTrack> list) {
        mPlaylist.clear();
        mPlaylist.addAll(list);
        if (mPlaylist.size() == 0) {
            mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
        }
    }

    /**
     * Wraps from the last index to 0. Example: size 4 at position 3 gives 0, and position -1 also
     * gives 0.
     */
    public int getNextPosition() {
        if (mPlaylist == null || mPlaylist.isEmpty()) {
            return -1;
        }
        if (mPlayPosition == mPlaylist.size() - 1) {
            return 0;
        }
        return mPlayPosition + 1;
    }

    /**
     * On success the queue becomes just this track at position 0. On failure getTrack returns null
     * because the load just failed, so getTrackName is empty and the track path is what reaches
     * sendErrorMessage.
     */
    public boolean openFile(MusicPlaybackTrack track) {
        if (track == null) {
            return false;
        }
        if (D) Log.d(TAG, "openFile: path = " + track.mPath);
        MultiPlayer.getInstance().setDataSource(track.mPath);
        if (MultiPlayer.getInstance().isInitialized()) {
            mPlayPosition = 0;
            mPlaylist.clear();
            mPlaylist.add(track);
            return true;
        } else {
            final String trackName = getTrackName();
            String errorMessage = "";
            if (TextUtils.isEmpty(trackName)) {
                errorMessage = track.mPath;
            } else {
                errorMessage = trackName;
            }
            mService.get().sendErrorMessage(errorMessage);
            stop(true);
            return false;
        }
    }

    public int getMediaMountedCount() {
        return mMediaMountedCount;
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    /**
     * Sets the repeat mode
     *
     * @param repeatmode The repeat mode to use
     */
    public void setRepeatMode(final int repeatmode) {
        // The notification is sent while the lock is held, so it follows the mode change in order.
        synchronized (this) {
            mRepeatMode = repeatmode;
            mService.get().notifyChange("cn.tellazo.musiclibrary.repeatmodechanged");
        }
    }

    /**
     * 删除指定的音乐
     *
     * @param courseId 音乐id
     * @return 删除的数量
     */
    public int removeTrack(final String courseId) {
        // Removing an item shifts the next one into index i, so i-- checks the same index again.
        // Each removeTracksInternal call may also move or restart playback. One queuechanged is
        // sent after the whole loop.
        int numremoved = 0;
        synchronized (this) {
            for (int i = 0; i < mPlaylist.size(); i++) {
                if (mPlaylist.get(i).mCourseId.equals(courseId)) {
                    numremoved += removeTracksInternal(i, i);
                    i--;
                }
            }
        }
        if (numremoved > 0) {
            mService.get().notifyChange("cn.tellazo.musiclibrary.queuechanged");
        }
        return numremoved;
    }

    /**
     * 删除指定位置的音乐
     *
     * @param courseId 音乐id
     * @param position 音乐位置
     * @return 是否删除成功
     */
    public boolean removeTrackAtPosition(final String courseId, final int position) {
        synchronized (this) {
            // The index and the course id must both match, so a stale position whose item has
            // since changed removes nothing.
            if (position >= 0 && position < mPlaylist.size() && mPlaylist.get(position).mCourseId.equals(courseId)) {
                if (removeTracks(position, position) > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes the range of tracks specified from the play list. If a file within the range is
     * the file currently being played, playback will move to the next file after the
     * range.
     *
     * @param first The first file to be removed
     * @param last  The last file to be removed
     * @return the number of tracks deleted
     */
    public int removeTracks(final int first, final int last) {
        // Same as removeTracksInternal, plus a queuechanged notification whenever something was
        // removed.
        final int numRemoved = removeTracksInternal(first, last);
        if (numRemoved > 0) {
            mService.get().notifyChange("cn.tellazo.musiclibrary.queuechanged");
        }
        return numRemoved;
    }

    /**
     * 获取当前队列位置
     *
     * @return 当前播放位置
     */
    public int getQueuePosition() {
        synchronized (this) {
            return mPlayPosition;
        }
    }

    /**
     * 设置队列位置
     *
     * @param index queue position to play
     */
    public void setQueuePosition(final int index) {
        // Stops without going idle, moves to index, then plays, so play loads that index's path
        // through setDataSource.
        synchronized (this) {
            stop(false);
            mPlayPosition = index;
            play();
            mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
        }
    }

    /**
     * Get the file path of currently playing song
     *
     * @return path The path of currently playing song
     */
    public String getPath() {
        MusicPlaybackTrack track = getCurrentTrack();
        return track != null ? track.mPath : null;
    }

    /**
     * Get the name of currently playing album
     *
     * @return Album name
     */
    public String getAlbumName() {
        return getTrackName();
    }

    /**
     * Get the current track name
     *
     * @return Track name
     */
    public String getTrackName() {
        // Returns an empty string when there is no current track or no source is loaded, because
        // getCurrentTrack returns null in both cases.
        String name = "";
        MusicPlaybackTrack track = getCurrentTrack();
        if (track != null) {
            name = track.sourceName;
        }
        return name;
    }

    /**
     * Returns an empty album artist name.
     *
     * @return an empty string
     */
    public String getAlbumArtistName() {
        return "";
    }

    /**
     * 返回专辑id
     *
     * @return the album id.
     */
    public long getAlbumId() {
        // Fixed value that does not depend on the current track.
        return 1;
    }

    /**
     * Returns a fixed artist id.
     *
     * @return the artist id
     */
    public long getArtistId() {
        return 2;
    }

    public String getArtistName() {
        return "";
    }

    public String getAudioId() {
        MusicPlaybackTrack track = getCurrentTrack();
        String id = "";
        if (track != null) {
            id = track.mCourseId;
        }
        return id;
    }

    public MusicPlaybackTrack getCurrentTrack() {
        return getTrack(mPlayPosition);
    }

    /**
     * Returns null when no source is loaded, even for a valid index; a synchronized method, so it
     * shares the lock with the synchronized(this) blocks.
     */
    public synchronized MusicPlaybackTrack getTrack(int index) {
        if (index >= 0 && index < mPlaylist.size() && MultiPlayer.getInstance().isInitialized()) {
            return mPlaylist.get(index);
        }
        return null;
    }

    /**
     * Returns the genre of currently playing track
     *
     * @return the fixed string "getGenreName"
     */
    public String getGenreName() {
        return "getGenreName";
    }

    public String getNextAudioId() {
        String id = "";
        // No wrap-around: with size 3 at position 2 the result is an empty string.
        if (mPlayPosition >= 0 && mPlayPosition < mPlaylist.size() - 1 && MultiPlayer.getInstance().isInitialized()) {
            id = mPlaylist.get(mPlayPosition + 1).mCourseId;

        }
        return id;
    }

    public String getPreviousAudioId() {
        String id = "";
        if (isInitialized()) {
            // getPreviousPlayPosition gives position minus one, so at position 0 it is -1 and the
            // id stays empty.
            int pos = getPreviousPlayPosition();
            if (pos >= 0 && pos < mPlaylist.size()) {
                id = mPlaylist.get(pos).mCourseId;
            }
        }
        return id;
    }

    /**
     * Seeks to the position specified.
     *
     * @param position The position to seek to
     * @return The position actually seeked to
     */
    public long seek(long position) {
        // Clamps into the range from 0 to the duration, for example 200000 with a duration of
        // 180000 becomes 180000. Without a loaded source it returns -1 and sends nothing.
        if (MultiPlayer.getInstance().isInitialized()) {
            if (position < 0) {
                position = 0;
            } else if (position > MultiPlayer.getInstance().duration()) {
                position = MultiPlayer.getInstance().duration();
            }
            long result = MultiPlayer.getInstance().seekReal(position);
            mService.get().notifyChange("cn.tellazo.musiclibrary.positionchanged");
            return result;
        }
        return -1;
    }

    /**
     * Seeks to the position specified relative to current.
     *
     * @param deltaInMs The amount of time in ms to seek relative to
     *                  current.
     */
    public void seekRelative(long deltaInMs) {
        synchronized (this) {
            if (MultiPlayer.getInstance().isInitialized()) {
                // Overflow moves across tracks. Example: at 5000 with delta -8000, newPos is
                // -3000, so prev is forced and then the seek lands 3000 ms before the end of that
                // track, since duration() is read again after prev. Going past the end calls
                // gotoNext and seeks by the remainder.
                final long newPos = position() + deltaInMs;
                final long duration = duration();
                if (newPos < 0) {
                    prev(true);
                    seek(duration() + newPos);
                } else if (newPos >= duration) {
                    gotoNext();
                    seek(newPos - duration);
                } else {
                    seek(newPos);
                }
            }
        }
    }

    /**
     * Obtains the current position in a track
     *
     * @return position of the current playback in milliseconds
     */
    public long position() {
        // While no source is loaded, returns the last value read, or -1 if none was read yet.
        if (MultiPlayer.getInstance().isInitialized()) {
            lastPlayPosition=MultiPlayer.getInstance().positionReal();
        }
        return lastPlayPosition ;
    }

    public long duration() {
        if (MultiPlayer.getInstance().isInitialized()) {
            lastPlayDuration=MultiPlayer.getInstance().durationReal();
        }
        return lastPlayDuration;
    }

    /**
     * Queue getter method
     *
     * @return the play list
     */
    public List<MusicPlaybackTrack> getQueue() {
        synchronized (this) {
            // Returns the live list itself, so callers see later changes; the lock covers only
            // reading the reference.
            return mPlaylist;
        }
    }

    /**
     * Method that returns the track at the specified position.
     *
     * @param position the track up position int value
     * @return the track at specified position, or null if out of range
     */
    public MusicPlaybackTrack getQueueItemAtPosition(int position) {
        synchronized (this) {
            if (position >= 0 && position < mPlaylist.size()) {
                return mPlaylist.get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the length of the queue
     *
     * @return the size of the play list
     */
    public int getQueueSize() {
        synchronized (this) {
            return mPlaylist.size();
        }
    }

    /**
     * Reports the logical flag kept by setIsSupposedToBePlaying, not the player's state.
     */
    public boolean isPlaying() {
        return isIsSupposedToBePlaying();
    }

    public void setIsSupposedToBePlaying(boolean isPlaying, boolean notify) {
        // Acts only on a real change, so repeating the same value sends no duplicate notification.
        if (mIsSupposedToBePlaying != isPlaying) {
            mIsSupposedToBePlaying = isPlaying;

            // Update mLastPlayedTime so that recentlyPlayed() still reports
            // recent playback for a while after stopping.
            if (!isPlaying) {
                // On stop the service gets a delayed shutdown, and the time is stamped for
                // recentlyPlayed.
                mService.get().scheduleDelayedShutdown();
                mLastPlayedTime = System.currentTimeMillis();
            }

            if (notify) {
                mService.get().notifyChange("cn.tellazo.musiclibrary.playstatechanged");
            }
        }
    }

    public boolean recentlyPlayed() {
        // Counts as recent while playing or within 300000 ms, five minutes, of the last stop.
        return isPlaying() || System.currentTimeMillis() - mLastPlayedTime < 300000L;
    }

    public void open(final List<MusicPlaybackTrack> list, int moveToPosition, boolean isPlay) {
        // Captured before mPlayPosition changes, because getAudioId reads the track at the current
        // position.
        final String previousAudioId = getAudioId();
        // Safeguard, error check.
        if (mShuffleMode == 2) {
            mShuffleMode = 1;
        }

        // -1 means start from the first track.
        if (moveToPosition != -1) {
            mPlayPosition = moveToPosition;
        } else {
            mPlayPosition = 0;
        }

        addToPlayList(list);
        // Only loads the source and does not start it, because setDataSource prepares the player
        // without setting play-when-ready; metachanged is sent only when the current id really
        // changed.
        if (isPlay) {
            setDataSource(list.get(mPlayPosition).mPath);
            mService.get().notifyChange("cn.tellazo.musiclibrary.queuechanged");
            if (!previousAudioId.equals(getAudioId())) {
                mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
            }
        }
    }

    /**
     * Stops playback.
     */
    public void stop() {
        stop(true);
    }

    /**
     * Starts or resumes playback.
     */
    public void play() {
        play(true);
    }

    /**
     * Does nothing unless audio focus is granted. It then opens the effect session for this audio
     * session id, registers the media button receiver and activates the media session.
     */
    public void play(boolean createNewNextTrack) {
        int status = mService.get().getAudioManager().requestAudioFocus(mService.get().getAudioFocusListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (D) {
            Log.d(TAG, "Starting playback: audio focus request status = " + status);
        }
        if (status != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }

        final Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, mService.get().getPackageName());
        mService.get().sendBroadcast(intent);

        mService.get().getAudioManager().registerMediaButtonEventReceiver(new ComponentName(mService.get().getPackageName(), MediaButtonIntentReceiver.class.getName()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mService.get().getSession().setActive(true);
        }

        // After a stop the source is reloaded from the queue; mPlayPosition must be a valid index
        // here or get throws.
        if (!isInitialized()) {
            setDataSource(mPlaylist.get(mPlayPosition).mPath);
        }

        if (isInitialized()) {
            final long duration = duration();
            // Near the end of a track longer than 2 s, playback moves on instead of resuming.
            // Example: duration 200000 and position 198500, which is at least 198000, calls
            // gotoNext. Repeat mode 1 skips this check.
            if (mRepeatMode != 1 && duration > 2000
                    && MultiPlayer.getInstance().position() >= duration - 2000) {
                gotoNext();
            }
            MultiPlayer.getInstance().startReal();
            // Message 6 is removed and 7 posted; pause removes 7 again.
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessage(7);

            setIsSupposedToBePlaying(true, true);

            mService.get().cancelShutdown();
            mService.get().updateNotification();
            mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
        }
    }

    /**
     * Temporarily pauses playback.
     */
    public void pause() {
        if (D) {
            Log.d(TAG, "Pausing playback");
        }
        // Message 7 is removed even when not playing. Only a playing state closes the effect
        // session, pauses the player and clears the flag.
        mHandler.removeMessages(7);
        if (mIsSupposedToBePlaying) {
            // send pause effect broadcast
            final Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, mService.get().getPackageName());
            mService.get().sendBroadcast(intent);

            MultiPlayer.getInstance().pauseReal();
            setIsSupposedToBePlaying(false, true);
            mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
        }
    }

    /**
     * Changes from the current track to the next track
     */
    public void gotoNext() {
        synchronized (this) {
            if (mPlaylist.size() <= 0) {
                mService.get().scheduleDelayedShutdown();
                return;
            }
            // State 0 of PlaySrotState steps forward and any other state steps backward, wrapping
            // at both ends. Example: size 3 at 2 with state 0 gives 0; at 0 with another state it
            // gives 2.
            if (PlaySrotState.getInstance().getState() == 0) {
                if (mPlayPosition < mPlaylist.size() - 1) {
                    mPlayPosition++;
                } else {
                    mPlayPosition = 0;
                }
            } else {
                if (mPlayPosition == 0) {
                    mPlayPosition = mPlaylist.size() - 1;
                } else {
                    mPlayPosition--;
                }
            }
            MusicPlaybackTrack currentTrack = mPlaylist.get(mPlayPosition);
            // Plays only if isPay is nonzero or isAttempt is 1. Otherwise mPlayPosition has still
            // moved, and only a toast chosen by saleType is shown.
            if (currentTrack.isPay != 0 || currentTrack.isAttempt == 1) {
                stop(false);
                play();
                mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
                mService.get().playlistChanged();
            } else {
                if (currentTrack.saleType == 1) {
                    Toast.makeText(mService.get(), "请先领取", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mService.get(), "请先购买", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Method that finds the course id.
     *
     * @param courseId get the course id.
     * @return the index int.
     */
    public int findIndex(String courseId) {
        // Returns the first matching index, or -1 for an empty queue, an empty id or no match.
        int index = -1;
        if (mPlaylist.size() > 0) {
            if (!TextUtils.isEmpty(courseId)) {
                for (int i = 0; i < mPlaylist.size(); i++) {
                    if (courseId.equals(mPlaylist.get(i).mCourseId)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Plays the next track with the given position
     *
     * @param pos The position of track to play
     */
    public void goToPosition(int pos) {
        synchronized (this) {
            if (mPlaylist.size() <= 0) {
                Log.d(TAG, "No play queue");
                mService.get().scheduleDelayedShutdown();
                return;
            } else if (pos < 0) {
                return;
            }

            // The same position is resumed if paused and never restarted; another position stops,
            // moves and plays.
            if (pos == mPlayPosition) {
                if (!isPlaying()) {
                    play();
                }
            } else {
                stop(false);
                mPlayPosition = pos;
                play();
                mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
            }

        }
    }

    // Will alternate between playing the current and previous song if
    // play position is less than 3000ms.

    /**
     * Changes to the previous track
     */
    public void prev(boolean forcePrevious) {
        synchronized (this) {
            // Goes back a track when the repeat mode is not 1 and either less than 3000 ms has
            // played or the move is forced; otherwise the current track restarts.
            boolean goPrevious = getRepeatMode() != 1
                    && // regular or repeating playlist
                    (position() < 3000 || forcePrevious); // 3 sec restart

            if (goPrevious) {
                if (D) {
                    Log.d(TAG, "Going to previous track");
                }
                // -1 at position 0 or with no current track, and the method then returns without
                // doing anything.
                int prevPosition = getPreviousPlayPosition();
                if (prevPosition < 0) {
                    return;
                }
                MusicPlaybackTrack currentTrack = mPlaylist.get(prevPosition);
                // A move back is allowed only when saleType is 1 or isAttempt is 1; otherwise the
                // position stays and a toast is shown.
                if (currentTrack.saleType != 1 && currentTrack.isAttempt != 1) {
                    Toast.makeText(mService.get(), "请先购买", Toast.LENGTH_LONG).show();
                } else {
                    mPlayPosition = prevPosition;
                    stop(false);
                    openCurrent();
                    play(false);
                    mService.get().notifyChange("cn.tellazo.musiclibrary.metachanged");
                    mService.get().playlistChanged();
                }
            } else {
                if (D) {
                    Log.d(TAG, "Going to beginning of track");
                }
                // seek returns -1 and changes nothing when no source is loaded; play then reloads
                // the track from the start.
                seek(0);
                play(false);
                mService.get().playlistChanged();
            }
        }
    }

    /**
     * Example: A B C D playing index 1 (B), moving 0 to 2 gives B C A D, and the position drops to
     * 0 so it still points at B. Moving 3 to 1 instead gives A D B C, and the position rises to 2.
     * Indices past the end are clamped to the last index.
     */
    public void moveQueueItem(int index1, int index2) {
        synchronized (this) {
            if (index1 >= mPlaylist.size()) {
                index1 = mPlaylist.size() - 1;
            }
            if (index2 >= mPlaylist.size()) {
                index2 = mPlaylist.size() - 1;
            }
            if (index1 == index2) {
                return;
            }
            MusicPlaybackTrack track = mPlaylist.remove(index1);
            if (index1 < index2) {
                mPlaylist.add(index2, track);
                if (mPlayPosition == index1) {
                    mPlayPosition = index2;
                } else if (mPlayPosition >= index1 && mPlayPosition <= index2) {
                    mPlayPosition--;
                }
            } else if (index2 < index1) {
                mPlaylist.add(index2, track);
                if (mPlayPosition == index1) {
                    mPlayPosition = index2;
                } else if (mPlayPosition >= index2 && mPlayPosition <= index1) {
                    mPlayPosition++;
                }
            }
            mService.get().notifyChange("cn.tellazo.musiclibrary.queuechanged");
        }
    }

    /**
     * Get the position to resume the previous position
     *
     * @return mPlayPosition - 1
     */
    public int getPreviousPlayPosition() {
        // No wrap-around: position 0 gives -1, like having no current track.
        synchronized (this) {
            int position = mPlayPosition;
            if (position >= 0) {
                return mPlayPosition - 1;
            }
            return -1;
        }
    }

    private void openCurrent() {
    }

    public void setNextDataSource(MusicPlaybackTrack nextPlayer) {

    }

    public boolean ismIsInitialized() {
        return mIsInitialized;
    }

    public int getplayPosition() {
        return mPlayPosition;
    }

    /**
     * Simply position plus one, which can equal the queue size at the last track.
     */
    public int getmNextPlayPos() {
        return mPlayPosition + 1;
    }

    public int getmMediaMountedCount() {
        return mMediaMountedCount;
    }

    public int getmShuffleMode() {
        return mShuffleMode;
    }

    public int getmRepeatMode() {
        return mRepeatMode;
    }

    public long getLastPlayedTime() {
        return mLastPlayedTime;
    }

    /**
     * Returns the live list, the same one getQueue returns.
     */
    public ArrayList<MusicPlaybackTrack> getPlaylist() {
        return mPlaylist;
    }

    public boolean isIsSupposedToBePlaying() {
        return mIsSupposedToBePlaying;
    }
}
