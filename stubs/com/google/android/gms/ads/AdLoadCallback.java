// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the result of loading a full-screen
// ad of type AdT.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Loads of every full-screen ad type report through here. */
    public static <AdT> void reportNoFill(AdLoadCallback<AdT> callback) {
        NoAds.reportNoFill(callback);
    }
}
