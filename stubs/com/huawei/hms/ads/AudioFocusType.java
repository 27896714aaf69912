// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): how a splash ad takes audio focus.
package com.huawei.hms.ads;

public final class AudioFocusType {

    private AudioFocusType() { }

    public static final int GAIN_AUDIO_FOCUS_ALL = 0;
    public static final int NOT_GAIN_AUDIO_FOCUS_WHEN_MUTE = 1;
    public static final int NOT_GAIN_AUDIO_FOCUS_ALL = 2;
}
