// Stand-in for the Start.io ads SDK (com.startapp.sdk): called when a rewarded video has been watched.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
