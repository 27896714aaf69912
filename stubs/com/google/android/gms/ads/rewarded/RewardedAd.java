// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): a rewarded ad. load() finds no ad:
// the callback gets onAdFailedToLoad later, on the main thread, so no instance ever exists.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        AdLoadCallback.reportNoFill(loadCallback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract ServerSideVerificationOptions getServerSideVerificationOptions();

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
