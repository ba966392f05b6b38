// Stand-in for the WlMedia player (com.ywl5320.wlmedia.WlMedia), not served by any registry: an
// audio renderer stand-in. It takes source and settings and calls the listeners as
// the player would; nothing is decoded.
package com.ywl5320.wlmedia;

import android.os.Handler;
import android.os.Looper;

import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnCompleteListener;
import com.ywl5320.wlmedia.listener.WlOnErrorListener;
import com.ywl5320.wlmedia.listener.WlOnPauseListener;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;
import com.ywl5320.wlmedia.listener.WlOnTimeInfoListener;

public class WlMedia {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean exited;
    private WlOnPreparedListener onPreparedListener;
    private WlOnPauseListener onPauseListener;
    private WlOnCompleteListener onCompleteListener;

    public void setSource(String source) {
    }

    public void setPlayModel(WlPlayModel playModel) {
    }

    public void setSampleRate(WlSampleRate sampleRate) {
    }

    /** Prepares the source; onPrepared follows on the main thread. */
    public void prepared() {
        exited = false;
        handler.post(() -> {
            if (!exited && onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void pause() {
        if (onPauseListener != null) {
            onPauseListener.onPause(true);
        }
    }

    /** Ends the current source as "next" and prepares the source set now. */
    public void next() {
        complete(WlComplete.WL_COMPLETE_NEXT);
        prepared();
    }

    public void exit() {
        exited = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void complete(WlComplete complete) {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(complete);
        }
    }

    public void setOnPreparedListener(WlOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnTimeInfoListener(WlOnTimeInfoListener listener) {
    }

    public void setOnPauseListener(WlOnPauseListener listener) {
        onPauseListener = listener;
    }

    public void setOnCompleteListener(WlOnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public void setOnErrorListener(WlOnErrorListener listener) {
    }
}
