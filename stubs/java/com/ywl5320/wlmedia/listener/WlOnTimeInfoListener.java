// Stand-in for the WlMedia player (com.ywl5320.wlmedia.listener.WlOnTimeInfoListener).
package com.ywl5320.wlmedia.listener;

public interface WlOnTimeInfoListener {
    void onTimeInfo(double currentTime, double bufferTime);
}
