// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the loader of native (feed) ads; loadAd
// reports no ad (see GMBaseAd).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAd extends GMBaseAd {

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        reportNoAd(error -> {
            if (callback != null) callback.onAdLoadedFail(error);
        });
    }
}
