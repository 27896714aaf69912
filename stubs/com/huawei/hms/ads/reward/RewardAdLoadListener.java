// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): the result of loading a rewarded ad; override the
// ones needed.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) { }

    public void onRewardedLoaded() { }
}
