/*
 * Turns headset and media-key broadcasts into commands for MusicService. Most keys are sent at
 * once, but wired-hook presses are counted and sent after a delay, so one, two or three presses
 * become toggle-pause, next or previous, and a held play key opens the main screen. A static
 * Handler runs the delayed work while a partial wake lock stays held, and each path releases the
 * lock once no message is queued.
 */
package cn.tellazo.musiclibrary.helpers;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.KeyEvent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import cn.tellazo.musiclibrary.MusicService;
import cn.tellazo.musiclibrary.utils.PreferencesUtility;

/**
 *
 * 耳机按钮事件监听
 *
 */
public class MediaButtonIntentReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "ButtonIntentReceiver";
    private static final boolean DEBUG = false;

    private static final int MSG_LONGPRESS_TIMEOUT = 1;
    private static final int MSG_HEADSET_DOUBLE_CLICK_TIMEOUT = 2;

    /**
     * Both values are in milliseconds: hook presses closer together than DOUBLE_CLICK join one
     * multi-click, and a held play key counts as a long press once more than LONG_PRESS_DELAY has
     * passed since the last hook click.
     */
    private static final int DOUBLE_CLICK = 800;
    private static final int LONG_PRESS_DELAY = 1000;

    private static WakeLock mWakeLock = null;
    private static int mClickCounter = 0;
    private static long mLastClickTime = 0;
    private static boolean mDown = false;
    private static boolean mLaunched = false;

    /**
     * Created with the no-argument constructor, this Handler runs on the looper of the thread that
     * first loads the class, normally the main thread for a receiver.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_LONGPRESS_TIMEOUT:
                    // mLaunched keeps one long press from opening the screen twice, and the next
                    // first press clears it.
                    if (!mLaunched) {
                        final Context context = (Context)msg.obj;
                        final Intent i = new Intent();
                        i.setClassName(context, "cn.tellazo.hdzx.activity.MainActivity");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        context.startActivity(i);
                        mLaunched = true;
                    }
                    break;

                case MSG_HEADSET_DOUBLE_CLICK_TIMEOUT:
                    // arg1 holds the click count captured when the message was queued, and counts
                    // outside 1 to 3 send nothing.
                    final int clickCount = msg.arg1;
                    final String command;
                    switch (clickCount) {
                        case 1:
                            command = "togglepause";
                            break;

                        case 2:
                            command = "next";
                            break;

                        case 3:
                            command = "previous";
                            break;

                        default:
                            command = null;
                            break;
                    }

                    if (command != null) {
                        startService((Context)msg.obj, command);
                    }
                    break;
            }

            // This runs after both cases, so the lock drops once the last pending message is
            // handled.
            releaseWakeLockIfHandlerIdle();
        }
    };

    /**
     * 耳機操作指令發送
     */
    private static void startService(final Context context, final String command) {
        final Intent i = new Intent(context, MusicService.class);
        i.setAction("cn.tellazo.musiclibrary.musicservicecommand");
        i.putExtra("command", command);
        i.putExtra("frommediabutton", true);
        // startWakefulService holds its own wake lock while the service starts, so the command
        // survives the device going to sleep.
        startWakefulService(context, i);
    }

    private static void acquireWakeLockAndSendMessage(final Context context, final Message msg, final long delay) {
        // The lock is created lazily and is not reference counted, so one release frees it however
        // many times acquire ran. Each acquire has a 10 second timeout, so the lock also expires
        // without a release.
        if (mWakeLock == null) {
            final Context appContext = context.getApplicationContext();
            final PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Timber headset button");
            mWakeLock.setReferenceCounted(false);
        }

        mWakeLock.acquire(10000);
        mHandler.sendMessageDelayed(msg, delay);
    }

    private static void releaseWakeLockIfHandlerIdle() {
        // While either timeout is still queued, the lock is kept so the delayed command runs with
        // the CPU awake.
        if (mHandler.hasMessages(MSG_LONGPRESS_TIMEOUT) || mHandler.hasMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT)) {
            return;
        }

        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * 耳機操作線控監聽
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String intentAction = intent.getAction();
        // This broadcast comes when audio is about to move to the speaker, as on headphone unplug,
        // and it pauses only if the setting allows.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intentAction)) {
            if (PreferencesUtility.getInstance(context).pauseEnabledOnDetach()) {
                startService(context, "pause");
            }
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }

            int keycode = event.getKeyCode();
            int action = event.getAction();
            long eventtime = event.getEventTime();

            // single quick press: pause/resume.
            // double press: next track
            // triple press: previous track
            // long press: open the main screen.

            String command = null;
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = "stop";
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    command = "togglepause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = "next";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = "previous";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    command = "play";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = "pause";
                    break;
            }
            if (command != null) {
                if (action == KeyEvent.ACTION_DOWN) {
                    // mDown means a down for this key came with no up yet, so the key is being
                    // held. For play keys, more than LONG_PRESS_DELAY since mLastClickTime queues
                    // the long press at once. Only the hook path updates mLastClickTime, and zero
                    // means no hook click has been seen.
                    if (mDown) {
                        if ("togglepause".equals(command)
                                || "play".equals(command)) {
                            if (mLastClickTime != 0
                                    && eventtime - mLastClickTime > LONG_PRESS_DELAY) {
                                acquireWakeLockAndSendMessage(context,
                                        mHandler.obtainMessage(MSG_LONGPRESS_TIMEOUT, context), 0);
                            }
                        }
                    } else if (event.getRepeatCount() == 0) {
                        // 第一次按下时还不知道是单击还是多击，
                        // 所以先延时等待，再按点击次数执行指令
                        if (keycode == KeyEvent.KEYCODE_HEADSETHOOK) {
                            // 有线耳机上的按键事件
                            if (eventtime - mLastClickTime >= DOUBLE_CLICK) {
                                // A gap of DOUBLE_CLICK or more starts a new sequence. Example:
                                // hook presses 300 ms apart give counts 1, 2 and 3. Each press
                                // replaces the queued message, the third is sent with no delay so
                                // previous runs at once, and the counter returns to 0.
                                mClickCounter = 0;
                            }

                            mClickCounter++;

                            mHandler.removeMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT);
                            final Message msg = mHandler.obtainMessage(
                                    MSG_HEADSET_DOUBLE_CLICK_TIMEOUT, mClickCounter, 0, context);
                            final long delay = mClickCounter < 3 ? DOUBLE_CLICK : 0;

                            if (mClickCounter >= 3) {
                                mClickCounter = 0;
                            }
                            mLastClickTime = eventtime;
                            acquireWakeLockAndSendMessage(context, msg, delay);
                        } else {
                            startService(context, command);
                        }
                        // Clearing mLaunched lets a later long press launch again, and the key
                        // counts as held until its up event.
                        mLaunched = false;
                        mDown = true;
                    }
                } else {
                    // Any other action, normally the key up, cancels a pending long press before
                    // it fires.
                    mHandler.removeMessages(MSG_LONGPRESS_TIMEOUT);
                    mDown = false;
                }

                // Aborting an ordered broadcast keeps lower-priority receivers from acting on the
                // same key.
                if (isOrderedBroadcast()) {
                    abortBroadcast();
                }
                releaseWakeLockIfHandlerIdle();
            }
        }
    }
}
