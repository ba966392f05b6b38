// Stand-in for the WlMedia player (com.ywl5320.wlmedia.enums.WlComplete): the ways a playback ends.
package com.ywl5320.wlmedia.enums;

public enum WlComplete {
    WL_COMPLETE_NEXT, WL_COMPLETE_TIMEOUT, WL_COMPLETE_ERROR, WL_COMPLETE_EOF, WL_COMPLETE_HANDLE, WL_COMPLETE_LOOP
}
