// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a full-screen video ad; loadAd reports no
// ad (see GMBaseAd).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends GMBaseAd {

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        reportNoAd(error -> {
            if (callback != null) callback.onFullVideoLoadFail(error);
        });
    }
}
