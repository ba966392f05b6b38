/*
 * Gives every screen the same base behaviour. For the activity's whole lifetime it binds to the
 * music player service and listens for the service's broadcasts, passing each one to an empty hook
 * that subclasses override. It also offers jumps that can require a login, toasts, typed view
 * lookup, runtime permission requests through EasyPermissions, and status bar styling. The binding
 * writes the static MusicPlayer.mService, which every screen shares. A pending permission callback
 * is kept by request code from requestPermissions until onRequestPermissionsResult. Registrations
 * made in onCreate are undone in onDestroy, so the hooks fire only between those two calls.
 */
package cn.tellazo.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.tellazo.base.interfaces.IBaseInterface;
import cn.tellazo.base.interfaces.IPermissionCheck;
import cn.tellazo.base.utils.ToastUtils;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.musiclibrary.MultiPlayer;
import cn.tellazo.musiclibrary.MusicPlayer;
import cn.tellazo.musiclibrary.MusicService;
import cn.tellazo.musiclibrary.binder.IPlayerService;

import com.zennomex.mm.R;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 项目中所有 activity 的基类：界面跳转、提示、权限、状态栏，以及播放服务的状态回调
 */
public class BaseAppCompatActivity extends AppCompatActivity implements IBaseInterface {

    /**
     * Category of the course whose audio is playing; the study progress report sends it.
     */
    public static String CATE_ID = "";

    /**
     * Callbacks waiting for a permission result, keyed by request code. A second request with the
     * same code replaces the earlier callback, and each entry is removed once its result arrives.
     */
    private final SparseArray<IPermissionCheck> permissionChecks = new SparseArray<>();

    /**
     * Routes the music service's broadcasts to the callbacks below; each carries the course id
     * of the current audio as the extra "id".
     */
    private final BroadcastReceiver musicStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String audioId = intent.getStringExtra(MusicService.EXTRA_ID);
            if (audioId == null) {
                // When a broadcast carries no id, the hooks get the id the player currently holds.
                audioId = MultiPlayer.getInstance().getAudioId();
            }
            // A null action would make the String switch throw, so String.valueOf turns it into
            // the text "null", which matches no case and falls to default.
            switch (String.valueOf(intent.getAction())) {
                // Playlist and queue changes share one hook and carry no id.
                case MusicService.PLAYLIST_CHANGED:
                case MusicService.QUEUE_CHANGED:
                    onPlaylistChanged();
                    break;
                case MusicService.PLAYSTATE_CHANGED:
                    onPlayStateChange();
                    break;
                case MusicService.POSITION_CHANGED:
                    onPlayPositionChange(audioId);
                    break;
                case MusicService.TRACK_PREPARED:
                    onPrepared(audioId);
                    break;
                case MusicService.TRACK_COMPLETE:
                    onPlayComplete(audioId);
                    break;
                case MusicService.TRACK_ERROR:
                    onPlayError(audioId);
                    break;
                default:
                    break;
            }
        }
    };

    /** Holds MusicPlayer.mService while this screen is bound to the player service. */
    private final ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Every bound screen writes the same static field, so the field holds the binder from
            // whichever connection came last.
            MusicPlayer.mService = (IPlayerService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service's process ends unexpectedly, not on
            // unbindService. A screen's own unbind therefore leaves the field set.
            MusicPlayer.mService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the player service once per process (MusicPlayer ignores the connection argument)
        // and binds it for as long as this screen lives.
        MusicPlayer.bindToService(this, null);
        // BIND_AUTO_CREATE creates the service if it is not running. This binding is released in
        // onDestroy.
        bindService(new Intent(this, MusicService.class), playerConnection, BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{MusicService.PLAYLIST_CHANGED, MusicService.QUEUE_CHANGED,
                MusicService.PLAYSTATE_CHANGED, MusicService.POSITION_CHANGED, MusicService.TRACK_PREPARED,
                MusicService.TRACK_COMPLETE, MusicService.TRACK_ERROR}) {
            filter.addAction(action);
        }
        // Stays registered until onDestroy, so stopped screens still hear track completion.
        registerReceiver(musicStateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Both registrations were made in onCreate. Unregistering or unbinding something that is
        // not registered throws IllegalArgumentException, so these calls must stay paired with
        // onCreate.
        unregisterReceiver(musicStateReceiver);
        unbindService(playerConnection);
        super.onDestroy();
    }

    /** 播放列表改变 */
    public void onPlaylistChanged() {
    }

    /** 播放/暂停状态改变 */
    public void onPlayStateChange() {
    }

    /**
     * Hook for a finished track, given the course id of the audio; empty by default.
     */
    public void onPlayComplete(String audioId) {
    }

    /**
     * Hook for each progress broadcast, given the course id; subclasses read the position from the
     * player themselves.
     */
    public void onPlayPositionChange(String audioId) {
    }

    /**
     * Hook for a track that is ready to play, given the course id.
     */
    public void onPrepared(String audioId) {
    }

    /**
     * Hook for a playback error, given the course id.
     */
    public void onPlayError(String audioId) {
    }

    /**
     * The boolean of every jump says whether the target needs a logged-in user: when it does and
     * isLogin() is false, nothing is started.
     */
    private void start(Intent intent, int requestCode, boolean needLogin) {
        // The jump is dropped without any prompt or toast; the method simply returns.
        if (needLogin && !isLogin()) {
            return;
        }
        // Any negative code means a plain start, which is why the non-result jumps pass -1. A code
        // of 0 or more starts for a result, delivered to onActivityResult.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    private Intent intentOf(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // With a null bundle the intent gets no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, boolean needLogin) {
        start(intentOf(clazz, null), -1, needLogin);
    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, Bundle bundle, boolean needLogin) {
        start(intentOf(clazz, bundle), -1, needLogin);
    }

    @Override
    public void jumpActivityForResult(Class<? extends Activity> clazz, int requestCode, boolean needLogin) {
        start(intentOf(clazz, null), requestCode, needLogin);
    }

    @Override
    public void jumpActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode, boolean needLogin) {
        start(intentOf(clazz, bundle), requestCode, needLogin);
    }

    /**
     * The int is a set of intent flags, which replace any flags on the intent.
     */
    @Override
    public void jumpActivity(Class<? extends Activity> clazz, int flag, boolean needLogin) {
        // Delegates with a null bundle, so the flags path lives in one place.
        jumpActivity(clazz, null, flag, needLogin);
    }

    @Override
    public void jumpActivity(Class<? extends Activity> clazz, Bundle bundle, int flag, boolean needLogin) {
        Intent intent = intentOf(clazz, bundle);
        // For example, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK clears the existing task
        // before the target starts.
        intent.setFlags(flag);
        start(intent, -1, needLogin);
    }

    @Override
    public void jumpActivity(Intent intent, boolean needLogin) {
        // The intent is used as given, so its target, extras and flags all come from the caller.
        start(intent, -1, needLogin);
    }

    @Override
    public void show(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void show(int msgId) {
        ToastUtils.show(msgId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends View> E getView(int viewId) {
        // A missing id returns null. Asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result, not here.
        return (E) findViewById(viewId);
    }

    /**
     * Logged in means a user token is stored.
     */
    @Override
    public boolean isLogined() {
        return MyApplication.isLogined();
    }

    public boolean isLogin() {
        // Same answer as isLogined; start() checks through this one.
        return isLogined();
    }

    /**
     * 请求权限，已有权限（或没有要请求的权限）时直接回调；否则系统授予全部权限后回调
     */
    public void requestPermissions(String[] permissions, int requestCode, String rationale, IPermissionCheck iPermissionCheck) {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (iPermissionCheck != null) {
                // Runs synchronously, before requestPermissions returns.
                iPermissionCheck.hasGotPermissions(requestCode);
            }
        } else {
            // Stored before the rationale or the system dialog appears, so the result can be
            // matched by code. A null callback is stored too and later skipped.
            permissionChecks.put(requestCode, iPermissionCheck);
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, requestCode, permissions)
                            .setRationale(rationale)
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setTheme(R.style.EasyPermissions_theme).build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IPermissionCheck check = permissionChecks.get(requestCode);
        // Removed on every result, granted or denied, so a refused request does not keep its
        // callback.
        permissionChecks.remove(requestCode);
        // grantResults is not read; the permissions are checked again instead, so the callback
        // runs only when every requested permission is now held. Android sends an empty
        // permissions array when the request was interrupted, and then nothing is called.
        if (check != null && permissions.length > 0 && EasyPermissions.hasPermissions(this, permissions)) {
            check.hasGotPermissions(requestCode);
        }
    }

    /**
     * @param colorId colour resource of the status bar. A transparent colour lets the content run
     *                under the status bar, as the screens that pad their tops with the status bar
     *                height expect.
     */
    public void setStatusBarColor(Activity activity, int colorId) {
        // Resolves the colour resource to an ARGB int before applying it.
        applyStatusBarColor(activity, ContextCompat.getColor(activity, colorId));
    }

    /**
     * @param color colour text such as "#FFFFFF"
     */
    public void setStatusBarColor(Activity activity, String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
        // "FFFFFF" without the #.
        applyStatusBarColor(activity, Color.parseColor(color));
    }

    private static void applyStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and the system bar background flag set, or the
        // colour set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // These two flags together let the layout extend under the status bar.
        int layoutUnder = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        // Alpha 0 adds the layout flags; any other alpha removes them. For example, 0x80000000
        // (half-transparent black) keeps the content below the bar.
        decor.setSystemUiVisibility(Color.alpha(color) == 0 ? flags | layoutUnder : flags & ~layoutUnder);
    }

    /**
     * @param dark true for dark status bar icons and text (a light status bar), false for light ones
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so the layout flags set by applyStatusBarColor
        // are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
