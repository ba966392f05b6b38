// Stand-in for the WlMedia player (com.ywl5320.wlmedia.enums.WlPlayModel): what is played.
package com.ywl5320.wlmedia.enums;

public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
