// Stand-in for the Start.io ads SDK (com.startapp.sdk): how often automatic interstitials may show (none
// are served).
package com.startapp.sdk.adsbase;

public class AutoInterstitialPreferences {

    private int mSecondsBetweenAds;

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        mSecondsBetweenAds = seconds;
        return this;
    }
}
