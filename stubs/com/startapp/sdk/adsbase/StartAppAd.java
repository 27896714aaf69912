// Stand-in for the Start.io ads SDK (com.startapp.sdk): interstitial, splash and rewarded ads. This build
// serves no ads: loadAd loads nothing (so the video listener is never called), showSplash and showAd show
// nothing (showAd and onBackPressed report false).
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd {

    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, VIDEO }

    private VideoListener mVideoListener;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode) {
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public static void disableSplash() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    public static boolean showAd(Context context) {
        return false;
    }

    public static boolean onBackPressed(Context context) {
        return false;
    }
}
