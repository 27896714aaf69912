// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a splash ad; loadAd reports no ad (see
// GMBaseAd), so showAd shows nothing.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {

    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    /** networkRequestInfo is the fallback network to try when mediation has no config (none here either). */
    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo networkRequestInfo, GMSplashAdLoadCallback callback) {
        reportNoAd(error -> {
            if (callback != null) callback.onSplashAdLoadFail(error);
        });
    }

    public void showAd(ViewGroup container) {
    }
}
