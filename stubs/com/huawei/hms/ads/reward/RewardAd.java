// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): a rewarded ad. loadAd finds no ad: the listener gets
// onRewardAdFailedToLoad(NO_AD) later, on the main thread; it is never loaded, so show does nothing.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.NoAds;

public class RewardAd {

    private final String mAdId;

    public RewardAd(Context context, String adId) {
        mAdId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        NoAds.post(() -> listener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
    }
}
