// Stand-in for the WlMedia player (com.ywl5320.wlmedia.enums.WlSampleRate): the output sample rate.
package com.ywl5320.wlmedia.enums;

public enum WlSampleRate {
    SAMPLE_RATE_48000
}
