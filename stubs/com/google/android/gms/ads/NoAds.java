// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): reports a failed load, later, on
// the main thread (used by every ad type here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoAds {

    private NoAds() { }

    static <AdT> void reportNoFill(AdLoadCallback<AdT> callback) {
        post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
