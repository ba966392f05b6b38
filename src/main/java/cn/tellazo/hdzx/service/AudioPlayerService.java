/*
 * Bound service that plays one audio source at a time through an audio-only WlMedia player. A
 * client binds, registers a callback with setCallBack, and calls initPlayer with a bean. That call
 * discards any earlier player, builds a new one for the bean's audio URL at 48000 Hz, attaches
 * listeners and starts preparation. The listeners keep the play and pause flags current and
 * forward prepared, progress and completion events to the callback. release and onDestroy both
 * tear the player down.
 */
package cn.tellazo.hdzx.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import cn.tellazo.hdzx.model.SpecialColumnDetailBean;

import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnCompleteListener;
import com.ywl5320.wlmedia.listener.WlOnErrorListener;
import com.ywl5320.wlmedia.listener.WlOnPauseListener;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;
import com.ywl5320.wlmedia.listener.WlOnTimeInfoListener;

public class AudioPlayerService extends Service  {

    /**
     * Null before initPlayer and after a release, and replaced on each initPlayer call.
     */
    private WlMedia audioPlayer;
    private String nextPath;
    /**
     * Both flags are written only by the player listeners and reset to false by release and init.
     */
    boolean isAudioPause=false;
    boolean isAudioPlay=false;
    /**
     * May be null or set after initPlayer, because each listener reads this field when it fires
     * and checks it for null.
     */
    private OnAudioPlayerEventListener audioPlayerEventListener;
    private SpecialColumnDetailBean columnDetailBean;
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder acts on this service's single player
        // and callback.
        return new AudioPlayerBinder();
    }

    public class AudioPlayerBinder extends Binder {
        /*** 初始化播放器  */
        public void initPlayer(SpecialColumnDetailBean bean){
            initAudioPlayer(bean);
        }
        public void prepared(){}

        public void setSpeed(){}

        public double getCurrentPostion() {
            return 0;
        }

        public void onResume(){}

        public void onPause(){}

        public void release(){
            releaseAudioPlayer();
        }

        private void next(String newPath) {
            nextPath=newPath;
            audioPlayer.next();
        }

        public void setCallBack(OnAudioPlayerEventListener listener){
            audioPlayerEventListener =listener;
        }
    }

    @Override
    public void onDestroy() {
        releaseAudioPlayer();
        super.onDestroy();
    }

    /**
     * The null check lets release and onDestroy both call this without exiting the player twice.
     */
    private void releaseAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.exit();
            audioPlayer = null;
        }
        isAudioPlay=false;
        isAudioPause=false;
    }

    /*** 初始化播放器  */
    private void initAudioPlayer(SpecialColumnDetailBean bean) {
        // 先释放旧的播放器
        if (audioPlayer != null) {
            audioPlayer.exit();
            audioPlayer = null;
        }
        isAudioPlay=false;
        isAudioPause=false;
        // Source, play mode and sample rate are set before the listeners and before prepared at
        // the end, so the player is fully configured when preparation starts.
        audioPlayer = new WlMedia();
        audioPlayer.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        audioPlayer.setSource(bean.getApp_audio_url());
        audioPlayer.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        // 设置播放器监听器
        audioPlayer.setOnPreparedListener(new WlOnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i("yyk","onPrepared: ");
                if (audioPlayerEventListener !=null){
                    audioPlayerEventListener.onPrepared();
                }
            }
        });

        audioPlayer.setOnTimeInfoListener(new WlOnTimeInfoListener() {
            @Override
            public void onTimeInfo(double currentTime, double bufferTime) {
                // A time of exactly 0.0 counts as not playing, and any other position marks the
                // audio as playing.
                if (currentTime !=0.0){
                    isAudioPlay =true;
                }else{
                    isAudioPlay =false;
                }
                if (audioPlayerEventListener !=null){
                    audioPlayerEventListener.onPlayPositionChange();

                }
            }
        });

        audioPlayer.setOnPauseListener(new WlOnPauseListener() {
            @Override
            public void onPause(boolean pause) {
                // The pause callback keeps the two flags opposite: paused true means playing
                // false, and the reverse.
                isAudioPause =pause;
                isAudioPlay=!pause;
            }
        });

        audioPlayer.setOnCompleteListener(new WlOnCompleteListener() {
            @Override
            public void onComplete(WlComplete complete) {
                Log.i("yyk", "onComplete: "+complete);
                if (complete == WlComplete.WL_COMPLETE_NEXT) {
                } else if (complete == WlComplete.WL_COMPLETE_TIMEOUT) {
                } else if (complete == WlComplete.WL_COMPLETE_ERROR) {
                } else if (complete == WlComplete.WL_COMPLETE_EOF) {
                    // End of file and handle completions both mark the audio paused and pause the
                    // player. The other completion kinds only log.
                    isAudioPause =true;
                    isAudioPlay =false;
                    audioPlayer.pause();
                } else if (complete == WlComplete.WL_COMPLETE_HANDLE) {
                    isAudioPause =true;
                    isAudioPlay =false;
                    audioPlayer.pause();
                } else if (complete == WlComplete.WL_COMPLETE_LOOP) {
                }
                // The callback is told about every completion kind, not only the ones that pause
                // the player.
                if (audioPlayerEventListener !=null){
                    audioPlayerEventListener.onPlayComplete();
                }
            }

        });
        audioPlayer.setOnErrorListener(new WlOnErrorListener() {
            @Override
            public void onError(int code, String msg) {
               Log.i("yyk", "onError: "+code+msg);

            }

        });
        // 初始化
        audioPlayer.prepared();
    }

    public interface OnAudioPlayerEventListener {
        public void onPrepared();
        public void onPlayPositionChange();
        public void onPlayComplete();
    }
}
