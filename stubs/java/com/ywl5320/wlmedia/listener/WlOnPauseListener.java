// Stand-in for the WlMedia player (com.ywl5320.wlmedia.listener.WlOnPauseListener).
package com.ywl5320.wlmedia.listener;

public interface WlOnPauseListener {
    void onPause(boolean pause);
}
