/*
 * Runs playback in a bound, sticky service that links the MultiPlayer from getInstance to the
 * system. onCreate creates the notification channel and MediaSession, then attaches this service,
 * its handler and a player listener to MultiPlayer; onDestroy undoes this. Commands arrive from
 * the MediaSession callback, from start intents carrying SERVICECMD, and from the ServiceStub
 * binder. Some of them go through handleCommand and the rest go straight to MultiPlayer. State
 * flows back out through notifyChange, which broadcasts and refreshes the session and
 * notification. One main-looper handler runs the volume fades, the one-second position tick and
 * the delayed idle release.
 */
package cn.tellazo.musiclibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import cn.tellazo.musiclibrary.binder.IPlayerService;
import cn.tellazo.musiclibrary.helpers.MediaButtonIntentReceiver;
import cn.tellazo.musiclibrary.helpers.MusicPlaybackTrack;
import cn.tellazo.musiclibrary.utils.NavigationUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.List;

/**
 * 播放服务：持有 MultiPlayer 的播放器、音频焦点、MediaSession 和通知栏，
 * 播放状态变化时发出下面的广播（只发给本应用），extra 中带 EXTRA_ID（当前音频 id），
 * TRACK_ERROR 另带 EXTRA_TRACK_NAME。
 * 对应 MusicStateListener：PLAYSTATE_CHANGED-onPlayStateChange，META_CHANGED-onMetaChanged，
 * POSITION_CHANGED-onPlayPositionChange，TRACK_PREPARED-onPrepared，TRACK_COMPLETE-onPlayComplete，
 * PLAYLIST_CHANGED-onPlaylistChanged，TRACK_ERROR-onPlayError，QUEUE_CHANGED/REFRESH-restartLoader。
 */
public class MusicService extends Service {
    private static final String TAG = "MusicService";

    /**
     * These actions serve both as broadcast names and as notifyChange keys; notifyChange decides
     * on session and notification updates by comparing against them.
     */
    public static final String PLAYSTATE_CHANGED = "cn.tellazo.musiclibrary.playstatechanged";
    public static final String POSITION_CHANGED = "cn.tellazo.musiclibrary.positionchanged";
    public static final String META_CHANGED = "cn.tellazo.musiclibrary.metachanged";
    public static final String QUEUE_CHANGED = "cn.tellazo.musiclibrary.queuechanged";
    public static final String PLAYLIST_CHANGED = "cn.tellazo.musiclibrary.playlistchanged";
    public static final String TRACK_PREPARED = "cn.tellazo.musiclibrary.trackprepared";
    public static final String TRACK_COMPLETE = "cn.tellazo.musiclibrary.trackcomplete";
    public static final String TRACK_ERROR = "cn.tellazo.musiclibrary.trackerror";
    public static final String REFRESH = "cn.tellazo.musiclibrary.refresh";

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TRACK_NAME = "trackname";

    /**
     * MediaButtonIntentReceiver 发来的指令
     */
    public static final String SERVICECMD = "cn.tellazo.musiclibrary.musicservicecommand";
    /**
     * Extra key in a SERVICECMD intent. Its value is one of the CMD strings below and is read in
     * onStartCommand.
     */
    public static final String CMDNAME = "command";
    /**
     * Boolean extra. When true, the intent is handed back to MediaButtonIntentReceiver after its
     * command has run.
     */
    public static final String FROM_MEDIA_BUTTON = "frommediabutton";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDSTOP = "stop";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPLAY = "play";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDNEXT = "next";

    /**
     * MultiPlayer 使用的消息：6 音量渐弱，7 音量渐强，10 播放中每秒通知进度
     */
    private static final int FADEDOWN = 6;
    private static final int FADEUP = 7;
    private static final int POSITION_TICK = 10;
    /**
     * When this message fires after IDLE_DELAY, it drops the notification, audio focus and active
     * session if playback is still stopped.
     */
    private static final int IDLE_RELEASE = 11;
    /**
     * 停止播放 5 分钟后收起通知并释放音频焦点
     */
    private static final long IDLE_DELAY = 5 * 60 * 1000;

    /**
     * startForeground, notify and cancel all use this id, so they act on one notification.
     */
    private static final int NOTIFY_ID = 1;
    private static final String CHANNEL_ID = "cn.tellazo.musiclibrary.playback";

    private AudioManager mAudioManager;
    private NotificationManager mNotificationManager;
    private MediaSession mSession;
    /**
     * Fade level from 0.0 to 1.0, shared by the fade messages and the focus listener; it starts at
     * full volume.
     */
    private float mCurrentVolume = 1.0f;
    /**
     * True only while playback is paused by a transient focus loss and should resume on regain.
     * The pause, toggle-pause and stop paths of handleCommand reset it, and while it is set the
     * idle release is skipped.
     */
    private boolean mPausedByTransientLossOfFocus = false;
    /**
     * 当前音源是否已发过 TRACK_PREPARED，播放器回到 IDLE（换音源、停止）时清除
     */
    private boolean mPrepared = false;

    private final IBinder mBinder = new ServiceStub();

    /**
     * Runs on the main looper whatever thread posts to it, and is handed to MultiPlayer in
     * onCreate.
     */
    private final Handler mPlayerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MultiPlayer player = MultiPlayer.getInstance();
            switch (msg.what) {
                case FADEDOWN:
                    // Ducking lowers the volume by 0.05 every 10 ms down to a floor of 0.2; from
                    // 1.0 that takes about 16 steps, roughly 160 ms.
                    mCurrentVolume -= .05f;
                    if (mCurrentVolume > .2f) {
                        sendEmptyMessageDelayed(FADEDOWN, 10);
                    } else {
                        mCurrentVolume = .2f;
                    }
                    player.setVolume(mCurrentVolume);
                    break;
                case FADEUP:
                    // Restoring raises the volume by 0.01 every 10 ms, capped at 1.0, so a rise
                    // from the 0.2 floor takes about 80 steps, roughly 0.8 s.
                    mCurrentVolume += .01f;
                    if (mCurrentVolume < 1.0f) {
                        sendEmptyMessageDelayed(FADEUP, 10);
                    } else {
                        mCurrentVolume = 1.0f;
                    }
                    player.setVolume(mCurrentVolume);
                    break;
                case POSITION_TICK:
                    // Re-posting itself makes a one-second loop that runs until POSITION_TICK is
                    // removed, as happens on track end, on error and in onDestroy.
                    notifyChange(POSITION_CHANGED);
                    sendEmptyMessageDelayed(POSITION_TICK, 1000);
                    break;
                case IDLE_RELEASE:
                    // The state is checked again when the message fires because playback may have
                    // restarted during the delay. A transient focus pause also keeps everything,
                    // since playback is expected to return.
                    if (!player.isPlaying() && !mPausedByTransientLossOfFocus) {
                        cancelNotificationReal();
                        mAudioManager.abandonAudioFocus(mAudioFocusListener);
                        mSession.setActive(false);
                    }
                    break;
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            MultiPlayer player = MultiPlayer.getInstance();
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 只有短暂失去焦点时，重新获得焦点后自动恢复播放
                    mPausedByTransientLossOfFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && player.isPlaying();
                    // Both kinds of loss pause the player; only the flag set above differs.
                    player.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mPlayerHandler.removeMessages(FADEUP);
                    // The pending FADEUP step is removed first so a rise already under way does
                    // not run against the fade-down.
                    mPlayerHandler.sendEmptyMessage(FADEDOWN);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (!player.isPlaying() && mPausedByTransientLossOfFocus) {
                        mPausedByTransientLossOfFocus = false;
                        mCurrentVolume = 0f;
                        player.setVolume(mCurrentVolume);
                        play();
                    } else {
                        // On a regain with no resume pending, any ducked volume is faded back up
                        // toward 1.0, and a pending fade-down is cancelled.
                        mPlayerHandler.removeMessages(FADEDOWN);
                        mPlayerHandler.sendEmptyMessage(FADEUP);
                    }
                    break;
            }
        }
    };

    private final Player.EventListener mPlayerListener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // IDLE clears mPrepared, so the first READY after a new source or a stop is reported
            // as TRACK_PREPARED exactly once. Later READY states, for example after buffering or
            // seeking, are not reported.
            if (state == Player.STATE_IDLE) {
                mPrepared = false;
            } else if (state == Player.STATE_READY && !mPrepared) {
                mPrepared = true;
                notifyChange(TRACK_PREPARED);
            } else if (state == Player.STATE_ENDED) {
                // End of track stops the position ticks and marks playback as no longer wanted
                // before listeners are told the track completed.
                mPlayerHandler.removeMessages(POSITION_TICK);
                MultiPlayer.getInstance().setIsSupposedToBePlaying(false, true);
                notifyChange(TRACK_COMPLETE);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // 在 MultiPlayer 重置播放器之前调用，这时还能取到出错音频的 id
            mPlayerHandler.removeMessages(POSITION_TICK);
            // This is the same shutdown as on track end, but listeners get TRACK_ERROR with the
            // track name instead of TRACK_COMPLETE.
            MultiPlayer.getInstance().setIsSupposedToBePlaying(false, true);
            sendErrorMessage(MultiPlayer.getInstance().getTrackName());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps the playback notification silent, and the channel takes the app
            // label as its name.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
        setUpMediaSession();
        // notifyChange and the idle release use mSession, so the session is created before this
        // service and its handler are handed to MultiPlayer.
        MultiPlayer.getInstance().attach(this, mPlayerHandler);
        MultiPlayer.getInstance().addListener(mPlayerListener);
    }

    private void setUpMediaSession() {
        mSession = new MediaSession(this, TAG);
        mSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                handleCommand(CMDPLAY);
            }

            @Override
            public void onPause() {
                handleCommand(CMDPAUSE);
            }

            @Override
            public void onSkipToNext() {
                handleCommand(CMDNEXT);
            }

            @Override
            public void onSkipToPrevious() {
                handleCommand(CMDPREVIOUS);
            }

            @Override
            public void onStop() {
                handleCommand(CMDSTOP);
            }

            @Override
            public void onSeekTo(long pos) {
                // Seeking skips handleCommand and goes straight to MultiPlayer.
                MultiPlayer.getInstance().seek(pos);
            }
        });
        // These flags route media buttons and transport controls to the callback above.
        mSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // MusicPlayer 在 O 及以上用 startForegroundService 启动，必须先进入一次前台
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // updateNotification right after this may leave foreground while paused, or remove the
            // notification when there is no track, so the service stays in foreground only while
            // playing.
            startForeground(NOTIFY_ID, buildNotification());
            updateNotification();
        }
        // The system restarts a sticky service with a null intent, and such an intent carries no
        // command.
        if (intent != null) {
            if (SERVICECMD.equals(intent.getAction())) {
                handleCommand(intent.getStringExtra(CMDNAME));
            }
            if (intent.getBooleanExtra(FROM_MEDIA_BUTTON, false)) {
                // The hand-back happens whichever command ran, including an unknown one.
                MediaButtonIntentReceiver.completeWakefulIntent(intent);
            }
        }
        return START_STICKY;
    }

    /**
     * A null or unknown command matches no branch and is ignored, because each check calls equals
     * on the constant.
     */
    private void handleCommand(String command) {
        MultiPlayer player = MultiPlayer.getInstance();
        if (CMDNEXT.equals(command)) {
            player.gotoNext();
        } else if (CMDPREVIOUS.equals(command)) {
            // This path always passes false to prev, while ServiceStub.prev forwards the caller's
            // flag.
            player.prev(false);
        } else if (CMDTOGGLEPAUSE.equals(command)) {
            if (player.isPlaying()) {
                player.pause();
                mPausedByTransientLossOfFocus = false;
            } else {
                play();
            }
        } else if (CMDPAUSE.equals(command)) {
            player.pause();
            mPausedByTransientLossOfFocus = false;
        } else if (CMDPLAY.equals(command)) {
            play();
        } else if (CMDSTOP.equals(command)) {
            // Stop here means a pause plus a rewind to 0, leaving the source loaded;
            // ServiceStub.stop calls MultiPlayer.stop instead.
            player.pause();
            mPausedByTransientLossOfFocus = false;
            player.seek(0);
        }
    }

    /**
     * 队列为空时没有可播放的音频
     */
    private void play() {
        if (MultiPlayer.getInstance().getQueueSize() > 0) {
            MultiPlayer.getInstance().play();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding removes any pending idle release, so the notification and session are not
        // dropped while a client is connecting.
        cancelShutdown();
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Clearing all messages first stops pending fades, ticks and the idle release from running
        // after the session and player are released.
        mPlayerHandler.removeCallbacksAndMessages(null);
        mAudioManager.abandonAudioFocus(mAudioFocusListener);
        mSession.release();
        MultiPlayer.getInstance().releaseReal();
        super.onDestroy();
    }

    /**
     * 发出状态广播，并同步 MediaSession 和通知栏
     */
    public void notifyChange(final String what) {
        MultiPlayer player = MultiPlayer.getInstance();
        final Intent intent = new Intent(what);
        intent.setPackage(getPackageName());
        // Every broadcast carries the audio id as read at send time.
        intent.putExtra(EXTRA_ID, player.getAudioId());
        sendBroadcast(intent);

        // Only these three keys update the MediaSession. POSITION_CHANGED is left out of the
        // notification refresh, so the one-second tick moves the session position without
        // rebuilding the notification.
        if (PLAYSTATE_CHANGED.equals(what) || META_CHANGED.equals(what) || POSITION_CHANGED.equals(what)) {
            updateMediaSession(what);
        }
        if (PLAYSTATE_CHANGED.equals(what) || META_CHANGED.equals(what)) {
            updateNotification();
        }
    }

    private void updateMediaSession(String what) {
        MultiPlayer player = MultiPlayer.getInstance();
        // Any state other than playing is reported as paused with speed 0, so controllers do not
        // advance the position on their own.
        int state = player.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        mSession.setPlaybackState(new PlaybackState.Builder()
                .setState(state, player.position(), player.isPlaying() ? player.getSpeed() : 0f)
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackState.ACTION_STOP | PlaybackState.ACTION_SEEK_TO)
                .build());
        MusicPlaybackTrack track = player.getCurrentTrack();
        // Metadata is rebuilt only on META_CHANGED, with the duration read from the player at that
        // moment.
        if (META_CHANGED.equals(what) && track != null) {
            mSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, track.sourceName)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, track.sourceAuthor)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, player.duration())
                    .build());
        }
    }

    /**
     * 播放出错，errorMessage 为出错音频的名称（没有名称时为路径）
     */
    public void sendErrorMessage(final String errorMessage) {
        // The broadcast is limited to this package, as in notifyChange, but the session and
        // notification are left alone.
        final Intent intent = new Intent(TRACK_ERROR);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_ID, MultiPlayer.getInstance().getAudioId());
        intent.putExtra(EXTRA_TRACK_NAME, errorMessage);
        sendBroadcast(intent);
    }

    public void playlistChanged() {
        notifyChange(PLAYLIST_CHANGED);
    }

    public void setIsSupposedToBePlaying(boolean isPlaying, boolean notify) {
        MultiPlayer.getInstance().setIsSupposedToBePlaying(isPlaying, notify);
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    public AudioManager.OnAudioFocusChangeListener getAudioFocusListener() {
        return mAudioFocusListener;
    }

    public MediaSession getSession() {
        return mSession;
    }

    /**
     * Removing before posting keeps one pending release, and each call restarts the full delay.
     */
    public void scheduleDelayedShutdown() {
        mPlayerHandler.removeMessages(IDLE_RELEASE);
        mPlayerHandler.sendEmptyMessageDelayed(IDLE_RELEASE, IDLE_DELAY);
    }

    public void cancelShutdown() {
        mPlayerHandler.removeMessages(IDLE_RELEASE);
    }

    /**
     * 播放中作为前台服务显示通知；暂停时保留通知但退出前台；没有当前音频时去掉通知
     */
    public void updateNotification() {
        MultiPlayer player = MultiPlayer.getInstance();
        if (player.getCurrentTrack() == null) {
            cancelNotificationReal();
            return;
        }
        Notification notification = buildNotification();
        if (player.isPlaying()) {
            startForeground(NOTIFY_ID, notification);
        } else {
            // false leaves foreground but keeps the notification, which notify then updates in
            // place under NOTIFY_ID.
            stopForeground(false);
            mNotificationManager.notify(NOTIFY_ID, notification);
        }
    }

    public void cancelNotificationReal() {
        // true removes the foreground notification, and cancel also clears one posted by notify
        // while the service was not in foreground.
        stopForeground(true);
        mNotificationManager.cancel(NOTIFY_ID);
    }

    private Notification buildNotification() {
        MultiPlayer player = MultiPlayer.getInstance();
        MusicPlaybackTrack track = player.getCurrentTrack();
        // The notification is ongoing only while playing, so a paused notification can be swiped
        // away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setOngoing(player.isPlaying());
        if (track == null) {
            // With no track, the notification shows only the app label and has no tap action.
            builder.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()));
        } else {
            // 点击通知打开正在播放的课程页面
            Intent nowPlaying = NavigationUtils.getNowPlayingIntent(this);
            nowPlaying.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras on each rebuild.
            builder.setContentTitle(track.sourceName)
                    .setContentText(track.sourceAuthor)
                    .setContentIntent(PendingIntent.getActivity(this, 0, nowPlaying, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

    /**
     * MusicPlayer.mService 的实现，都转给 MultiPlayer
     */
    private final class ServiceStub extends Binder implements IPlayerService {

        @Override
        public void openFile(MusicPlaybackTrack track) {
            MultiPlayer.getInstance().openFile(track);
        }

        /**
         * 载入队列并定位到 position，positionMs 为开始的毫秒数，i 不为 0 时立即播放
         */
        @Override
        public void open(List<MusicPlaybackTrack> list, int position, long positionMs, int i) {
            MultiPlayer.getInstance().open(list, position, true);
            // Only a positive start offset triggers a seek; 0 or a negative value skips it.
            if (positionMs > 0) {
                MultiPlayer.getInstance().seek(positionMs);
            }
            // A non-zero i calls MultiPlayer.play directly, without the empty-queue check of the
            // service's own play().
            if (i != 0) {
                MultiPlayer.getInstance().play();
            }
        }

        @Override
        public int removeTracks(int first, int last) {
            return MultiPlayer.getInstance().removeTracks(first, last);
        }

        @Override
        public int removeTrack(String id) {
            return MultiPlayer.getInstance().removeTrack(id);
        }

        @Override
        public int getQueueSize() {
            return MultiPlayer.getInstance().getQueueSize();
        }

        @Override
        public List<MusicPlaybackTrack> getQueue() {
            return MultiPlayer.getInstance().getQueue();
        }

        @Override
        public void setQueuePosition(int index) {
            MultiPlayer.getInstance().setQueuePosition(index);
        }

        /**
         * MultiPlayer 总是按队列顺序播放，没有可设置的随机模式
         */
        @Override
        public void setShuffleMode(int shufflemode) {
        }

        @Override
        public void setRepeatMode(int repeatmode) {
            MultiPlayer.getInstance().setRepeatMode(repeatmode);
        }

        @Override
        public void playlistChanged() {
            MusicService.this.playlistChanged();
        }

        @Override
        public void moveQueueItem(int from, int to) {
            MultiPlayer.getInstance().moveQueueItem(from, to);
        }

        @Override
        public void refresh() {
            notifyChange(REFRESH);
        }

        @Override
        public void stop() {
            // Unlike CMDSTOP, this goes to MultiPlayer.stop and leaves the transient-focus flag as
            // it is.
            MultiPlayer.getInstance().stop();
        }

        @Override
        public void pause() {
            // Through handleCommand, pause clears the transient-focus flag and play gets the
            // empty-queue check, the same as for media buttons.
            handleCommand(CMDPAUSE);
        }

        @Override
        public void play() {
            handleCommand(CMDPLAY);
        }

        @Override
        public void prev(boolean forcePrevious) {
            // forcePrevious is forwarded unchanged, while the media button path always passes
            // false.
            MultiPlayer.getInstance().prev(forcePrevious);
        }

        @Override
        public void next() {
            MultiPlayer.getInstance().gotoNext();
        }

        @Override
        public long duration() {
            return MultiPlayer.getInstance().duration();
        }

        @Override
        public void seekRelative(long deltaInMs) {
            MultiPlayer.getInstance().seekRelative(deltaInMs);
        }

        @Override
        public long seek(long position) {
            return MultiPlayer.getInstance().seek(position);
        }

        @Override
        public MusicPlaybackTrack getCurrentTrack() {
            return MultiPlayer.getInstance().getCurrentTrack();
        }

        @Override
        public MusicPlaybackTrack getQueueItemAtPosition(int position) {
            return MultiPlayer.getInstance().getQueueItemAtPosition(position);
        }

        @Override
        public MusicPlaybackTrack getTrack(int index) {
            return MultiPlayer.getInstance().getTrack(index);
        }

        @Override
        public String getPath() {
            return MultiPlayer.getInstance().getPath();
        }

        @Override
        public String getAudioId() {
            return MultiPlayer.getInstance().getAudioId();
        }

        @Override
        public String getPreviousAudioId() {
            return MultiPlayer.getInstance().getPreviousAudioId();
        }

        @Override
        public String getNextAudioId() {
            return MultiPlayer.getInstance().getNextAudioId();
        }

        @Override
        public long position() {
            return MultiPlayer.getInstance().position();
        }

        @Override
        public int getQueuePosition() {
            return MultiPlayer.getInstance().getQueuePosition();
        }

        @Override
        public String getArtistName() {
            return MultiPlayer.getInstance().getArtistName();
        }

        @Override
        public String getTrackName() {
            return MultiPlayer.getInstance().getTrackName();
        }

        @Override
        public String getAlbumName() {
            return MultiPlayer.getInstance().getAlbumName();
        }

        @Override
        public int getShuffleMode() {
            return MultiPlayer.getInstance().getmShuffleMode();
        }

        @Override
        public int getRepeatMode() {
            return MultiPlayer.getInstance().getRepeatMode();
        }

        @Override
        public int getMediaMountedCount() {
            return MultiPlayer.getInstance().getMediaMountedCount();
        }

        @Override
        public int getAudioSessionId() {
            return MultiPlayer.getInstance().getAudioSessionId();
        }

        @Override
        public boolean removeTrackAtPosition(String id, int position) {
            return MultiPlayer.getInstance().removeTrackAtPosition(id, position);
        }

        @Override
        public boolean isPlaying() {
            return MultiPlayer.getInstance().isPlaying();
        }

        @Override
        public void setSpeed(float speed) {
            MultiPlayer.getInstance().setSpeed(speed);
        }
    }
}
