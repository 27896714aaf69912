// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a rewarded video ad; loadAd reports no ad
// (see GMBaseAd), so it is never ready and showRewardAd shows nothing.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {

    private GMRewardedAdListener mListener;
    private GMRewardedAdListener mPlayAgainListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        reportNoAd(error -> {
            if (callback != null) callback.onRewardVideoLoadFail(error);
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
        mPlayAgainListener = listener;
    }

    public void showRewardAd(Activity activity) {
    }
}
