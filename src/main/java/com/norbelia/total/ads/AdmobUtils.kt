/*
 * Wraps the Google Mobile Ads SDK to load and show banner, interstitial, app-open, rewarded and
 * rewarded-interstitial ads. Each loader reads its ad unit id from AdIds, tracks an event and
 * returns early when no id is available, and otherwise builds a fresh AdRequest. Full-screen
 * formats are shown straight from their load callback, so every call starts a new network load and
 * nothing is cached between calls. The rewarded formats share fullAdCallback, which only logs,
 * while the app-open ad uses a callback supplied by the caller.
 */
package com.norbelia.total.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.ads.splash.SplashAdmobActivity
import com.norbelia.total.bean.enuma.AdConfigMod
import com.norbelia.total.image.compat.extensions.ViewCompat.show
import com.norbelia.total.utils.AGEvents
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

object AdmobUtils {

    val TAG = AdmobUtils.javaClass.simpleName

    /**
     * The completion listener ignores the initialization status it receives, so onSuccess runs
     * once the SDK reports completion, whatever the state of individual adapters.
     */
    fun init(context: Context, onSuccess: () -> Unit = {}) {
        MobileAds.initialize(context) {
            onSuccess.invoke()
        }
    }

    /**
     * Both conditions must hold: an AdMob app id must be configured, and UmUtils.isHuaWei() must
     * return false.
     */
    fun  canUse(): Boolean = AdIds.getAppid(AdConfigMod.Admob).isNotEmpty() && !UmUtils.isHuaWei()

    /**
     * One shared instance is attached to every rewarded and rewarded-interstitial ad; it keeps no
     * per-ad state and only logs, so callers learn nothing about dismissal through it.
     */
    val fullAdCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            LL.e(TAG, "Ad was clicked.")
        }

        override fun onAdDismissedFullScreenContent() {
            LL.e(TAG, "Ad dismissed fullscreen content.")
        }

        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
            LL.e(TAG, "Ad failed to show fullscreen content.")
        }

        override fun onAdImpression() {
            LL.e(TAG, "Ad recorded an impression.")
        }

        override fun onAdShowedFullScreenContent() {
            LL.e(TAG, "Ad showed fullscreen content.")
        }
    }

    fun bannerAd(
        context: FragmentActivity,
        flad: FrameLayout,
        allWidthMarginDp: Int = 0,
    ) {

        val bannerId = AdIds.bannerId
        if (bannerId == ""){
            AGEvents.track("Banner广告位空")
            return
        }
        // 计算当前广告的大小
        val wdp = ScreenUtil.px2dp(ScreenUtil.getScreenWidth(context)) - allWidthMarginDp
        // This case happens when the margin is at least the screen width in dp; AdSize needs a
        // positive width.
        if (wdp<=0){
            AGEvents.track("大小小于0  不太可能吧")
            return
        }
        // The height keeps the 320x50 banner ratio with integer division. For example, a 360 dp
        // screen with no margin gives AdSize(360, 56), and a 32 dp margin gives AdSize(328, 51).
        val adSize = AdSize(wdp, 50 * wdp / 320)

        val ad = AdView(context)
        ad.setAdSize(adSize)
        ad.adUnitId = bannerId

        val request = AdRequest.Builder().build()
        ad.loadAd(request)
        ad.show()

        ad.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            // When the banner's overlay closes, the container is emptied, so the banner is not
            // shown again until bannerAd runs once more; the VIP tip is then shown.
            override fun onAdClosed() {
                flad.removeAllViews()
                AGPayUtils.showVipTips(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        }
        // The container is cleared first so that repeated calls replace the previous banner rather
        // than stacking AdViews.
        flad.removeAllViews()
        flad.addView(ad)
    }

    fun insertAd(activity: FragmentActivity, adId: String = "") {

        val insertId = AdIds.insertId
        if (insertId == "" && adId == ""){
            AGEvents.track("插屏广告位空")
            return
        }

        // A non-empty adId argument takes priority over the configured insert id. The case where
        // both are empty has already returned above.
        val adUnitAdId: String = if (adId == "") insertId else adId
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity, adUnitAdId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                LL.e( adError.toString())
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        // Called when a click is recorded for an ad.
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        LL.d(TAG, "Ad dismissed fullscreen content.")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when ad fails to show.
                        LL.e(TAG, "Ad failed to show fullscreen content.")
                    }

                    override fun onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        LL.d(TAG, "Ad recorded an impression.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        LL.d(TAG, "Ad showed fullscreen content.")
                    }
                }

                // The ad is shown as soon as it loads. A load failure is only logged, so the
                // caller gets no signal.
                interstitialAd.show(activity)
            }
        })

    }

    /**
     * The caller's callback receives the show and dismiss events, while onFailed covers only a
     * missing id or a failed load, so the caller must handle a failure to show through callback.
     */
    fun splashAd(context: Activity, callback: FullScreenContentCallback, onFailed: () -> Unit) {

        val openId = AdIds.openId
        if (openId.isEmpty()) {
            AGEvents.track("没有开屏id")
            // With no open id there is no ad to wait for, so the caller goes on as after a failed
            // load.
            onFailed.invoke()
            return
        }
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(context, openId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {

                LL.e( "Ad was loaded.")

                // The caller's callback is attached before show, so the caller receives every
                // full-screen event of this ad.
                ad.fullScreenContentCallback = callback

                ad.show(context)

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error.
                AGEvents.track("开屏加载失败" + loadAdError.message)
                onFailed.invoke()
            }

        })

    }


    /**
     * doSomeThing receives rewardItem.amount only when the user earns the reward. A failed load
     * runs no callback at all, so callers waiting on the reward get nothing.
     */
    fun rewardAd(activity: Activity, adId: String = "", doSomeThing: (Int) -> Unit = {}) {

        val rewardAd = AdIds.rewardAd
        if (rewardAd == "" && adId == ""){
            AGEvents.track("激励广告位空")
            return
        }

        // As in insertAd, an explicit adId overrides the configured rewarded id.
        val adUnitAdId: String = if (adId == "") rewardAd else adId
        RewardedAd.load(activity,
            adUnitAdId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {

                }

                override fun onAdLoaded(ad: RewardedAd) {
                    // The custom data string goes into server-side verification for this ad before
                    // it is shown.
                    val options: ServerSideVerificationOptions =
                        ServerSideVerificationOptions.Builder()
                            .setCustomData("SAMPLE_CUSTOM_DATA_STRING")
                            .build()
                    ad.serverSideVerificationOptions = options

                    ad.fullScreenContentCallback = fullAdCallback
                    ad.show(activity) { rewardItem -> doSomeThing.invoke(rewardItem.amount) }

                }
            })

    }

    /**
     * This works the same way as rewardAd but uses the rewarded-interstitial format. It falls back
     * to the same configured rewarded id, so both formats share one ad unit unless adId is passed.
     */
    fun rewardBeta(activity: Activity, adId: String = "", doSomeThing: (Int) -> Unit = {}) {

        val rewardAd = AdIds.rewardAd
        if (rewardAd == "" && adId == ""){
            AGEvents.track("激励Beta广告位空")
            return
        }

        val adUnitAdId: String = if (adId == "") rewardAd else adId
        RewardedInterstitialAd.load(activity, adUnitAdId,
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {

                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    val options: ServerSideVerificationOptions =
                        ServerSideVerificationOptions.Builder()
                            .setCustomData("SAMPLE_CUSTOM_DATA_STRING")
                            .build()
                    ad.serverSideVerificationOptions = options

                    ad.fullScreenContentCallback = fullAdCallback
                    ad.show(activity) { rewardItem -> doSomeThing.invoke(rewardItem.amount) }

                }
            })
    }

    /**
     * The generic cast cannot be checked at runtime because of type erasure, which is why the
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    fun splashActivity(): Class<Activity> = SplashAdmobActivity::class.java as Class<Activity>


}
