// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): events of an interstitial ad; override the ones
// needed.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClicked() { }

    public void onAdClosed() { }

    public void onAdFailed(int errorCode) { }

    public void onAdLoaded() { }

    public void onAdOpened() { }
}
