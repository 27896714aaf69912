// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a banner ad; loadAd reports no ad (see
// GMBaseAd) and there is no banner view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {

    private GMBannerAdListener mListener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        reportNoAd(error -> {
            if (callback != null) callback.onAdFailedToLoad(error);
        });
    }

    public View getBannerView() {
        return null;
    }
}
