// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): the splash ad view, placed by a layout. load finds
// no ad: the listener gets onAdFailedToLoad(NO_AD) later, on the main thread, and the view stays empty.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.NoAds;

public class SplashView extends RelativeLayout {

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() { }

        public void onAdFailedToLoad(int errorCode) { }

        public void onAdDismissed() { }
    }

    private int mAudioFocusType;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioFocusType(int audioFocusType) {
        mAudioFocusType = audioFocusType;
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        NoAds.post(() -> listener.onAdFailedToLoad(AdParam.ErrorCode.NO_AD));
    }
}
