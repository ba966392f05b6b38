// Stand-in for the WlMedia player (com.ywl5320.wlmedia.listener.WlOnPreparedListener).
package com.ywl5320.wlmedia.listener;

public interface WlOnPreparedListener {
    void onPrepared();
}
