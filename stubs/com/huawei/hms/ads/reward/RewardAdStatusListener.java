// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): events of a shown rewarded ad; override the ones
// needed.
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
    public void onRewardAdOpened() { }

    public void onRewardAdClosed() { }

    public void onRewardAdFailedToShow(int errorCode) { }

    public void onRewarded(Reward reward) { }
}
