/*
 * Load callback for a full-screen interstitial ad. Once the ad is cached it hands off to
 * GroMoreAds.showInterFullAd, and on a load failure it runs doSomeThing at once, so the caller's
 * follow-up still happens. The manager must be assigned before loading starts.
 */
package com.norbelia.total.ads

import androidx.appcompat.app.AppCompatActivity

import com.norbelia.total.ads.gromore.AdInterstitialFullManager
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback

class InsertAdLoadCallback(
    val doSomeThing: () -> Unit,
    val activity: AppCompatActivity
) : GMInterstitialFullAdLoadCallback {
    lateinit var manager: AdInterstitialFullManager

    override fun onInterstitialFullAdLoad() {
        manager.printLoadAdInfo()
        manager.printLoadFailAdnInfo()
    }

    override fun onInterstitialFullCached() {
        GroMoreAds.showInterFullAd(manager, activity, doSomeThing)
    }

    override fun onInterstitialFullLoadFail(adError: AdError) {
        manager.printLoadFailAdnInfo()
        doSomeThing.invoke()
    }
}
