// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): events of a shown interstitial (full) ad.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();
    void onInterstitialFullShowFail(AdError adError);
    void onInterstitialFullClick();
    void onInterstitialFullClosed();
    void onAdOpened();
    void onAdLeftApplication();
    void onVideoComplete();
    void onRewardVerify(RewardItem rewardItem);
    void onSkippedVideo();
    void onVideoError();
}
