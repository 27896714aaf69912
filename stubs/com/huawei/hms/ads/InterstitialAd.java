// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): an interstitial ad. loadAd finds no ad: the listener
// set at that time gets onAdFailed(NO_AD) later, on the main thread; it is never loaded, so show does
// nothing.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {

    private String mAdId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public String getAdId() {
        return mAdId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd(AdParam adParam) {
        NoAds.post(() -> {
            if (mAdListener != null) mAdListener.onAdFailed(AdParam.ErrorCode.NO_AD);
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }
}
